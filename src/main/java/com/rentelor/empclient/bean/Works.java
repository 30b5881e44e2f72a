/*
 * One published work: id, numeric type, topic, description, category, creation date, like and
 * comment counts, its images and its tags. type, desc and category can be set but not read here,
 * while createDate and both counts are read-only.
 */
package com.rentelor.empclient.bean;

import java.util.Date;
import java.util.List;

public class Works extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private int type;
	private String topic;
	private String desc;
	private String category;
	private Date createDate;
	private int likeCount;
	private int commentCount;
	/**
	 * Images and tags are stored as the caller's list references, not copies, so later changes to
	 * those lists show up here.
	 */
	private List<WorksImage> images;
	private List<Tag> tags;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public List<WorksImage> getImages() {
		return images;
	}

	public void setImages(List<WorksImage> images) {
		this.images = images;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}
}
