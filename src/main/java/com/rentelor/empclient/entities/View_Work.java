/*
 * Serializable record of one hair-style work with its dictionary ids, counters, author and salon
 * details. Every field is public and also has a getter and setter, so a check added to a setter is
 * bypassed by code that assigns the field directly. Dictionary ids and counters are primitives
 * that default to 0. Dates, the gender code and the customer, company and employee ids are
 * free-form strings that nothing here validates. With no declared serialVersionUID the JVM derives
 * one from the class shape, so adding or removing a field makes earlier serialized instances
 * unreadable. No equals or hashCode is defined, so collections match instances by identity only.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

/**
 * 查询作品信息 用于查询作品(查询展示条件) 此表用于查询相关信息 但不同步
 */
public class View_Work implements Serializable {

	/**
	 * Primitive long, so an unset id reads as 0 and cannot be told apart from a stored 0; the same
	 * holds for createUserId and zuId.
	 */
	public long workId;// 作品ID

	public String workTitle;// 作品标题

	/**
	 * This and the other dictionary ids below are int, default to 0 when nothing is stored, and
	 * have no range check tying them to their dictionaries.
	 */
	public int faceStyleId;// 脸型字典

	public int hairAmountId;// 发量字典

	public int hairStyleId;// 发型字典

	public String workGender;// 用于查询款式作品 人(M) 猫狗(P)

	/**
	 * Dates are kept as plain strings, so their format is whatever the producer wrote. Comparing
	 * two of them is textual, not chronological, unless both share a sortable layout.
	 */
	public String createDate;// 创建时间

	public long createUserId;// 创建用户

	public String updateDate;// 更新时间

	public String fromTerminal;// 系统来源(终端)(AIF移动端,SHBIS门店服务器)

	public long zuId;// 发型款式 作品ID

	public int hairTypeId;// 头发类型 字典

	public int hairColorId;// 头发颜色 字典

	public int ageGroupId;// 年龄段 字典

	public int priceGroupId;// 价格段 字典

	public String workTheme; // 作品主题(服务项目 闪蛋)

	public String workProduct; // 产品信息

	public String realName;// 理发师姓名

	public int userLevelId;// 理发师等级字典表Id

	public String levelDesc;// 头衔名称

	/**
	 * Counters are int with no lower bound or overflow check; the setters store any value they are
	 * given, negative ones included.
	 */
	public int workScore;// 点赞数(人气值)

	public int workScoreCount;
	
	public int workViewCount;// 浏览次数

	public int workCommentCount;// 评论数（对应的发型翻译）

	/**
	 * Customer, company and employee ids are strings, unlike workId and createUserId, which are
	 * long, so joining them against those fields needs a conversion.
	 */
	public String custId;// 顾客工号

	public String compId;// 门店代码

	public String empId;// 理发师工号

	public String salonName;// 美容院名称

	/**
	 * Prints every field in declaration order; null strings print as null and unset numbers as 0.
	 */
	@Override
	public String toString() {
		return "View_Work [workId=" + workId + ", workTitle=" + workTitle
				+ ", faceStyleId=" + faceStyleId + ", hairAmountId="
				+ hairAmountId + ", hairStyleId=" + hairStyleId
				+ ", workGender=" + workGender + ", createDate=" + createDate
				+ ", createUserId=" + createUserId + ", updateDate="
				+ updateDate + ", fromTerminal=" + fromTerminal + ", zuId="
				+ zuId + ", hairTypeId=" + hairTypeId + ", hairColorId="
				+ hairColorId + ", ageGroupId=" + ageGroupId + ", priceGroupId="
				+ priceGroupId + ", workTheme=" + workTheme + ", workProduct="
				+ workProduct + ", realName=" + realName + ", userLevelId="
				+ userLevelId + ", levelDesc=" + levelDesc + ", workScore="
				+ workScore + ", workScoreCount=" + workScoreCount
				+ ", workViewCount=" + workViewCount + ", workCommentCount="
				+ workCommentCount + ", custId=" + custId + ", compId="
				+ compId + ", empId=" + empId + ", salonName=" + salonName
				+ "]";
	}

	public long getWorkId() {
		return workId;
	}

	public void setWorkId(long workId) {
		this.workId = workId;
	}

	public String getWorkTitle() {
		return workTitle;
	}

	public void setWorkTitle(String workTitle) {
		this.workTitle = workTitle;
	}

	public int getFaceStyleId() {
		return faceStyleId;
	}

	public void setFaceStyleId(int faceStyleId) {
		this.faceStyleId = faceStyleId;
	}

	public int getHairAmountId() {
		return hairAmountId;
	}

	public void setHairAmountId(int hairAmountId) {
		this.hairAmountId = hairAmountId;
	}

	public int getHairStyleId() {
		return hairStyleId;
	}

	public void setHairStyleId(int hairStyleId) {
		this.hairStyleId = hairStyleId;
	}

	public String getWorkGender() {
		return workGender;
	}

	public void setWorkGender(String workGender) {
		this.workGender = workGender;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public long getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(long createUserId) {
		this.createUserId = createUserId;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getFromTerminal() {
		return fromTerminal;
	}

	public void setFromTerminal(String fromTerminal) {
		this.fromTerminal = fromTerminal;
	}

	public long getZuId() {
		return zuId;
	}

	public void setZuId(long zuId) {
		this.zuId = zuId;
	}

	public int getHairTypeId() {
		return hairTypeId;
	}

	public void setHairTypeId(int hairTypeId) {
		this.hairTypeId = hairTypeId;
	}

	public int getHairColorId() {
		return hairColorId;
	}

	public void setHairColorId(int hairColorId) {
		this.hairColorId = hairColorId;
	}

	public int getAgeGroupId() {
		return ageGroupId;
	}

	public void setAgeGroupId(int ageGroupId) {
		this.ageGroupId = ageGroupId;
	}

	public int getPriceGroupId() {
		return priceGroupId;
	}

	public void setPriceGroupId(int priceGroupId) {
		this.priceGroupId = priceGroupId;
	}

	public String getWorkTheme() {
		return workTheme;
	}

	public void setWorkTheme(String workTheme) {
		this.workTheme = workTheme;
	}

	public String getWorkProduct() {
		return workProduct;
	}

	public void setWorkProduct(String workProduct) {
		this.workProduct = workProduct;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getUserLevelId() {
		return userLevelId;
	}

	public void setUserLevelId(int userLevelId) {
		this.userLevelId = userLevelId;
	}

	public String getLevelDesc() {
		return levelDesc;
	}

	public void setLevelDesc(String levelDesc) {
		this.levelDesc = levelDesc;
	}

	public int getWorkScore() {
		return workScore;
	}

	public void setWorkScore(int workScore) {
		this.workScore = workScore;
	}

	public int getWorkViewCount() {
		return workViewCount;
	}

	public void setWorkViewCount(int workViewCount) {
		this.workViewCount = workViewCount;
	}

	public int getWorkCommentCount() {
		return workCommentCount;
	}

	public void setWorkCommentCount(int workCommentCount) {
		this.workCommentCount = workCommentCount;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getCompId() {
		return compId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getSalonName() {
		return salonName;
	}

	public void setSalonName(String salonName) {
		this.salonName = salonName;
	}

	public int getWorkScoreCount() {
		return workScoreCount;
	}

	public void setWorkScoreCount(int workScoreCount) {
		this.workScoreCount = workScoreCount;
	}

}
