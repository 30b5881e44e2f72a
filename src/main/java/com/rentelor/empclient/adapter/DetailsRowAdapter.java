package com.rentelor.empclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

import java.util.List;

/**
 * Rows of a three-column layout with the ids of performance_day_month_details
 * (performance_name, count_virtual_performance, count_commission); subclasses say what each
 * column shows.
 */
abstract class DetailsRowAdapter<T> extends ArrayAdapter<T> {

    private int resource;

    DetailsRowAdapter(Context context, int resource, List<T> data) {
        super(context, resource, data);
        this.resource = resource;
    }

    /**
     * Returns the texts of the name, middle and right columns.
     */
    abstract String[] columns(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
        }
        String[] texts = columns(getItem(position));
        ((TextView) ButterKnife.findById(convertView, R.id.performance_name)).setText(texts[0]);
        ((TextView) ButterKnife.findById(convertView, R.id.count_virtual_performance)).setText(texts[1]);
        ((TextView) ButterKnife.findById(convertView, R.id.count_commission)).setText(texts[2]);
        return convertView;
    }
}
