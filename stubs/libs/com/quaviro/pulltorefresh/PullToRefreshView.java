// Stand-in for the common pull-to-refresh view type of the com.quaviro.pulltorefresh library (a renamed Android-PullToRefresh).
package com.quaviro.pulltorefresh;

import android.view.View;

/**
 * What the screens' base classes call on their pull-to-refresh list.
 */
public interface PullToRefreshView {
    void onRefreshComplete();

    void setEmptyView(View emptyView);
}
