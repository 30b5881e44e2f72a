/*
 * Read-only pair of string columns, gsa01c and gsa02c, with getters and no setters.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class Gsm01Bean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gsa01c;
	private String gsa02c;

	public String getGsa01c() {
		return gsa01c;
	}

	public String getGsa02c() {
		return gsa02c;
	}
}
