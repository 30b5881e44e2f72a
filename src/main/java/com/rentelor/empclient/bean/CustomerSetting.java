/*
 * Mutable set of eleven string settings: six paired type values from A1 to C2, plus safe balance,
 * card expire, card birthday, service callback and to-activate. Every field is a String with a
 * plain getter and setter, and nothing checks format or range, so a value such as "abc" for
 * safeBalance is accepted and fails only where a caller parses it.
 */
package com.rentelor.empclient.bean;

public class CustomerSetting extends BaseBean {
	public static final long serialVersionUID = 1L;

	/**
	 * The six type fields are independent, so setting one field of a pair leaves the other
	 * unchanged.
	 */
	private String typeA1;
	private String typeA2;
	private String typeB1;
	private String typeB2;
	private String typeC1;
	private String typeC2;
	private String safeBalance;
	private String cardExpire;
	private String cardBirthday;
	private String serviceCallback;
	/**
	 * Stored as text here, while CustomerCount keeps an int under the same name.
	 */
	private String toActivate;

	public String getTypeA1() {
		return typeA1;
	}

	public void setTypeA1(String typeA1) {
		this.typeA1 = typeA1;
	}

	public String getTypeA2() {
		return typeA2;
	}

	public void setTypeA2(String typeA2) {
		this.typeA2 = typeA2;
	}

	public String getTypeB1() {
		return typeB1;
	}

	public void setTypeB1(String typeB1) {
		this.typeB1 = typeB1;
	}

	public String getTypeB2() {
		return typeB2;
	}

	public void setTypeB2(String typeB2) {
		this.typeB2 = typeB2;
	}

	public String getTypeC1() {
		return typeC1;
	}

	public void setTypeC1(String typeC1) {
		this.typeC1 = typeC1;
	}

	public String getTypeC2() {
		return typeC2;
	}

	public void setTypeC2(String typeC2) {
		this.typeC2 = typeC2;
	}

	public String getSafeBalance() {
		return safeBalance;
	}

	public void setSafeBalance(String safeBalance) {
		this.safeBalance = safeBalance;
	}

	public String getCardExpire() {
		return cardExpire;
	}

	public void setCardExpire(String cardExpire) {
		this.cardExpire = cardExpire;
	}

	public String getCardBirthday() {
		return cardBirthday;
	}

	public void setCardBirthday(String cardBirthday) {
		this.cardBirthday = cardBirthday;
	}

	public String getServiceCallback() {
		return serviceCallback;
	}

	public void setServiceCallback(String serviceCallback) {
		this.serviceCallback = serviceCallback;
	}

	public String getToActivate() {
		return toActivate;
	}

	public void setToActivate(String toActivate) {
		this.toActivate = toActivate;
	}
}
