/*
 * Shows a list of DealHistory records as member_list_item rows, one row per record. getView
 * inflates a row only when no recycled view is given, caching its six TextViews in a ViewHoder
 * kept as the row's tag, then writes the record's date, name, price, two people and memo into
 * them. Blank date and name become empty text, while blank people or memo show their label
 * followed by 无.
 */
package com.rentelor.empclient.multialbum;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.DealHistory;
import com.rentelor.empclient.util.GymTool;

import java.util.List;

public class MemberListAdapter extends BaseAdapter {
	/**
	 * Records to show; a null list makes getCount report zero rows.
	 */
	List<DealHistory> mySchMaps;
	Context context;

	public MemberListAdapter(Context context, List<DealHistory> mySchMaps) {
		this.context = context;
		this.mySchMaps = mySchMaps;
	
	}

	@Override
	public int getCount() {
		return mySchMaps == null ? 0 : mySchMaps.size();

	}

	

	@Override
	public Object getItem(int position) {

		return mySchMaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		// Only a fresh row is inflated and searched; a recycled one already carries its ViewHoder
		// as its tag.
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = View.inflate(context, R.layout.member_list_item, null);
			hoder.me_time = (TextView) convertView.findViewById(R.id.me_time);
			hoder.me_project = (TextView) convertView
					.findViewById(R.id.me_project);
			hoder.me_price = (TextView) convertView
					.findViewById(R.id.me_price);
			hoder.me_hairstylist = (TextView) convertView
					.findViewById(R.id.me_hairstylist);
			hoder.me_assistant = (TextView) convertView
					.findViewById(R.id.me_assistant);
			hoder.me_remark = (TextView) convertView
					.findViewById(R.id.me_remark);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}

		DealHistory dealHistory = mySchMaps.get(position);
		// Every record bound is written to the log.
		Log.i("main", dealHistory.toString());
		// Each text field is set in both branches, so a recycled row never keeps the previous
		// record's value.
		if(!GymTool.isNullOrEmptyForStr(dealHistory.getDate())){
			hoder.me_time.setText(""+dealHistory.getDate());
		}else {
			hoder.me_time.setText("");
		}
		if (!GymTool.isNullOrEmptyForStr(dealHistory.getName())) {
			hoder.me_project.setText("" + dealHistory.getName());
		}else {
			hoder.me_project.setText("");
		}
		// Price has no blank check and is always prefixed with ￥, so a null price shows as
		// "￥null".
		hoder.me_price.setText("￥"+dealHistory.getPrice());
		if (!GymTool.isNullOrEmptyForStr(dealHistory.getPerson1())) {
			hoder.me_hairstylist.setText("发型师：" + dealHistory.getPerson1());
		}else {
			// A record without person1 shows "发型师：无".
			hoder.me_hairstylist.setText("发型师：" + "无");
		}
		if (!GymTool.isNullOrEmptyForStr(dealHistory.getPerson2())) {
			hoder.me_assistant.setText("助理：" + dealHistory.getPerson2());
		}else {
			hoder.me_assistant.setText("助理：" +"无");
		}
		if (!GymTool.isNullOrEmptyForStr(dealHistory.getMemo())) {
			hoder.me_remark.setText("备注：" + dealHistory.getMemo());
		}else {
			hoder.me_remark.setText("备注：" +"无");
		}
		
		return convertView;
	}

	/**
	 * The six text views of one row, found once per inflated row and reused through its tag.
	 */
	public static class ViewHoder {
		TextView me_time;
		TextView me_project;
		TextView me_price;
		TextView me_hairstylist;
		TextView me_assistant;
		TextView me_remark;
	}
}
