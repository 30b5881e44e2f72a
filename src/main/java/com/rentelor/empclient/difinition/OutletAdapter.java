/*
 * Binds a list of Gam05 records to rows showing two text fields, a server code and a company name.
 * The list given to the constructor is kept separately from the list being shown. setList replaces
 * the shown list and notifies observers, while getList always returns the list from the
 * constructor.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.Gam05;

import java.util.List;

public class OutletAdapter extends BaseAdapter {

	class ViewCache {
		public TextView server_code_tv;
		public TextView comp_name_tv;

	}

	/**
	 * Keeps the constructor's list even after setList points beanList elsewhere.
	 */
	private List<Gam05> beanListout;
	private List<Gam05> beanList;
	private LayoutInflater inflater;
	private int resource;

	public OutletAdapter(Context context, List<Gam05> beanList, int resource) {
		this.beanListout = beanList;
		this.beanList = beanList;
		this.resource = resource;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return beanList.size();
	}

	@Override
	public Object getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * getCount, getItem and getView all read beanList, so the swap and the refresh take effect
	 * together.
	 */
	public void setList(List<Gam05> beanList){
		this.beanList=beanList;
		this.notifyDataSetChanged();
	}
	/**
	 * Returns the constructor's list, not whatever setList last installed.
	 */
	public List<Gam05> getList(){
		return beanListout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache viewCache;
		if (convertView == null) {
			convertView = inflater.inflate(resource, null);
			viewCache = new ViewCache();
			viewCache.server_code_tv = (TextView) convertView.findViewById(R.id.server_code_tv);
			viewCache.comp_name_tv = (TextView) convertView.findViewById(R.id.comp_name_tv);
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		Gam05 bean = beanList.get(position);
		viewCache.server_code_tv.setText(bean.getGae01c());
		viewCache.comp_name_tv.setText(bean.getGae02c());
		
		return convertView;
	}
}
