/*
 * Generic envelope holding an integer code, a message and a typed result; the result is null when
 * absent.
 */
package com.rentelor.empclient.bean;

public class BaseResponse<T> extends BaseBean {
	public static final long serialVersionUID = 1L;

	private int code;
	private String msg;
	private T result;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public T getResult() {
		return result;
	}
}
