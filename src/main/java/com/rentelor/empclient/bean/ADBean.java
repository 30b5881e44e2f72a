/*
 * Ad item with a title, url and cover, readable only through getters.
 */
package com.rentelor.empclient.bean;

public class ADBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String title;
	private String url;
	private String cover;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getCover() {
		return cover;
	}
}
