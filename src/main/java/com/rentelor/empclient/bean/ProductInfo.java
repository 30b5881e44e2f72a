/*
 * Describes one product line on a bill: the product, unit price, standard price, discount,
 * quantity, total, pay status and the sellers credited for it. The class stores these amounts side
 * by side and computes none of them. So totalPrice is whatever the caller sets, and nothing checks
 * it against price times quantity or discount.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class ProductInfo extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String billingId;
	/**
	 * Write-only here, like billingId and standPrice; id has no accessor at all in this class.
	 */
	private int updateStatus;
	private String sellerId;
	private String productId;
	private String productName;
	private double price;
	private double standPrice;
	private double discount;
	private int quantity;
	private double totalPrice;
	/**
	 * Read-only here: the class has no setter for it, so its value never comes from this class's
	 * own methods.
	 */
	private int payStatus;
	/**
	 * The list is stored and returned as the same reference, not a copy. Adding to the list
	 * returned by the getter therefore changes this line's sellers.
	 */
	private List<ProductSeller> productSellerList;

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

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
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

	public List<ProductSeller> getProductSellerList() {
		return productSellerList;
	}

	public void setProductSellerList(List<ProductSeller> productSellerList) {
		this.productSellerList = productSellerList;
	}
}
