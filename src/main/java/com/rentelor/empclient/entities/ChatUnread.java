/*
 * Serializable holder of six string fields and an int count, with plain getters and setters and no
 * logic.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class ChatUnread implements Serializable{

	/**
	 * Fixed at 1L, so field changes must stay compatible with data serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	
	private String custid;
	private String compid;
	private String cfromid;
	private String cmessage;
	private String created_date;
	private String cfromname;
	/**
	 * A primitive int, so it is 0 rather than null when never set; the setter accepts any value,
	 * negatives included.
	 */
	private int count;
	public String getCustid() {
		return custid;
	}
	public void setCustid(String custid) {
		this.custid = custid;
	}
	public String getCompid() {
		return compid;
	}
	public void setCompid(String compid) {
		this.compid = compid;
	}
	public String getCfromid() {
		return cfromid;
	}
	public void setCfromid(String cfromid) {
		this.cfromid = cfromid;
	}
	public String getCmessage() {
		return cmessage;
	}
	public void setCmessage(String cmessage) {
		this.cmessage = cmessage;
	}
	public String getCreated_date() {
		return created_date;
	}
	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}
	public String getCfromname() {
		return cfromname;
	}
	public void setCfromname(String cfromname) {
		this.cfromname = cfromname;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
