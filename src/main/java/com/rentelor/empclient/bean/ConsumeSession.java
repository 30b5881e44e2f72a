/*
 * One recorded session: text content, creation time as a nullable Long, author id, name and job
 * level, images, a Guest task and the linked ConsumeRecord.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class ConsumeSession extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String content;
	/**
	 * A Long that may be null, so unboxing it to a long without a check throws
	 * NullPointerException.
	 */
	private Long createDate;
	private String empId;
	private String empName;
	private String jobLevel;
	private List<ShopImage> images;
	private Guest staffTask;
	private ConsumeRecord consumeRecord;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getCreateDate() {
		return createDate;
	}

	public String getEmpId() {
		return empId;
	}

	public String getEmpName() {
		return empName;
	}

	public String getJobLevel() {
		return jobLevel;
	}

	public List<ShopImage> getImages() {
		return images;
	}

	public void setImages(List<ShopImage> images) {
		this.images = images;
	}

	public Guest getStaffTask() {
		return staffTask;
	}

	public ConsumeRecord getConsumeRecord() {
		return consumeRecord;
	}

	/**
	 * Sets the link to a ConsumeRecord without updating that record's consumeSession field, so
	 * callers must keep the two sides in step.
	 */
	public void setConsumeRecord(ConsumeRecord consumeRecord) {
		this.consumeRecord = consumeRecord;
	}
}
