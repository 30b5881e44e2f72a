/*
 * Read-only profile: id, name, avatar, job level and title, a total works count and a description.
 */
package com.rentelor.empclient.bean;

public class GetHeadIcon extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String avatar;
	private String jobLevel;
	private String jobTitle;
	/**
	 * A primitive int, so an unset total reads as 0.
	 */
	private int totalWorks;
	private String desc;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getJobLevel() {
		return jobLevel;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public int getTotalWorks() {
		return totalWorks;
	}

	public String getDesc() {
		return desc;
	}
}
