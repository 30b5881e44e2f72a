/*
 * Serializable row built only through the no-argument constructor and setters, with every field,
 * the amounts and mingci included, held as a String. The class defines no toString, equals or
 * hashCode, so logging shows only the default identity text.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

/**
 * 个人业绩PK补充
 */
public class YejiPKBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String custid;
	private String compid;
	private String compname;
	private String empid;
	private String empname;
	/**
	 * Amounts are text, so callers must parse them before summing, and sorting them as strings is
	 * lexical: "9" sorts after "10". Double.parseDouble fails on a null value with
	 * NullPointerException and on non-numeric text with NumberFormatException.
	 */
	private String totalamt;
	private String cardamt;
	private String projamt;
	private String prodamt;
	private String pdate;
	private String mingci;
	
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
	public String getEmpid() {
		return empid;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public String getEmpname() {
		return empname;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	public String getPdate() {
		return pdate;
	}
	public void setPdate(String pdate) {
		this.pdate = pdate;
	}
	public String getTotalamt() {
		return totalamt;
	}
	public void setTotalamt(String totalamt) {
		this.totalamt = totalamt;
	}
	public String getCardamt() {
		return cardamt;
	}
	public void setCardamt(String cardamt) {
		this.cardamt = cardamt;
	}
	public String getProjamt() {
		return projamt;
	}
	public void setProjamt(String projamt) {
		this.projamt = projamt;
	}
	public String getProdamt() {
		return prodamt;
	}
	public void setProdamt(String prodamt) {
		this.prodamt = prodamt;
	}
	public String getMingci() {
		return mingci;
	}
	public void setMingci(String mingci) {
		this.mingci = mingci;
	}
	public String getCompname() {
		return compname;
	}
	public void setCompname(String compname) {
		this.compname = compname;
	}
	
}
