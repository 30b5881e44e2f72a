/*
 * Shows the employees of one service project as cells of the grid built in
 * TodayServiceItemAdapter. Each cell shows the employee id and status name. Only the current
 * user's own cell gets a status-colored background and white text, while the others get gray text
 * on a bordered background. The list arrives through setData, since the constructor takes none.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.TodayServiceDialogItemEmpBinding;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.ServiceEmp;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ListUtils;

import java.util.List;

public class TodayServiceItemEmpAdapter extends RecyclerView.Adapter<BindingViewHolder> {


    private List<ServiceEmp> data;
    Context context;
    LayoutInflater inflater;

    public TodayServiceItemEmpAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<ServiceEmp> getData() {
        return data;
    }

    public void clear() {
        // Once the list is null, only setData refills it; addData appends to the current list and
        // needs one.
        data = null;
        notifyDataSetChanged();
    }

    public void setData(List<ServiceEmp> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<ServiceEmp> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(data) ? 0 : data.size();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is inflated from today_service_dialog_item_emp without being attached to the
        // parent, since RecyclerView attaches it itself.
        TodayServiceDialogItemEmpBinding binding = DataBindingUtil.inflate(inflater, R.layout.today_service_dialog_item_emp, parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        final TodayServiceDialogItemEmpBinding binding = (TodayServiceDialogItemEmpBinding) holder.binding;
        // Positions come from getItemCount, so they stay within data's size.
        final ServiceEmp serviceEmp = data.get(position);
        if (serviceEmp != null) {
            binding.tvEmp1.setText(serviceEmp.getEmpId());
            binding.tvStatus1.setText(serviceEmp.getStatusName());

            // The current user is found by comparing the employee id with
            // AppGlobalData.userInfoData.userId.
            if(serviceEmp.getEmpId().equals( AppGlobalData.userInfoData.userId)){

                // Statuses 0, 1 and 2 map to gold, green and red; any other status keeps the
                // background the cell already had.
                if (serviceEmp.getStatus() == 0) {
                    binding.tvStatus1.setBackgroundResource( R.drawable.note_gold);
                } else if (serviceEmp.getStatus() == 1) {
                    binding.tvStatus1.setBackgroundResource( R.drawable.note_green);
                } else if (serviceEmp.getStatus() == 2) {
                    binding.tvStatus1.setBackgroundResource(R.drawable.note_red);

                }
                binding.tvStatus1.setTextColor(ContextCompat.getColor(context,R.color.white));

            }else {
                // Other employees' cells all get the same neutral look regardless of status.
                binding.tvStatus1.setTextColor(ContextCompat.getColor(context,R.color.text_gray));
                binding.tvStatus1.setBackgroundResource( R.drawable.common_round_border_bg);
            }



            // The divider is hidden at the first cell of each row. In the four-column grid, cells 0,
            // 4, 8 and so on start new rows.
            if (position % 4 == 0) {
                binding.tvXian.setVisibility(View.GONE);
            } else {
                binding.tvXian.setVisibility(View.VISIBLE);
            }

        }

    }


}
