/*
 * Serializable record of one work: ids, name, title, type, description, creation date and like
 * fields, held as strings except the Long wid and zuid. It is Comparable by zancount read as a
 * long, so lists of these can be sorted by like count. A compare that throws, for example on
 * non-numeric text, reports the pair as equal.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class EmpPics  implements Serializable,Comparable<EmpPics>{

	private static final long serialVersionUID = 1L;
	
	private String custid;
	private String compid;//公司订制号
	private String empid;//设计师编号
	private Long wid;//作品编号
	private String wname;//作品名称
	private String wshow;//作品说明
	private String wtitle;//标题
	private String wtype;//类型
	private String wdesc;//描述
	private String created_date;//创建时间
	/**
	 * Held as text; compareTo trims it and parses it with Long.valueOf.
	 */
	private String zancount;//赞个数
	private String zan;//是否点赞
	private Long zuid;
	
	public EmpPics(){}
	/**
	 * Sets only the three ids; every other field stays null, and the adapter needs wid set before
	 * it can show the item.
	 */
	public EmpPics(String custid,String compid,String empid){
		this.custid = custid;
		this.compid = compid;
		this.empid = empid;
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
	public Long getWid() {
		return wid;
	}
	public void setWid(Long wid) {
		this.wid = wid;
	}
	public String getWname() {
		return wname;
	}
	public void setWname(String wname) {
		this.wname = wname;
	}
	public String getWtitle() {
		return wtitle;
	}
	public void setWtitle(String wtitle) {
		this.wtitle = wtitle;
	}
	public String getWdesc() {
		return wdesc;
	}
	public void setWdesc(String wdesc) {
		this.wdesc = wdesc;
	}
	public String getCreated_date() {
		return created_date;
	}
	public void setCreated_date(String createdDate) {
		this.created_date = createdDate;
	}

	public String getZancount() {
		return zancount;
	}

	public void setZancount(String zancount) {
		this.zancount = zancount;
	}
	public Long getZuid() {
		return zuid;
	}
	public void setZuid(Long zuid) {
		this.zuid = zuid;
	}
	public String getWtype() {
		return wtype;
	}
	public void setWtype(String wtype) {
		this.wtype = wtype;
	}
	public String getWshow() {
		return wshow;
	}
	public void setWshow(String wshow) {
		this.wshow = wshow;
	}
	public String getZan() {
		return zan;
	}
	public void setZan(String zan) {
		this.zan = zan;
	}


	/**
	 * zancount is compared as a number, so "9" sorts before "10". A null zancount sorts before any
	 * non-null one.
	 */
	@Override
	public int compareTo(EmpPics another) {
		// Starts at 0, so an exception below, such as a null other object or text like "12a" that
		// Long.valueOf rejects, leaves the pair equal.
		int data = 0;
		try{
			if(this.zancount == null || another.getZancount() == null){
				// Example: this null and other "3" give -1; this "3" and other null give 1; both
				// null give 0.
				data = this.zancount == null ? (another.getZancount() == null ? 0 : -1) : 1;
			}else{
				// Both values are trimmed first, so " 12 " against "7" compares 12 with 7 and
				// gives 1.
				data = Long.valueOf(this.zancount.trim()).compareTo(Long.valueOf(another.getZancount().trim()));
			}
		}catch(Exception e){}
		return  data;
	}
	
	
}
