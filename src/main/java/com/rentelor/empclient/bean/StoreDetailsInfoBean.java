/*
 * Read-only store details: the store id, the company id and the name, all strings.
 */
package com.rentelor.empclient.bean;

public class StoreDetailsInfoBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String compId;
	private String name;

	public String getId() {
		return id;
	}

	public String getCompId() {
		return compId;
	}

	public String getName() {
		return name;
	}
}
