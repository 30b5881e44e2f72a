/*
 * Empty bean with no fields; only BaseBean's serialization, observation and cloning apply.
 */
package com.rentelor.empclient.bean;

public class AlipayAccount extends BaseBean {
	public static final long serialVersionUID = 1L;

}
