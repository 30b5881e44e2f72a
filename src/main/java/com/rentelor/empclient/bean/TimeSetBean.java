/*
 * Read-only pair of start and end dates; nothing checks their order.
 */
package com.rentelor.empclient.bean;

import java.util.Date;

public class TimeSetBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private Date startTime;
	private Date endTime;

	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}
}
