/*
 * Consumption record with card and customer details, projects that reuse
 * CustomerCommunicationBean.ProjectsEntity, the current session and a list of recent sessions.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class ConsumeRecord extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String cardNo;
	private String cardType;
	private String realName;
	private int sex;
	private List<CustomerCommunicationBean.ProjectsEntity> projects;
	/**
	 * ConsumeSession holds a ConsumeRecord in turn, so the two can form a cycle; Java
	 * serialization handles shared references, but a hand-written recursive walk must guard
	 * against looping.
	 */
	private ConsumeSession consumeSession;
	private List<ConsumeSession> recentSessions;

	public String getId() {
		return id;
	}

	/**
	 * id is the only field with a setter; every other field arrives through deserialization or
	 * reflection.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public String getRealName() {
		return realName;
	}

	public int getSex() {
		return sex;
	}

	public List<CustomerCommunicationBean.ProjectsEntity> getProjects() {
		return projects;
	}

	public ConsumeSession getConsumeSession() {
		return consumeSession;
	}

	public List<ConsumeSession> getRecentSessions() {
		return recentSessions;
	}
}
