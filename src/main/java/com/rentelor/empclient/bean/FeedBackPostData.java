/*
 * Write-only feedback form: origin, company, customer and user ids, content, contact and an stype
 * value, all as strings.
 */
package com.rentelor.empclient.bean;

public class FeedBackPostData extends BaseBean {
	public static final long serialVersionUID = 1L;

	/**
	 * These field names are all lower case, unlike the camelCase ids in other beans, and
	 * reflection and Java serialization see them exactly as written.
	 */
	private String comefrom;
	private String compid;
	private String custid;
	private String userid;
	private String content;
	private String contact;
	private String stype;

	public void setComefrom(String comefrom) {
		this.comefrom = comefrom;
	}

	public void setCompid(String compid) {
		this.compid = compid;
	}

	public void setCustid(String custid) {
		this.custid = custid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}
}
