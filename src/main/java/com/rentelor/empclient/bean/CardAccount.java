/*
 * Empty bean; only BaseBean's serialization, observation and cloning apply.
 */
package com.rentelor.empclient.bean;

public class CardAccount extends BaseBean {
	public static final long serialVersionUID = 1L;

}
