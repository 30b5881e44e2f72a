/*
 * Shows account history rows, with the account type, bill type and change amount of each Gcm04.
 * Each getView inflates a new row from the layout given to the constructor and ignores
 * convertView. When an accountTypeMap is supplied, the stored account name is translated through
 * it for display. Without a map, the raw name is shown.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.Gcm04;

import java.util.List;
import java.util.Map;

public class Gcm04Adapter extends BaseAdapter {
	private List<Gcm04> beanList;	//列表对象
	private LayoutInflater inflater; 
	private int resource;			//Item对象
	/**
	 * Stays null when the three-argument constructor is used.
	 */
	private Map<String, String> accountTypeMap;

	public Gcm04Adapter(Context context, List<Gcm04> beanList,
			int resource) {
		this.beanList = beanList;
		this.resource = resource;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public Gcm04Adapter(Context context, List<Gcm04> beanList,
			int resource, Map<String, String> accountTypeMap) {
		this.beanList = beanList;
		this.resource = resource;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.accountTypeMap = accountTypeMap;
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
		View view = inflater.inflate(resource, null);
		TextView accountType = (TextView) view
				.findViewById(R.id.acctype_account_history_item_MIS);
		TextView changeType = (TextView) view
				.findViewById(R.id.changetype_account_history_item_MIS);
		TextView changeAmt = (TextView) view
				.findViewById(R.id.changeamt_account_history_item_MIS);

		Gcm04 bean = (Gcm04) beanList.get(position);
		// With no map, get throws NullPointerException and the catch shows the raw account name. A
		// map without that key returns null, which leaves the field empty.
		try {
			accountType.setText(accountTypeMap.get(bean.getStrAccountName()));
		} catch (Exception e) {
			accountType.setText(bean.getStrAccountName());
		}
		changeType.setText(bean.getStrBillType());
		// gcd06f must be non-null because it is rendered with toString.
		changeAmt.setText(bean.getGcd06f().toString());
		return view;
	}
}
