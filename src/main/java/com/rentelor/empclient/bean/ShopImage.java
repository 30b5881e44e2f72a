/*
 * One shop image: an index string and its url. The index can be set but not read back here.
 */
package com.rentelor.empclient.bean;

public class ShopImage extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String index;
	private String url;

	public void setIndex(String index) {
		this.index = index;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
