/*
 * Serializable triple of an item name and two Double figures, built empty or through a positional
 * three-argument constructor. No toString, equals or hashCode is defined, and either figure may be
 * null, which throws NullPointerException when unboxed.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

/**
 * 个人业绩提成表
 */
public class StaffPerTBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String strItemName; // 项目名称
    private Double yeJi; // 业绩
    private Double tiCheng; // 提成
    public StaffPerTBean(){}
    
	public StaffPerTBean(String strItemName, Double yeJi, Double tiCheng) {
		super();
		this.strItemName = strItemName;
		this.yeJi = yeJi;
		this.tiCheng = tiCheng;
	}

	public String getStrItemName() {
		return strItemName;
	}

	public void setStrItemName(String strItemName) {
		this.strItemName = strItemName;
	}

	public Double getYeJi() {
		return yeJi;
	}

	public void setYeJi(Double yeJi) {
		this.yeJi = yeJi;
	}

	public Double getTiCheng() {
		return tiCheng;
	}

	public void setTiCheng(Double tiCheng) {
		this.tiCheng = tiCheng;
	}

}
