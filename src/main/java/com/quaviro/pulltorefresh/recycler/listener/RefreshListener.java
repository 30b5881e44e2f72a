/*
 * Single-method callback that carries a refresh request.
 */
package com.quaviro.pulltorefresh.recycler.listener;

public interface RefreshListener {
    void onRefresh();
}
