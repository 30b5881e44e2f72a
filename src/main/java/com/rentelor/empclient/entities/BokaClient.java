/*
 * Serializable value object holding one customer record as strings and two Integers, with getters,
 * setters and a toString. The six-argument constructor fills custid, custname, deploy, memo,
 * userid and datetime; reporturl, weixinId, compTrueName, f_zone and ll_china stay null until
 * their setters run.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class BokaClient implements Serializable
{
	/**
	 * A fixed id, so serialized instances stay readable across builds while the fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 3978354508070301106L;
	private String custid;
	private String custname;
	private String deploy;
	private String memo;
	private String userid;
	private String datetime;
	private String reporturl;
	//微信号
	private String weixinId;
	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}

	public String getReporturl() {
		return reporturl;
	}

	public void setReporturl(String reporturl) {
		this.reporturl = reporturl;
	}

	/**
	 * Leaves every field null.
	 */
	public BokaClient(){
		
	}

	public BokaClient(String custid, String custname, String deploy,
			String memo, String userid, String datetime) {
		this.custid = custid;
		this.custname = custname;
		this.deploy = deploy;
		this.memo = memo;
		this.userid = userid;
		this.datetime = datetime;
	}

	public String getCustid() {
		return custid;
	}

	public void setCustid(String custid) {
		this.custid = custid;
	}

	public String getCustname() {
		return custname;
	}

	public void setCustname(String custname) {
		this.custname = custname;
	}

	public String getDeploy() {
		return deploy;
	}

	public void setDeploy(String deploy) {
		this.deploy = deploy;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}


	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	
	public String getCompTrueName() {
		return compTrueName;
	}

	public void setCompTrueName(String compTrueName) {
		this.compTrueName = compTrueName;
	}
	
	public Integer getF_zone() {
		return f_zone;
	}

	public void setF_zone(Integer f_zone) {
		this.f_zone = f_zone;
	}

	public Integer getLl_china() {
		return ll_china;
	}

	public void setLl_china(Integer ll_china) {
		this.ll_china = ll_china;
	}
	private String compTrueName;
	/**
	 * Boxed Integers, so they are null rather than 0 when never set.
	 */
	private Integer f_zone;
	private Integer ll_china;
	
	/**
	 * Prints all eleven fields; a field that was never set prints as "null".
	 */
	@Override
	public String toString() {
		return "BokaClient [custid=" + custid + ", custname=" + custname
				+ ", deploy=" + deploy + ", memo=" + memo + ", userid="
				+ userid + ", datetime=" + datetime + ", reporturl=" + reporturl + ", weixinId=" + weixinId + ", compTrueName=" + compTrueName +
				", f_zone=" + f_zone + ", ll_china=" + ll_china + "]";
	}
	
	
}
