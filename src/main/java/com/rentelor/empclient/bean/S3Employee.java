/*
 * Groups a customer setting with the shop's reserve info of type ShopData.ReserveInfo. Only the
 * customer setting can be replaced; the reserve info is read-only here.
 */
package com.rentelor.empclient.bean;

public class S3Employee extends BaseBean {
	public static final long serialVersionUID = 1L;

	private CustomerSetting customerSetting;
	private ShopData.ReserveInfo reserveInfo;

	public CustomerSetting getCustomerSetting() {
		return customerSetting;
	}

	public void setCustomerSetting(CustomerSetting customerSetting) {
		this.customerSetting = customerSetting;
	}

	public ShopData.ReserveInfo getReserveInfo() {
		return reserveInfo;
	}
}
