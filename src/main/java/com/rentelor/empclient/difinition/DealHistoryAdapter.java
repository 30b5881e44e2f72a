/*
 * Shows trade history entries as rows of company id, date, item name, price and amount, inflating
 * a new row from the given layout on every getView call. setBeanList swaps the list without
 * notifying the view.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.DealHistory;

import java.util.List;

/**
 * 交易历史 简单adapter
 */
public class DealHistoryAdapter extends BaseAdapter {

	private List<DealHistory> beanList;
	private LayoutInflater inflater;
	private int resource;

	public DealHistoryAdapter(Context context, List<DealHistory> beanList, int resource) {
		super();
		this.beanList = beanList;
		this.resource = resource;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// beanList must be non-null, since its size is read directly.
		return beanList.size();
	}

	public Object getItem(int position) {
		return beanList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Any recycled convertView is discarded, so each call pays for a full inflation and five
		// view lookups.
		convertView = inflater.inflate(resource, null);

		TextView compId = (TextView)convertView.findViewById(R.id.compid_trade_history_item_MIS);
		TextView conDate = (TextView)convertView.findViewById(R.id.condate_trade_history_item_MIS);
		TextView name = (TextView)convertView.findViewById(R.id.name_trade_history_item_MIS);
		TextView price = (TextView)convertView.findViewById(R.id.price_trade_history_item_MIS);
		TextView amt = (TextView)convertView.findViewById(R.id.amt_trade_history_item_MIS);

		DealHistory bean = beanList.get(position);
		compId.setText(bean.getCompid());
		conDate.setText(bean.getDate());
		name.setText(bean.getName());
		// Price and amount are objects turned into text with toString, so each entry must have
		// both set or binding throws a NullPointerException.
		price.setText(bean.getPrice().toString());
		amt.setText(bean.getAmt().toString());
		return convertView;
	}
	
	public List<DealHistory> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<DealHistory> beanList) {
		this.beanList = beanList;
	}

}
