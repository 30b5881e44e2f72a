/*
 * Read-only history line holding a date, a name and a price, all as unparsed strings.
 */
package com.rentelor.empclient.bean;

public class ConsumptionHistoryBean extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String consDate;
	private String name;
	private String price;

	public String getConsDate() {
		return consDate;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
