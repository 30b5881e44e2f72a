/*
 * Binds each Visit to a row that shows its creation time, its visit reason and a follow-up status,
 * taking the item, binding and context from the base recycler adapter. Pending visits get a
 * sky-blue label built from the number of days until the visit date, and finished visits get a
 * gray fixed label.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CrmVisitItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.Visit;
import com.rentelor.empclient.util.DateUtils;

import java.util.Date;

public class CRMVisitAdapter extends BaseBindingRecyclerAdapter<Visit> {

	public CRMVisitAdapter(Context context) {
		super(context, R.layout.crm_visit_item);
	}

	@Override
	public void onBindViewHolder(BindingViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		CrmVisitItemBinding binding = (CrmVisitItemBinding) holder.binding;
		Visit item = getItem(position);
		if (item != null) {
			// 添加时间
			binding.tvTime.setText(DateUtils.format3(
					new Date(item.getCreated()), "yyyy-MM-dd HH:mm"));
			binding.tvDesc.setText(item.getVisitReason());
			// A null visit status is handled the same as 0, which takes the pending branch.
			if (item.getVisitStatus() == null || item.getVisitStatus() == 0) {
				// 未回访
				int days = DateUtils.daysBetween(new Date(),
						new Date(item.getVisitDate()));
				String showDesc = "未回访";
				if (days == 0) {
					showDesc = "今天需回访";
				} else if (days > 0 && days < 7) {
					showDesc = days + "天后需回访";
				} else if (days == 7) {
					showDesc = "一周后需回访";
				} else if (days > 0) {
					showDesc = DateUtils.format3(new Date(item.getVisitDate()),
							"yyyy-MM-dd") + " 需回访";
				}
				binding.tvStatus.setText(showDesc);
				binding.tvStatus.setTextColor(ContextCompat.getColor(context,
						R.color.skyblue));
			} else {
				binding.tvStatus.setText("已回访");
				binding.tvStatus.setTextColor(ContextCompat.getColor(context,
						R.color.text_gray));
			}
		}

	}

}
