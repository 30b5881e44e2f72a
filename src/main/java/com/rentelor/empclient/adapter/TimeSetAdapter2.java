/*
 * Binds AppointTimeSet time slots into recycler rows through the time_item2 data binding. Each
 * bind resets the row's text color, picks a background and color from the slot's type, and shows
 * at most one status icon chosen by status. The selected state is applied last and overrides those
 * colors.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.TimeItem2Binding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.AppointTimeSet;

import java.util.List;

public class TimeSetAdapter2 extends BaseBindingRecyclerAdapter<AppointTimeSet> {

    public TimeSetAdapter2(Context context, List<AppointTimeSet> datas) {
        super(context, datas, R.layout.time_item2);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // The base class's bind runs first, so the changes below are applied after whatever it
        // does.
        super.onBindViewHolder(holder, position);
        final TimeItem2Binding binding = (TimeItem2Binding) holder.binding;
        AppointTimeSet timeSet = getItem(position);
        if(timeSet!=null){
            binding.timeShow.setText(timeSet.getTimeStr());
            binding.timeShow.setTextColor(ContextCompat.getColor(context, R.color.log_text_color));
            // Types other than 0 and -1 keep the default text color and whatever background the
            // row already had.
            if(timeSet.getType()==0){
                //可预约
                binding.rlBg.setBackgroundResource(R.drawable.date_show_bg_blue);
                binding.timeShow.setTextColor(ContextCompat.getColor(context, R.color.dodgerblue));
            }
            if(timeSet.getType()==-1){
                //不可预约
                binding.rlBg.setBackgroundResource(R.drawable.date_show_bg);
                binding.timeShow.setTextColor(ContextCompat.getColor(context, R.color.hint_text_bg));
            }
            // Hiding the icon first means a status outside 0–3 shows none, and a recycled row
            // loses the icon of its previous slot.
            binding.status.setVisibility(View.GONE);//0待签到1已预约2不可预约3站位

            if(timeSet.getStatus()==0){
                binding.status.setImageResource(R.mipmap.appoint_dai);
                binding.status.setVisibility(View.VISIBLE);
            }
            if(timeSet.getStatus()==1){
                binding.status.setImageResource(R.mipmap.appointment);
                binding.status.setVisibility(View.VISIBLE);
            }
            if(timeSet.getStatus()==2){
                binding.status.setImageResource(R.mipmap.no_work);
                binding.status.setVisibility(View.VISIBLE);
            }
            if(timeSet.getStatus()==3){
                binding.status.setImageResource(R.mipmap.img_zhan);
                binding.status.setVisibility(View.VISIBLE);
            }

            // Checked last, so a selected slot gets the system background and white text whatever
            // its type.
            if(timeSet.isSelected()){
                binding.rlBg.setBackgroundColor(ContextCompat.getColor(context, R.color.system_bg));
                binding.timeShow.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

}
