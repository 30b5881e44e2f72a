/*
 * Collects an employee-ID range, a date range, three include flags and a mode into one object, all
 * as strings. The object is set through the eight-argument constructor or through setters. No
 * method checks that the from values precede the to values, or that the flags and mode hold
 * particular strings.
 */
package com.rentelor.empclient.bean;

public class PerformancePostData extends BaseBean {

	public static final long serialVersionUID = 1L;
	/**
	 * 开始员工ID
	 */
	private String empIdFrom;
	/**
	 * 结束员工ID
	 */
	private String empIdTo;
	/**
	 * 起始日期(yyyy-mm-dd)
	 */
	private String dateFrom;
	/**
	 * 结束日期
	 */
	private String dateTo;
	
	/**
	 * 计算卡业绩
	 */
	private String incCard;
	
	/**
	 * 计算服务业绩
	 */
	private String incService;
	
	/**
	 * incGoods sits with incCard and incService as a string flag; the class attaches no meaning to
	 * its values.
	 */
	private String incGoods;
	/**
	 *  模式(1：按开单员工统计；2：按业绩员工统计；
	 */
	private String mode;
	
	/**
	 * Parameters run in field order; with eight strings, swapping dateFrom and dateTo or two of
	 * the flags compiles without error.
	 */
	public PerformancePostData(String empIdFrom, String empIdTo,
			String dateFrom, String dateTo, String incCard, String incService,
			String incGoods, String mode) {
		super();
		this.empIdFrom = empIdFrom;
		this.empIdTo = empIdTo;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.incCard = incCard;
		this.incService = incService;
		this.incGoods = incGoods;
		this.mode = mode;
	}

	/**
	 * Leaves every field null until setters run.
	 */
	public PerformancePostData() {
		super();
	}

	public String getEmpIdFrom() {
		return empIdFrom;
	}

	public void setEmpIdFrom(String empIdFrom) {
		this.empIdFrom = empIdFrom;
	}

	public String getEmpIdTo() {
		return empIdTo;
	}

	public void setEmpIdTo(String empIdTo) {
		this.empIdTo = empIdTo;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

	public String getIncCard() {
		return incCard;
	}

	public void setIncCard(String incCard) {
		this.incCard = incCard;
	}

	public String getIncService() {
		return incService;
	}

	public void setIncService(String incService) {
		this.incService = incService;
	}

	public String getIncGoods() {
		return incGoods;
	}

	public void setIncGoods(String incGoods) {
		this.incGoods = incGoods;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
	
	
}
