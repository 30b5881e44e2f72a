/*
 * Read-only snapshot of accounts as of an effective date: a list of named entries, each with its
 * balance and arrears kept as strings.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class AccountDetailsInfo extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String effectiveDate;
	/**
	 * Null until filled, so callers that iterate over it must check for null first.
	 */
	private List<AccountsEntity> accounts;

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public List<AccountsEntity> getAccounts() {
		return accounts;
	}

	/**
	 * Static, so entries can exist without an enclosing AccountDetailsInfo instance.
	 */
	public static class AccountsEntity extends BaseBean {
		public static final long serialVersionUID = 1L;

		private String name;
		private String balance;
		private String arrears;

		public String getName() {
			return name;
		}

		public String getBalance() {
			return balance;
		}

		public String getArrears() {
			return arrears;
		}
	}
}
