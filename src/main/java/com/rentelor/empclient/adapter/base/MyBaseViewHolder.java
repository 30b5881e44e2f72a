/*
 * Caches the child views of one row by id and stores itself as the row's tag, which lets
 * MyCommonAdapter recover it from a recycled view.
 */
package com.rentelor.empclient.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * ListView row holder: finds each child view once and keeps it by id.
 */
public class MyBaseViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public MyBaseViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The first call for an id runs findViewById and later calls read the cache; the cast to V is
     * unchecked, so asking for the wrong type fails where the result is assigned.
     */
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
