/*
 * Holds one employee's figures for a date, with every value, including amounts, performance and
 * commission, stored as a String. Only getters and setters exist, with no parsing, sums or checks.
 * Each field reads null until set, and nothing here relates one field to another.
 */
package com.rentelor.empclient.bean;

public class StaffPer extends BaseBean {
	
	public static final long serialVersionUID = 1L;
	
	private String empId; //员工id

	private String empName; // 员工名称

	/**
	 * Kept as a plain string with no format check, so its layout is whatever the setter was given.
	 */
	private String date; // 日期
	
	private String projAmt; // 项目
	
	private String goodAmt; // 商品
	
	private String cardAmt; // 记卡
	
	/**
	 * Project, goods and card each have an amount, a Vperf, a Tperf and a commission field, giving
	 * four parallel sets of three.
	 */
	private String projVperf; // 项目-计价业绩
	
	private String goodVperf; //商品-计价业绩
	
	private String cardVperf; //记卡-计价业绩
	
	private String projTperf; // 项目-手工业绩
	
	private String goodTperf; //商品-手工业绩
	
	private String cardTperf; //记卡-手工业绩
	
	private String projComm; // 项目-提成
	
	private String goodComm; //商品-提成
	
	private String cardComm; //记卡-提成
	
	/**
	 * Stored as given, not computed from projComm, goodComm and cardComm, so nothing in the class
	 * keeps it equal to their sum. With "10", "5" and "3" set, this still reads whatever
	 * setTotalComm last stored.
	 */
	private String totalComm; //总提成

	/**
	 * Likewise independent of maleNum and femaleNum, since the class never adds them up or
	 * compares them.
	 */
	private String custNum; //客户数

	private String maleNum;

	private String femaleNum;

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
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Returns the raw text, so turning it into a number means parsing it and dealing with null or
	 * non-numeric values.
	 */
	public String getProjAmt() {
		return projAmt;
	}

	public void setProjAmt(String projAmt) {
		this.projAmt = projAmt;
	}

	public String getGoodAmt() {
		return goodAmt;
	}

	public void setGoodAmt(String goodAmt) {
		this.goodAmt = goodAmt;
	}

	public String getCardAmt() {
		return cardAmt;
	}

	public void setCardAmt(String cardAmt) {
		this.cardAmt = cardAmt;
	}

	public String getProjVperf() {
		return projVperf;
	}

	public void setProjVperf(String projVperf) {
		this.projVperf = projVperf;
	}

	public String getGoodVperf() {
		return goodVperf;
	}

	public void setGoodVperf(String goodVperf) {
		this.goodVperf = goodVperf;
	}

	public String getCardVperf() {
		return cardVperf;
	}

	public void setCardVperf(String cardVperf) {
		this.cardVperf = cardVperf;
	}

	public String getProjTperf() {
		return projTperf;
	}

	public void setProjTperf(String projTperf) {
		this.projTperf = projTperf;
	}

	public String getGoodTperf() {
		return goodTperf;
	}

	public void setGoodTperf(String goodTperf) {
		this.goodTperf = goodTperf;
	}

	public String getCardTperf() {
		return cardTperf;
	}

	public void setCardTperf(String cardTperf) {
		this.cardTperf = cardTperf;
	}

	public String getProjComm() {
		return projComm;
	}

	public void setProjComm(String projComm) {
		this.projComm = projComm;
	}

	public String getGoodComm() {
		return goodComm;
	}

	public void setGoodComm(String goodComm) {
		this.goodComm = goodComm;
	}

	public String getCardComm() {
		return cardComm;
	}

	public void setCardComm(String cardComm) {
		this.cardComm = cardComm;
	}

	public String getTotalComm() {
		return totalComm;
	}

	public void setTotalComm(String totalComm) {
		this.totalComm = totalComm;
	}

	public String getCustNum() {
		return custNum;
	}

	public void setCustNum(String custNum) {
		this.custNum = custNum;
	}

	public String getMaleNum() {
		return maleNum;
	}

	public void setMaleNum(String maleNum) {
		this.maleNum = maleNum;
	}

	public String getFemaleNum() {
		return femaleNum;
	}

	public void setFemaleNum(String femaleNum) {
		this.femaleNum = femaleNum;
	}
}
