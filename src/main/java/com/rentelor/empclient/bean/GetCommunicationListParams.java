/*
 * Write-only filter holding a keyword and a date range as two strings, with no check that dateFrom
 * comes before dateTo.
 */
package com.rentelor.empclient.bean;

public class GetCommunicationListParams extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String keyword;
	private String dateFrom;
	private String dateTo;

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}
}
