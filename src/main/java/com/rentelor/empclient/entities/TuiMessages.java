/*
 * Read-only push message: numeric id, user id, title, body and creation time, plus the haspic and
 * picstype strings, all set only from outside.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class TuiMessages implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A long, so its decimal form is digits only.
	 */
	private long id;
	private String userid;
	private String title;
	private String message;
	private String created_date;
	private String haspic;
	private String picstype;

	public long getId() {
		return id;
	}

	public String getUserid() {
		return userid;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getCreated_date() {
		return created_date;
	}

	public String getHaspic() {
		return haspic;
	}

	public String getPicstype() {
		return picstype;
	}
}
