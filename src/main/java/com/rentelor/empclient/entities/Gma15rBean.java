/*
 * Bill line with number, date, item code and name, project number and three boxed Double amounts;
 * only yeJi and tiCheng can be set after creation.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class Gma15rBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String strBillno;
	private String strBilldate;
	private String strItem;
	private String strItemName;
	private String strPrjNo;
	private Double billAmt;
	private Double yeJi;
	private Double tiCheng;

	public String getStrBillno() {
		return strBillno;
	}

	public String getStrBilldate() {
		return strBilldate;
	}

	public String getStrItem() {
		return strItem;
	}

	public String getStrItemName() {
		return strItemName;
	}

	public String getStrPrjNo() {
		return strPrjNo;
	}

	public Double getBillAmt() {
		return billAmt;
	}

	public Double getYeJi() {
		return yeJi;
	}

	/**
	 * The setters take boxed values, so null is allowed and the getters return it unchanged.
	 */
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
