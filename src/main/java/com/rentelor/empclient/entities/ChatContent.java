/*
 * Serializable holder for one chat message record: a Long id and seven string fields, with plain
 * getters and setters and no checks or conversion.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class ChatContent implements Serializable{

	/**
	 * Fixed at 1L, so field changes must stay compatible with instances already serialized under
	 * this id.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed Long, so it stays null until setId is called.
	 */
	private Long id;
	private String custid;
	private String compid;
	private String comptoid;
	private String cfromid;
	private String ctoid;
	private String cmessage;
	/**
	 * Kept as text exactly as set; no date parsing happens here.
	 */
	private String created_date;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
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
	public String getComptoid() {
		return comptoid;
	}
	public void setComptoid(String comptoid) {
		this.comptoid = comptoid;
	}
	public String getCfromid() {
		return cfromid;
	}
	public void setCfromid(String cfromid) {
		this.cfromid = cfromid;
	}
	public String getCtoid() {
		return ctoid;
	}
	public void setCtoid(String ctoid) {
		this.ctoid = ctoid;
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
}
