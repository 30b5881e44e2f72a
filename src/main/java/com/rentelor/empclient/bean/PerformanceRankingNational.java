/*
 * Holds eleven string fields, from mingci through compname, each with a getter and setter pair.
 * They are filled by the eleven-argument constructor or by setters after the empty one. Nothing is
 * parsed, so numbers and dates stay text.
 */
package com.rentelor.empclient.bean;

/**
 * 业绩排行 实体
 */
public class PerformanceRankingNational extends BaseBean{
	
	
	public static final long serialVersionUID = 1L;
	
	/**
	 * 名次
	 */
	private String mingci;

	/**
	 * 连锁客户号
	 */
	private String custid;
	/**
	 * 公司号
	 */
	private String compid;
	/**
	 * 员工号
	 */
	private String empid;
	/**
	 * 业绩日期(yyyy-mm-dd)
	 */
	private String pdate;
	
	/**
	 * 员工名称
	 */
	private String empname;
	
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
	 * 公司名称
	 */
	private String compname;
	
	/**
	 * Leaves all eleven fields null until setters run.
	 */
	public PerformanceRankingNational(){
		
	}
	/**
	 * Arguments map to fields in declaration order, mingci first and compname last; because all
	 * are strings, a misordered call still compiles and stores values in the wrong fields.
	 */
	public PerformanceRankingNational(String mingci, String custid, String compid,
			String empid, String pdate, String empname, String totalamt,
			String cardamt, String projamt, String prodamt, String compname) {
		super();
		this.mingci = mingci;
		this.custid = custid;
		this.compid = compid;
		this.empid = empid;
		this.pdate = pdate;
		this.empname = empname;
		this.totalamt = totalamt;
		this.cardamt = cardamt;
		this.projamt = projamt;
		this.prodamt = prodamt;
		this.compname = compname;
	}
	/**
	 * mingci comes back as text, so a string sort puts "10" before "9"; parse it before ordering
	 * rows by it.
	 */
	public String getMingci() {
		return mingci;
	}
	public void setMingci(String mingci) {
		this.mingci = mingci;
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
	public String getEmpid() {
		return empid;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public String getPdate() {
		return pdate;
	}
	public void setPdate(String pdate) {
		this.pdate = pdate;
	}
	public String getEmpname() {
		return empname;
	}
	public void setEmpname(String empname) {
		this.empname = empname;
	}
	/**
	 * totalamt is kept as passed and never derived from cardamt, projamt and prodamt, so nothing
	 * here guarantees the total equals their sum.
	 */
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
	public String getCompname() {
		return compname;
	}
	public void setCompname(String compname) {
		this.compname = compname;
	}
	
	
}
