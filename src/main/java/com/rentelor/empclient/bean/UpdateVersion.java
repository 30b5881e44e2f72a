/*
 * Read-only update information with a name, a description and two code-and-link pairs: verCode
 * with url, and versionCode with versionUrl. The class never chooses between the pairs.
 */
package com.rentelor.empclient.bean;

public class UpdateVersion extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String verCode;
	private String verName;
	private String url;
	private String desc;
	private String versionCode;
	private String versionUrl;

	public String getVerCode() {
		return verCode;
	}

	public String getVerName() {
		return verName;
	}

	public String getUrl() {
		return url;
	}

	public String getDesc() {
		return desc;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionUrl() {
		return versionUrl;
	}
}
