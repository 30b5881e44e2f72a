/*
 * One read-only line of account history: action name, type name, amount and creation date, all
 * kept as strings with no parsing.
 */
package com.rentelor.empclient.bean;

public class AccountHistoryData extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String actionName;
	private String typeName;
	private String amount;
	private String createDate;

	public String getActionName() {
		return actionName;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getAmount() {
		return amount;
	}

	public String getCreateDate() {
		return createDate;
	}
}
