/*
 * Describes one service project line on a bill. It mirrors ProductInfo, with a project in place of
 * a product and serving employees (ServiceEmp) in place of sellers. It stores unit price, standard
 * price, discount, quantity, total and pay status without computing any of them. totalPrice
 * therefore stays whatever was last set.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class ServiceInfo extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String billingId;
	/**
	 * Write-only, like billingId and standPrice; id has no accessor at all, and payStatus can only
	 * be read.
	 */
	private int updateStatus;
	private String sellerId;
	private String projectId;
	private String projectName;
	private double price;
	private double standPrice;
	private double discount;
	private int quantity;
	private double totalPrice;
	private int payStatus;
	/**
	 * Stored and returned as the same list reference, so edits made through the getter change this
	 * line's employees.
	 */
	private List<ServiceEmp> serviceEmps;

	public void setBillingId(String billingId) {
		this.billingId = billingId;
	}

	public void setUpdateStatus(int updateStatus) {
		this.updateStatus = updateStatus;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setStandPrice(double standPrice) {
		this.standPrice = standPrice;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public List<ServiceEmp> getServiceEmps() {
		return serviceEmps;
	}

	public void setServiceEmps(List<ServiceEmp> serviceEmps) {
		this.serviceEmps = serviceEmps;
	}
}
