/*
 * Read-only named entry; the name is null until filled by deserialization or reflection.
 */
package com.rentelor.empclient.bean;

public class Catalog extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}
}
