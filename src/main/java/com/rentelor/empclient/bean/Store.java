/*
 * Read-only pair of a customer id and customer name, both strings.
 */
package com.rentelor.empclient.bean;

public class Store extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String custId;
	private String custName;

	public String getCustId() {
		return custId;
	}

	public String getCustName() {
		return custName;
	}
}
