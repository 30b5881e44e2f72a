/*
 * Write-only request data: device and shop ids, page size and page number as strings, an employee
 * number, a keyword and a date-time.
 */
package com.rentelor.empclient.bean;

public class GetAppointmentListPostData extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String deviceId;
	private String shopId;
	/**
	 * Size and page are text, so the caller must format values such as "20" and "1"; there is no
	 * range check here.
	 */
	private String size;
	private String page;
	private String empNo;
	private String keyword;
	private String dateTime;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
