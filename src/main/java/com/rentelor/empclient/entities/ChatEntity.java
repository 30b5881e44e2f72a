package com.rentelor.empclient.entities;

import java.io.Serializable;

/**
 * One chat line for display: its text, its time, whether it came in, and whether its time label is
 * shown. Serializable, so it can travel in an Intent or Bundle.
 */
public class ChatEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Only settable; nothing here reads it back.
	 */
	private long chatid;
	private String content;
	private String chatTime;
	private boolean comeMsg;
	private boolean showTime;

	public void setChatid(long chatid) {
		this.chatid = chatid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getChatTime() {
		return chatTime;
	}

	public void setChatTime(String chatTime) {
		this.chatTime = chatTime;
	}

	public boolean isComeMsg() {
		return comeMsg;
	}

	public void setComeMsg(boolean comeMsg) {
		this.comeMsg = comeMsg;
	}

	public boolean isShowTime() {
		return showTime;
	}

	public void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}
}
