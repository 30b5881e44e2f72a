/*
 * Read-only pair of an id and a wechat value, both strings.
 */
package com.rentelor.empclient.bean;

public class ShareUrlInfoBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String wechat;

	public String getId() {
		return id;
	}

	public String getWechat() {
		return wechat;
	}
}
