/*
 * Read-only comment row: date, text, commenting user, and the company, customer and employee ids
 * with a real name, all as strings. There are no setters, so the fields arrive filled from
 * outside.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class View_Comment implements Serializable {
	private static final long serialVersionUID = 1L;

	private String commentDate;
	private String commentDesc;
	private String commentUserId;
	private String compId;
	private String custId;
	private String empId;
	private String realName;

	public String getCommentDate() {
		return commentDate;
	}

	public String getCommentDesc() {
		return commentDesc;
	}

	public String getCommentUserId() {
		return commentUserId;
	}

	public String getCompId() {
		return compId;
	}

	public String getCustId() {
		return custId;
	}

	public String getEmpId() {
		return empId;
	}

	public String getRealName() {
		return realName;
	}
}
