/*
 * Empty bean that carries only what BaseBean provides: serialization, observation and cloning.
 */
package com.rentelor.empclient.bean;

public class Address extends BaseBean {
	public static final long serialVersionUID = 1L;

}
