/*
 * One seller credited on a product line: an id, a name, a numeric type and a numeric scale, each
 * with a getter and a setter. ProductInfo holds a list of these, and the ints default to 0 when
 * unset.
 */
package com.rentelor.empclient.bean;

public class ProductSeller extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String sellerId;
	private String sellerName;
	private int sellerType;
	private int scale;

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public int getSellerType() {
		return sellerType;
	}

	public void setSellerType(int sellerType) {
		this.sellerType = sellerType;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}
}
