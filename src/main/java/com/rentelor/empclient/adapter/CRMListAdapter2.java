/*
 * Lists customers in a second CRM layout, with fields switched by the type code fixed at
 * construction. Type 333 shows card type, the card number after "No.", and the last consumption
 * date, with tvS2 hidden. Every other type shows service name and date, card type name, and a
 * countdown built from lastday. As in the other list, a label reading 今天 turns red and anything
 * else gray.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CrmListItem2Binding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.Customer;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.NumberUtils;

public class CRMListAdapter2 extends BaseBindingRecyclerAdapter<Customer> {
	int type = 0;

	public CRMListAdapter2(Context context,int type) {
		super(context, R.layout.crm_list_item_2);
		this.type = type;
	}

	@Override
	public void onBindViewHolder(BindingViewHolder holder, int i) {
		super.onBindViewHolder(holder, i);
		CrmListItem2Binding binding = (CrmListItem2Binding) holder.binding;
		Customer customer = datalist.get(i);
        // A null gender falls back to the same icon as 0.
        if(customer.getGender() == null) {
            binding.ivGender.setImageResource(R.mipmap.icon_famale);
        } else 
            if(customer.getGender() == 0){
                binding.ivGender.setImageResource(R.mipmap.icon_famale);
            }else{
                binding.ivGender.setImageResource(R.mipmap.icon_male);
            }
		binding.tvName.setText(customer.getName());
		if(type == 333){
			binding.tvS1.setText(customer.getCardTypeName());
			// tvS2 is hidden here and shown again in the other branch, because recycled rows may
			// come from either type.
			binding.tvS2.setVisibility(View.GONE);
			binding.tvCard.setText("No."+customer.getCardId());
			// A result of 0 shows 今天 and -1 shows "--"; anything else shows the consumption date
			// string as given.
			int days = DateUtils.daysFromToday(customer.getConsumptionDate(),"MM-dd");
			if(days == 0){
				binding.tvDays.setText("今天");
			}else if(days == -1){
				binding.tvDays.setText("--");
			}else {
				binding.tvDays.setText(customer.getConsumptionDate());
			}
		}else {
			binding.tvS1.setText(customer.getServiceName());
			binding.tvS2.setVisibility(View.VISIBLE);
			binding.tvS2.setText(customer.getServiceDate());
			binding.tvCard.setText(customer.getCardTypeName());
			// lastday is parsed with parseIntSafe; 0 gives 今天, and otherwise the raw string gets a
			// "天后" suffix, so "3" becomes "3天后".
			if(NumberUtils.parseIntSafe(customer.getLastday()) == 0){
				binding.tvDays.setText("今天");
			}else {
				binding.tvDays.setText(customer.getLastday()+"天后");
			}
		}
		if("今天".equals(binding.tvDays.getText().toString())){
			binding.tvDays.setTextColor(Color.RED);
		}else {
			binding.tvDays.setTextColor(Color.GRAY);
		}
	}
}
