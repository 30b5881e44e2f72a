/*
 * Write-only request data that pairs customer, company and employee ids with a mobile number, an
 * auth code and a source label.
 */
package com.rentelor.empclient.bean;

public class AuthCode extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String custId;
	private String compId;
	private String empId;
	private String mobile;
	/**
	 * The field shares its name with the class; because there are only setters, values leave the
	 * object through serialization or reflection.
	 */
	private String authCode;
	private String source;

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
