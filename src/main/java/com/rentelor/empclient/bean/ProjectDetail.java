/*
 * Holds one item inside a package, with its purchase and bonus counts kept as strings. getDesc and
 * getAllTimes build display text from those two counts, and the other methods are plain getters
 * and setters.
 */
package com.rentelor.empclient.bean;

/**
 * 套餐里的项目
 */
public class ProjectDetail extends BaseBean{
	public static final long serialVersionUID = 1L;
		
	private String cardBillingProjectId;
	private String cardBillingId;
	private String compId;
	private String projectId;
	private String projectName;
	private String projectType;
	/**
	 * Counts are stored as strings and never validated on set, so bad values surface only when
	 * getAllTimes parses them.
	 */
	private String buyTimes;
	private String sendTimes;
	private String buyAmt;
	private String toDate;
	private String idd;
	private String unique;   //唯一标识
  
    /**
     * Joins the raw strings with " 赠 " between them, so "10" and "2" give "10 赠 2", and a null
     * count appears as the text null.
     */
    public String getDesc() {
  		return buyTimes + " 赠 " + sendTimes;
  	}
    
    /**
     * 获得总次数: 购买次数 + 赠送次数
     */
    public String getAllTimes() {
		// Parses both counts, so "10" and "2" give "12". A null, blank or non-integer value such
		// as "2.0" throws NumberFormatException, and a sum past Integer.MAX_VALUE wraps to a
		// negative number.
		return ((Integer.parseInt(buyTimes) + Integer.parseInt(sendTimes)) + "");
	}
    
    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }

	public String getCardBillingProjectId() {
		return cardBillingProjectId;
	}

	public void setCardBillingProjectId(String cardBillingProjectId) {
		this.cardBillingProjectId = cardBillingProjectId;
	}

	public String getCardBillingId() {
		return cardBillingId;
	}

	public void setCardBillingId(String cardBillingId) {
		this.cardBillingId = cardBillingId;
	}

	public String getCompId() {
		return compId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public String getBuyTimes() {
		return buyTimes;
	}

	public void setBuyTimes(String buyTimes) {
		this.buyTimes = buyTimes;
	}

	public String getSendTimes() {
		return sendTimes;
	}

	public void setSendTimes(String sendTimes) {
		this.sendTimes = sendTimes;
	}

	public String getBuyAmt() {
		return buyAmt;
	}

	public void setBuyAmt(String buyAmt) {
		this.buyAmt = buyAmt;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getIdd() {
		return idd;
	}

	public void setIdd(String idd) {
		this.idd = idd;
	}
	
}
