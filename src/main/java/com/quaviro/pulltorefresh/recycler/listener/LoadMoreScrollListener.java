/*
 * Watches RecyclerView scrolling to start a load-more when the user stops at the end of the list.
 * onScrolled records the scroll direction and the first and last visible adapter positions for the
 * active layout manager. onScrollStateChanged uses those values when scrolling settles. Starting a
 * load appends a bottom loading view as a footer of the HeaderFooterAdapter and remembers the item
 * count. A later state change that sees a different count removes the footer and allows the next
 * load. Loading needs setMode with BOTH or BOTTOM and the matching listener.
 */
package com.quaviro.pulltorefresh.recycler.listener;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quaviro.pulltorefresh.recycler.adapter.HeaderFooterAdapter;
import com.quaviro.pulltorefresh.recycler.mode.Mode;
import com.quaviro.pulltorefresh.recycler.loading.BottomLoadingLayout;
import com.quaviro.pulltorefresh.recycler.loading.LoadingLayout;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * True when the last scroll step moved toward the end of the list (dy > 0), the only direction
     * that may start a load.
     */
    public boolean isScrollingDown;
    private int scrollState;
    public int firstVisiblePosition;
    /**
     * Largest visible adapter position across all spans; compared with the item count to detect
     * reaching the end.
     */
    private int lastVisiblePosition;

    /**
     * Set while the loading footer is shown; blocks starting another load.
     */
    private boolean isLoading;
    /**
     * Item count, footer included, taken right after the footer is added; any later difference
     * ends the load.
     */
    private int itemCountBeforeLoad;
    /**
     * When true, the next idle at the end starts no load and clears the flag; every scroll step
     * resets it to false.
     */
    private boolean skipNextLoad;

    private LoadMoreListener bottomListener;
    private RefreshLoadListener refreshListener;
    private HeaderFooterAdapter headerFooterAdapter;
    /**
     * Buffer with one slot per span, sized from the span count at the first staggered scroll and
     * reused after that.
     */
    private int[] spanPositions;
    private Mode mode;
    private LoadingLayout loadingView;
    private Context context;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        skipNextLoad = false;
        isScrollingDown = dy > 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (spanPositions == null) {
                    spanPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findFirstVisibleItemPositions(spanPositions);
                // Per-span results are reduced: first positions {3, 4} give 3, and last positions
                // {10, 9} give 10.
                firstVisiblePosition = findMinPosition(spanPositions);
                staggeredGridLayoutManager.findLastVisibleItemPositions(spanPositions);
                lastVisiblePosition = findMaxPosition(spanPositions);
            } else {
                throw new IllegalArgumentException("The layoutManager must be one of LinearLayoutManager, GridLayoutManager or StaggeredGridLayoutManager");
            }
        }

    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (Mode.BOTH == mode || Mode.BOTTOM == mode) {

            // Load-more works only through a HeaderFooterAdapter, which hosts the loading footer.
            if (recyclerView.getAdapter() == null || !(recyclerView.getAdapter() instanceof HeaderFooterAdapter)) {
                return;
            }
            headerFooterAdapter = (HeaderFooterAdapter) recyclerView.getAdapter();
            // Items added since the footer went up end the load: the footer goes and the next
            // load may start.
            if (isLoading && headerFooterAdapter.getItemCount() != itemCountBeforeLoad) {
                headerFooterAdapter.removeFooterView(loadingView);
                isLoading = false;
            }

            scrollState = newState;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The number of attached child views; an empty list has none and starts no load.
            int visibleItemCount = layoutManager.getChildCount();

            int totalItemCount = layoutManager.getItemCount();

            // Checked only when scrolling settles and the last visible position reaches the last
            // item: with 20 items, last visible position 19 passes.
            if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - 1) {

                if (isScrollingDown && !isLoading) {

                    if (skipNextLoad) {
                        skipNextLoad = !skipNextLoad;
                        return;
                    }

                    // BOTH reports through the refresh-and-load listener, BOTTOM through the plain
                    // load-more listener; with no listener set, neither the footer nor the
                    // callback starts.
                    if (Mode.BOTH == mode) {
                        if (refreshListener != null) {
                            // The count is recorded before the callback runs, so items the
                            // callback inserts right away still change the count and end the load.
                            startLoading(recyclerView);
                            refreshListener.onLoadMore();
                        }
                    } else if (Mode.BOTTOM == mode) {
                        if (bottomListener != null) {
                            startLoading(recyclerView);
                            bottomListener.onLoadMore();
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the load as started, shows the reused loading footer and records the count whose
     * change ends the load.
     */
    private void startLoading(RecyclerView recyclerView) {
        isLoading = true;

        // The loading view is built once from the RecyclerView's context and reused as the footer
        // on every load.
        if (loadingView == null) {
            context = recyclerView.getContext();
            loadingView = new BottomLoadingLayout(context, Mode.BOTTOM);
        }
        headerFooterAdapter.addFooterView(loadingView);
        // Taken after addFooterView so the footer itself is not seen as a change; inner items
        // inserted by the load then make getItemCount differ.
        itemCountBeforeLoad = headerFooterAdapter.getItemCount();
        // Scrolls toward the end so the newly added footer comes into view.
        recyclerView.smoothScrollToPosition(itemCountBeforeLoad);
        // The reused view is reset and made visible again on every load.
        loadingView.reset();
        loadingView.setVisibility(View.VISIBLE);
    }

    public void setBottomListener(LoadMoreListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    public void setRefreshListener(RefreshLoadListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Linear scan seeded with the first slot, so the array must hold at least one entry.
     */
    private int findMinPosition(int[] positions) {
        int min = positions[0];
        for (int value : positions) {
            min = value < min ? value : min;
        }
        return min;
    }

    private int findMaxPosition(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            max = value > max ? value : max;
        }
        return max;
    }

    /**
     * Only BOTH and BOTTOM enable load-more; any other mode, or null, makes onScrollStateChanged
     * do nothing.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
