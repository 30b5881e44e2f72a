/*
 * Serializable account entry whose equality and hash depend only on accName and amt. Two beans
 * with the same name and amount but different cardid count as equal.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

/** 
 * @ClassName: Gcm03Bean 
 * @Description: 财务账户实体 
 */
public class Gcm03Bean implements Serializable {

	/*序列号*/
	private static final long serialVersionUID = -5712685971662723070L;
	/*如会员卡号、支票号*/
	private String cardid;
	/*账户名称 */
	private String accName;
	/*消费金额*/
	private Double amt;
	
	/**
	 * Leaves amt null until setAmt is called.
	 */
	public Gcm03Bean(){
	}
	/**
	 * amt is autoboxed here, so this constructor never leaves it null; cardid stays null.
	 */
	public Gcm03Bean(String accName,double amt){
		this.accName = accName;
		this.amt = amt;
	}
	
	public String getCardid() {
		return cardid;
	}
	public void setCardid(String cardid) {
		this.cardid = cardid;
	}
	public String getAccName() {
		return accName;
	}
	public void setAccName(String accName) {
		this.accName = accName;
	}
	public Double getAmt() {
		return amt;
	}
	/**
	 * Takes a primitive, so once set, amt cannot be reset to null through this setter.
	 */
	public void setAmt(double amt) {
		this.amt = amt;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((accName == null) ? 0 : accName.hashCode());
		long temp;
		// A null amt hashes as 0. Otherwise the high and low 32 bits of the double's bit pattern
		// are XORed; for example, 1.0 has bits 0x3FF0000000000000 and folds to 0x3FF00000.
		temp = (amt == null) ? 0 : Double.doubleToLongBits(amt);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Gcm03Bean other = (Gcm03Bean) obj;
		if (accName == null) {
			if (other.accName != null)
				return false;
		} else if (!accName.equals(other.accName))
			return false;
		// Double.equals compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0, in
		// step with hashCode.
		if (amt == null ? other.amt != null : !amt.equals(other.amt))
			return false;
		return true;
	}
}
