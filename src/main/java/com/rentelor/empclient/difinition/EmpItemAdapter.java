/*
 * Binds a list of StaffPerBean records to list rows, one row per record at its list index, showing
 * each record's action name and the text of its getAmt2 and getComm values. getView inflates a row
 * only when no recycled view is given, keeps the three text views in a ViewHoder tag, and rewrites
 * all three texts on every call.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.StaffPerBean;

import java.util.List;

public class EmpItemAdapter extends BaseAdapter {
	Context context;
	List<StaffPerBean> staffPerNewBeans;

	public EmpItemAdapter(List<StaffPerBean> staffPerNewBeans,
			Context context) {
		super();
		this.staffPerNewBeans = staffPerNewBeans;
		this.context = context;
	}

	@Override
	public int getCount() {
		return staffPerNewBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return staffPerNewBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = View.inflate(context, R.layout.emp_performace1_item_list_item, null);
			hoder.product_name = (TextView) convertView.findViewById(R.id.product_name);
			hoder.product_money = (TextView) convertView.findViewById(R.id.product_money);
			hoder.product_earnings = (TextView) convertView.findViewById(R.id.product_earnings);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}

		// getAmt2 and getComm are turned into text with toString, so both must be non-null for
		// every record or binding throws.
		StaffPerBean staffPerNewBean = staffPerNewBeans.get(position);
		hoder.product_name.setText(staffPerNewBean.getAction_name());
		hoder.product_money.setText(staffPerNewBean.getAmt2().toString());
		hoder.product_earnings.setText(staffPerNewBean.getComm().toString());

		return convertView;
	}

	/**
	 * Holds a row's three text views so a recycled row skips the findViewById lookups.
	 */
	public static class ViewHoder {
		TextView product_name;
		TextView product_money;
		TextView product_earnings;
	}
}
