/*
 * Fills one row per Gcm03Bean with its card id, account name and amount, using the row layout
 * passed to the constructor. getView ignores convertView and inflates a fresh row on every call,
 * so no row is reused. The list must be non-null for getCount. Each bean's amount must be non-null
 * because it is rendered with toString. setBeanList replaces the list reference only.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.Gcm03Bean;

import java.util.List;

public class Gcm03Adapter extends BaseAdapter {
	private List<Gcm03Bean> beanList;
	private LayoutInflater inflater;
	private int resource;

	public Gcm03Adapter(Context context, List<Gcm03Bean> beanList,
			int resource) {
		this.beanList = beanList;
		this.resource = resource;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return beanList.size();
	}

	public Object getItem(int position) {
		return beanList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout passed as resource must contain the three ids looked up below, or
		// findViewById returns null and setText fails.
		View view = inflater.inflate(resource, null);
		TextView cardid = (TextView) view
				.findViewById(R.id.cardid_account_balance_item_MIS);
		TextView accountType = (TextView) view
				.findViewById(R.id.account_type_account_balance_item_MIS);
		TextView balance = (TextView) view
				.findViewById(R.id.balance_account_balance_item_MIS);

		Gcm03Bean bean = (Gcm03Bean) beanList.get(position);
		cardid.setText(bean.getCardid());
		accountType.setText(bean.getAccName());
		// The amount's toString decides the displayed format; no formatting is applied here.
		balance.setText(bean.getAmt().toString());
		return view;
	}

	public List<Gcm03Bean> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<Gcm03Bean> beanList) {
		this.beanList = beanList;
	}
}
