/*
 * Read-only pair of a numeric feature id and its description text.
 */
package com.rentelor.empclient.bean;

public class ProductTypeBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private long featureId;
	private String featureDesc;

	public long getFeatureId() {
		return featureId;
	}

	public String getFeatureDesc() {
		return featureDesc;
	}
}
