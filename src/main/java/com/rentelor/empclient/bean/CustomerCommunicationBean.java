/*
 * Read-only communication entry: an id, card number, real name, a service date as a long, a list
 * of projects and a ConsumeSession.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class CustomerCommunicationBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String cardNo;
	private String realName;
	/**
	 * A primitive long, so an absent value reads as 0 rather than null.
	 */
	private long serviceDate;
	private List<ProjectsEntity> projects;
	private ConsumeSession consumeSession;

	public String getId() {
		return id;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getRealName() {
		return realName;
	}

	public long getServiceDate() {
		return serviceDate;
	}

	public List<ProjectsEntity> getProjects() {
		return projects;
	}

	public ConsumeSession getConsumeSession() {
		return consumeSession;
	}

	/**
	 * Static nested entity that ConsumeRecord also uses; price and quantity are text, so any total
	 * must parse them, for example "12.5" and "2" give 25.0.
	 */
	public static class ProjectsEntity extends BaseBean {
		public static final long serialVersionUID = 1L;

		private String name;
		private String price;
		private String quantity;
		private boolean serviceFlag;
		private int showType;

		public String getName() {
			return name;
		}

		public String getPrice() {
			return price;
		}

		public String getQuantity() {
			return quantity;
		}

		public boolean getServiceFlag() {
			return serviceFlag;
		}

		public int getShowType() {
			return showType;
		}
	}
}
