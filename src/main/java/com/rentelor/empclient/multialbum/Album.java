/*
 * Plain holder of three public string fields, mName, mCoverUrl and mNum, whose toString prints
 * each as name=value inside square brackets.
 */
package com.rentelor.empclient.multialbum;

public class Album {

  public String mName;
  public String mCoverUrl;
  public String mNum;
  public String toString() {
	return "Album [mName=" + mName + ", mCoverUrl=" + mCoverUrl + ", mNum="
			+ mNum + "]";
}
  
  
}
