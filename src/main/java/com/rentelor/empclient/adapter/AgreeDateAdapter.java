/*
 * Shows selectable appointment dates, each as a date and weekday, in a data-binding RecyclerView
 * adapter built on the agree_date_item layout. onBindViewHolder marks the selected item with the
 * tvXian view and system_bg text. Unselected items get tvXian GONE and text_color, so a recycled
 * row never keeps an earlier highlight.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.AgreeDateItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.AppointDate;

import java.util.List;

public class AgreeDateAdapter extends BaseBindingRecyclerAdapter<AppointDate>{


	public AgreeDateAdapter(Context context, List<AppointDate> datalist) {
		super(context, datalist, R.layout.agree_date_item);
	}

	@Override
	public void onBindViewHolder(BindingViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		// The cast holds because the constructor passes agree_date_item as the layout.
		AgreeDateItemBinding binding = (AgreeDateItemBinding) holder.binding;
		AppointDate item = datalist.get(position);
		binding.tvDate.setText(item.getDateStr());	
		binding.tvWeek.setText(item.getWeek());
		if (item.isSelected()) {
			binding.tvXian.setVisibility(View.VISIBLE);
			binding.tvDate.setTextColor(ContextCompat.getColor(context, R.color.system_bg));
			binding.tvWeek.setTextColor(ContextCompat.getColor(context, R.color.system_bg));
		}else {
			binding.tvXian.setVisibility(View.GONE);
			binding.tvDate.setTextColor(ContextCompat.getColor(context, R.color.text_color));
			binding.tvWeek.setTextColor(ContextCompat.getColor(context, R.color.text_color));
		}
	}
}
