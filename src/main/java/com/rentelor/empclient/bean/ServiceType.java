/*
 * Read-only pair of a service type code and its display name; ServiceEmp carries the same two
 * fields.
 */
package com.rentelor.empclient.bean;

public class ServiceType extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String serviceType;
	private String serviceTypeName;

	public String getServiceType() {
		return serviceType;
	}

	public String getServiceTypeName() {
		return serviceTypeName;
	}
}
