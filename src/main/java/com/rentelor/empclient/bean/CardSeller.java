/*
 * Seller share on a card bill: seller id, name, scale as text, an integer type and a department
 * id. Only sellerId can be read back; the other fields are written through setters and leave the
 * object through serialization or reflection.
 */
package com.rentelor.empclient.bean;

public class CardSeller extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String sellerId;
	private String sellerName;
	private String scale;
	private int sellerType;
	private String departmentId;

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public void setSellerType(int sellerType) {
		this.sellerType = sellerType;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
}
