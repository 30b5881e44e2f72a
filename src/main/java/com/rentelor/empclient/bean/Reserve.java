/*
 * Holds one appointment: the company, customer, employee and shop ids, the customer's name and
 * mobile, a note, a numeric status, its source and tags, its date, a reason, and lists of time
 * slots and project types. Accessors differ by field. compId, custId, shopId, times, staffModify,
 * reason and tags are write-only here. id, source, tagsName and reserveDates are read-only.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class Reserve extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String compId;
	private String custId;
	private String empId;
	private String shopId;
	private String userRealName;
	private String userMobile;
	private String otherContent;
	private int status;
	private String source;
	private String tagsName;
	/**
	 * Boxed Long, so null means no date was set. The getter returns it unchanged, so callers must
	 * check for null before unboxing it.
	 */
	private Long reserveDate;
	/**
	 * A second date held as a string, separate from reserveDate; setting one never changes the
	 * other.
	 */
	private String reserve_date;
	private String times;
	private int staffModify;
	private String reason;
	/**
	 * tags and tagsName are kept apart, and the class never derives one from the other.
	 */
	private List<Tag> tags;
	private List<ReserveDateTime> reserveDates;
	private List<ProjectType> projectTypes;

	public String getId() {
		return id;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getUserRealName() {
		return userRealName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getOtherContent() {
		return otherContent;
	}

	public void setOtherContent(String otherContent) {
		this.otherContent = otherContent;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSource() {
		return source;
	}

	public String getTagsName() {
		return tagsName;
	}

	public Long getReserveDate() {
		return reserveDate;
	}

	public void setReserveDate(Long reserveDate) {
		this.reserveDate = reserveDate;
	}

	public void setReserve_date(String reserve_date) {
		this.reserve_date = reserve_date;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public void setStaffModify(int staffModify) {
		this.staffModify = staffModify;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	public List<ReserveDateTime> getReserveDates() {
		return reserveDates;
	}

	public List<ProjectType> getProjectTypes() {
		return projectTypes;
	}

	public void setProjectTypes(List<ProjectType> projectTypes) {
		this.projectTypes = projectTypes;
	}
}
