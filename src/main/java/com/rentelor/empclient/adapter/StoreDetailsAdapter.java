/*
 * Lists StoreDetailsInfoBean entries, one row each, with the company id in the storeId view and
 * the name in the storeName view. Row views are reused through a StoreItemHold kept as the view's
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
import com.rentelor.empclient.bean.StoreDetailsInfoBean;

import java.util.List;

public class StoreDetailsAdapter extends ArrayAdapter<StoreDetailsInfoBean> {
    private List<StoreDetailsInfoBean> data;

    private int resource;

    public StoreDetailsAdapter(Context context, int textViewResourceId,
                               List<StoreDetailsInfoBean> objects) {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
        // The same list goes to ArrayAdapter and to data; setData later replaces only data.
        data = objects;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows read the data field, as getCount does, so setData changes both the count and
        // the rows.
        StoreDetailsInfoBean text = data.get(position);
        StoreItemHold childItem;
        // Inflates and binds a new row only when no view is offered for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            childItem = new StoreItemHold(convertView);
            convertView.setTag(childItem);
        } else {
            childItem = (StoreItemHold) convertView.getTag();
        }
        // text
        childItem.storeId.setText(text.getCompId());
        childItem.storeName.setText(text.getName());
        return convertView;
    }

    /**
     * store hold
     *
     */
    protected final static class StoreItemHold {
        /**
         * storeId is bound to the chain_name view, and storeName to the store_name view.
         */
        @Bind(R.id.chain_name)
        protected TextView storeId;
        @Bind(R.id.store_name)
        protected TextView storeName;

        public StoreItemHold(View item) {
            ButterKnife.bind(this, item);
        }
    }

    public List<StoreDetailsInfoBean> getData() {
        return data;
    }

    public void setData(List<StoreDetailsInfoBean> data) {
        // No redraw is requested; callers must call notifyDataSetChanged afterwards.
        this.data = data;
    }
}
