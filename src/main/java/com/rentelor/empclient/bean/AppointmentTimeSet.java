/*
 * Time point built once through the constructor, then changed only through the setters.
 */
package com.rentelor.empclient.bean;

import java.util.Date;

/**
 * 预约时间点: 时间, 类型 ("-1" 未安排), 是否选中
 */
public class AppointmentTimeSet extends BaseBean {
	public static final long serialVersionUID = 1L;

	private Date time;
	/**
	 * The type is a string, so comparisons against it need equals rather than ==.
	 */
	private String type;
	private boolean isSelected;

	/**
	 * Stores all three values as given; time is kept by reference and type may be null.
	 */
	public AppointmentTimeSet(Date time, String type, boolean isSelected) {
		this.time = time;
		this.type = type;
		this.isSelected = isSelected;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
