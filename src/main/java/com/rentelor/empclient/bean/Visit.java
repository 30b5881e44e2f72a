/*
 * Models one follow-up visit record: its company and store, member card, contact, visit outcome,
 * remedy details, bonus amounts and attached images. The four timestamps (visit date, remedy date,
 * created, updated) are stored as long values. getCtimeShow and getVtimeShow turn created and
 * visitDate into display strings through DateUtils.format2. Every other member is a plain getter
 * or setter with no validation. Unlike the other beans here, it does not extend BaseBean and
 * declares no serialVersionUID.
 */
package com.rentelor.empclient.bean;

import com.rentelor.empclient.util.DateUtils;

import java.util.List;

public class Visit {
	private String visitId; // 回访记录ID
	private String custId; // 所属公司ID
	private String compId; //所属门店ID
	private String cardNo; // 会员卡号
	private String contacts; // 联系人
	private String billNo; // 咨询单号
	/**
	 * The numeric visit fields below are boxed Integers, so each is null until set; comparing them
	 * with == or unboxing them needs a null check first.
	 */
	private Integer visitNo; // 回访编号
	private Integer visitSource; // 回访来源
	private Integer visitSatisfaction; // 回访满意度
	private Integer visitType; // 回访类型
	/**
	 * A primitive long, so an unset visit date reads as 0 rather than null, and getVtimeShow still
	 * formats that 0.
	 */
	private long visitDate; // 回访日期
	/**
	 * This is the numeric result code, while resultDesc holds the result as text; the two are set
	 * separately, so nothing keeps them in step.
	 */
	private Integer resultId; // 回访结果
	private String resultDesc; // 回访结果
	private String customerDesc; // 顾客描述
	private String memo; // 备注信息
	private String remedyCompId; // 补救门店ID
	private String remedyCompName; // 补救门店名称
	private String remedyEmpId; // 补救员工ID
	private String remedyEmpName; // 补救员工姓名
	/**
	 * Like visitDate, this defaults to 0 when no remedy date was set.
	 */
	private long remedyDate; // 补救日期
	private String remedyProject; // 补救内容ID
	private String remedyProjectDesc; // 补救内容
	private String visitEmpId; // 回访人
	private String visitEmpName;// 回访人姓名
	/**
	 * Both bonus amounts are boxed Doubles, so a missing value is null rather than 0.0.
	 */
	private Double shopBonus; // 美容院绩效额
	private Double empBonus; // 个人绩效额
	/**
	 * The creation and update stamps are primitive longs and default to 0; only created has a
	 * formatted getter.
	 */
	private long created;
	private String visitReason;
	private String visitResult;
	private Integer visitStatus;
	private long updated;
	/**
	 * Null until setVisitImageList is called.
	 */
	private List<VisitImage> visitImageList;

	/**
	 * Formats created to minute precision with the pattern yyyy-MM-dd HH:mm.
	 */
	public String getCtimeShow() {
		return DateUtils.format2(created, "yyyy-MM-dd HH:mm");
	}

	/**
	 * Formats visitDate to day precision only (yyyy-MM-dd), dropping the time of day.
	 */
	public String getVtimeShow() {
		return DateUtils.format2(visitDate, "yyyy-MM-dd");
	}

	public String getVisitId() {
		return visitId;
	}

	public void setVisitId(String visitId) {
		this.visitId = visitId;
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

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public Integer getVisitNo() {
		return visitNo;
	}

	public void setVisitNo(Integer visitNo) {
		this.visitNo = visitNo;
	}

	public Integer getVisitSatisfaction() {
		return visitSatisfaction;
	}

	public void setVisitSatisfaction(Integer visitSatisfaction) {
		this.visitSatisfaction = visitSatisfaction;
	}

	public Integer getVisitType() {
		return visitType;
	}

	public void setVisitType(Integer visitType) {
		this.visitType = visitType;
	}

	/**
	 * Returns the raw long; use getVtimeShow for the formatted date.
	 */
	public long getVisitDate() {
		return visitDate;
	}

	public void setVisitDate(long visitDate) {
		this.visitDate = visitDate;
	}

	public Integer getResultId() {
		return resultId;
	}

	public void setResultId(Integer resultId) {
		this.resultId = resultId;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public String getCustomerDesc() {
		return customerDesc;
	}

	public void setCustomerDesc(String customerDesc) {
		this.customerDesc = customerDesc;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getRemedyCompId() {
		return remedyCompId;
	}

	public void setRemedyCompId(String remedyCompId) {
		this.remedyCompId = remedyCompId;
	}

	public String getRemedyCompName() {
		return remedyCompName;
	}

	public void setRemedyCompName(String remedyCompName) {
		this.remedyCompName = remedyCompName;
	}

	public String getRemedyEmpId() {
		return remedyEmpId;
	}

	public void setRemedyEmpId(String remedyEmpId) {
		this.remedyEmpId = remedyEmpId;
	}

	public String getRemedyEmpName() {
		return remedyEmpName;
	}

	public void setRemedyEmpName(String remedyEmpName) {
		this.remedyEmpName = remedyEmpName;
	}

	public long getRemedyDate() {
		return remedyDate;
	}

	public void setRemedyDate(long remedyDate) {
		this.remedyDate = remedyDate;
	}

	public String getRemedyProject() {
		return remedyProject;
	}

	public void setRemedyProject(String remedyProject) {
		this.remedyProject = remedyProject;
	}

	public String getRemedyProjectDesc() {
		return remedyProjectDesc;
	}

	public void setRemedyProjectDesc(String remedyProjectDesc) {
		this.remedyProjectDesc = remedyProjectDesc;
	}

	public Double getShopBonus() {
		return shopBonus;
	}

	public void setShopBonus(Double shopBonus) {
		this.shopBonus = shopBonus;
	}

	public Double getEmpBonus() {
		return empBonus;
	}

	public void setEmpBonus(Double empBonus) {
		this.empBonus = empBonus;
	}

	public String getVisitEmpId() {
		return visitEmpId;
	}

	public void setVisitEmpId(String visitEmpId) {
		this.visitEmpId = visitEmpId;
	}

	public String getVisitEmpName() {
		return visitEmpName;
	}

	public void setVisitEmpName(String visitEmpName) {
		this.visitEmpName = visitEmpName;
	}

	public Integer getVisitSource() {
		return visitSource;
	}

	public void setVisitSource(Integer visitSource) {
		this.visitSource = visitSource;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public Integer getVisitStatus() {
		return visitStatus;
	}

	public void setVisitStatus(Integer visitStatus) {
		this.visitStatus = visitStatus;
	}

	public String getVisitReason() {
		return visitReason;
	}

	public void setVisitReason(String visitReason) {
		this.visitReason = visitReason;
	}

	public String getVisitResult() {
		return visitResult;
	}

	public void setVisitResult(String visitResult) {
		this.visitResult = visitResult;
	}

	public long getUpdated() {
		return updated;
	}

	public void setUpdated(long updated) {
		this.updated = updated;
	}

	/**
	 * @return the visitImageList
	 */
	public List<VisitImage> getVisitImageList() {
		// Returns the stored list itself, or null if none was set, so a change to the returned
		// list changes this record.
		return visitImageList;
	}

	/**
	 * @param visitImageList
	 *            the visitImageList to set
	 */
	public void setVisitImageList(List<VisitImage> visitImageList) {
		// Keeps the caller's reference rather than a copy, and passing null clears the images.
		this.visitImageList = visitImageList;
	}
}
