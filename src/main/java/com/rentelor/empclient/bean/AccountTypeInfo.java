/*
 * Read-only pair of an account name and an amount, both kept as unparsed strings.
 */
package com.rentelor.empclient.bean;

public class AccountTypeInfo extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String accName;
	private String amt;

	public String getAccName() {
		return accName;
	}

	public String getAmt() {
		return amt;
	}
}
