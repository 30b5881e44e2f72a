/*
 * Holds payout account details: the real name, the alipay account, the bank card number and the
 * bank name. Each has a getter and a setter, and nothing checks their format.
 */
package com.rentelor.empclient.bean;

public class WalletBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String realname;
	private String alipay;
	private String bankNo;
	private String bankName;

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
