/*
 * Holds one image record: two long identifiers, an image type string and two pairs of full-size
 * and thumbnail URL strings. Values enter through the seven-argument constructor or the setters
 * and leave through the getters as stored. Nothing checks that a thumbnail matches its full-size
 * image or that the strings are well-formed URLs.
 */
package com.rentelor.empclient.bean;

public class ProductImageInfoBean extends BaseBean {
	public static final long serialVersionUID = 1L;
	
	/**
	 * Both ids are primitive longs, so they default to 0 and cannot hold null; an unset id looks
	 * the same as one set to 0.
	 */
	private long imageId;				//图片美化情况表ID
	private long imageWorkId; 		    //美容项目ID
	private String imageType;  			//图片类型
	/**
	 * Each URL is a plain string, stored without format or reachability checks.
	 */
	private String workImageURL;  		//服务图片保存服务地址
	private String workImageThumbnailURL;  		//服务图片保存服务地址(小图)
	private String newImageURL;  		//美容结果图片保存服务地址
	private String newImageThumbnailURL;  		//美容结果图片保存服务地址(小图)
	
	
	/**
	 * The two longs come first, then five Strings by position; swapping two of the four URL
	 * arguments compiles and mixes full-size and thumbnail addresses.
	 */
	public ProductImageInfoBean(long imageId, long imageWorkId,
			String imageType, String workImageURL,
			String workImageThumbnailURL, String newImageURL,
			String newImageThumbnailURL) {
		super();
		this.imageId = imageId;
		this.imageWorkId = imageWorkId;
		this.imageType = imageType;
		this.workImageURL = workImageURL;
		this.workImageThumbnailURL = workImageThumbnailURL;
		this.newImageURL = newImageURL;
		this.newImageThumbnailURL = newImageThumbnailURL;
	}

	/**
	 * Leaves both ids at 0 and all strings null.
	 */
	public ProductImageInfoBean() {
		super();
	}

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

	public String getImageType() {
		return imageType;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

	public String getWorkImageURL() {
		return workImageURL;
	}

	public void setWorkImageURL(String workImageURL) {
		this.workImageURL = workImageURL;
	}

	public String getWorkImageThumbnailURL() {
		return workImageThumbnailURL;
	}

	public void setWorkImageThumbnailURL(String workImageThumbnailURL) {
		this.workImageThumbnailURL = workImageThumbnailURL;
	}

	public String getNewImageURL() {
		return newImageURL;
	}

	public void setNewImageURL(String newImageURL) {
		this.newImageURL = newImageURL;
	}

	public String getNewImageThumbnailURL() {
		return newImageThumbnailURL;
	}

	/**
	 * Setters overwrite unchecked; setting one URL does not update its paired thumbnail or
	 * full-size URL.
	 */
	public void setNewImageThumbnailURL(String newImageThumbnailURL) {
		this.newImageThumbnailURL = newImageThumbnailURL;
	}
}
