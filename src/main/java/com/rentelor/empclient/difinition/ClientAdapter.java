/*
 * Shows each BokaClient as a row with its customer id and name, reusing recycled row views through
 * a tag holder.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.BokaClient;

import java.util.List;

/***
 * 客户
 */
public class ClientAdapter extends BaseAdapter {
	
	private List<BokaClient> beanList;
	private LayoutInflater inflater;
	private int resource;
	
	
	public ClientAdapter(Context context, List<BokaClient> beanList, int resource) {
		super();
		this.beanList = beanList;
		this.resource = resource;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * beanList must be non-null, since its size is read directly.
	 */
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
		ViewCache cache = null;
		// A new row is inflated only when no recycled view is given; the ViewCache stored as its
		// tag saves repeating findViewById on later reuse.
		if(convertView == null) {
			convertView = inflater.inflate(resource, null);
			
			cache = new ViewCache();
			
			cache.server_code_tv = (TextView)convertView.findViewById(R.id.server_code_tv);
			cache.comp_name_tv = (TextView)convertView.findViewById(R.id.comp_name_tv);
			
			convertView.setTag(cache);
		} else {
			cache = (ViewCache)convertView.getTag();
		}
		
		// Both text views are reset on every call, so a recycled row never keeps a previous
		// client's text.
		BokaClient bean = beanList.get(position);
		cache.server_code_tv.setText(bean.getCustid());
		cache.comp_name_tv.setText(bean.getCustname());
		return convertView;
	}

	class ViewCache {
		public TextView server_code_tv;
		public TextView comp_name_tv;
	}

}
