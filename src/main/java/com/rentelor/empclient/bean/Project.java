/*
 * Carries one sellable item's data as private fields, each read and written through an unchecked
 * getter and setter pair. Two getters derive their result: getProjectId and getProShortName fall
 * back to productId and productName when their own field is empty, so a bean filled only with
 * product fields still yields an id and a label. Most pricing fields form parallel sets suffixed
 * Year, Sem, Qua and Mon. An attached list of ProjectSendInfo entries and a checked flag travel
 * with the item. Apart from those two fallbacks, no method ties any two fields together.
 */
package com.rentelor.empclient.bean;

import com.rentelor.empclient.util.ListUtils;

import java.util.List;

/**
 * 项目
 */
public class Project extends BaseBean {
	public static final long serialVersionUID = 1L;
    /**
     * These four fields, like the priceMoney, priceTime and give sets below, hold one value per
     * suffix Year, Sem, Qua and Mon. Nothing in the class keeps the four in step, so each is set
     * and read on its own, and an unset one reads as 0.0.
     */
    private float conSaleYear;
    private float conSaleSem;
    private float conSaleQua;
    private float conSaleMon;
    /**
     * Held as float, which keeps about seven significant digits: 123456.78f is stored as
     * 123456.78125, so large amounts can drift in the last cent when printed or summed.
     */
    private float priceMoneyYear;
    private float priceTimeYear;
    private float priceMoneySem;
    private float priceTimeSem;
    private float priceMoneyQua;
    private float priceTimeQua;
    private float priceMoneyMon;
    private float priceTimeMon;
    private float giveYear;
    private float giveSem;
    private float giveQua;
    private float giveMon;
    /**
     * consumeTime is kept as a string with no parsing here, while consumeInter beside it is an int
     * that reads 0 until set.
     */
    private String consumeTime;
    private int consumeInter;
    private float integral;
    private int integralType;
    private String introData;
    private String statClassify;
    private String controlDeadline;
    private String useTreatment;
    private String proType;
    private String depart;
    private String saleFlag;
    private String code;
    private String compId;
    private String projectId;
    private String proShortName;
    /**
     * Int fields such as this one, billingUnit, cashFlag, show and stopFlag start at 0, so a
     * getter cannot tell an unset value from an explicit 0.
     */
    private int visitInter; 
    private String valuationUnit;
    private String saleUnit;
    private String productId;
    private String productName;
    private String productType;
    /**
     * standPrice, uniVipPrice and tastePrice are floats stored as given, and no method here
     * compares them or picks one.
     */
    private float standPrice;
    private float uniVipPrice;
    private float tastePrice;
    private int cashFlag;
    private int billingUnit;
    private int show;
    private String safeTimes;
    private int stopFlag;
    
    /**
     * Null until setProjectSendInfos runs. The getter hands back this same list object, so adding
     * to or removing from the returned list changes the bean itself.
     */
    private List<ProjectSendInfo> projectSendInfos;
    /**
     * Starts false and is changed only through setChecked, and no other member of the class reads
     * it.
     */
    private boolean checked = false;
    
	public String getCompId() {
		return compId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	// projectId 为空时取 productId
	public String getProjectId() {
		// Chooses at read time and leaves the stored field untouched: with projectId empty and
		// productId "P1" the call returns "P1", and setting projectId later switches the result.
		// When both are null the result is null either way.
		return ListUtils.isEmpty(projectId) ? productId : projectId;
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

	// 简称为空时取 productName
	public String getProShortName() {
		// Uses the same read-time fallback as getProjectId. The two checks are independent, so a
		// bean can report its own short name while its id comes from productId.
		return ListUtils.isEmpty(proShortName) ? productName : proShortName;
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

	public int getBillingUnit() {
		return billingUnit;
	}

	public void setBillingUnit(int billingUnit) {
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

	public float getStandPrice() {
		return standPrice;
	}

	public void setStandPrice(float standPrice) {
		this.standPrice = standPrice;
	}

	public float getUniVipPrice() {
		return uniVipPrice;
	}

	public void setUniVipPrice(float uniVipPrice) {
		this.uniVipPrice = uniVipPrice;
	}

	public float getTastePrice() {
		return tastePrice;
	}

	public void setTastePrice(float tastePrice) {
		this.tastePrice = tastePrice;
	}

	public String getStatClassify() {
		return statClassify;
	}

	public void setStatClassify(String statClassify) {
		this.statClassify = statClassify;
	}

	public int getStopFlag() {
		return stopFlag;
	}

	public void setStopFlag(int stopFlag) {
		this.stopFlag = stopFlag;
	}

	public String getIntroData() {
		return introData;
	}

	public void setIntroData(String introData) {
		this.introData = introData;
	}

	public int getVisitInter() {
		return visitInter;
	}

	public void setVisitInter(int visitInter) {
		this.visitInter = visitInter;
	}

	public int getIntegralType() {
		return integralType;
	}

	public void setIntegralType(int integralType) {
		this.integralType = integralType;
	}

	public float getIntegral() {
		return integral;
	}

	public void setIntegral(float integral) {
		this.integral = integral;
	}

	public int getCashFlag() {
		return cashFlag;
	}

	public void setCashFlag(int cashFlag) {
		this.cashFlag = cashFlag;
	}

	public int getConsumeInter() {
		return consumeInter;
	}

	public void setConsumeInter(int consumeInter) {
		this.consumeInter = consumeInter;
	}

	public String getConsumeTime() {
		return consumeTime;
	}

	public void setConsumeTime(String consumeTime) {
		this.consumeTime = consumeTime;
	}

	public float getPriceTimeMon() {
		return priceTimeMon;
	}

	public void setPriceTimeMon(float priceTimeMon) {
		this.priceTimeMon = priceTimeMon;
	}

	public float getPriceMoneyMon() {
		return priceMoneyMon;
	}

	public void setPriceMoneyMon(float priceMoneyMon) {
		this.priceMoneyMon = priceMoneyMon;
	}

	public float getPriceTimeQua() {
		return priceTimeQua;
	}

	public void setPriceTimeQua(float priceTimeQua) {
		this.priceTimeQua = priceTimeQua;
	}

	public float getPriceMoneyQua() {
		return priceMoneyQua;
	}

	public void setPriceMoneyQua(float priceMoneyQua) {
		this.priceMoneyQua = priceMoneyQua;
	}

	public float getPriceTimeSem() {
		return priceTimeSem;
	}

	public void setPriceTimeSem(float priceTimeSem) {
		this.priceTimeSem = priceTimeSem;
	}

	public float getPriceMoneySem() {
		return priceMoneySem;
	}

	public void setPriceMoneySem(float priceMoneySem) {
		this.priceMoneySem = priceMoneySem;
	}

	public float getPriceTimeYear() {
		return priceTimeYear;
	}

	public void setPriceTimeYear(float priceTimeYear) {
		this.priceTimeYear = priceTimeYear;
	}

	public float getPriceMoneyYear() {
		return priceMoneyYear;
	}

	public void setPriceMoneyYear(float priceMoneyYear) {
		this.priceMoneyYear = priceMoneyYear;
	}

	public float getGiveMon() {
		return giveMon;
	}

	public void setGiveMon(float giveMon) {
		this.giveMon = giveMon;
	}

	public float getGiveQua() {
		return giveQua;
	}

	public void setGiveQua(float giveQua) {
		this.giveQua = giveQua;
	}

	public float getGiveSem() {
		return giveSem;
	}

	public void setGiveSem(float giveSem) {
		this.giveSem = giveSem;
	}

	public float getGiveYear() {
		return giveYear;
	}

	public void setGiveYear(float giveYear) {
		this.giveYear = giveYear;
	}

	public float getConSaleMon() {
		return conSaleMon;
	}

	public void setConSaleMon(float conSaleMon) {
		this.conSaleMon = conSaleMon;
	}

	public float getConSaleQua() {
		return conSaleQua;
	}

	public void setConSaleQua(float conSaleQua) {
		this.conSaleQua = conSaleQua;
	}

	public float getConSaleSem() {
		return conSaleSem;
	}

	public void setConSaleSem(float conSaleSem) {
		this.conSaleSem = conSaleSem;
	}

	public float getConSaleYear() {
		return conSaleYear;
	}

	public void setConSaleYear(float conSaleYear) {
		this.conSaleYear = conSaleYear;
	}

	public int getShow() {
		return show;
	}

	public void setShow(int show) {
		this.show = show;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 服务[项目]代码
	 */
	public String getProductId() {
		// Returns the raw field with no fallback, unlike getProjectId, which may return this value
		// when projectId is empty.
		return productId;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	/**
	 * 名称
	 */
	public String getProductName() {
		// Returns the raw value, which getProShortName may return in place of an empty short name.
		return productName;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	public String getSaleUnit() {
		return saleUnit;
	}

	public void setSaleUnit(String saleUnit) {
		this.saleUnit = saleUnit;
	}
	
	public String getSaleFlag() {
		return saleFlag;
	}

	public void setSaleFlag(String saleFlag) {
		this.saleFlag = saleFlag;
	}
	
	public List<ProjectSendInfo> getProjectSendInfos() {
        return projectSendInfos;
    }

    public void setProjectSendInfos(List<ProjectSendInfo> projectSendInfos) {
        this.projectSendInfos = projectSendInfos;
    }
    
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
