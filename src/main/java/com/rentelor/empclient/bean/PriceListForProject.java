/*
 * Carries forty string values describing one project row: identifiers, names and types, units,
 * three prices, flags, integral settings, and four groups of four values keyed by the suffixes
 * Mon, Qua, Sem and Year. Values enter through the forty-argument constructor or one setter per
 * field and leave through the matching getter exactly as stored. Nothing is parsed, defaulted or
 * cross-checked, so a caller that needs numbers, dates or flag meanings must convert the text
 * itself, and fields that belong together are kept consistent only by the code that fills them.
 */
package com.rentelor.empclient.bean;

public class PriceListForProject extends BaseBean {

	/**
	 * Java serialization reads this field name for version checks when the class is serializable;
	 * changing it breaks loading of earlier serialized instances.
	 */
	public static final long serialVersionUID = 1L;
	
	private String compId;
	private String projectId;
	private String depart;
	private String proShortName;
	private String proType;
	private String billingUnit;
	private String useTreatment;
	private String controlDeadline;
	private String safeTimes;
	private String valuationUnit;
	/**
	 * The three prices are independent strings; nothing derives one from another or requires them
	 * to be numeric, so "abc" is stored as readily as "99.00".
	 */
	private String standPrice;
	private String uniVipPrice;
	private String tastePrice;
	private String statClassify;
	/**
	 * stopFlag and cashFlag hold raw text; test them with equals, not ==, because == compares
	 * object identity.
	 */
	private String stopFlag;
	private String introData;
	private String visitInter;
	private String integralType;
	private String integral;
	private String cashFlag;
	private String consumeInter;
	private String consumeTime;
	/**
	 * The eight price fields form four pairs, one time value and one money value per suffix;
	 * setting one member of a pair leaves the other unchanged, so callers must update both
	 * together.
	 */
	private String priceTimeMon;
	private String priceMoneyMon;
	private String priceTimeQua;
	private String priceMoneyQua;
	private String priceTimeSem;
	private String priceMoneySem;
	private String priceTimeYear;
	private String priceMoneyYear;
	/**
	 * One give value per suffix, stored independently of the price pair with the same suffix.
	 */
	private String giveMon;
	private String giveQua;
	private String giveSem;
	private String giveYear;
	/**
	 * One conSale value per suffix, again with no link to the matching price or give fields.
	 */
	private String conSaleMon;
	private String conSaleQua;
	private String conSaleSem;
	private String conSaleYear;
	private String show;
	private String code;
	
	/**
	 * Leaves all forty fields null, so every getter returns null until its setter runs.
	 */
	public PriceListForProject() {
		super();
	}

	/**
	 * All forty parameters are Strings taken by position in the same order as the field
	 * declarations; an argument placed one slot off still compiles and shifts values into the
	 * wrong fields, so a named setter call is the safer way to change a single value.
	 */
	public PriceListForProject(String compId, String projectId, String depart,
			String proShortName, String proType, String billingUnit,
			String useTreatment, String controlDeadline, String safeTimes,
			String valuationUnit, String standPrice, String uniVipPrice,
			String tastePrice, String statClassify, String stopFlag,
			String introData, String visitInter, String integralType,
			String integral, String cashFlag, String consumeInter,
			String consumeTime, String priceTimeMon, String priceMoneyMon,
			String priceTimeQua, String priceMoneyQua, String priceTimeSem,
			String priceMoneySem, String priceTimeYear, String priceMoneyYear,
			String giveMon, String giveQua, String giveSem, String giveYear,
			String conSaleMon, String conSaleQua, String conSaleSem,
			String conSaleYear, String show, String code) {
		// Runs the BaseBean no-argument constructor before any field is assigned.
		super();
		this.compId = compId;
		this.projectId = projectId;
		this.depart = depart;
		this.proShortName = proShortName;
		this.proType = proType;
		this.billingUnit = billingUnit;
		this.useTreatment = useTreatment;
		this.controlDeadline = controlDeadline;
		this.safeTimes = safeTimes;
		this.valuationUnit = valuationUnit;
		this.standPrice = standPrice;
		this.uniVipPrice = uniVipPrice;
		this.tastePrice = tastePrice;
		this.statClassify = statClassify;
		this.stopFlag = stopFlag;
		this.introData = introData;
		this.visitInter = visitInter;
		this.integralType = integralType;
		this.integral = integral;
		this.cashFlag = cashFlag;
		this.consumeInter = consumeInter;
		this.consumeTime = consumeTime;
		this.priceTimeMon = priceTimeMon;
		this.priceMoneyMon = priceMoneyMon;
		this.priceTimeQua = priceTimeQua;
		this.priceMoneyQua = priceMoneyQua;
		this.priceTimeSem = priceTimeSem;
		this.priceMoneySem = priceMoneySem;
		this.priceTimeYear = priceTimeYear;
		this.priceMoneyYear = priceMoneyYear;
		this.giveMon = giveMon;
		this.giveQua = giveQua;
		this.giveSem = giveSem;
		this.giveYear = giveYear;
		this.conSaleMon = conSaleMon;
		this.conSaleQua = conSaleQua;
		this.conSaleSem = conSaleSem;
		this.conSaleYear = conSaleYear;
		this.show = show;
		this.code = code;
	}

	/**
	 * Getters return the stored reference as is, null when the field was never set.
	 */
	public String getCompId() {
		return compId;
	}

	/**
	 * Setters store their argument without checks, so null or "" overwrites any earlier value.
	 */
	public void setCompId(String compId) {
		this.compId = compId;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getDepart() {
		return depart;
	}

	public void setDepart(String depart) {
		this.depart = depart;
	}

	public String getProShortName() {
		return proShortName;
	}

	public void setProShortName(String proShortName) {
		this.proShortName = proShortName;
	}

	public String getProType() {
		return proType;
	}

	public void setProType(String proType) {
		this.proType = proType;
	}

	public String getBillingUnit() {
		return billingUnit;
	}

	public void setBillingUnit(String billingUnit) {
		this.billingUnit = billingUnit;
	}

	public String getUseTreatment() {
		return useTreatment;
	}

	public void setUseTreatment(String useTreatment) {
		this.useTreatment = useTreatment;
	}

	public String getControlDeadline() {
		return controlDeadline;
	}

	public void setControlDeadline(String controlDeadline) {
		this.controlDeadline = controlDeadline;
	}

	public String getSafeTimes() {
		return safeTimes;
	}

	public void setSafeTimes(String safeTimes) {
		this.safeTimes = safeTimes;
	}

	public String getValuationUnit() {
		return valuationUnit;
	}

	public void setValuationUnit(String valuationUnit) {
		this.valuationUnit = valuationUnit;
	}

	/**
	 * Returns the text form; for example "128.5" must go through new BigDecimal("128.5") before
	 * any arithmetic.
	 */
	public String getStandPrice() {
		return standPrice;
	}

	public void setStandPrice(String standPrice) {
		this.standPrice = standPrice;
	}

	public String getUniVipPrice() {
		return uniVipPrice;
	}

	public void setUniVipPrice(String uniVipPrice) {
		this.uniVipPrice = uniVipPrice;
	}

	public String getTastePrice() {
		return tastePrice;
	}

	public void setTastePrice(String tastePrice) {
		this.tastePrice = tastePrice;
	}

	public String getStatClassify() {
		return statClassify;
	}

	public void setStatClassify(String statClassify) {
		this.statClassify = statClassify;
	}

	/**
	 * The value is returned raw, with no mapping to a boolean or an enum.
	 */
	public String getStopFlag() {
		return stopFlag;
	}

	public void setStopFlag(String stopFlag) {
		this.stopFlag = stopFlag;
	}

	public String getIntroData() {
		return introData;
	}

	public void setIntroData(String introData) {
		this.introData = introData;
	}

	public String getVisitInter() {
		return visitInter;
	}

	public void setVisitInter(String visitInter) {
		this.visitInter = visitInter;
	}

	/**
	 * integralType and integral are separate strings; nothing here ties the amount to its type.
	 */
	public String getIntegralType() {
		return integralType;
	}

	public void setIntegralType(String integralType) {
		this.integralType = integralType;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getCashFlag() {
		return cashFlag;
	}

	public void setCashFlag(String cashFlag) {
		this.cashFlag = cashFlag;
	}

	public String getConsumeInter() {
		return consumeInter;
	}

	public void setConsumeInter(String consumeInter) {
		this.consumeInter = consumeInter;
	}

	public String getConsumeTime() {
		return consumeTime;
	}

	public void setConsumeTime(String consumeTime) {
		this.consumeTime = consumeTime;
	}

	/**
	 * Returned as text, so a count such as "3" needs Integer.parseInt("3") to become 3; parseInt
	 * on "" or null throws NumberFormatException.
	 */
	public String getPriceTimeMon() {
		return priceTimeMon;
	}

	public void setPriceTimeMon(String priceTimeMon) {
		this.priceTimeMon = priceTimeMon;
	}

	public String getPriceMoneyMon() {
		return priceMoneyMon;
	}

	public void setPriceMoneyMon(String priceMoneyMon) {
		this.priceMoneyMon = priceMoneyMon;
	}

	public String getPriceTimeQua() {
		return priceTimeQua;
	}

	public void setPriceTimeQua(String priceTimeQua) {
		this.priceTimeQua = priceTimeQua;
	}

	public String getPriceMoneyQua() {
		return priceMoneyQua;
	}

	public void setPriceMoneyQua(String priceMoneyQua) {
		this.priceMoneyQua = priceMoneyQua;
	}

	public String getPriceTimeSem() {
		return priceTimeSem;
	}

	public void setPriceTimeSem(String priceTimeSem) {
		this.priceTimeSem = priceTimeSem;
	}

	public String getPriceMoneySem() {
		return priceMoneySem;
	}

	public void setPriceMoneySem(String priceMoneySem) {
		this.priceMoneySem = priceMoneySem;
	}

	public String getPriceTimeYear() {
		return priceTimeYear;
	}

	public void setPriceTimeYear(String priceTimeYear) {
		this.priceTimeYear = priceTimeYear;
	}

	/**
	 * Pairs with getPriceTimeYear; each of the two is read and written on its own.
	 */
	public String getPriceMoneyYear() {
		return priceMoneyYear;
	}

	public void setPriceMoneyYear(String priceMoneyYear) {
		this.priceMoneyYear = priceMoneyYear;
	}

	public String getGiveMon() {
		return giveMon;
	}

	public void setGiveMon(String giveMon) {
		this.giveMon = giveMon;
	}

	public String getGiveQua() {
		return giveQua;
	}

	public void setGiveQua(String giveQua) {
		this.giveQua = giveQua;
	}

	public String getGiveSem() {
		return giveSem;
	}

	public void setGiveSem(String giveSem) {
		this.giveSem = giveSem;
	}

	/**
	 * Reads only the Year give value; the other three suffixes have their own accessors.
	 */
	public String getGiveYear() {
		return giveYear;
	}

	public void setGiveYear(String giveYear) {
		this.giveYear = giveYear;
	}

	public String getConSaleMon() {
		return conSaleMon;
	}

	public void setConSaleMon(String conSaleMon) {
		this.conSaleMon = conSaleMon;
	}

	public String getConSaleQua() {
		return conSaleQua;
	}

	public void setConSaleQua(String conSaleQua) {
		this.conSaleQua = conSaleQua;
	}

	public String getConSaleSem() {
		return conSaleSem;
	}

	public void setConSaleSem(String conSaleSem) {
		this.conSaleSem = conSaleSem;
	}

	/**
	 * The last of the conSale group; each suffix is stored and read separately.
	 */
	public String getConSaleYear() {
		return conSaleYear;
	}

	public void setConSaleYear(String conSaleYear) {
		this.conSaleYear = conSaleYear;
	}

	/**
	 * show is returned as stored, with no conversion to a boolean.
	 */
	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Replaces code with the argument unchecked, as every setter in this class does.
	 */
	public void setCode(String code) {
		this.code = code;
	}
	
}
