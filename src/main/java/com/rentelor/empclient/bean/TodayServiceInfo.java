/*
 * Read-only pair of a number string and an integer status.
 */
package com.rentelor.empclient.bean;

public class TodayServiceInfo extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String number;
	private int status;

	public String getNumber() {
		return number;
	}

	public int getStatus() {
		return status;
	}
}
