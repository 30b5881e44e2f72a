/*
 * Read-only store order: id, amount, creation and order times, three status codes, a pos channel,
 * object id, description, authcode, remark, subsidy amount and its goods. The class has no
 * setters.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class StoreOrder extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private double amount;
	private long createDate;
	private long orderDate;
	/**
	 * The three status codes are boxed Integers and may be null. Unboxing them, or comparing them
	 * with ==, needs a null check first.
	 */
	private Integer status;
	private Integer payStatus;
	private Integer orderSettStatus;
	private String posChannel;
	private String objectId;
	private String desc;
	private String authcode;
	private String remark;
	/**
	 * Kept as a string while amount is a double, so the two cannot be added without parsing this
	 * one.
	 */
	private String subsidyAmount;
	private List<StoreGoods> storeGoodsList;

	public String getId() {
		return id;
	}

	public double getAmount() {
		return amount;
	}

	public long getCreateDate() {
		return createDate;
	}

	public long getOrderDate() {
		return orderDate;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public Integer getOrderSettStatus() {
		return orderSettStatus;
	}

	public String getPosChannel() {
		return posChannel;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getDesc() {
		return desc;
	}

	public String getAuthcode() {
		return authcode;
	}

	public String getRemark() {
		return remark;
	}

	public String getSubsidyAmount() {
		return subsidyAmount;
	}

	public List<StoreGoods> getStoreGoodsList() {
		return storeGoodsList;
	}
}
