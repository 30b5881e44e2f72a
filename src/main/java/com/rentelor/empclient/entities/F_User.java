/*
 * Public ids for a user, customer, company and employee; only userId also has a getter.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class F_User implements Serializable {
	private static final long serialVersionUID = 1L;

	public String userId;
	public String custId;
	public String compId;
	public String empId;

	public String getUserId() {
		return userId;
	}
}
