/*
 * Holds three code strings, each with a getter and setter pair.
 */
package com.rentelor.empclient.bean;

public class PayQrcode {
	/**
	 * Fields are package-private, so code in the same package can set them without the setters.
	 */
	String wechat;
	
	String alipay;
	
	String nuomi;

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getNuomi() {
		return nuomi;
	}

	public void setNuomi(String nuomi) {
		this.nuomi = nuomi;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

}
