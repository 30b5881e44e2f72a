// Stand-in for PullToRefreshListView of the Android-PullToRefresh library (chrisbanes), renamed to com.quaviro.pulltorefresh.
package com.quaviro.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView. As in the library, the indicators are the list's header and footer, so the
 * first adapter item is at position 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements PullToRefreshView {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context, attrs);
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    protected void addIndicators(View headerFrame, View footerFrame) {
        refreshableView.addHeaderView(headerFrame, null, false);
        refreshableView.addFooterView(footerFrame, null, false);
        addViewInternal(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    @Override
    public void setEmptyView(View emptyView) {
        refreshableView.setEmptyView(emptyView);
    }
}
