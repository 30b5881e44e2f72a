/*
 * Carries a membership card record: its id, billing type, gender and free-text remark, plus a
 * nested Card object, each exposed through a plain getter and setter.
 */
package com.rentelor.empclient.bean;

public class VipCardInfo extends BaseBean {

	public static final long serialVersionUID = 1L;
	private String id;
	/**
	 * Billing type and gender are boxed Integers, so either is null when unset, and unboxing it
	 * would throw.
	 */
	private Integer billingType;// 计费方式
	private Integer gender;// 性别
	private String userRemark;// 备注
	/**
	 * Stays null until setCard is called.
	 */
	private Card card;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getBillingType() {
		return billingType;
	}

	public void setBillingType(Integer billingType) {
		this.billingType = billingType;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getUserRemark() {
		return userRemark;
	}

	public void setUserRemark(String userRemark) {
		this.userRemark = userRemark;
	}

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

}
