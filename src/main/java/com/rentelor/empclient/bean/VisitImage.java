/*
 * One visit image: a boxed Integer index, which may be null, and its url, both with getters and
 * setters.
 */
package com.rentelor.empclient.bean;

public class VisitImage extends BaseBean {
	public static final long serialVersionUID = 1L;

	private Integer index;
	private String url;

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
