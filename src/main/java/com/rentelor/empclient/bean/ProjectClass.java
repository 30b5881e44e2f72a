/*
 * Read-only pair of a type id and its display text, both strings.
 */
package com.rentelor.empclient.bean;

public class ProjectClass extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String typeId;
	private String typeText;

	public String getTypeId() {
		return typeId;
	}

	public String getTypeText() {
		return typeText;
	}
}
