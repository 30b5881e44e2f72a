/*
 * Read-only deal record with no setters or constructor arguments, so its fields are filled from
 * outside, for example by deserialization or reflection.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class DealHistory implements Serializable {
	private static final long serialVersionUID = 1L;

	private String compid;
	private String name;
	private String date;
	/**
	 * A boxed Double, so a missing amount reads as null; price, by contrast, is kept as text.
	 */
	private Double amt;
	private String price;
	private String person1;
	private String person2;
	private String memo;

	public String getCompid() {
		return compid;
	}

	public String getName() {
		return name;
	}

	public String getDate() {
		return date;
	}

	public Double getAmt() {
		return amt;
	}

	public String getPrice() {
		return price;
	}

	public String getPerson1() {
		return person1;
	}

	public String getPerson2() {
		return person2;
	}

	public String getMemo() {
		return memo;
	}
}
