/*
 * Serializable row of per-staff daily figures: project, goods and card amounts, their counted and
 * monetary performance, the matching commissions, and customer counts split by sex. Every numeric
 * field is a primitive double, so an unset value reads as 0.0 rather than null. The
 * sixteen-argument constructor fills the date and all figures except comm_total, leaving staff id
 * and name to their setters. Nothing in the class derives one field from another; totals and
 * counts are only what callers store.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

/**
 * 个人业绩提成报表
 */
public class StaffPerNewBean implements Serializable{

	/**
	 * Ties serialized data to this class shape; changing the value makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1300257319345138703L;
	
	/**
	 * Neither set by the full constructor nor computed from comm_proj, comm_good and comm_card:
	 * with those at 10.0, 5.0 and 2.0, getComm_total() still returns 0.0 until setComm_total(17.0)
	 * is called.
	 */
	private double comm_total; //合计提成
	public double getComm_total() {
		return comm_total;
	}

	public void setComm_total(double comm_total) {
		this.comm_total = comm_total;
	}

	private String staffid; // 员工工号
	private String staffname; // 员工姓名
	private String ddate; // 消费日期
	private double amt_proj; // 项目开支
	private double amt_good; // 商品销售
	private double amt_card; // 卡类开支
	private double vperf_proj; // 新增项目业绩（次）
	private double vperf_good; // 新增商品业绩（次）
	private double vperf_card; // 新增卡类价值（次）
	private double tperf_proj; // 新增项目业绩（钱）
	private double tperf_good; // 新增商品业绩（钱）
	private double tperf_card; // 新增卡类价值（钱）
	private double comm_proj; // 项目提成
	private double comm_good; // 商品提成
	private double comm_card; // 卡类提成
	
	/**
	 * Counts are stored as double, and nothing here keeps them whole or checks that male_num plus
	 * female_num equals cust_num.
	 */
	private double cust_num ;   //顾客数量
	private double male_num ;		//男性数量
	private double female_num ;	//女性数量

	public StaffPerNewBean() {

	}

	/**
	 * Positional arguments follow declaration order from ddate on, skipping staffid, staffname and
	 * comm_total, which stay null, null and 0.0. Fifteen of them are double, so a transposed pair
	 * compiles without warning and lands in the wrong fields.
	 */
	public StaffPerNewBean(String ddate, double amt_proj, double amt_good,
			double amt_card, double vperf_proj, double vperf_good, double vperf_card, 
			double tperf_proj, double tperf_good, double tperf_card, 
			double comm_proj, double comm_good, double comm_card, double cust_num, double male_num, double female_num) {
		super();
		this.ddate = ddate;
		this.amt_proj = amt_proj;
		this.amt_good = amt_good;
		this.amt_card = amt_card;
		this.vperf_proj = vperf_proj;
		this.vperf_good = vperf_good;
		this.vperf_card = vperf_card;
		this.tperf_proj = tperf_proj;
		this.tperf_good = tperf_good;
		this.tperf_card = tperf_card;
		this.comm_proj = comm_proj;
		this.comm_good = comm_good;
		this.comm_card = comm_card;
		this.cust_num = cust_num;
		this.male_num = male_num;
		this.female_num = female_num;
	}

	public String getDdate() {
		return ddate;
	}

	public void setDdate(String ddate) {
		this.ddate = ddate;
	}

	public double getAmt_proj() {
		return amt_proj;
	}

	public void setAmt_proj(double amt_proj) {
		this.amt_proj = amt_proj;
	}

	public double getAmt_good() {
		return amt_good;
	}

	public void setAmt_good(double amt_good) {
		this.amt_good = amt_good;
	}

	public double getAmt_card() {
		return amt_card;
	}

	public void setAmt_card(double amt_card) {
		this.amt_card = amt_card;
	}

	public double getVperf_proj() {
		return vperf_proj;
	}

	public void setVperf_proj(double vperf_proj) {
		this.vperf_proj = vperf_proj;
	}

	public double getVperf_good() {
		return vperf_good;
	}

	public void setVperf_good(double vperf_good) {
		this.vperf_good = vperf_good;
	}

	public double getVperf_card() {
		return vperf_card;
	}

	public void setVperf_card(double vperf_card) {
		this.vperf_card = vperf_card;
	}

	public double getTperf_proj() {
		return tperf_proj;
	}

	public void setTperf_proj(double tperf_proj) {
		this.tperf_proj = tperf_proj;
	}

	public double getTperf_good() {
		return tperf_good;
	}

	public void setTperf_good(double tperf_good) {
		this.tperf_good = tperf_good;
	}

	public double getTperf_card() {
		return tperf_card;
	}

	public void setTperf_card(double tperf_card) {
		this.tperf_card = tperf_card;
	}

	public double getComm_proj() {
		return comm_proj;
	}

	public void setComm_proj(double comm_proj) {
		this.comm_proj = comm_proj;
	}

	public double getComm_good() {
		return comm_good;
	}

	public void setComm_good(double comm_good) {
		this.comm_good = comm_good;
	}

	public double getComm_card() {
		return comm_card;
	}

	public void setComm_card(double comm_card) {
		this.comm_card = comm_card;
	}

	public double getCust_num() {
		return cust_num;
	}

	public void setCust_num(double cust_num) {
		this.cust_num = cust_num;
	}

	public double getMale_num() {
		return male_num;
	}

	public void setMale_num(double male_num) {
		this.male_num = male_num;
	}

	public double getFemale_num() {
		return female_num;
	}

	public void setFemale_num(double female_num) {
		this.female_num = female_num;
	}

	public String getStaffid() {
		return staffid;
	}

	public void setStaffid(String staffid) {
		this.staffid = staffid;
	}

	public String getStaffname() {
		return staffname;
	}

	public void setStaffname(String staffname) {
		this.staffname = staffname;
	}

	/**
	 * Prints staffid and staffname first and comm_total after the three commissions, unlike the
	 * declaration order. A bean built by the full constructor shows staffid=null and
	 * staffname=null here.
	 */
	@Override
	public String toString() {
		return "StaffPerNewBean [staffid=" + staffid + ", staffname="
				+ staffname + ", ddate=" + ddate + ", amt_proj=" + amt_proj
				+ ", amt_good=" + amt_good + ", amt_card=" + amt_card
				+ ", vperf_proj=" + vperf_proj + ", vperf_good=" + vperf_good
				+ ", vperf_card=" + vperf_card + ", tperf_proj=" + tperf_proj
				+ ", tperf_good=" + tperf_good + ", tperf_card=" + tperf_card
				+ ", comm_proj=" + comm_proj + ", comm_good=" + comm_good
				+ ", comm_card=" + comm_card + ", comm_total=" + comm_total
				+ ", cust_num=" + cust_num + ", male_num=" + male_num
				+ ", female_num=" + female_num + "]";
	}

}
