/*
 * Wraps an inner RecyclerView adapter so header views come before its items and footer views come
 * after them. Positions fall into three ranges: headers first, then inner items shifted by the
 * header count, then footers. getItemViewType gives headers and footers their own types just above
 * Integer.MIN_VALUE and records them. onCreateViewHolder maps those types back to a view; inner
 * types and bindings pass through with the shifted position. Changes reported by the inner adapter
 * through the observer are announced again at the shifted positions.
 */
package com.quaviro.pulltorefresh.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.quaviro.pulltorefresh.recycler.holder.HeaderFooterViewHolder;

import java.util.ArrayList;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header views in display order; a header's index here equals its adapter position.
     */
    private ArrayList<View> headerViews = new ArrayList<>();
    /**
     * Footer views in display order; index 0 is shown right after the last inner item.
     */
    private ArrayList<View> footerViews = new ArrayList<>();
    /**
     * Types handed out for header positions; onCreateViewHolder checks this list before the footer
     * list and the inner adapter.
     */
    private ArrayList<Integer> headerViewTypes = new ArrayList<>();
    /**
     * Types handed out for footer positions; onCreateViewHolder checks this list after the header
     * list.
     */
    private ArrayList<Integer> footerViewTypes = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    /**
     * When this is a StaggeredGridLayoutManager, header and footer views are made to span every
     * column.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Receives clicks on inner items only, with positions relative to the inner adapter.
     */
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    // Forwards changes of the inner adapter, shifted past the header views
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // A general change has no range to shift, so the whole wrapped list is reported
            // changed, headers and footers included.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            // Inner position 0 sits after every header: with 2 headers, a change at inner position
            // 3 is announced at 5.
            notifyItemRangeChanged(getHeadersCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(getHeadersCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(getHeadersCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // Both ends of the move are shifted by the header count, as for the other ranges.
            notifyItemMoved(getHeadersCount() + fromPosition, getHeadersCount() + toPosition);
        }
    };


    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }


    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView.ViewHolder holder, int position);
    }


    /**
     * Removes the view and refreshes the whole list; returns false and notifies nothing when the
     * view is not a footer.
     */
    public boolean removeFooterView(View view) {
        if (footerViews.contains(view)) {
            footerViews.remove(view);
            notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }


    @Override
    public int getItemCount() {
        // With 2 headers, 1 footer and 5 inner items the count is 8; without an inner adapter only
        // headers and footers count.
        return innerAdapter != null ? (getHeadersCount() + getFootersCount() + innerAdapter.getItemCount()) : getHeadersCount() + getFootersCount();
    }


    @Override
    public long getItemId(int position) {
        int header = getHeadersCount();
        // Header and footer positions report -1, RecyclerView's NO_ID; an inner position maps to
        // the inner adapter's id at position minus the header count.
        if (footerViews == null || position < header || (position - header) >= innerAdapter.getItemCount()) {
            return -1;
        } else {
            return innerAdapter.getItemId(position - header);
        }
    }


    // Header and footer view types are kept just above Integer.MIN_VALUE
    @Override
    public int getItemViewType(int position) {
        int viewType;
        int header = getHeadersCount();
        // Without an inner adapter every position is a header or a footer.
        int innerCount = innerAdapter != null ? innerAdapter.getItemCount() : 0;
        if (position < header) {
             // A header's type encodes its position: with 2 headers, positions 0 and 1 get
             // MIN_VALUE and MIN_VALUE+1.
             viewType=Integer.MIN_VALUE+position;
            // Recorded so onCreateViewHolder can tell this type belongs to a header.
            headerViewTypes.add(viewType);
        } else if (position >= header && position < (header + innerCount)) {
            viewType= innerAdapter.getItemViewType(position-header);
           // Types at or below MIN_VALUE plus the header count are reserved for headers, so an
           // inner adapter returning one is rejected.
           if(viewType<=(Integer.MIN_VALUE+header)){
               throw  new IllegalArgumentException("your adapter's return value of getItemViewType() must > (Integer.MinValue + your headersCount)");
           }
        } else {
            // Footer k, counted from 0, gets MIN_VALUE+1+headers+k: with 2 headers and 5 inner
            // items, position 7 is footer 0 and gets MIN_VALUE+3.
            viewType=Integer.MIN_VALUE+1+position-innerCount;
            footerViewTypes.add(viewType);
        }
        return viewType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses the encoding: header type minus MIN_VALUE is the headerViews index, and footer
        // type minus the header count minus (MIN_VALUE+1) is the footerViews index, so MIN_VALUE+3
        // with 2 headers gives footer 0; any other type goes to the inner adapter.
        return headerViewTypes.contains(viewType) ? new HeaderFooterViewHolder(headerViews.get(viewType - Integer.MIN_VALUE))
                : footerViewTypes.contains(viewType) ? new HeaderFooterViewHolder(footerViews.get(viewType - getHeadersCount() - (Integer.MIN_VALUE + 1))) : innerAdapter.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With no inner adapter nothing is bound; header and footer holders wrap their view
        // directly and need no binding.
        if (null != innerAdapter) {
            // Inner positions are shifted down by the header count before the inner adapter binds
            // them.
            if (position >= getHeadersCount() && position < (getHeadersCount() + innerAdapter.getItemCount())) {
                innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
                // Listeners are set again on every bind, replacing those attached when the holder
                // showed an earlier item.
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener gets the inner position of the holder's current
                            // adapter position, so items moved since the bind are reported right.
                            itemClickListener.onItemClick(holder, holder.getAdapterPosition() - getHeadersCount());
                        }
                    });
                }

                if (itemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The long-click listener's return value decides whether the long
                            // click is consumed.
                            return itemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition() - getHeadersCount());
                        }
                    });
                }
            } else {
                // Headers and footers get new layout params spanning all columns of a staggered
                // grid, replacing the view's own params with MATCH_PARENT in both directions.
                if (layoutManager != null && layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT);
                    lp.setFullSpan(true);
                    holder.itemView.setLayoutParams(lp);
                }
            }
        }

    }


    public Integer getHeadersCount() {
        // Returns 0 when the header list is null.
        return headerViews != null ? headerViews.size() : 0;
    }


    public Integer getFootersCount() {
        return footerViews != null ? footerViews.size() : 0;
    }


    public void addFooterView(View footerView) {
        if (footerView != null) {
            // A view already present is removed first, so it appears once and moves to the end of
            // the footers; a null view is ignored.
            if (footerViews.contains(footerView)) {
                removeFooterView(footerView);
            }
            footerViews.add(footerView);
            notifyDataSetChanged();
        }
    }
}
