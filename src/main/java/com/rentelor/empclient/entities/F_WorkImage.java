/*
 * Plain holder for one image of a work: its key, the owning work's id, the raw bytes, a type
 * string and an extension. The fields are public and also exposed through getters and setters.
 */
package com.rentelor.empclient.entities;

public class F_WorkImage {
	
	
	
	public long getImageId() {
		return imageId;
	}
	public void setImageId(long imageId) {
		this.imageId = imageId;
	}
	public long getImageWorkId() {
		return imageWorkId;
	}
	public void setImageWorkId(long imageWorkId) {
		this.imageWorkId = imageWorkId;
	}
	/**
	 * Returns the array the object holds, so changes made to it show up in the object.
	 */
	public byte[] getWorkImage() {
		return workImage;
	}
	public void setWorkImage(byte[] workImage) {
		this.workImage = workImage;
	}
	public String getImageType() {
		return imageType;
	}
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
	public String getExtName() {
		return extName;
	}
	public void setExtName(String extName) {
		this.extName = extName;
	}
	/**
	 * Primitive longs default to 0 until set.
	 */
	public long imageId;//表主键
	public long imageWorkId;//关联的作品ID
	public byte[] workImage;//作品图片内容
	public String imageType;//作品图片类型
	public String extName;

}
