/*
 * Mutable employee entry: id, name, rate as text, a department id that can only be read, and a
 * checked flag.
 */
package com.rentelor.empclient.bean;

public class EmpInfo extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String empId;
	private String empName;
	/**
	 * The rate is unparsed text, for example "0.5", and callers convert it themselves.
	 */
	private String rate;
	private String departmentId;
	/**
	 * Defaults to false; toggling one entry does not affect any other entry.
	 */
	private boolean checked;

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

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
