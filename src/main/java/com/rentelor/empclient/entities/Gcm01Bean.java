/*
 * Card holder record: card id and type, name, phone, gender and address, all as strings and all
 * read-only except name.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class Gcm01Bean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cardId;
	private String cardType;
	private String name;
	private String phone;
	private String gender;
	private String address;

	public String getCardId() {
		return cardId;
	}

	public String getCardType() {
		return cardType;
	}

	public String getName() {
		return name;
	}

	/**
	 * The only setter, so name is the sole field callers can change after creation.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public String getGender() {
		return gender;
	}

	public String getAddress() {
		return address;
	}
}
