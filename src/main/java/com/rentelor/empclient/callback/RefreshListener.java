/*
 * Single-method callback asking the implementer to show a refreshing state.
 */
package com.rentelor.empclient.callback;

/**
 * 刷新监听
 */
public interface RefreshListener {
    void setRefreshing();
}
