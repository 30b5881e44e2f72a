package com.rentelor.empclient.entities;

import java.io.Serializable;

/**
 * Read-only bill line: account name and bill type as text, and gcd06f as a boxed Double that may
 * be null.
 */
public class Gcm04 implements Serializable {
	private static final long serialVersionUID = 1L;

	private String strAccountName;
	private String strBillType;
	private Double gcd06f;

	public String getStrAccountName() {
		return strAccountName;
	}

	public String getStrBillType() {
		return strBillType;
	}

	public Double getGcd06f() {
		return gcd06f;
	}
}
