/*
 * Key/value pair of strings that the constructor sets; no setter changes them afterwards.
 */
package com.rentelor.empclient.bean;

public class CRMRemark extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String rkey;
	private String rvalue;

	public CRMRemark(String rkey, String rvalue) {
		this.rkey = rkey;
		this.rvalue = rvalue;
	}

	public String getRkey() {
		return rkey;
	}

	public String getRvalue() {
		return rvalue;
	}
}
