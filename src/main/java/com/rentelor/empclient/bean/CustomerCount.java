/*
 * Read-only set of six customer counts, all primitive ints, so any count that is never filled
 * reads as 0 rather than null.
 */
package com.rentelor.empclient.bean;

public class CustomerCount extends BaseBean {
	public static final long serialVersionUID = 1L;

	private int myMemberNo;
	private int countBirthday;
	private int countLastday;
	private int lowbalance;
	private int countPayback;
	/**
	 * An int here, while CustomerSetting stores a field with the same name as a String.
	 */
	private int toActivate;

	public int getMyMemberNo() {
		return myMemberNo;
	}

	public int getCountBirthday() {
		return countBirthday;
	}

	public int getCountLastday() {
		return countLastday;
	}

	public int getLowbalance() {
		return lowbalance;
	}

	public int getCountPayback() {
		return countPayback;
	}

	public int getToActivate() {
		return toActivate;
	}
}
