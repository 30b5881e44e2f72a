/*
 * Wraps a single reserve id string; Reserve keeps a list of these as its project types.
 */
package com.rentelor.empclient.bean;

public class ProjectType extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String reserveId;

	public String getReserveId() {
		return reserveId;
	}

	public void setReserveId(String reserveId) {
		this.reserveId = reserveId;
	}
}
