/*
 * Mutable bill for a card: id, status, card type and number, holder name and mobile, balance and
 * limit figures, a payment split into cash, credit-card and online amounts, display strings for
 * those amounts, and lists of projects and sellers. balance, lowestLimit, saveAmt, sendAmt,
 * cardType and sendAccount have only setters, while the show strings and imText have only getters,
 * so each of these crosses the object boundary only through deserialization or reflection.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class CardBilling extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private int status;
	private String cardType;
	private String cardTypeName;
	private String cardNo;
	private String userName;
	private String userMobile;
	/**
	 * These doubles can only be written here and default to 0.0 when never set.
	 */
	private double balance;
	private double lowestLimit;
	private double saveAmt;
	private double sendAmt;
	private String sendAccount;
	/**
	 * totalAmt is stored on its own, and nothing here adds cashAmt, creditCardAmt and onlineAmt
	 * into it, so callers must keep them in step, for example 50 + 30 + 20 = 100.
	 */
	private double totalAmt;
	private double cashAmt;
	private double creditCardAmt;
	private double onlineAmt;
	/**
	 * The display strings are independent of the doubles above; setting cashAmt leaves showCashAmt
	 * unchanged.
	 */
	private String showCashAmt;
	private String showCreditCardAmt;
	private String showOnlineAmt;
	private String imText;
	/**
	 * Both list setters store the caller's list by reference, so later edits show through, and an
	 * unset list reads as null.
	 */
	private List<ProjectDetail> projects;
	private List<CardSeller> cardSellers;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}

	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setLowestLimit(double lowestLimit) {
		this.lowestLimit = lowestLimit;
	}

	public void setSaveAmt(double saveAmt) {
		this.saveAmt = saveAmt;
	}

	public void setSendAmt(double sendAmt) {
		this.sendAmt = sendAmt;
	}

	public void setSendAccount(String sendAccount) {
		this.sendAccount = sendAccount;
	}

	public double getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(double totalAmt) {
		this.totalAmt = totalAmt;
	}

	public double getCashAmt() {
		return cashAmt;
	}

	public void setCashAmt(double cashAmt) {
		this.cashAmt = cashAmt;
	}

	public double getCreditCardAmt() {
		return creditCardAmt;
	}

	public void setCreditCardAmt(double creditCardAmt) {
		this.creditCardAmt = creditCardAmt;
	}

	public double getOnlineAmt() {
		return onlineAmt;
	}

	public void setOnlineAmt(double onlineAmt) {
		this.onlineAmt = onlineAmt;
	}

	public String getShowCashAmt() {
		return showCashAmt;
	}

	public String getShowCreditCardAmt() {
		return showCreditCardAmt;
	}

	public String getShowOnlineAmt() {
		return showOnlineAmt;
	}

	public String getImText() {
		return imText;
	}

	public List<ProjectDetail> getProjects() {
		return projects;
	}

	public void setProjects(List<ProjectDetail> projects) {
		this.projects = projects;
	}

	public List<CardSeller> getCardSellers() {
		return cardSellers;
	}

	public void setCardSellers(List<CardSeller> cardSellers) {
		this.cardSellers = cardSellers;
	}
}
