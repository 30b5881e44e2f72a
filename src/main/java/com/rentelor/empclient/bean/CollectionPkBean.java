/*
 * Mutable set of four figures (turnover, firm performance, virtual performance and commission),
 * each kept as unparsed text.
 */
package com.rentelor.empclient.bean;

public class CollectionPkBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	/**
	 * As strings, these values are not checked for being numeric, so callers that parse them must
	 * handle null or non-numeric text; for example, Double.parseDouble(null) throws
	 * NullPointerException.
	 */
	private String turnover;
	private String firmPerformance;
	private String virtualPerformance;
	private String commission;

	public String getTurnover() {
		return turnover;
	}

	public void setTurnover(String turnover) {
		this.turnover = turnover;
	}

	public String getFirmPerformance() {
		return firmPerformance;
	}

	public void setFirmPerformance(String firmPerformance) {
		this.firmPerformance = firmPerformance;
	}

	public String getVirtualPerformance() {
		return virtualPerformance;
	}

	public void setVirtualPerformance(String virtualPerformance) {
		this.virtualPerformance = virtualPerformance;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}
}
