/*
 * Holds three commission subtotals and a grand total as primitive doubles that default to 0.0. The
 * total is stored as given and never computed from the other three, so callers must keep it
 * consistent with them.
 */
package com.rentelor.empclient.entities;

/**
 * 个人业绩合计提成
 *
 */
public class StaffPerSumBean {

	private static final long serialVersionUID = -7050996466232748549L;

	private double projcomm;//项目合计提成
	
	private double prodcomm;//商品合计提成
	
	private double cardcomm;//卡类合计提成
	
	private double totalcomm;//总计
	
	public StaffPerSumBean(){
		
	}

	public StaffPerSumBean(double projcomm, double prodcomm, double cardcomm,
			double totalcomm) {
		super();
		this.projcomm = projcomm;
		this.prodcomm = prodcomm;
		this.cardcomm = cardcomm;
		this.totalcomm = totalcomm;
	}

	public double getProjcomm() {
		return projcomm;
	}

	public void setProjcomm(double projcomm) {
		this.projcomm = projcomm;
	}

	public double getProdcomm() {
		return prodcomm;
	}

	public void setProdcomm(double prodcomm) {
		this.prodcomm = prodcomm;
	}

	public double getCardcomm() {
		return cardcomm;
	}

	public void setCardcomm(double cardcomm) {
		this.cardcomm = cardcomm;
	}

	public double getTotalcomm() {
		return totalcomm;
	}

	public void setTotalcomm(double totalcomm) {
		this.totalcomm = totalcomm;
	}

	/**
	 * Lists the fields alphabetically, starting with cardcomm, not in declaration order.
	 */
	@Override
	public String toString() {
		return "StaffPerSumBean [cardcomm=" + cardcomm + ", prodcomm="
				+ prodcomm + ", projcomm=" + projcomm + ", totalcomm="
				+ totalcomm + "]";
	}

}
