/*
 * Holds a date, four amount strings, an employee mobile and name, and an action string. They are
 * set through the eight-argument constructor or through setters. Nothing is parsed or checked, so
 * the date pattern in the field comment is not enforced here.
 */
package com.rentelor.empclient.bean;

public class JoinPKPostData extends BaseBean{
	
	public static final long serialVersionUID = 1L;

	/**
	 * 业绩日期(yyyy-mm-dd)
	 */
	private String pdate;
	
	/**
	 * 业绩总额
	 */
	private String totalamt;
	
	/**
	 * 卡金额
	 */
	private String cardamt;
	
	/**
	 * 项目（耗卡）金额
	 */
	private String projamt;
	
	/**
	 * 产品（现金）金额
	 */
	private String prodamt;
	
	/**
	 * 手机号
	 */
	private String empmobile;
	
	/**
	 * 姓名
	 */
	private String empname;
	
	/**
	 * action is set last in the constructor and, like the other fields, is kept as given without
	 * checks.
	 */
	private String action;
	
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Takes the fields in declaration order with action last; all eight are strings, so argument
	 * order is the only guard against swapped values such as cardamt and projamt.
	 */
	public JoinPKPostData(String pdate, String totalamt, String cardamt,
			String projamt, String prodamt, String empmobile, String empname,String action
			) {
		super();
		this.pdate = pdate;
		this.totalamt = totalamt;
		this.cardamt = cardamt;
		this.projamt = projamt;
		this.prodamt = prodamt;
		this.empmobile = empmobile;
		this.empname = empname;
		this.action = action;
	}

	/**
	 * Leaves all eight fields null until setters run.
	 */
	public JoinPKPostData() {
		super();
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

	public String getEmpmobile() {
		return empmobile;
	}

	public void setEmpmobile(String empmobile) {
		this.empmobile = empmobile;
	}

	public String getEmpname() {
		return empname;
	}

	public void setEmpname(String empname) {
		this.empname = empname;
	}
	
	
}
