/*
 * Read-only customer summary: card id, name, mobile, a nullable gender, card type name, the
 * birthday, last-day, consumption and service dates, and a service name.
 */
package com.rentelor.empclient.bean;

public class Customer extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String cardId;
	private String name;
	private String mobile;
	/**
	 * Integer, so an absent gender stays null rather than reading as 0.
	 */
	private Integer gender;
	private String cardTypeName;
	/**
	 * All the dates are strings in whatever format the source supplies, with no parsing here.
	 */
	private String birthday;
	private String lastday;
	private String consumptionDate;
	private String serviceDate;
	private String serviceName;

	public String getCardId() {
		return cardId;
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

	public String getCardTypeName() {
		return cardTypeName;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getLastday() {
		return lastday;
	}

	public String getConsumptionDate() {
		return consumptionDate;
	}

	public String getServiceDate() {
		return serviceDate;
	}

	public String getServiceName() {
		return serviceName;
	}
}
