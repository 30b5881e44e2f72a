package com.rentelor.empclient.bean;

public class ShopAccount extends BaseBean {
	public static final long serialVersionUID = 1L;
	public ShopAccount() {
	}
	public ShopAccount(CardAccount cardAccount, AlipayAccount alipayAccount) {
		super();
		this.cardAccount = cardAccount;
		this.alipayAccount = alipayAccount;
	}

	/**
	 * 银行卡账号
	 */
	public CardAccount cardAccount;
	
	/**
	 * 支付宝账号
	 */
	public AlipayAccount alipayAccount;
	
	public CardAccount getCardAccount() {
		return cardAccount;
	}
	
	public void setCardAccount(CardAccount cardAccount) {
		this.cardAccount = cardAccount;
	}
	
	public AlipayAccount getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(AlipayAccount alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	@Override
    public String toString() {
        // Either account may be null here, and the no-argument constructor leaves both null;
        // a null account prints as "null". The output is labelled SettingAccount, not
        // ShopAccount.
        return "SettingAccount [cardAccount=" + cardAccount
                + ", alipayAccount=" + alipayAccount + "]";
    }
}
