/*
 * Callback for BOTH mode; onLoadMore runs when scrolling settles at the list's end.
 */
package com.quaviro.pulltorefresh.recycler.listener;

public interface RefreshLoadListener {
    void onRefresh();
    void onLoadMore();
}
