/*
 * Empty marker interface; implementing it adds a type but no methods.
 */
package com.rentelor.empclient.bean;

public interface IBean {
}
