/*
 * Read-only record of one staff performance line: a name, an action id and name, the fields amt,
 * comm, vperf, tpref and quan, a bill id, service date, pay way and code. Every value is a string,
 * so any arithmetic on them needs parsing first.
 */
package com.rentelor.empclient.bean;

public class StaffPerformance extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String name;
	private String actionId;
	private String actionName;
	private String amt;
	private String comm;
	private String vperf;
	private String tpref;
	private String quan;
	private String billId;
	private String serDate;
	private String payWay;
	private String code;

	public String getName() {
		return name;
	}

	public String getActionId() {
		return actionId;
	}

	public String getActionName() {
		return actionName;
	}

	public String getAmt() {
		return amt;
	}

	public String getComm() {
		return comm;
	}

	public String getVperf() {
		return vperf;
	}

	public String getTpref() {
		return tpref;
	}

	public String getQuan() {
		return quan;
	}

	public String getBillId() {
		return billId;
	}

	public String getSerDate() {
		return serDate;
	}

	public String getPayWay() {
		return payWay;
	}

	public String getCode() {
		return code;
	}
}
