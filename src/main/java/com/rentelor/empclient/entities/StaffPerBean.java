/*
 * Serializable record for one report row, carrying staff, bill, item and payment identifiers as
 * strings and the quantity, amount, performance and commission figures as Double. It is filled
 * either field by field through setters or all at once through the sixteen-argument constructor.
 * No equals or hashCode is defined, so two beans with identical fields are still distinct entries
 * in any collection.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

/**
 * 个人业绩报表
 */
public class StaffPerBean implements Serializable{

	/**
	 * Fixed so that serialized instances stay readable across compatible changes to the class;
	 * changing it makes previously serialized data fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1300257319345138703L;
	private String person_id; 		//员工工号
	private String person_inidid; 	//身份证
	private String person_name; 	//员工姓名
	private String srvdate; 		//消费日期
	private String billid; 			//单据号
	private String action_id; 		//消费项目编号
	private String action_name; 	//消费项目名称
	private String code; 			//收款项目编号
	private String name; 			//收款项目名称
	private String payway; 			//收款类别 现金/刷卡/欠款
	private String paycode; 		//收款项目编号
	
	/**
	 * The numeric fields are Double wrappers, so each may be null; auto-unboxing a null one in
	 * arithmetic, such as getAmt2() + getAmt3(), throws NullPointerException.
	 */
	private Double quan; 			//数量
	private Double amt; 			//开支
	private Double amt2; 			//项目业绩
	private Double amt3; 			//美容院业绩
	private Double comm; 			//提成
	
	public StaffPerBean(){
		
	}

	/**
	 * Arguments are positional and match declaration order: eleven Strings, then five Doubles.
	 * Swapping two Strings, for example code and paycode, compiles and silently stores each value
	 * in the other's field.
	 */
	public StaffPerBean(String person_id, String person_inidid,
			String person_name, String srvdate, String billid,
			String action_id, String action_name, String code, String name,
			String payway, String paycode, Double quan, Double amt,
			Double amt2, Double amt3, Double comm) {
		super();
		this.person_id = person_id;
		this.person_inidid = person_inidid;
		this.person_name = person_name;
		this.srvdate = srvdate;
		this.billid = billid;
		this.action_id = action_id;
		this.action_name = action_name;
		this.code = code;
		this.name = name;
		this.payway = payway;
		this.paycode = paycode;
		this.quan = quan;
		this.amt = amt;
		this.amt2 = amt2;
		this.amt3 = amt3;
		this.comm = comm;
	}

	/**
	 * Prints all sixteen fields, person_inidid included, in declaration order; a null field
	 * appears as the text null.
	 */
	@Override
	public String toString() {
		return "StaffPerBean [person_id=" + person_id + ", person_inidid="
				+ person_inidid + ", person_name=" + person_name
				+ ", srvdate=" + srvdate + ", billid=" + billid
				+ ", action_id=" + action_id + ", action_name=" + action_name
				+ ", code=" + code + ", name=" + name + ", payway=" + payway
				+ ", paycode=" + paycode + ", quan=" + quan + ", amt=" + amt
				+ ", amt2=" + amt2 + ", amt3=" + amt3 + ", comm=" + comm + "]";
	}

	public String getPerson_id() {
		return person_id;
	}

	public void setPerson_id(String person_id) {
		this.person_id = person_id;
	}

	public String getPerson_inidid() {
		return person_inidid;
	}

	public void setPerson_inidid(String person_inidid) {
		this.person_inidid = person_inidid;
	}

	public String getPerson_name() {
		return person_name;
	}

	public void setPerson_name(String person_name) {
		this.person_name = person_name;
	}

	public String getSrvdate() {
		return srvdate;
	}

	public void setSrvdate(String srvdate) {
		this.srvdate = srvdate;
	}

	public String getBillid() {
		return billid;
	}

	public void setBillid(String billid) {
		this.billid = billid;
	}

	public String getAction_id() {
		return action_id;
	}

	public void setAction_id(String action_id) {
		this.action_id = action_id;
	}

	public String getAction_name() {
		return action_name;
	}

	public void setAction_name(String action_name) {
		this.action_name = action_name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPayway() {
		return payway;
	}

	public void setPayway(String payway) {
		this.payway = payway;
	}

	public String getPaycode() {
		return paycode;
	}

	public void setPaycode(String paycode) {
		this.paycode = paycode;
	}

	public Double getQuan() {
		return quan;
	}

	public void setQuan(Double quan) {
		this.quan = quan;
	}

	public Double getAmt() {
		return amt;
	}

	public void setAmt(Double amt) {
		this.amt = amt;
	}

	public Double getAmt2() {
		return amt2;
	}

	public void setAmt2(Double amt2) {
		this.amt2 = amt2;
	}

	public Double getAmt3() {
		return amt3;
	}

	public void setAmt3(Double amt3) {
		this.amt3 = amt3;
	}

	public Double getComm() {
		return comm;
	}

	public void setComm(Double comm) {
		this.comm = comm;
	}

}
