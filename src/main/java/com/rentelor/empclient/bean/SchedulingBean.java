/*
 * Holds one schedule entry: its name, start date, on-duty time and off time, all strings with
 * getters and setters. Nothing here parses or compares them, so an off time earlier than the duty
 * time is kept exactly as given.
 */
package com.rentelor.empclient.bean;

public class SchedulingBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String scheduleName;
	private String startDate;
	private String dutyTime;
	private String offTime;

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getDutyTime() {
		return dutyTime;
	}

	public void setDutyTime(String dutyTime) {
		this.dutyTime = dutyTime;
	}

	public String getOffTime() {
		return offTime;
	}

	public void setOffTime(String offTime) {
		this.offTime = offTime;
	}
}
