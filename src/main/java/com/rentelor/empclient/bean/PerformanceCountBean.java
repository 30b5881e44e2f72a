/*
 * Holds card, product, project and total figures plus a software type, all as strings.
 */
package com.rentelor.empclient.bean;

/**
 * 业绩排行 实体
 */
public class PerformanceCountBean extends BaseBean{
	
	
	public static final long serialVersionUID = 1L;
	/**
	 * 卡业绩（元）
	 */
	private String cardComm;
	/**
	 * 产品业绩（元）
	 */
	private String prodComm;
	/**
	 * 项目业绩（元）
	 */
	private String projComm;
	
	/**
	 * 总业绩（元）
	 */
	private String totalComm;
	
	/**
	 * softWareType is stored as given, and no method here branches on it.
	 */
	private String softWareType;

	/**
	 * Leaves all five fields null until setters run.
	 */
	public PerformanceCountBean(){
		
	}
	
	/**
	 * Arguments follow field order; totalComm is taken as passed and never summed from the other
	 * three, so callers must keep it consistent with them.
	 */
	public PerformanceCountBean(String cardComm,String prodComm,String projComm,String totalComm,String softWareType){
		this.cardComm = cardComm;
		this.prodComm = prodComm;
		this.projComm = projComm;
		this.totalComm = totalComm;
		this.softWareType = softWareType;
	}

	public String getCardComm() {
		return cardComm;
	}

	public void setCardComm(String cardComm) {
		this.cardComm = cardComm;
	}

	public String getProdComm() {
		return prodComm;
	}

	public void setProdComm(String prodComm) {
		this.prodComm = prodComm;
	}

	public String getProjComm() {
		return projComm;
	}

	public void setProjComm(String projComm) {
		this.projComm = projComm;
	}

	public String getTotalComm() {
		return totalComm;
	}

	public void setTotalComm(String totalComm) {
		this.totalComm = totalComm;
	}

	public String getSoftWareType() {
		return softWareType;
	}

	public void setSoftWareType(String softWareType) {
		this.softWareType = softWareType;
	}
	
	
}
