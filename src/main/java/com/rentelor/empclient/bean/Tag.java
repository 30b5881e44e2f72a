/*
 * One tag with an id, name, type, tag name and selected flag; type and tagName are write-only
 * here.
 */
package com.rentelor.empclient.bean;

public class Tag extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String type;
	private String tagName;
	/**
	 * Boxed Boolean, so it may be null. ischeck is a separate public primitive flag that the class
	 * never sets or reads.
	 */
	private Boolean selected;
	public boolean ischeck;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public Boolean getSelected() {
		return selected;
	}
}
