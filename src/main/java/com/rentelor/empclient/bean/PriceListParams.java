/*
 * Write-only query holder for a price list request, with keyword, page and status all kept as
 * strings; it has setters but no getters.
 */
package com.rentelor.empclient.bean;

public class PriceListParams extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String keyword;
	private String page;
	private String status;

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
