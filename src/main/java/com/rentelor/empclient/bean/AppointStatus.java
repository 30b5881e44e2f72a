/*
 * Read-only status pair: a nullable Integer reserve status and a long date value.
 */
package com.rentelor.empclient.bean;

public class AppointStatus extends BaseBean {
	public static final long serialVersionUID = 1L;

	/**
	 * Integer rather than int, so an absent value stays null, and unboxing it without a check
	 * throws NullPointerException.
	 */
	private Integer reserveStatus;
	private long vacationDateNew;

	public Integer getReserveStatus() {
		return reserveStatus;
	}

	public long getVacationDateNew() {
		return vacationDateNew;
	}
}
