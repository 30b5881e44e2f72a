/*
 * Holds sales totals for display, mostly as double fields, with plain getters and setters and no
 * arithmetic between them. totalNuomiOrder is the only int field.
 */
package com.rentelor.empclient.bean;

/**
 * 员工销售业绩
 */
public class SalesPerformance extends BaseBean{
	public static final long serialVersionUID = 1L;
	/********	总	**************/
	private double totalCount; //总计收银
	private double totalPrice; //总金额
	private double totalDiscountAmt; //总优惠
	private double totalOutProductAmt; //总实收
	/********	今日  **************/
	private double todayCount; //今日总计
	private double todayPrice; //今日总金额
	/*********	优惠劵	*************/
	private double vouchersCount; //优惠劵
	
    private double totalNuomiAmt; //团购券总额
    private int totalNuomiOrder; //诺米人数
    
	public double getTotalNuomiAmt() {
        return totalNuomiAmt;
    }

    public void setTotalNuomiAmt(double totalNuomiAmt) {
        this.totalNuomiAmt = totalNuomiAmt;
    }

    /**
     * Stored as int, so unlike the other totals it cannot hold a fraction.
     */
    public int getTotalNuomiOrder() {
        return totalNuomiOrder;
    }

    public void setTotalNuomiOrder(int totalNuomiOrder) {
        this.totalNuomiOrder = totalNuomiOrder;
    }

    public double getTodayCount() {
		return todayCount;
	}
	/**
	 * Each total except the two Nuomi ones has an int setter and a double setter. Java picks the
	 * int one for an int argument and widens it to double, so setTodayCount(5) and
	 * setTodayCount(5.0) both store 5.0.
	 */
	public void setTodayCount(double todayCount) {
		this.todayCount = todayCount;
	}
	public void setTodayCount(int todayCount) {
		this.todayCount = todayCount;
	}
	public double getTodayPrice() {
		return todayPrice;
	}
	public void setTodayPrice(double todayPrice) {
		this.todayPrice = todayPrice;
	}
	public void setTodayPrice(int todayPrice) {
		this.todayPrice = todayPrice;
	}
	/**
	 * A long argument has no matching int overload, so it widens to the double setter, and longs
	 * above 2^53 can lose their lowest digits.
	 */
	public double getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(double totalCount) {
		this.totalCount = totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public double getTotalDiscountAmt() {
		return totalDiscountAmt;
	}
	public void setTotalDiscountAmt(double totalDiscountAmt) {
		this.totalDiscountAmt = totalDiscountAmt;
	}
	public void setTotalDiscountAmt(int totalDiscountAmt) {
		this.totalDiscountAmt = totalDiscountAmt;
	}
	public double getTotalOutProductAmt() {
		return totalOutProductAmt;
	}
	public void setTotalOutProductAmt(double totalOutProductAmt) {
		this.totalOutProductAmt = totalOutProductAmt;
	}
	public void setTotalOutProductAmt(int totalOutProductAmt) {
		this.totalOutProductAmt = totalOutProductAmt;
	}
	public double getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}
	public double getVouchersCount() {
		return vouchersCount;
	}
	/**
	 * Here the int overload comes first, but order does not matter because Java chooses by
	 * argument type, not by position.
	 */
	public void setVouchersCount(int vouchersCount) {
		this.vouchersCount = vouchersCount;
	}
	public void setVouchersCount(double vouchersCount) {
		this.vouchersCount = vouchersCount;
	}
}
