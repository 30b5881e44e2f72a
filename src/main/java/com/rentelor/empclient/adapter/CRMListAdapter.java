/*
 * Lists customers for one CRM category, fixed by the type code given at construction. Each row
 * gets its Customer through data binding, plus a gender icon. It also gets a tvDays label whose
 * source depends on type: a birthday description for 30, lastday for 31, and consumptionDate for
 * 32, 34 and 3030. A label reading 今天 is red and anything else gray.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.graphics.Color;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CrmListItem1Binding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.Customer;
import com.rentelor.empclient.util.DateUtils;

public class CRMListAdapter extends BaseBindingRecyclerAdapter<Customer> {
	int type = 0;

	public CRMListAdapter(Context context,int type) {
		super(context, R.layout.crm_list_item_1);
		this.type = type;
	}

	@Override
	public void onBindViewHolder(BindingViewHolder holder, int i) {
		super.onBindViewHolder(holder, i);
		CrmListItem1Binding binding = (CrmListItem1Binding) holder.binding;
		Customer item = getItem(i);
		binding.setBean(item);
		// A null gender shows the same icon as 0; any other value shows the male icon.
		if(item.getGender() == null) {
		    binding.ivGender.setImageResource(R.mipmap.icon_famale);
		} else 
		    if(item.getGender() == 0){
		        binding.ivGender.setImageResource(R.mipmap.icon_famale);
		    }else{
		        binding.ivGender.setImageResource(R.mipmap.icon_male);
		    }
		if(type == 30){
			String s = DateUtils.describeRelativeDay(item.getBirthday(),"yyyyMMdd");
			binding.tvDays.setText(s);
		}else if(type == 31){
			// daysFromToday returns 0 for today, shown as 今天, and -1 shows "--". Any other result
			// shows the raw date string.
			int days = DateUtils.daysFromToday(item.getLastday(),"MM-dd");
			if(days == 0){
				binding.tvDays.setText("今天");
			}else if(days == -1){
				binding.tvDays.setText("--");
			}else {
				binding.tvDays.setText(item.getLastday());
			}
		}else if(type == 32 || type == 34 || type == 3030){
			int days = DateUtils.daysFromToday(item.getConsumptionDate(),"MM-dd");
			if(days == 0){
				binding.tvDays.setText("今天");
			}else if(days == -1){
				binding.tvDays.setText("--");
			}else {
				binding.tvDays.setText(item.getConsumptionDate());
			}
		}
		// The colour is chosen from the final text, so it covers every branch above, including
		// types that set no label here.
		if("今天".equals(binding.tvDays.getText().toString())){
			binding.tvDays.setTextColor(Color.RED);
		}else {
			binding.tvDays.setTextColor(Color.GRAY);
		}
	}
}
