// Stand-in for PullToRefreshBase of the Android-PullToRefresh library (chrisbanes), renamed to com.quaviro.pulltorefresh.
package com.quaviro.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around the refreshable view: pulling it past its start (or, in BOTH mode, its end)
 * calls the refresh listener; onRefreshComplete ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The library's Mode also has PULL_FROM_END and MANUAL_REFRESH_ONLY and maps ptrMode by each
     * mode's int value, while here the ptrMode value is an index into these three.
     */
    public enum Mode { DISABLED, PULL_FROM_START, BOTH }

    /**
     * In the library, OnRefreshListener has a single onRefresh for either direction and only
     * OnRefreshListener2 declares onPullDownToRefresh and onPullUpToRefresh; here
     * OnRefreshListener already carries both, and OnRefreshListener2 adds nothing.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
    }

    /** The label shown under the pull hints. */
    public class LoadingLayoutProxy {
        /**
         * The library's proxy is an ILoadingLayout that also takes pull, release and refreshing
         * labels, a loading drawable and a typeface; here only the last-updated label exists,
         * appended under each hint text.
         */
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdated = label;
        }
    }

    T refreshableView;
    private final TextView header, footer;
    private final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
    private final int touchSlop, threshold;
    private Mode mode;
    private OnRefreshListener<T> listener;
    private CharSequence lastUpdated;
    private boolean refreshing, fromEnd, pulling, scrollingWhileRefreshing;
    private float startY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, com.quaviro.R.styleable.PullToRefresh);
        mode = Mode.values()[a.getInt(com.quaviro.R.styleable.PullToRefresh_ptrMode, 1)];
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        header = indicator(context);
        footer = indicator(context);
        addIndicators((View) header.getParent(), (View) footer.getParent());
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the refreshable view between the two indicator frames; list views hold them as header and footer. */
    protected void addIndicators(View headerFrame, View footerFrame) {
        addViewInternal(headerFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addViewInternal(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addViewInternal(footerFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView indicator(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setVisibility(GONE);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        return v;
    }

    protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    /** Children declared in a layout belong to the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return proxy;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    /** Starts a pull-down refresh as if the user had pulled: shows the indicator and calls the listener. */
    public void setRefreshing() {
        if (!refreshing) {
            startRefresh(false);
        }
    }

    /**
     * The library scrolls the whole layout to uncover its loading layouts and, on completion,
     * scrolls back smoothly; here the text indicators collapse to zero height at once.
     */
    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            show(header, 0, null);
            show(footer, 0, null);
        }
    }

    /** Shrunk name of setRefreshing(). */
    public void k() {
        setRefreshing();
    }

    /** Shrunk name of onRefreshComplete(). */
    public void j() {
        onRefreshComplete();
    }

    private void startRefresh(boolean end) {
        refreshing = true;
        fromEnd = end;
        show(end ? footer : header, threshold, "正在加载...");
        if (listener != null) {
            if (end) {
                listener.onPullUpToRefresh(this);
            } else {
                listener.onPullDownToRefresh(this);
            }
        }
    }

    private void show(TextView v, int height, String text) {
        v.setVisibility(height > 0 ? VISIBLE : GONE);
        v.getLayoutParams().height = height;
        v.setText(text == null || lastUpdated == null ? text : text + "\n最后更新: " + lastUpdated);
        v.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return !scrollingWhileRefreshing;
        }
        if (mode == Mode.DISABLED) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
            float dy = ev.getY() - startY;
            if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
                pulling = true;
                fromEnd = false;
            } else if (dy < -touchSlop && mode == Mode.BOTH && !refreshableView.canScrollVertically(1)) {
                pulling = true;
                fromEnd = true;
            }
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || !pulling) {
            return refreshing || super.onTouchEvent(ev);
        }
        int distance = (int) Math.abs(ev.getY() - startY) / 2;
        TextView v = fromEnd ? footer : header;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                show(v, distance, distance >= threshold ? "松开刷新" : fromEnd ? "上拉加载更多" : "下拉刷新");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (distance >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh(fromEnd);
                } else {
                    show(v, 0, null);
                }
                break;
        }
        return true;
    }
}
