/*
 * Lists membership card records as rows of card number, name and phone. Each getView call inflates
 * a fresh row from the given layout and fills it from the entry at that position. setStaffPerList
 * swaps the list without notifying, so callers must call notifyDataSetChanged.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.Gcm01Bean;

import java.util.List;

/***
 * 卡信息列表
 */
public class CustomInfoAdapter extends BaseAdapter {

	private List<Gcm01Bean> staffPerList;

	private int resource;
	private LayoutInflater inflater;

	public CustomInfoAdapter(Context context, List<Gcm01Bean> staffPerList, int resource) {
		super();
		this.staffPerList = staffPerList;
		this.resource = resource;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The list must be non-null, since its size is read directly.
	 */
	public int getCount() {
		return staffPerList.size();
	}

	public Object getItem(int position) {
		return staffPerList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated on every call, so scrolling costs one
		// inflation per shown row.
		convertView = inflater.inflate(resource, null);

		TextView cardid_textView = (TextView) convertView.findViewById(R.id.cardNo_textView);// 卡号
		TextView cname_textView = (TextView) convertView.findViewById(R.id.cname_textView);// 姓名
		// Despite its id, this view shows the phone number.
		TextView ctype_textView = (TextView) convertView.findViewById(R.id.ctype_textView);// 电话

		ViewCache cache = new ViewCache();
		cache.cardid_textView = cardid_textView;
		cache.cname_textView = cname_textView;
		cache.ctype_textView = ctype_textView;
		convertView.setTag(cache);

		Gcm01Bean bean = staffPerList.get(position);
		cardid_textView.setText(bean.getCardId());// 卡号
		cname_textView.setText(bean.getName());// 姓名
		ctype_textView.setText(bean.getPhone());// 电话

		return convertView;
	}

	public List<Gcm01Bean> getStaffPerList() {
		return staffPerList;
	}

	public void setStaffPerList(List<Gcm01Bean> staffPerList) {
		this.staffPerList = staffPerList;
	}

	private final static class ViewCache {
		public TextView cardid_textView;
		public TextView cname_textView;
		public TextView ctype_textView;
	}
}
