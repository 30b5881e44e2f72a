/*
 * Integer ids, from 0 to 7, for the names used in data binding.
 */
package com.rentelor.empclient.activity;

public class BR {
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int bean = 2;
  public static final int card = 3;
  public static final int emp = 4;
  public static final int prj = 5;
  public static final int prjd = 6;
  public static final int psend = 7;
}
