/*
 * Plain mutable bean of fifteen fields with a getter and setter each and only the implicit
 * no-argument constructor, so instances start empty and are filled through setters. idd, weeks and
 * days are primitive ints and read 0 when never set, so zero cannot be told apart from missing;
 * remain is a Double and reads null instead. The underscore names give accessors getM_name and
 * getTel_date, which the JavaBeans introspector maps to properties m_name and tel_date.
 */
package com.rentelor.empclient.entities;

public class Gma10rBean {
	private int idd;
	private String memid;
	private String cardid;
	private String m_name;
	private String gender;
	private String tel;
	private String mobile;
	private String address;
	private int weeks;
	private int days;
	private String lastdate;
	private String principal;
	/**
	 * The only numeric field that can be null; callers unboxing it into a double must check for
	 * null first or get a NullPointerException.
	 */
	private Double remain;
	private String saledate;
	private String tel_date;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public int getIdd() {
		return idd;
	}

	public void setIdd(int idd) {
		this.idd = idd;
	}

	public String getLastdate() {
		return lastdate;
	}

	public void setLastdate(String lastdate) {
		this.lastdate = lastdate;
	}

	public String getM_name() {
		return m_name;
	}

	public void setM_name(String m_name) {
		this.m_name = m_name;
	}

	public String getMemid() {
		return memid;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public Double getRemain() {
		return remain;
	}

	public void setRemain(Double remain) {
		this.remain = remain;
	}

	public String getSaledate() {
		return saledate;
	}

	public void setSaledate(String saledate) {
		this.saledate = saledate;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTel_date() {
		return tel_date;
	}

	public void setTel_date(String tel_date) {
		this.tel_date = tel_date;
	}

	public int getWeeks() {
		return weeks;
	}

	public void setWeeks(int weeks) {
		this.weeks = weeks;
	}
	
	
}
