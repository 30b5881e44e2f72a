/*
 * Lists the time slots of one chosen date and lets the user mark slots as rest by tapping them.
 * Each slot's type string drives both its look and its selection: type "2" means selected, and
 * updateBool rebuilds the isSelects flags from the types. A tap toggles the slot between types "0"
 * and "2", updates the row at once, and passes the whole flag list to the listener set through
 * setUpdateRestBtnStatusCallBak. That listener must be set before any accepted tap.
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
import com.rentelor.empclient.callback.RestButtonStatusListener;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.UiUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeShowAdapter extends ArrayAdapter<AppointmentTimeSet> {

    private List<AppointmentTimeSet> data;
    private List<Boolean> isSelects; //选中状态集合
    private RestButtonStatusListener updateRestBtnStatusCallBak; //更新休息按钮状态回调
    private Date chooseDate; //设置休息的日期

    public TimeShowAdapter(Context context, int resource, List<AppointmentTimeSet> data,Date chooseDate) {
        super(context,resource, data);
        this.data = data;
        this.chooseDate = chooseDate;
        // The list passed in must not be null, since updateBool calls size on it right away.
        updateBool();
    }

    private void updateBool(){
        // A fresh list each time, with one flag per slot in the same order; for example, types
        // "0", "2", "-1" give false, true, false.
        isSelects = new ArrayList<Boolean>();
        isSelects.clear();
        for(int i = 0; i< data.size(); i++){
            if(data.get(i).getType().equals("2")){
                isSelects.add(true);
            }else {
                isSelects.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        if(data==null || data.size()==0) return 0;
        return data.size();
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder holder;
        final AppointmentTimeSet app = data.get(position);
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.time_item, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.timeShow.setText(DateUtils.format3(app.getTime(),"HH:mm"));
        // Only type "0" resets the background to white; the other types keep the row's current
        // background.
        if(app.getType().equals("0")){
            //可预约
            v.setBackgroundColor(ContextCompat.getColor( getContext(), R.color.white));
            holder.rest.setVisibility(View.GONE);
        }else if(app.getType().equals("2")){
            holder.rest.setVisibility(View.VISIBLE);
        }else if(app.getType().equals("-1")){
            holder.rest.setVisibility(View.GONE);
        }

        final View view =  v;
        final ViewHolder viewHolder1 = holder;

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are rebuilt from the slot types before they are read, so at click time
                // they match data, including a list swapped in by setData.
                updateBool();

                Date now = new Date();
                // The slot time is read back from the shown HH:mm text, not from the slot object.
                Date time = DateUtils.parse2(viewHolder1.timeShow.getText().toString(),"HH:mm");
                // A slot on the current day for which isAfterTimeOfDay(now, time) is false is
                // refused with a toast, and nothing changes.
                if(DateUtils.daysBetween(now,chooseDate)==0 && !DateUtils.isAfterTimeOfDay(now,time)) {
                    UiUtils.showShortToast(getContext(),"不能调休之前的日期!");
                }else {
                    if (isSelects.get(position)) {
                        //选中状态
                        LogUtils.logError("取消选中");
                        isSelects.set(position, false);
                        view.setBackgroundColor(ContextCompat.getColor( getContext(), R.color.white));
                        viewHolder1.rest.setVisibility(View.GONE);
                        // The type is written back to the slot itself, so the next updateBool
                        // keeps this slot deselected.
                        data.get(position).setType("0");
                    } else {
                        //未选中状态
                        isSelects.set(position, true);
                        LogUtils.logError("选中");
                        // Selecting shows the rest icon but leaves the background unchanged.
                        data.get(position).setType("2");
                        viewHolder1.rest.setVisibility(View.VISIBLE);
                    }
                    updateRestBtnStatusCallBak.updateRestBtnStatus(isSelects);
                }
            }
        });

        return v;
    }


    public List<AppointmentTimeSet> getData() {
        return data;
    }

    public void setData(List<AppointmentTimeSet> data) {
        this.data = data;
    }

    public void setUpdateRestBtnStatusCallBak(RestButtonStatusListener restBtnCallBak) {
        this.updateRestBtnStatusCallBak = restBtnCallBak;
    }


    static class ViewHolder {
        @Bind(R.id.time_show)
        TextView timeShow;
        @Bind(R.id.rest)
        ImageView rest;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
