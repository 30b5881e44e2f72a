/*
 * Lists guest task types in a RecyclerView, showing each type's name and a coloured status built
 * from its unfinished and finished counts.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.GuestItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.Guest;

import java.util.List;

public class GuestAdapter extends BaseBindingRecyclerAdapter<Guest> {

    public GuestAdapter(Context context,List<Guest> datalist) {
        super(context,datalist, R.layout.guest_item);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GuestItemBinding binding= (GuestItemBinding) holder.binding;
        Guest guest=datalist.get(position);
        binding.tvContent.setText(guest.getItemtypename());
        // Unfinished work wins: any unfinished count above zero shows the red pending label with
        // the count in brackets, e.g. 3 gives (3), even when finished tasks exist. Null counts act
        // as zero; the done label needs no unfinished and at least one finished task, else the
        // grey none label shows.
        if(guest.getUnfinished()!=null&&guest.getUnfinished()>0){
            binding.tvStatus.setTextColor(ContextCompat.getColor(context, com.quaviro.R.color.red_error));
            binding.tvStatus.setText("待完成("+guest.getUnfinished()+")");
        }else if(guest.getFinished()!=null&&guest.getFinished()>0){
            binding.tvStatus.setTextColor(ContextCompat.getColor(context,R.color.system_bg));
            binding.tvStatus.setText("已完成");
        }else{
            binding.tvStatus.setTextColor(ContextCompat.getColor(context,R.color.gray));
            binding.tvStatus.setText("暂无");
        }
    }
}
