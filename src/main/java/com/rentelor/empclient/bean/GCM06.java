/*
 * Read-only entry holding a project name, surplus and used times, and a remark, all as unparsed
 * strings.
 */
package com.rentelor.empclient.bean;

public class GCM06 extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String projectName;
	private String surplusTimes;
	private String usedTimes;
	private String remark;

	public String getProjectName() {
		return projectName;
	}

	public String getSurplusTimes() {
		return surplusTimes;
	}

	public String getUsedTimes() {
		return usedTimes;
	}

	public String getRemark() {
		return remark;
	}
}
