/*
 * Carries nine string values for one product row, including company and product identifiers, name,
 * type, sale unit, two flags, a standard price and a statistics class. Values enter through the
 * nine-argument constructor or the setters and leave through the getters unchanged, with no
 * parsing or validation.
 */
package com.rentelor.empclient.bean;

public class PriceListForProduct extends BaseBean{
	public static final long serialVersionUID = 1L;
	private String compId;
	private String productId;
	private String productName;
	private String productType;
	private String saleUnit;
	/**
	 * Flags are raw strings; compare them with equals, since == tests object identity and can fail
	 * for equal text.
	 */
	private String stopFlag;
	/**
	 * The price is text, so "30" and "30.00" are different values here; numeric comparison needs
	 * parsing by the caller.
	 */
	private String standPrice;
	private String statClassify;
	private String saleFlag;
	/**
	 * Nine Strings taken by position in field order; an argument swap compiles and stores values
	 * in the wrong fields.
	 */
	public PriceListForProduct(String compId, String productId,
			String productName, String productType, String saleUnit,
			String stopFlag, String standPrice, String statClassify,
			String saleFlag) {
		super();
		this.compId = compId;
		this.productId = productId;
		this.productName = productName;
		this.productType = productType;
		this.saleUnit = saleUnit;
		this.stopFlag = stopFlag;
		this.standPrice = standPrice;
		this.statClassify = statClassify;
		this.saleFlag = saleFlag;
	}
	/**
	 * Leaves every field null.
	 */
	public PriceListForProduct() {
		super();
	}
	public String getCompId() {
		return compId;
	}
	public void setCompId(String compId) {
		this.compId = compId;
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
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getSaleUnit() {
		return saleUnit;
	}
	public void setSaleUnit(String saleUnit) {
		this.saleUnit = saleUnit;
	}
	public String getStopFlag() {
		return stopFlag;
	}
	public void setStopFlag(String stopFlag) {
		this.stopFlag = stopFlag;
	}
	public String getStandPrice() {
		return standPrice;
	}
	public void setStandPrice(String standPrice) {
		this.standPrice = standPrice;
	}
	public String getStatClassify() {
		return statClassify;
	}
	public void setStatClassify(String statClassify) {
		this.statClassify = statClassify;
	}
	public String getSaleFlag() {
		return saleFlag;
	}
	/**
	 * Like every setter here, stores the argument without checks, so null or an empty string
	 * replaces the previous value.
	 */
	public void setSaleFlag(String saleFlag) {
		this.saleFlag = saleFlag;
	}
	
	
}
