/*
 * Write-only holder of one print item's settings: content type, content, size, position and the
 * field named boder, all strings. The class has setters only and never reads the values back
 * itself.
 */
package com.rentelor.empclient.bean;

public class PrintBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String content_type;
	private String content;
	private String size;
	private String position;
	private String boder;

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setBoder(String boder) {
		this.boder = boder;
	}
}
