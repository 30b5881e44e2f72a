/*
 * Holds its own list, copying whatever is passed in, and hands each row with its holder to the
 * subclass's convert. getView inflates a new row with a MyBaseViewHolder only when no recycled
 * view is offered; otherwise it takes the holder back from the view's tag.
 */
package com.rentelor.empclient.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over one row layout; subclasses fill a row in convert.
 */
public abstract class MyCommonAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutId;
    /**
     * Rows are copied in, so later changes to the caller's list do not reach the adapter.
     */
    private final List<T> mDatas = new ArrayList<>();

    public MyCommonAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public MyCommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        if (!ListUtils.isEmpty(datas)) {
            mDatas.addAll(datas);
        }
    }

    protected abstract void convert(MyBaseViewHolder holder, T item, int position);

    public void addAll(List<T> datas) {
        if (!ListUtils.isEmpty(datas)) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> datas) {
        mDatas.clear();
        // Clears first, then addAll adds the rows and notifies once.
        addAll(datas);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyBaseViewHolder holder = convertView == null
                ? new MyBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false))
                : (MyBaseViewHolder) convertView.getTag();
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
