/*
 * Read-only holder of one time string; Reserve keeps a list of these.
 */
package com.rentelor.empclient.bean;

public class ReserveDateTime extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String time;

	public String getTime() {
		return time;
	}
}
