// Stand-in for LmRecyclerView, the pull-to-refresh / load-more RecyclerView (IRecyclerView style) of the com.quaviro.pulltorefresh library.
package com.quaviro.pulltorefresh.irecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quaviro.pulltorefresh.recycler.loading.BottomLoadingLayout;
import com.quaviro.pulltorefresh.recycler.mode.Mode;

/**
 * Pulling down at the top (or autoRefresh) calls refresh(); reaching the end calls loadMore(). The caller
 * ends either with the result of the page it asked for: success, failed or empty. A footer row after the
 * adapter's items (their positions stay as they are) shows loading, the end of the list or the message.
 */
public class LmRecyclerView extends RecyclerView {

    private final BottomLoadingLayout footer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int threshold, basePaddingTop;
    private OnBothRefreshListener listener;
    private boolean refreshEnabled = true, loadMoreEnabled = true, refreshing, loading, hasMore;
    private int errorIcon, pull;
    private float startY;

    public LmRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        threshold = (int) (60 * density);
        basePaddingTop = getPaddingTop();
        setClipToPadding(false);
        setLayoutManager(new LinearLayoutManager(context));
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        footer = new BottomLoadingLayout(context, Mode.BOTTOM);
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.showText("", 0);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1) && loadMoreEnabled && hasMore && !loading && !refreshing && listener != null) {
                    loading = true;
                    footer.refresh();
                    listener.loadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new FooterAdapter(adapter));
    }

    public void setBothRefresh(OnBothRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setErrorIcon(int resId) {
        errorIcon = resId;
    }

    /** Shows the refresh indicator and then, as the header's animation ends, calls refresh(), as a pull down does. */
    public void autoRefresh() {
        refreshing = true;
        setPull(threshold);
        scrollToPosition(0);
        post(() -> {
            if (listener != null) {
                listener.refresh();
            }
        });
    }

    public void startRefresh() {
        autoRefresh();
    }

    public void loadSuccess(int page) {
        stop();
        hasMore = true;
        footer.showText(loadMoreEnabled ? "上拉加载更多" : "", 0);
    }

    public void loadFailed(int page) {
        stop();
        hasMore = true;
        footer.showText("加载失败", page == 1 ? errorIcon : 0);
    }

    public void showEmpty(int page, String message) {
        stop();
        hasMore = false;
        footer.showText(page == 1 ? message : "没有更多数据了", page == 1 ? errorIcon : 0);
    }

    public void loadEmpty(int page) {
        showEmpty(page, "暂无数据");
    }

    public void loadNoData(int page) {
        loadEmpty(page);
    }

    public void onRefreshSuccess(int page) {
        loadSuccess(page);
    }

    public void onRefreshError(int page) {
        loadFailed(page);
    }

    public void onRefreshEmpty(int page) {
        loadEmpty(page);
    }

    public void stopLoadSuccess(int page) {
        loadSuccess(page);
    }

    public void stopLoadEmpty(int page) {
        loadEmpty(page);
    }

    /** Shrunk name of autoRefresh(). */
    public void a() {
        autoRefresh();
    }

    /** Shrunk name of loadFailed(int). */
    public void a(int page) {
        loadFailed(page);
    }

    /** Shrunk name of loadEmpty(int). */
    public void b(int page) {
        loadEmpty(page);
    }

    /** Shrunk name of loadSuccess(int). */
    public void c(int page) {
        loadSuccess(page);
    }

    /** Ends a refresh or load and leaves the footer empty. */
    public void b() {
        stop();
        footer.showText("", 0);
    }

    private void stop() {
        refreshing = false;
        loading = false;
        setPull(0);
    }

    private void setPull(int height) {
        pull = height;
        setPadding(getPaddingLeft(), basePaddingTop + height, getPaddingRight(), getPaddingBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (refreshEnabled && !refreshing && listener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                startY = ev.getY();
            } else if (action == MotionEvent.ACTION_MOVE && (pull > 0 || !canScrollVertically(-1))) {
                setPull((int) Math.max(0, (ev.getY() - startY) / 2));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (pull >= threshold && action == MotionEvent.ACTION_UP) {
                    autoRefresh();
                } else if (pull > 0) {
                    setPull(0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pull > 0) {
            String text = refreshing ? "正在刷新..." : pull >= threshold ? "松开刷新" : "下拉刷新";
            canvas.drawText(text, getWidth() / 2f, basePaddingTop + pull / 2f, paint);
        }
    }

    /** The caller's adapter followed by the footer row. */
    private class FooterAdapter extends Adapter<ViewHolder> {
        private static final int FOOTER = Integer.MIN_VALUE;
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == inner.getItemCount() ? FOOTER : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == FOOTER ? new ViewHolder(footer) { } : inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
