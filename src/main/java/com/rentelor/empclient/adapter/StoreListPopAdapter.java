/*
 * Fills a list of stores, one row per Store, with the customer id in the storeId view and the
 * customer name in the storeName view. Rows reuse views through a StoreItemHold held in the view's
 * tag.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.Store;

import java.util.List;

/**
 * 选择店的popWindow的adapter
 *
 */
public class StoreListPopAdapter extends ArrayAdapter<Store> {
    /**
     * item的布局
     */
    private int resource;

    private List<Store> data;

    public StoreListPopAdapter(Context context, int textViewResourceId,
                               List<Store> objects) {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
        // getCount and getView both read data, so setData changes the rows shown once the list is
        // notified.
        data = objects;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Store text = data.get(position);
        StoreItemHold childItem;
        // New rows are inflated and bound only when nothing is offered for reuse; reused rows get
        // their holder back from the tag.
        if (convertView == null) {
            //拿到自定义的布局
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            childItem = new StoreItemHold(convertView);
            convertView.setTag(childItem);
        } else {
            childItem = (StoreItemHold) convertView.getTag();
        }
        // text
        childItem.storeId.setText(text.getCustId());
        childItem.storeName.setText(text.getCustName());
        return convertView;
    }

    /**
     * view hold
     *
     */
    protected final static class StoreItemHold {
        @Bind(R.id.chain_name)
        protected TextView storeId;
        @Bind(R.id.store_name)
        protected TextView storeName;

        public StoreItemHold(View item) {
            ButterKnife.bind(this, item);
        }
    }

    public List<Store> getData() {
        return data;
    }

    public void setData(List<Store> data) {
        // Does not call notifyDataSetChanged itself, so callers must do so to redraw.
        this.data = data;
    }
}
