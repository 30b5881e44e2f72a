/*
 * Keeps the rows in datalist, which is never null because both constructors and setData(List)
 * replace null with an empty list. onCreateViewHolder inflates layoutId through DataBindingUtil
 * into a BindingViewHolder. Subclasses read the row's binding from the holder and, by calling
 * super.onBindViewHolder, attach whichever click and long-click listeners were set. setData(page,
 * data) grows the list page by page, while setData(List) swaps in the caller's list itself.
 */
package com.rentelor.empclient.adapter.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ItemLongClickListener;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-bound RecyclerView adapter: every row is inflated from layoutId. Subclasses fill the row
 * in onBindViewHolder; calling super there wires the item click and long-click listeners.
 */
public abstract class BaseBindingRecyclerAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    protected Context context;
    protected List<T> datalist;
    protected LayoutInflater inflater;
    private int layoutId;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public BaseBindingRecyclerAdapter(Context context, int layoutId) {
        this(context, new ArrayList<T>(), layoutId);
    }

    public BaseBindingRecyclerAdapter(Context context, List<T> datalist, int layoutId) {
        this.context = context;
        // The caller's list is kept rather than copied, so later changes to it show in the adapter
        // after a notify.
        this.datalist = datalist == null ? new ArrayList<T>() : datalist;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClick(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClick(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public List<T> getData() {
        return datalist;
    }

    public T getItem(int position) {
        return datalist.get(position);
    }

    public void setData(List<T> data) {
        // Same rule as the constructor: null becomes an empty list.
        datalist = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * Page 1 replaces the rows, a later page is appended.
     */
    public void setData(int page, List<T> data) {
        // Example: page 1 with 10 rows, then page 2 with 10, leaves 20; page 1 again with an empty
        // list leaves none. Any page other than 1 appends, and the clear empties whatever list the
        // adapter holds, including one the caller passed in.
        if (page == 1) {
            datalist.clear();
        }
        if (!ListUtils.isEmpty(data)) {
            datalist.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datalist.clear();
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses layoutId; attachToRoot is false because
        // RecyclerView adds the view itself.
        return new BindingViewHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder holder, int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the holder's place at click time, which stays
                    // correct after inserts or removals have moved the row.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.getAdapterPosition());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }
}
