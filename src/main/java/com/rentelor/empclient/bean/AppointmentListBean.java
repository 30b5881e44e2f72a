/*
 * Read-only wrapper around a list of ReserveTime entries; the list is null until filled.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class AppointmentListBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private List<ReserveTime> reserveTimes;

	public List<ReserveTime> getReserveTimes() {
		return reserveTimes;
	}
}
