/*
 * Supplies DetailsRowAdapter with a shift's start date, schedule name and duty span.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;

import com.rentelor.empclient.bean.SchedulingBean;

import java.util.List;

/**
 * 我的排班: date, shift name, on-duty to off-duty time.
 */
public class SchedulingAdapter extends DetailsRowAdapter<SchedulingBean> {

    public SchedulingAdapter(Context context, int resource, List<SchedulingBean> data) {
        super(context, resource, data);
    }

    @Override
    String[] columns(SchedulingBean item) {
        // The span joins the two times with a hyphen, so "09:00" and "18:00" give "09:00-18:00"; a
        // null time appears as "null".
        return new String[]{item.getStartDate(), item.getScheduleName(), item.getDutyTime() + "-" + item.getOffTime()};
    }
}
