/*
 * Read-only record of three string columns, gsb01c through gsb03c, exposed only through getters
 * and null unless filled from outside.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class Gsm02 implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gsb01c;
	private String gsb02c;
	private String gsb03c;

	public String getGsb01c() {
		return gsb01c;
	}

	public String getGsb02c() {
		return gsb02c;
	}

	public String getGsb03c() {
		return gsb03c;
	}
}
