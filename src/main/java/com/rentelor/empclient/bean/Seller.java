/*
 * Holds a seller on a bill: the bill id, seller id, name and avatar. billingId can only be read,
 * and sellerName can be set but has no getter here.
 */
package com.rentelor.empclient.bean;

public class Seller extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String billingId;
	private String sellerId;
	private String sellerName;
	private String avatar;

	public String getBillingId() {
		return billingId;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
