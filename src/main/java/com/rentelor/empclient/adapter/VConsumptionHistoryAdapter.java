/*
 * Binds consumption records, given at construction, to rows showing price, date and item name,
 * each read from the record at that position.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.ConsumptionListItemLayoutBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.ConsumptionHistoryBean;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.List;

/**
 * 卡扣历史adapter
 */
public class VConsumptionHistoryAdapter extends BaseBindingRecyclerAdapter<ConsumptionHistoryBean>{

    public VConsumptionHistoryAdapter(Context context, List<ConsumptionHistoryBean> data) {
        super(context, data, R.layout.consumption_list_item_layout);
    }


    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ConsumptionListItemLayoutBinding binding = (ConsumptionListItemLayoutBinding) holder.binding;
        ConsumptionHistoryBean data = getItem(position);
        if (data != null) {
            // The price is text that must parse as a number, since Double.valueOf throws
            // otherwise; it is shown with two decimals.
            binding.actionMoneyTv.setText(NumberUtils.formatTwoDecimals(Double.valueOf(data.getPrice())));
            // The consumption date must be yyyyMMdd text and is shown as yyyy-MM-dd.
            binding.dateTimeTv.setText(DateUtils.format3(DateUtils.parse2(data.getConsDate(), "yyyyMMdd"), "yyyy-MM-dd"));
            binding.projectNameTv.setText(data.getName());
        }

    }
}
