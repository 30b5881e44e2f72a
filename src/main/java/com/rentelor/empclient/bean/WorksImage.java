/*
 * One image of a work: an id and a url, both strings with getters and setters.
 */
package com.rentelor.empclient.bean;

public class WorksImage extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
