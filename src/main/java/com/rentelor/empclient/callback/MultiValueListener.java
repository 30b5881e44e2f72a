/*
 * Passes one or more string values back to the caller as varargs.
 */
package com.rentelor.empclient.callback;

/**
 * 一个或多个值的回调
 */
public interface MultiValueListener {
    void clicking(String... value);
}
