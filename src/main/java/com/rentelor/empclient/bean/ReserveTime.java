/*
 * Read-only pair of a numeric time value and a status string.
 */
package com.rentelor.empclient.bean;

public class ReserveTime extends BaseBean {
	public static final long serialVersionUID = 1L;

	private long time;
	private String status;

	public long getTime() {
		return time;
	}

	public String getStatus() {
		return status;
	}
}
