/*
 * Read-only pair of string columns, gak01c and gak02c, exposed through getters only.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class Gam10 implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gak01c;
	private String gak02c;

	public String getGak01c() {
		return gak01c;
	}

	public String getGak02c() {
		return gak02c;
	}
}
