/*
 * Read-only record with two string columns and gda10f, a boxed Double that reads as null when
 * absent.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class Gdm01 implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gda01c;
	private String gda03c;
	private Double gda10f;

	public String getGda01c() {
		return gda01c;
	}

	public String getGda03c() {
		return gda03c;
	}

	public Double getGda10f() {
		return gda10f;
	}
}
