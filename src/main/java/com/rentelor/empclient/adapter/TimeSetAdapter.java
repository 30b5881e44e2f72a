/*
 * Shows a list of appointment time slots, one row per AppointmentTimeSet, with the slot's time as
 * HH:mm and icons and colors chosen by the slot's type string. getView reuses a recycled row
 * through the ViewHolder stored in its tag, resets the row's default colors, and then applies the
 * look for type "2", "1", "0" or "-1". Both getCount and getView read the data field, which
 * setData replaces.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.AppointmentTimeSet;
import com.rentelor.empclient.util.DateUtils;

import java.util.List;

public class TimeSetAdapter extends ArrayAdapter<AppointmentTimeSet> {

    private List<AppointmentTimeSet> data;

    public TimeSetAdapter(Context context, int resource, List<AppointmentTimeSet> data) {
        super(context,resource, data);
        this.data = data;
    }

    @Override
    public int getCount() {
        // Zero for both a null and an empty list, so a missing list shows no rows instead of
        // throwing.
        if(data==null || data.size()==0) return 0;
        return data.size();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        final AppointmentTimeSet app = data.get(position);
        // Only a fresh row is inflated and given a holder; a recycled row already carries its
        // holder as its tag.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.time_item, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.timeShow.setText(DateUtils.format3(app.getTime(),"HH:mm"));
        // Text color and background are reset on every bind because a recycled row may still show
        // an earlier slot's colors; types "1" and "0" rely on this reset.
        holder.timeShow.setTextColor(ContextCompat.getColor( getContext(), R.color.log_text_color));
        v.setBackgroundResource(R.drawable.date_show_bg);

        if(app.getType().equals("2")){
            //有预约
            holder.rest.setVisibility(View.GONE);
            if(app.isSelected()){
                //已选中
                holder.work.setVisibility(View.VISIBLE);
                holder.timeShow.setTextColor(ContextCompat.getColor( getContext(), R.color.log_text_color));
            }else {
                // An unselected booked slot is drawn inverted, with white text on the system
                // background and the work icon hidden.
                holder.work.setVisibility(View.GONE);
                v.setBackgroundColor(ContextCompat.getColor( getContext(), R.color.system_bg));
                holder.timeShow.setTextColor(ContextCompat.getColor( getContext(), R.color.white));
            }
        }else if(app.getType().equals("1")){
            //休息
            holder.rest.setVisibility(View.VISIBLE);
            holder.work.setVisibility(View.GONE);

        }else if(app.getType().equals("0")){
            //可预约
            holder.rest.setVisibility(View.GONE);
            holder.work.setVisibility(View.GONE);
        }else if(app.getType().equals("-1")){
            //不可预约
            v.setBackgroundColor(ContextCompat.getColor( getContext(), R.color.no_work));
            holder.rest.setVisibility(View.GONE);
            holder.work.setVisibility(View.GONE);
        }
        return v;
    }


    public List<AppointmentTimeSet> getData() {
        return data;
    }

    /**
     * Only the field changes; getCount and getView use the new list from their next call.
     */
    public void setData(List<AppointmentTimeSet> data) {
        this.data = data;
    }


    static class ViewHolder {
        @Bind(R.id.time_show)
        TextView timeShow;
        @Bind(R.id.rest)
        ImageView rest;
        @Bind(R.id.work)
        ImageView work;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
