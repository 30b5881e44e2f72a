/*
 * Paging counters held as public strings; nothing here parses or checks them.
 */
package com.rentelor.empclient.bean;

public class Page {

	/**
	 * 当前页码
	 */
	public String currentPage;
	/**
	 * 每页显示条数
	 */
	public String pageSize;
	
	public String total;
	
	public String totalPage;
	
}
