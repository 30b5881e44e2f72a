package com.rentelor.empclient.bean;

public class AppointStatus extends BaseBean {
	public static final long serialVersionUID = 1L;

	private int reserveStatus;
	private long vacationDateNew;

	public int getReserveStatus() {
		return reserveStatus;
	}

	public long getVacationDateNew() {
		return vacationDateNew;
	}
}
