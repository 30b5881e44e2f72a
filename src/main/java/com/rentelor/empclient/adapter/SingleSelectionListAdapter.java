/*
 * Shows a list of strings, one per row, with each string placed in the single text view of a
 * reused row layout.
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

import java.util.List;

/**
 * 公用的单选按钮的list的adapter
 *
 */
public class SingleSelectionListAdapter extends ArrayAdapter<String> {
    /**
     * item的布局
     */
    private int resource;

    private List<String> data;

    public SingleSelectionListAdapter(Context context, int textViewResourceId,
                                      List<String> objects) {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
        // getCount and getView read this field, so setData changes both what is counted and what
        // is shown.
        data = objects;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String text = data.get(position);
        ViewItemHold childItem;
        // A new row is inflated only when no view is offered for reuse; its holder is stored as
        // the tag, so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            childItem = new ViewItemHold(convertView);
            convertView.setTag(childItem);
        } else {
            childItem = (ViewItemHold) convertView.getTag();
        }
        // text
        childItem.chooseDataShow.setText(text);
        return convertView;
    }

    /**
     * view hold
     *
     */
    protected final static class ViewItemHold {
        @Bind(R.id.choose_data_item)
        protected TextView chooseDataShow;

        public ViewItemHold(View item) {
            ButterKnife.bind(this, item);
        }

    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        // Does not notify the list; call notifyDataSetChanged afterwards to redraw.
        this.data = data;
    }
}
