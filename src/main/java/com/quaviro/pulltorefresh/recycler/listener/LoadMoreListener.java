/*
 * Callback for BOTTOM mode, run when scrolling settles at the list's end.
 */
package com.quaviro.pulltorefresh.recycler.listener;

public interface LoadMoreListener {
    void onLoadMore();
}
