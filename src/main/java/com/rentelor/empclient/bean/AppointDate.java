/*
 * Mutable day entry holding a position index, two string forms of the date, a weekday label, a
 * Date and a selection flag. The fields are not linked: setting dtime does not update dateStr,
 * dateYmd or week, so callers must keep them consistent.
 */
package com.rentelor.empclient.bean;

import java.util.Date;

public class AppointDate extends BaseBean {
	public static final long serialVersionUID = 1L;

	private int index;
	private String dateStr;
	private String dateYmd;
	private String week;
	/**
	 * The Date is mutable and stored by reference, so later changes to the passed object show
	 * through here.
	 */
	private Date dtime;
	/**
	 * Defaults to false; selecting one entry does not clear the selection on other entries.
	 */
	private boolean selected;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public String getDateYmd() {
		return dateYmd;
	}

	public void setDateYmd(String dateYmd) {
		this.dateYmd = dateYmd;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public Date getDtime() {
		return dtime;
	}

	public void setDtime(Date dtime) {
		this.dtime = dtime;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
