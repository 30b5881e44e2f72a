/*
 * Carries one row of eleven text values between callers: customer, company and employee
 * identifiers, the mingci and pDate values, names and four amount strings. Values go in through
 * the eleven-argument constructor or the setters and come out through the matching getters. No
 * method computes or checks anything, so totalAmt is not derived from the other three amounts.
 */
package com.rentelor.empclient.bean;

public class PerformanceRankingStoreCompany extends BaseBean {
	
	
	
	/** identifier field */
	public static final long serialVersionUID = 1L;
	private String mingci;
	private String custId;
	private String compId;
	private String empId;
	private String pDate;
	private String empName;
	/**
	 * Amounts stay text, so "12.50" is kept as written; a caller must parse it, for example with
	 * new BigDecimal("12.50"), before adding amounts, and an unparsable string only fails at that
	 * point.
	 */
	private String totalAmt;
	private String cardAmt;
	private String projAmt;
	private String prodAmt;
	private String compName;
	/**
	 * All eleven parameters are Strings taken by position in field order, so swapping two
	 * arguments still compiles and silently stores values in the wrong fields.
	 */
	public PerformanceRankingStoreCompany(String mingci, String custId,
			String compId, String empId, String pDate, String empName,
			String totalAmt, String cardAmt, String projAmt, String prodAmt,
			String compName) {
		super();
		this.mingci = mingci;
		this.custId = custId;
		this.compId = compId;
		this.empId = empId;
		this.pDate = pDate;
		this.empName = empName;
		this.totalAmt = totalAmt;
		this.cardAmt = cardAmt;
		this.projAmt = projAmt;
		this.prodAmt = prodAmt;
		this.compName = compName;
	}
	/**
	 * Leaves every field null until its setter is called.
	 */
	public PerformanceRankingStoreCompany() {
		super();
	}
	public String getMingci() {
		return mingci;
	}
	public void setMingci(String mingci) {
		this.mingci = mingci;
	}
	public String getCustId() {
		return custId;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
	public String getCompId() {
		return compId;
	}
	public void setCompId(String compId) {
		this.compId = compId;
	}
	public String getEmpId() {
		return empId;
	}
	public void setEmpId(String empId) {
		this.empId = empId;
	}
	/**
	 * The lowercase p after "get" mirrors the field name as it stands; renaming the accessor
	 * changes the property name that reflection-based tools derive from it.
	 */
	public String getpDate() {
		return pDate;
	}
	public void setpDate(String pDate) {
		this.pDate = pDate;
	}
	public String getEmpName() {
		return empName;
	}
	public void setEmpName(String empName) {
		this.empName = empName;
	}
	public String getTotalAmt() {
		return totalAmt;
	}
	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}
	public String getCardAmt() {
		return cardAmt;
	}
	public void setCardAmt(String cardAmt) {
		this.cardAmt = cardAmt;
	}
	public String getProjAmt() {
		return projAmt;
	}
	public void setProjAmt(String projAmt) {
		this.projAmt = projAmt;
	}
	public String getProdAmt() {
		return prodAmt;
	}
	public void setProdAmt(String prodAmt) {
		this.prodAmt = prodAmt;
	}
	public String getCompName() {
		return compName;
	}
	public void setCompName(String compName) {
		this.compName = compName;
	}
	
	

}
