/*
 * Write-only record of an id, company, customer and employee ids, the user's real name and mobile,
 * a reserve date as text, and a list of Tag.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class ModifyAppointmentBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String compId;
	private String custId;
	private String empId;
	private String userRealName;
	private String userMobile;
	/**
	 * The date is held as text, and no format is enforced here.
	 */
	private String reserveDate;
	private List<Tag> tags;

	public void setId(String id) {
		this.id = id;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setReserveDate(String reserveDate) {
		this.reserveDate = reserveDate;
	}

	/**
	 * Stores the caller's list by reference, so later edits to it change this bean, and null is
	 * kept as given.
	 */
	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}
}
