/*
 * Describes one employee serving on a bill: employee id, name and numeric type, the service type
 * code and name, a numeric status and its name, a type, a user name, a card type name, creation
 * and update times and a duration. Accessors differ by field. billingId, statusName, type,
 * userName, cardTypeName and createDate are read-only, and serviceTypeName is write-only.
 */
package com.rentelor.empclient.bean;

public class ServiceEmp extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String billingId;
	private String empId;
	private String empName;
	private int empType;
	private String serviceType;
	private String serviceTypeName;
	private int status;
	private String statusName;
	private int type;
	private String userName;
	private String cardTypeName;
	/**
	 * Both times are longs that default to 0 when unset; only updateDate can be changed through
	 * the class.
	 */
	private long createDate;
	private long updateDate;
	/**
	 * Kept as a string and set directly; it is not computed from createDate and updateDate.
	 */
	private String durationTime;

	public String getBillingId() {
		return billingId;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public int getEmpType() {
		return empType;
	}

	public void setEmpType(int empType) {
		this.empType = empType;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public int getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}

	public long getCreateDate() {
		return createDate;
	}

	public long getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}

	public String getDurationTime() {
		return durationTime;
	}

	public void setDurationTime(String durationTime) {
		this.durationTime = durationTime;
	}
}
