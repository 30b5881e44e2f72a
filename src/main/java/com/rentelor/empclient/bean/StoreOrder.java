package com.rentelor.empclient.bean;

import java.util.List;

public class StoreOrder extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private double amount;
	private long createDate;
	private long orderDate;
	private int status;
	private int payStatus;
	private int orderSettStatus;
	private String posChannel;
	private String objectId;
	private String desc;
	private String authcode;
	private String remark;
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

	public int getStatus() {
		return status;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public int getOrderSettStatus() {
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
