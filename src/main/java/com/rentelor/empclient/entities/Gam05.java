/*
 * Read-only record of four string columns, gae01c, gae02c, gae03c and gae08c, with getters only
 * and no way to set them here.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class Gam05 implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gae01c;
	private String gae02c;
	private String gae03c;
	private String gae08c;

	public String getGae01c() {
		return gae01c;
	}

	public String getGae02c() {
		return gae02c;
	}

	public String getGae03c() {
		return gae03c;
	}

	public String getGae08c() {
		return gae08c;
	}
}
