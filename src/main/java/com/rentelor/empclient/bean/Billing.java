/*
 * Mutable bill that combines an id, a status and a type code, an amount, a gender, a user remark,
 * a Card, and lists of sellers, services and products. The setters store lists by reference
 * without copying or checking them, and any list that is never set stays null.
 */
package com.rentelor.empclient.bean;

import java.util.Date;
import java.util.List;

public class Billing extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private int status;
	/**
	 * Can be set but has no getter, so it is read back only through serialization or reflection.
	 */
	private int billingType;
	/**
	 * A binary floating-point double, so sums can show rounding errors, for example 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	private double amount;
	/**
	 * Has a getter but no setter, so it is filled only by deserialization or reflection, which is
	 * also true of imText and card.
	 */
	private Date createDate;
	private int gender;
	private String userRemark;
	private String imText;
	private Card card;
	private List<Seller> sellers;
	private List<ServiceInfo> serviceInfos;
	private List<ProductInfo> productInfos;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setBillingType(int billingType) {
		this.billingType = billingType;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getUserRemark() {
		return userRemark;
	}

	public void setUserRemark(String userRemark) {
		this.userRemark = userRemark;
	}

	public String getImText() {
		return imText;
	}

	public Card getCard() {
		return card;
	}

	public List<Seller> getSellers() {
		return sellers;
	}

	public void setSellers(List<Seller> sellers) {
		this.sellers = sellers;
	}

	public List<ServiceInfo> getServiceInfos() {
		return serviceInfos;
	}

	public void setServiceInfos(List<ServiceInfo> serviceInfos) {
		this.serviceInfos = serviceInfos;
	}

	public List<ProductInfo> getProductInfos() {
		return productInfos;
	}

	public void setProductInfos(List<ProductInfo> productInfos) {
		this.productInfos = productInfos;
	}
}
