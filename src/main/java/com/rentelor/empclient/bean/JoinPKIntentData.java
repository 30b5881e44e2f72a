/*
 * Bundles a user's phone, a date-format string, an int type, a name and four amount strings. They
 * are set either through the eight-argument constructor or through setters after the empty one.
 * Amounts stay text, so any arithmetic on them needs parsing by the caller.
 */
package com.rentelor.empclient.bean;

public class JoinPKIntentData extends BaseBean{
	
	public static final long serialVersionUID = 1L;

	private String userPhone;
	
	/**
	 * selectDateFormat is stored as given; this class neither formats nor parses dates with it.
	 */
	private String selectDateFormat;
	
	/**
	 * type is a primitive int, so it reads 0 when left unset and has no null state.
	 */
	private int type;
	/**
	 * 加入PK的用户
	 */
	private String userName;
	/**
	 * 业绩总额
	 */
	private String totalComm;
	
	/**
	 * 卡金额
	 */
	private String cardPerformance;
	
	/**
	 * 项目（耗卡）金额
	 */
	private String projectPerformance;
	
	/**
	 * 产品（现金）金额
	 */
	private String productPerformance;
	
	
	
	/**
	 * Arguments map one to one onto fields in declaration order; all but type are strings, so
	 * mixing up cardPerformance and projectPerformance, for example, is not caught at compile
	 * time.
	 */
	public JoinPKIntentData(String userPhone, String selectDateFormat,
			int type, String userName, String totalComm,
			String cardPerformance, String projectPerformance,
			String productPerformance) {
		super();
		this.userPhone = userPhone;
		this.selectDateFormat = selectDateFormat;
		this.type = type;
		this.userName = userName;
		this.totalComm = totalComm;
		this.cardPerformance = cardPerformance;
		this.projectPerformance = projectPerformance;
		this.productPerformance = productPerformance;
	}

	/**
	 * Leaves every string null and type at 0 until setters run.
	 */
	public JoinPKIntentData() {
		super();
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getSelectDateFormat() {
		return selectDateFormat;
	}

	public void setSelectDateFormat(String selectDateFormat) {
		this.selectDateFormat = selectDateFormat;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTotalComm() {
		return totalComm;
	}

	public void setTotalComm(String totalComm) {
		this.totalComm = totalComm;
	}

	public String getCardPerformance() {
		return cardPerformance;
	}

	public void setCardPerformance(String cardPerformance) {
		this.cardPerformance = cardPerformance;
	}

	public String getProjectPerformance() {
		return projectPerformance;
	}

	public void setProjectPerformance(String projectPerformance) {
		this.projectPerformance = projectPerformance;
	}

	public String getProductPerformance() {
		return productPerformance;
	}

	public void setProductPerformance(String productPerformance) {
		this.productPerformance = productPerformance;
	}
	
	
	
}
