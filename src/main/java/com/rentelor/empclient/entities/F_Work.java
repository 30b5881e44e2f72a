/*
 * Read-only work record: a string id and gender plus two long ids, which read as zero when never
 * set.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class F_Work implements Serializable {
	private static final long serialVersionUID = 1L;

	private String workId;
	private String workGender;
	private long hairStyleId;
	private long hairAmountId;

	public String getWorkId() {
		return workId;
	}

	public String getWorkGender() {
		return workGender;
	}

	public long getHairStyleId() {
		return hairStyleId;
	}

	public long getHairAmountId() {
		return hairAmountId;
	}
}
