/*
 * Holds four login credentials as strings: store name, store password, user id and user password.
 * They can be filled all at once through the four-argument constructor, or one at a time through
 * the setters.
 */
package com.rentelor.empclient.bean;

public class UserMsg extends BaseBean {

	public static final long serialVersionUID = 1L;
	private String stroeName;
	private String storePsw;
	private String userId;
	private String userPsw;

	/**
	 * Stores the four values exactly as given, with no trimming or null checks.
	 */
	public UserMsg(String stroeName, String storePsw, String userId, String userPsw) {
		this.stroeName = stroeName;
		this.storePsw = storePsw;
		this.userId = userId;
		this.userPsw = userPsw;
	}

	/**
	 * Leaves all four fields null until the setters are called.
	 */
	public UserMsg() {
	}

	public String getStroeName() {
		return stroeName;
	}

	public void setStroeName(String stroeName) {
		this.stroeName = stroeName;
	}

	public String getStorePsw() {
		return storePsw;
	}

	public void setStorePsw(String storePsw) {
		this.storePsw = storePsw;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserPsw() {
		return userPsw;
	}

	public void setUserPsw(String userPsw) {
		this.userPsw = userPsw;
	}

}
