/*
 * Request outcome: the parsed value, or an error code and message, each with its URL.
 */
package com.rentelor.empclient.callback;

public interface ResultCallback<T> {
    void success(String requestUrl, T t);

    void failed(String requestUrl, int errorCode, String erroMsg);
}
