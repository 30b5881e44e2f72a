/*
 * Write-only bundle of customer and company ids, a phone number, an sms_key, a product, the app
 * name and version, and a device id. The class has only setters, so the values are read back only
 * through Java serialization or reflection.
 */
package com.rentelor.empclient.bean;

public class AuthCodeSms extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String custId;
	private String compId;
	private String phone;
	/**
	 * The underscored names are the exact field names that reflection and Java serialization see,
	 * so renaming a field changes what those produce.
	 */
	private String sms_key;
	private String product;
	private String app_name;
	private String app_version;
	private String device_id;

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSms_key(String sms_key) {
		this.sms_key = sms_key;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
}
