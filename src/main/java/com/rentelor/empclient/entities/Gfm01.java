/*
 * Read-only record of three string columns and gfa11f, a boxed Double, so a missing value comes
 * back as null.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class Gfm01 implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gfa01c;
	private String gfa03c;
	private Double gfa11f;
	private String gfa24c;

	public String getGfa01c() {
		return gfa01c;
	}

	public String getGfa03c() {
		return gfa03c;
	}

	public Double getGfa11f() {
		return gfa11f;
	}

	public String getGfa24c() {
		return gfa24c;
	}
}
