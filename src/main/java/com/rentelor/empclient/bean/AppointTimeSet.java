/*
 * Mutable time slot holding a label, an integer status and type, a selection flag, a Date and an
 * attached Reserve.
 */
package com.rentelor.empclient.bean;

import java.util.Date;

public class AppointTimeSet extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String timeStr;
	private int status;
	private int type;
	private boolean selected;
	/**
	 * The Date can only be set, since there is no getter, so it leaves the object only through
	 * serialization or reflection.
	 */
	private Date dtime;
	/**
	 * The Reserve is held by reference, not copied, and is null until setReserve is called.
	 */
	private Reserve reserve;

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setDtime(Date dtime) {
		this.dtime = dtime;
	}

	public Reserve getReserve() {
		return reserve;
	}

	public void setReserve(Reserve reserve) {
		this.reserve = reserve;
	}
}
