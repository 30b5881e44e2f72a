/*
 * Read-only member card record: card id, holder name, phone, gender and card type code, all
 * strings.
 */
package com.rentelor.empclient.bean;

public class VipInfoDataBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String cardId;
	private String name;
	private String phone;
	private String gender;
	private String cardTypeCode;

	public String getCardId() {
		return cardId;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getGender() {
		return gender;
	}

	public String getCardTypeCode() {
		return cardTypeCode;
	}
}
