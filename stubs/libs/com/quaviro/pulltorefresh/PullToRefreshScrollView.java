// Stand-in for PullToRefreshScrollView of the Android-PullToRefresh library (chrisbanes), renamed to com.quaviro.pulltorefresh.
package com.quaviro.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A pull-to-refresh ScrollView; the content declared inside it in a layout goes into the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView sv = new ScrollView(context, attrs);
        sv.setId(NO_ID);
        return sv;
    }
}
