/*
 * Carries one scheduling record as a serializable bean: fourteen gicj-prefixed columns plus
 * scheduleName, each with a getter and setter. Instances are filled either by setters after the
 * no-argument constructor or all at once by the fifteen-argument constructor. Every value except
 * gicj11i is a String, including those the field comments call times, dates and order, so nothing
 * here parses, sorts or validates them; callers must convert. toString prints every field for
 * logging.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class Gicm10Bean implements Serializable {

	/**
	 * Kept constant so serialized instances remain compatible across class changes; a new value
	 * makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = 7036514281849724069L;

	/**
	 * 主键ID
	 */
	private String gicj00c;
	/**
	 * 员工ID
	 */
	private String gicj01v;
	/**
	 * 工号1
	 */
	private String gicj02v;
	/**
	 * 显示顺序
	 */
	private String gicj03t;
	/**
	 * 显示技师
	 */
	private String gicj04t;
	/**
	 * 起点时间
	 */
	private String gicj05d;
	/**
	 * 终点时间
	 */
	private String gicj06d;
	/**
	 * 班表日期
	 */
	private String gicj07v;
	/**
	 * 显示号表
	 */
	private String gicj08t;
	/**
	 * 排班号表
	 */
	private String gicj09d;
	/**
	 * 员工ID1
	 */
	private String gicj10v;
	/**
	 * 显示计数
	 */
	private Integer gicj11i;
	/**
	 * 备注
	 */
	private String gicj12t;
	/**
	 * 单位ID
	 */
	private String gicj13c;
	/**
	 * 排班计划名称
	 */
	private String scheduleName;

	public String getGicj00c() {
		return gicj00c;
	}

	public void setGicj00c(String gicj00c) {
		this.gicj00c = gicj00c;
	}

	public String getGicj01v() {
		return gicj01v;
	}

	public void setGicj01v(String gicj01v) {
		this.gicj01v = gicj01v;
	}

	public String getGicj02v() {
		return gicj02v;
	}

	public void setGicj02v(String gicj02v) {
		this.gicj02v = gicj02v;
	}

	public String getGicj03t() {
		return gicj03t;
	}

	public void setGicj03t(String gicj03t) {
		this.gicj03t = gicj03t;
	}

	public String getGicj04t() {
		return gicj04t;
	}

	public void setGicj04t(String gicj04t) {
		this.gicj04t = gicj04t;
	}

	public String getGicj05d() {
		return gicj05d;
	}

	public void setGicj05d(String gicj05d) {
		this.gicj05d = gicj05d;
	}

	public String getGicj06d() {
		return gicj06d;
	}

	public void setGicj06d(String gicj06d) {
		this.gicj06d = gicj06d;
	}

	public String getGicj07v() {
		return gicj07v;
	}

	public void setGicj07v(String gicj07v) {
		this.gicj07v = gicj07v;
	}

	public String getGicj08t() {
		return gicj08t;
	}

	public void setGicj08t(String gicj08t) {
		this.gicj08t = gicj08t;
	}

	public String getGicj09d() {
		return gicj09d;
	}

	public void setGicj09d(String gicj09d) {
		this.gicj09d = gicj09d;
	}

	public String getGicj10v() {
		return gicj10v;
	}

	public void setGicj10v(String gicj10v) {
		this.gicj10v = gicj10v;
	}

	public Integer getGicj11i() {
		return gicj11i;
	}

	public void setGicj11i(Integer gicj11i) {
		this.gicj11i = gicj11i;
	}

	public String getGicj12t() {
		return gicj12t;
	}

	public void setGicj12t(String gicj12t) {
		this.gicj12t = gicj12t;
	}

	public String getGicj13c() {
		return gicj13c;
	}

	public void setGicj13c(String gicj13c) {
		this.gicj13c = gicj13c;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	/**
	 * Needed because declaring the fifteen-argument constructor removes Java's implicit
	 * no-argument one; it leaves every field null.
	 */
	public Gicm10Bean() {
	}

	/**
	 * Parameters follow the field order exactly, gicj00c through gicj13c and then scheduleName;
	 * only gicj11i differs in type, so a misplaced String argument compiles silently.
	 */
	public Gicm10Bean(String gicj00c, String gicj01v, String gicj02v, String gicj03t, String gicj04t, String gicj05d,
			String gicj06d, String gicj07v, String gicj08t, String gicj09d, String gicj10v, Integer gicj11i,
			String gicj12t, String gicj13c, String scheduleName) {
		super();
		this.gicj00c = gicj00c;
		this.gicj01v = gicj01v;
		this.gicj02v = gicj02v;
		this.gicj03t = gicj03t;
		this.gicj04t = gicj04t;
		this.gicj05d = gicj05d;
		this.gicj06d = gicj06d;
		this.gicj07v = gicj07v;
		this.gicj08t = gicj08t;
		this.gicj09d = gicj09d;
		this.gicj10v = gicj10v;
		this.gicj11i = gicj11i;
		this.gicj12t = gicj12t;
		this.gicj13c = gicj13c;
		this.scheduleName = scheduleName;
	}

	/**
	 * Includes all fifteen fields, printing null ones as the text null. It is the only override,
	 * so equals and hashCode stay identity-based from Object, and two beans holding identical
	 * values are not equal.
	 */
	@Override
	public String toString() {
		return "Gicm10Bean [gicj00c=" + gicj00c + ", gicj01v=" + gicj01v + ", gicj02v=" + gicj02v + ", gicj03t="
				+ gicj03t + ", gicj04t=" + gicj04t + ", gicj05d=" + gicj05d + ", gicj06d=" + gicj06d + ", gicj07v="
				+ gicj07v + ", gicj08t=" + gicj08t + ", gicj09d=" + gicj09d + ", gicj10v=" + gicj10v + ", gicj11i="
				+ gicj11i + ", gicj12t=" + gicj12t + ", gicj13c=" + gicj13c + ", scheduleName=" + scheduleName + "]";
	}

}
