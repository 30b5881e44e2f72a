/*
 * Holds one notice: id, title, content, link, cover image, creation date and read status. Only the
 * read status can be changed through the class; every other field has a getter and no setter.
 */
package com.rentelor.empclient.bean;

import java.util.Date;

public class NoticeBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String content;
	private String url;
	private String cover;
	private Date createDate;
	private String readStatus;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getCover() {
		return cover;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public String getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}
}
