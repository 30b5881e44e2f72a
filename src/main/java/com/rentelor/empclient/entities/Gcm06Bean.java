/*
 * Holds one card-balance record as a plain serializable bean: a run of gcf-prefixed columns plus
 * five extra values (projectName, currentConsume, dChangeAmt, dChangeCount, conCnt), each with its
 * own getter and setter. No method reads or changes any field but its own, so the class keeps no
 * relation between balances, dates or flags, and callers own that consistency. Instances are built
 * either with the no-argument constructor followed by setters, or with the long constructor, which
 * leaves gcf23i and conCnt unset. Every field is a wrapper or reference type, so an unset value
 * reads as null, not zero.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;
import java.math.BigDecimal;

public class Gcm06Bean implements Serializable {

	/**
	 * Kept constant so serialized instances stay readable after the class changes; a different
	 * value makes Java serialization reject older streams with InvalidClassException. Adding
	 * fields while keeping it lets old data load with the new fields left null.
	 */
	private static final long serialVersionUID = 3135341190583316250L;

	/***
	 * 项目名称
	 */
	private String projectName;

	/***
	 * 当前消耗次
	 */
	private Double currentConsume;
	/***
	 * 当日变化金额
	 */
	private Double dChangeAmt;
	/***
	 * 当日变化次
	 */
	private Double dChangeCount;
	
	/**
	 * 卡项绑定次数*/
	private BigDecimal conCnt;

	/**
	 * 单据编号
	 */
	private String gcf01c;
	/**
	 * 卡号
	 */
	private String gcf02c;
	/**
	 * 总余额
	 */
	private Double gcf03f;
	/**
	 * 余额
	 */
	private Double gcf04f;
	/**
	 * 期初余额
	 */
	private Double gcf05f;
	/**
	 * 新增余额
	 */
	private Double gcf06f;
	/**
	 * 赠送余额
	 */
	private Double gcf07f;
	/**
	 * 扣款金额
	 */
	private Double gcf08f;
	/**
	 * 消耗余额
	 */
	private Double gcf09f;
	/**
	 * 退款余额
	 */
	private Double gcf10f;
	/**
	 * 首刷日期
	 */
	private String gcf11d;
	/**
	 * 末刷日期
	 */
	private String gcf12d;
	/**
	 * 预设卡标志
	 */
	private Integer gcf13i;
	/**
	 * 折扣率
	 */
	private Double gcf14f;
	/**
	 * 备注
	 */
	private String gcf15c;
	/**
	 * 金额小数点位数
	 */
	private Integer gcf16i;
	/**
	 * 折扣小数点位数
	 */
	private Integer gcf17i;
	/**
	 * 默认折扣
	 */
	private Double gcf18f;
	/**
	 * 卡类别
	 */
	private Integer gcf19i;
	/**
	 * 多店绑定标志
	 */
	private Integer gcf20i;
	/**
	 * 一成卡标志
	 */
	private Integer gcf21i;
	/**
	 * 卡状态
	 */
	private Integer gcf22i;
	/**
	 * 客户ID
	 */
	private Integer gcf23i;
	/**
	 * 卡设置标志
	 */
	private Integer gcf24i;
	/**
	 * 总赠送额
	 */
	private Double gcf25f;

	/**
	 * The capital D after get makes the JavaBeans introspector derive the property name
	 * DChangeAmt, not dChangeAmt, because both leading letters are uppercase; code that binds by
	 * property name must use that spelling. getDChangeCount follows the same rule.
	 */
	public Double getDChangeAmt() {
		return dChangeAmt;
	}

	public void setDChangeAmt(Double dChangeAmt) {
		this.dChangeAmt = dChangeAmt;
	}

	public Double getCurrentConsume() {
		return currentConsume;
	}

	public void setCurrentConsume(Double currentConsume) {
		this.currentConsume = currentConsume;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getGcf01c() {
		return gcf01c;
	}

	public void setGcf01c(String gcf01c) {
		this.gcf01c = gcf01c;
	}

	public String getGcf02c() {
		return gcf02c;
	}

	public void setGcf02c(String gcf02c) {
		this.gcf02c = gcf02c;
	}

	public Double getGcf03f() {
		return gcf03f;
	}

	public void setGcf03f(Double gcf03f) {
		this.gcf03f = gcf03f;
	}

	public Double getGcf04f() {
		return gcf04f;
	}

	public void setGcf04f(Double gcf04f) {
		this.gcf04f = gcf04f;
	}

	public Double getGcf05f() {
		return gcf05f;
	}

	public void setGcf05f(Double gcf05f) {
		this.gcf05f = gcf05f;
	}

	public Double getGcf06f() {
		return gcf06f;
	}

	public void setGcf06f(Double gcf06f) {
		this.gcf06f = gcf06f;
	}

	public Double getGcf07f() {
		return gcf07f;
	}

	public void setGcf07f(Double gcf07f) {
		this.gcf07f = gcf07f;
	}

	public Double getGcf08f() {
		return gcf08f;
	}

	public void setGcf08f(Double gcf08f) {
		this.gcf08f = gcf08f;
	}

	public Double getGcf09f() {
		return gcf09f;
	}

	public void setGcf09f(Double gcf09f) {
		this.gcf09f = gcf09f;
	}

	public Double getGcf10f() {
		return gcf10f;
	}

	public void setGcf10f(Double gcf10f) {
		this.gcf10f = gcf10f;
	}

	public String getGcf11d() {
		return gcf11d;
	}

	public void setGcf11d(String gcf11d) {
		this.gcf11d = gcf11d;
	}

	public String getGcf12d() {
		return gcf12d;
	}

	public void setGcf12d(String gcf12d) {
		this.gcf12d = gcf12d;
	}

	public Integer getGcf13i() {
		return gcf13i;
	}

	public void setGcf13i(Integer gcf13i) {
		this.gcf13i = gcf13i;
	}

	public Double getGcf14f() {
		return gcf14f;
	}

	public void setGcf14f(Double gcf14f) {
		this.gcf14f = gcf14f;
	}

	public String getGcf15c() {
		return gcf15c;
	}

	public void setGcf15c(String gcf15c) {
		this.gcf15c = gcf15c;
	}

	public Integer getGcf16i() {
		return gcf16i;
	}

	public void setGcf16i(Integer gcf16i) {
		this.gcf16i = gcf16i;
	}

	public Integer getGcf17i() {
		return gcf17i;
	}

	public void setGcf17i(Integer gcf17i) {
		this.gcf17i = gcf17i;
	}

	public Double getGcf18f() {
		return gcf18f;
	}

	public void setGcf18f(Double gcf18f) {
		this.gcf18f = gcf18f;
	}

	public Integer getGcf19i() {
		return gcf19i;
	}

	public void setGcf19i(Integer gcf19i) {
		this.gcf19i = gcf19i;
	}

	public Integer getGcf20i() {
		return gcf20i;
	}

	public void setGcf20i(Integer gcf20i) {
		this.gcf20i = gcf20i;
	}

	public Integer getGcf21i() {
		return gcf21i;
	}

	public void setGcf21i(Integer gcf21i) {
		this.gcf21i = gcf21i;
	}

	public Integer getGcf22i() {
		return gcf22i;
	}

	public void setGcf22i(Integer gcf22i) {
		this.gcf22i = gcf22i;
	}

	public Integer getGcf23i() {
		return gcf23i;
	}

	public void setGcf23i(Integer gcf23i) {
		this.gcf23i = gcf23i;
	}

	public Integer getGcf24i() {
		return gcf24i;
	}

	public void setGcf24i(Integer gcf24i) {
		this.gcf24i = gcf24i;
	}

	public Double getGcf25f() {
		return gcf25f;
	}

	public void setGcf25f(Double gcf25f) {
		this.gcf25f = gcf25f;
	}

	public Double getDChangeCount() {
		return dChangeCount;
	}

	public void setDChangeCount(Double dChangeCount) {
		this.dChangeCount = dChangeCount;
	}

	public BigDecimal getConCnt() {
		return conCnt;
	}

	public void setConCnt(BigDecimal conCnt) {
		this.conCnt = conCnt;
	}

	/**
	 * Needed alongside the long constructor, because declaring that one removes Java's implicit
	 * no-argument constructor; it leaves every field null.
	 */
	public Gcm06Bean() {
	}

	/**
	 * Takes 28 values in an order that departs from the field order after gcf22i: gcf23i has no
	 * slot, so the 23rd argument goes to gcf24i, and the last four are projectName,
	 * currentConsume, dChangeAmt and dChangeCount. Neighbouring parameters often share a type, so
	 * a swapped argument still compiles; match positions against this list. gcf23i and conCnt stay
	 * null until their setters run.
	 */
	public Gcm06Bean(String gcf01c, String gcf02c, Double gcf03f, Double gcf04f, Double gcf05f, Double gcf06f,
			Double gcf07f, Double gcf08f, Double gcf09f, Double gcf10f, String gcf11d, String gcf12d, Integer gcf13i,
			Double gcf14f, String gcf15c, Integer gcf16i, Integer gcf17i, Double gcf18f, Integer gcf19i, Integer gcf20i,
			Integer gcf21i, Integer gcf22i, Integer gcf24i, Double gcf25f, String projectName, Double currentConsume,
			Double dChangeAmt, Double dChangeCount) {
		super();
		this.gcf01c = gcf01c;
		this.gcf02c = gcf02c;
		this.gcf03f = gcf03f;
		this.gcf04f = gcf04f;
		this.gcf05f = gcf05f;
		this.gcf06f = gcf06f;
		this.gcf07f = gcf07f;
		this.gcf08f = gcf08f;
		this.gcf09f = gcf09f;
		this.gcf10f = gcf10f;
		this.gcf11d = gcf11d;
		this.gcf12d = gcf12d;
		this.gcf13i = gcf13i;
		this.gcf14f = gcf14f;
		this.gcf15c = gcf15c;
		this.gcf16i = gcf16i;
		this.gcf17i = gcf17i;
		this.gcf18f = gcf18f;
		this.gcf19i = gcf19i;
		this.gcf20i = gcf20i;
		this.gcf21i = gcf21i;
		this.gcf22i = gcf22i;
		this.gcf24i = gcf24i;
		this.gcf25f = gcf25f;
		this.projectName = projectName;
		this.currentConsume = currentConsume;
		this.dChangeAmt = dChangeAmt;
		this.dChangeCount = dChangeCount;
	}

}
