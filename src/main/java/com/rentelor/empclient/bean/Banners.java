/*
 * Read-only banner data: a type name, a link URL with an integer status, and an image URL.
 */
package com.rentelor.empclient.bean;

public class Banners extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String typeName;
	private String h5Url;
	/**
	 * A plain int, so an absent value reads as 0.
	 */
	private int h5Status;
	private String imageUrl;

	public String getTypeName() {
		return typeName;
	}

	public String getH5Url() {
		return h5Url;
	}

	public int getH5Status() {
		return h5Status;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
