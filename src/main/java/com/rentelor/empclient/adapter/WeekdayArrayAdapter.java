/*
 * Renders weekday header labels as centered, non-clickable text: every item reports itself
 * disabled, and the font size depends on label length.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

import java.util.List;

public class WeekdayArrayAdapter extends ArrayAdapter<String> {
    public WeekdayArrayAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    /**
     * Together with isEnabled returning false for every position, this makes no row selectable or
     * clickable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The resource given to the constructor must produce a TextView, since the view from
        // super.getView is cast to one.
        TextView text = (TextView) super.getView(position,convertView,parent);
        // Labels of up to three characters are 14sp and longer ones 12sp; "Mon" gets 14sp and
        // "Monday" 12sp.
        if(getItem(position).length()<=3){
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }else{
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        }
        text.setTextColor(ContextCompat.getColor(getContext(),R.color.week_text_color_bg));
        text.setGravity(Gravity.CENTER);
        return text;
    }
}
