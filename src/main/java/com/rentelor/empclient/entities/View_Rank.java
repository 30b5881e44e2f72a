/*
 * Read-only ranking row: row number, name, level text and level id, with fan count, work count and
 * work score held as strings.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class View_Rank implements Serializable {
	private static final long serialVersionUID = 1L;

	private int rowNumber;
	private String realName;
	private String levelDesc;
	/**
	 * A float rather than an integer; the counts below are text, so sorting them by number needs
	 * parsing first.
	 */
	private float userLevelId;
	private String fansCount;
	private String workCount;
	private String workScore;

	public int getRowNumber() {
		return rowNumber;
	}

	public String getRealName() {
		return realName;
	}

	public String getLevelDesc() {
		return levelDesc;
	}

	public float getUserLevelId() {
		return userLevelId;
	}

	public String getFansCount() {
		return fansCount;
	}

	public String getWorkCount() {
		return workCount;
	}

	public String getWorkScore() {
		return workScore;
	}
}
