/*
 * Account with an id, a name and a numeric balance. There are no setters, so the values arrive
 * only through deserialization or reflection; otherwise they stay null and 0.0.
 */
package com.rentelor.empclient.bean;

public class Account extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private double balance;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public double getBalance() {
		return balance;
	}
}
