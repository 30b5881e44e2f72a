/*
 * Holds feature switches and display settings as boxed Integer fields, plus two plain int fields,
 * vipInfo and perfAmong, each behind an unchecked getter and setter. A boxed field stays null
 * until set, so an unset switch can be told from an explicit 0, while the two int fields read 0
 * when unset. Unboxing a null Integer, as in int q = getQueueFlag() before setQueueFlag runs,
 * throws NullPointerException.
 */
package com.rentelor.empclient.bean;

/**
 * 设置信息
 */
public class SetInfo extends BaseBean {
	
    /**
     * Boxed like the other switches, so it is null until setRefuseReserveEnabled runs. In that
     * state a comparison such as getRefuseReserveEnabled() == 1 throws NullPointerException.
     */
    private Integer refuseReserveEnabled;
    /**
     * 是否显示业绩
     */
    private Integer displayPerformance;
    
    /**
     * 更改散客标志
     */
    private Integer isManageCustomersEnabled;
    
    /**
     * 撤销散客标志
     */
    private Integer isManageCustomersTakeOff;
    
    /**
     * 会员信息
     */
    private int vipInfo;
    
	/**
     * 通讯录业绩排名
     */
    private int perfAmong; 
	
	/**
	 * 账户流水记录
	 */
	private Integer accountHistoryInfo;
	
	/**
	 * 消费流水记录
	 */
	private Integer consumptionsHistoryInfo;
	
	/**
	 * 项目
	 */
	private Integer projectFlag;
	
	/**
	 * 商品
	 */
	private Integer productFlag;
	
	/**
	 * 显示手机
	 */
	private Integer displayMobile;
	
	/**
	 * 排队管理
	 */
	private Integer queueFlag;
	
	/**
	 * 记账开关
	 */
	private Integer billingFlag;
	
	/**
	 * 记卡开关
	 */
	private Integer cardBillingFlag;
	
	
	
	
    /**
     * @return the refuseReserveEnabled
     */
    public Integer getRefuseReserveEnabled() {
        return refuseReserveEnabled;
    }

    /**
     * @param refuseReserveEnabled the refuseReserveEnabled to set
     */
    public void setRefuseReserveEnabled(Integer refuseReserveEnabled) {
        this.refuseReserveEnabled = refuseReserveEnabled;
    }

    public Integer getDisplayPerformance() {
		return displayPerformance;
	}

	public void setDisplayPerformance(Integer displayPerformance) {
		this.displayPerformance = displayPerformance;
	}

	/**
	 * Returns the boxed value as stored. Comparing two such results with == compares objects, and
	 * two Integer values of 1000 can compare false, so use equals or unbox first.
	 */
	public Integer getIsManageCustomersEnabled() {
		return isManageCustomersEnabled;
	}

	public void setIsManageCustomersEnabled(Integer isManageCustomersEnabled) {
		this.isManageCustomersEnabled = isManageCustomersEnabled;
	}
	
	public Integer getIsManageCustomersTakeOff() {
		return isManageCustomersTakeOff;
	}

	public void setIsManageCustomersTakeOff(Integer isManageCustomersTakeOff) {
		this.isManageCustomersTakeOff = isManageCustomersTakeOff;
	}

	/**
	 * vipInfo and perfAmong are primitive int, so unlike the Integer switches they can never be
	 * null and read 0 before any setter runs.
	 */
	public int getVipInfo() {
		return vipInfo;
	}

	public void setVipInfo(int vipInfo) {
		this.vipInfo = vipInfo;
	}

	public int getPerfAmong() {
		return perfAmong;
	}

	public void setPerfAmong(int perfAmong) {
		this.perfAmong = perfAmong;
	}

	public Integer getAccountHistoryInfo() {
		return accountHistoryInfo;
	}

	public void setAccountHistoryInfo(Integer accountHistoryInfo) {
		this.accountHistoryInfo = accountHistoryInfo;
	}

	public Integer getConsumptionsHistoryInfo() {
		return consumptionsHistoryInfo;
	}

	public void setConsumptionsHistoryInfo(Integer consumptionsHistoryInfo) {
		this.consumptionsHistoryInfo = consumptionsHistoryInfo;
	}

	public Integer getProjectFlag() {
		return projectFlag;
	}

	public void setProjectFlag(Integer projectFlag) {
		this.projectFlag = projectFlag;
	}

	public Integer getProductFlag() {
		return productFlag;
	}

	public void setProductFlag(Integer productFlag) {
		this.productFlag = productFlag;
	}

	public Integer getDisplayMobile() {
		return displayMobile;
	}

	public void setDisplayMobile(Integer displayMobile) {
		this.displayMobile = displayMobile;
	}
	
	public Integer getQueueFlag() {
		return queueFlag;
	}

	public void setQueueFlag(Integer queueFlag) {
		this.queueFlag = queueFlag;
	}

	/**
	 * The billing and card-billing switches are separate fields, and setting one never changes the
	 * other.
	 */
	public Integer getBillingFlag() {
		return billingFlag;
	}

	public void setBillingFlag(Integer billingFlag) {
		this.billingFlag = billingFlag;
	}

	public Integer getCardBillingFlag() {
		return cardBillingFlag;
	}

	public void setCardBillingFlag(Integer cardBillingFlag) {
		this.cardBillingFlag = cardBillingFlag;
	}
}
