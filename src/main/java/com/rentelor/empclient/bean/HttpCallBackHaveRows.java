/*
 * Callback: success passes a status, one T and S rows; failed passes error details.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public interface HttpCallBackHaveRows<T,S> {

	void success(String statusCode,
			T obj, List<S> rows);

	void failed(String error, int i, String string);

}
