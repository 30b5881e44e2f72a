/*
 * Read-only view of one employee's work entry: employee id, name, avatar, level id and
 * description, work title and score, its images and four numeric hair attribute ids. There are no
 * setters, so no value is filled by the class's own methods. workScore is a boxed Double and may
 * be null, unlike the long ids, which default to 0.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class ProductInfoBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String empId;
	private String realName;
	private String newAvatarImage;
	private int userLevelId;
	private String levelDesc;
	private String workTitle;
	private Double workScore;
	private List<ProductImageInfoBean> workImageList;
	private long hairStyleId;
	private long hairAmountId;
	private long hairColorId;
	private long hairTypeId;

	public String getEmpId() {
		return empId;
	}

	public String getRealName() {
		return realName;
	}

	public String getNewAvatarImage() {
		return newAvatarImage;
	}

	public int getUserLevelId() {
		return userLevelId;
	}

	public String getLevelDesc() {
		return levelDesc;
	}

	public String getWorkTitle() {
		return workTitle;
	}

	public Double getWorkScore() {
		return workScore;
	}

	public List<ProductImageInfoBean> getWorkImageList() {
		return workImageList;
	}

	public long getHairStyleId() {
		return hairStyleId;
	}

	public long getHairAmountId() {
		return hairAmountId;
	}

	public long getHairColorId() {
		return hairColorId;
	}

	public long getHairTypeId() {
		return hairTypeId;
	}
}
