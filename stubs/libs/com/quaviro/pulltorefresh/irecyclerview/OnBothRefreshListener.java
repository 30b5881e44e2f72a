// Stand-in for the refresh/load-more listener of the IRecyclerView-style list in the com.quaviro.pulltorefresh library.
package com.quaviro.pulltorefresh.irecyclerview;

public interface OnBothRefreshListener {
    void refresh();

    void loadMore();
}
