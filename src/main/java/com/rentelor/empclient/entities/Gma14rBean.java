/*
 * Read-only set of thirty-four double amounts, one per itemNNyj field, with a getter for each and
 * no setters; the fields group by their first digit, from 1 to 7.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class Gma14rBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Group 1 holds eleven fields, 11 to 19 and then 1A and 1B. All fields are primitive doubles,
	 * so a value never filled reads as 0.0 and cannot be told apart from a real zero.
	 */
	private double item11yj;
	private double item12yj;
	private double item13yj;
	private double item14yj;
	private double item15yj;
	private double item16yj;
	private double item17yj;
	private double item18yj;
	private double item19yj;
	private double item1Ayj;
	private double item1Byj;
	/**
	 * Group 2 holds six fields, 21 to 26.
	 */
	private double item21yj;
	private double item22yj;
	private double item23yj;
	private double item24yj;
	private double item25yj;
	private double item26yj;
	/**
	 * Groups 3 and 4 hold one and two fields.
	 */
	private double item31yj;
	private double item41yj;
	private double item42yj;
	/**
	 * Group 5 holds five fields, 51 to 55.
	 */
	private double item51yj;
	private double item52yj;
	private double item53yj;
	private double item54yj;
	private double item55yj;
	/**
	 * Group 6 holds eight fields, 61 to 68; group 7 ends the list with 71 alone.
	 */
	private double item61yj;
	private double item62yj;
	private double item63yj;
	private double item64yj;
	private double item65yj;
	private double item66yj;
	private double item67yj;
	private double item68yj;
	private double item71yj;

	/**
	 * The getters follow the field order one to one and return each stored value unchanged.
	 */
	public double getItem11yj() {
		return item11yj;
	}

	public double getItem12yj() {
		return item12yj;
	}

	public double getItem13yj() {
		return item13yj;
	}

	public double getItem14yj() {
		return item14yj;
	}

	public double getItem15yj() {
		return item15yj;
	}

	public double getItem16yj() {
		return item16yj;
	}

	public double getItem17yj() {
		return item17yj;
	}

	public double getItem18yj() {
		return item18yj;
	}

	public double getItem19yj() {
		return item19yj;
	}

	/**
	 * The suffixes A and B come after 19, so 1A is the tenth field of group 1 and 1B the eleventh.
	 */
	public double getItem1Ayj() {
		return item1Ayj;
	}

	public double getItem1Byj() {
		return item1Byj;
	}

	public double getItem21yj() {
		return item21yj;
	}

	public double getItem22yj() {
		return item22yj;
	}

	public double getItem23yj() {
		return item23yj;
	}

	public double getItem24yj() {
		return item24yj;
	}

	public double getItem25yj() {
		return item25yj;
	}

	public double getItem26yj() {
		return item26yj;
	}

	public double getItem31yj() {
		return item31yj;
	}

	public double getItem41yj() {
		return item41yj;
	}

	public double getItem42yj() {
		return item42yj;
	}

	public double getItem51yj() {
		return item51yj;
	}

	public double getItem52yj() {
		return item52yj;
	}

	public double getItem53yj() {
		return item53yj;
	}

	public double getItem54yj() {
		return item54yj;
	}

	public double getItem55yj() {
		return item55yj;
	}

	public double getItem61yj() {
		return item61yj;
	}

	public double getItem62yj() {
		return item62yj;
	}

	public double getItem63yj() {
		return item63yj;
	}

	public double getItem64yj() {
		return item64yj;
	}

	public double getItem65yj() {
		return item65yj;
	}

	public double getItem66yj() {
		return item66yj;
	}

	public double getItem67yj() {
		return item67yj;
	}

	public double getItem68yj() {
		return item68yj;
	}

	public double getItem71yj() {
		return item71yj;
	}
}
