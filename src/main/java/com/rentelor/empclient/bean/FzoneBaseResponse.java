/*
 * Generic envelope holding a code, a message, a single typed data value and a list of R under
 * query_data; absent parts read as null.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class FzoneBaseResponse<T,R> extends BaseBean {
	public static final long serialVersionUID = 1L;

	private int code;
	private String msg;
	private T data;
	private List<R> query_data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}

	public List<R> getQuery_data() {
		return query_data;
	}
}
