/*
 * Binds each Reserve in a data-binding RecyclerView list to a row that shows its reservation time,
 * its tag names and a status label with a colour chosen from the reserve's numeric status. The
 * base adapter supplies the item lookup, the inflated binding and the context, and this class
 * fills in the row after the base bind has run.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CrmOrderItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.util.DateUtils;

public class CRMOrderAdapter extends BaseBindingRecyclerAdapter<Reserve> {

	public CRMOrderAdapter(Context context) {
		super(context, R.layout.crm_order_item);
	}

	@Override
	public void onBindViewHolder(BindingViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		// The cast holds because the constructor passes R.layout.crm_order_item to the base class,
		// and that layout's generated binding is CrmOrderItemBinding.
		CrmOrderItemBinding binding = (CrmOrderItemBinding) holder.binding;
		Reserve item = getItem(position);
		if (item != null) {
			// Any exception thrown while formatting the reserve date leaves the time text blank,
			// so the rest of the row is still bound.
			try {
				binding.tvTime.setText(DateUtils.format2(
						item.getReserveDate(), "yyyy-MM-dd HH:mm"));
			} catch (Exception e) {
				binding.tvTime.setText("");
			}
			binding.tvPrj.setText(item.getTagsName());// 预约项目
			// Statuses 0 to 4 each get their own colour and label; any other value falls to the
			// default, which uses the same dark gray colour and label as status 3.
			switch (item.getStatus()) {
			case 0:
				binding.tvStatus.setTextColor(ContextCompat.getColor(
						context, R.color.skyblue));
				binding.tvStatus.setText("预约中");
				break;
			case 1:
				binding.tvStatus.setTextColor(ContextCompat.getColor(context,
						R.color.lightgreen));
				binding.tvStatus.setText("已接受");
				break;
			case 2:
				binding.tvStatus
						.setTextColor(ContextCompat.getColor(context,
								R.color.amt_red));
				binding.tvStatus.setText("已拒绝");
				break;
			case 3:
				binding.tvStatus.setTextColor(ContextCompat.getColor(
						context, R.color.darkgray));
				binding.tvStatus.setText("已取消");
				break;
			case 4:
				binding.tvStatus.setTextColor(ContextCompat.getColor(context,
						R.color.gray));
				binding.tvStatus.setText("已过期");
				break;
			default:
				binding.tvStatus.setTextColor(ContextCompat.getColor(
						context, R.color.darkgray));
				binding.tvStatus.setText("已取消");
				break;
			}
		}
	}
}
