// Stand-in for XListView (me.maxwin.view), a copy-in pull-to-refresh / load-more ListView.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A header row that, pulled down far enough, calls onRefresh(), and a footer row "查看更多" that calls
 * onLoadMore() when tapped; stopRefresh()/stopLoadMore() end them.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header, footer;
    private final int threshold;
    private IXListViewListener listener;
    private boolean refreshEnabled = true, refreshing, loading;
    private String refreshTime;
    private float startY = -1;
    private int pull;

    /**
     * This stub has only this two-argument constructor, unlike XListView, which can also be built
     * from a Context alone or with a style attribute.
     */
    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = row(context);
        header.setHeight(0);
        addHeaderView(header, null, false);
        footer = row(context);
        // Load more starts only when this footer is tapped in this stub, unlike XListView, which
        // also starts it when the list is pulled up past its last row.
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading && listener != null) {
                    loading = true;
                    footer.setText("正在加载...");
                    listener.onLoadMore();
                }
            }
        });
        footer.setVisibility(GONE);
        addFooterView(footer, null, false);
    }

    private static TextView row(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return v;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        footer.setVisibility(enable ? VISIBLE : GONE);
        footer.setText("查看更多");
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshEnabled && !refreshing) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getFirstVisiblePosition() == 0 && startY >= 0) {
                pull = (int) Math.max(0, (ev.getY() - startY) / 2);
                header.setHeight(pull);
                header.setText((pull >= threshold ? "松开刷新数据" : "下拉刷新") + (refreshTime == null ? "" : "\n最近更新: " + refreshTime));
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                startY = -1;
                if (pull >= threshold && listener != null) {
                    refreshing = true;
                    header.setHeight(threshold);
                    header.setText("正在加载...");
                    listener.onRefresh();
                } else {
                    header.setHeight(0);
                }
                pull = 0;
            }
        }
        return super.onTouchEvent(ev);
    }
}
