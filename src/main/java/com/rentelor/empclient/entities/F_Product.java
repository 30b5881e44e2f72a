/*
 * Serializable holder of one public field, a product name.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class F_Product implements Serializable {
	private static final long serialVersionUID = 1L;

	public String productName;
}
