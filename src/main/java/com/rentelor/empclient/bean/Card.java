/*
 * Card record in which most fields have only getters, while balance, cardNo, cardTypeName and
 * userMobile have only setters. The getter-only fields are filled through deserialization or
 * reflection, and the setter-only ones are read back the same way.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class Card extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String mobile;
	/**
	 * Integer gender may be null; unboxing it to an int without a check throws
	 * NullPointerException.
	 */
	private Integer gender;
	private String type;
	private String typeName;
	/**
	 * The getters return the stored list references, so edits made by callers change this card's
	 * data directly.
	 */
	private List<Account> accounts;
	private List<GCM06> gcm06s;
	private String sendAccount;
	private String sendAmtShow;
	private String lowestLimitShow;
	private double balance;
	private String cardNo;
	private String cardTypeName;
	private String userMobile;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public Integer getGender() {
		return gender;
	}

	public String getType() {
		return type;
	}

	public String getTypeName() {
		return typeName;
	}

	public List<Account> getAccounts() {
		return accounts;
	}

	public List<GCM06> getGcm06s() {
		return gcm06s;
	}

	public String getSendAccount() {
		return sendAccount;
	}

	public String getSendAmtShow() {
		return sendAmtShow;
	}

	public String getLowestLimitShow() {
		return lowestLimitShow;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
}
