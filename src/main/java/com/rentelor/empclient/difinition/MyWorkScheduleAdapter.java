/*
 * Binds a list of Gicm10Bean schedule entries to list rows showing a name, start time, end time
 * and date. The row's four TextViews are cached in a ViewCache tag on first inflation and reused
 * when the row is recycled. Times and the date are formatted through GymTool masks, and rows
 * alternate between light grey and white.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.Gicm10Bean;
import com.rentelor.empclient.util.GymTool;

import java.util.List;

public class MyWorkScheduleAdapter extends BaseAdapter {

	private List<Gicm10Bean> beanList;
	private LayoutInflater inflater;
	private int resource;

	public MyWorkScheduleAdapter(Context context, List<Gicm10Bean> beanList, int resource) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache viewCache;
		// Only a freshly inflated row needs its views looked up; a recycled row already carries
		// its ViewCache in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(resource, null);
			viewCache = new ViewCache();
			viewCache.name_textView = (TextView) convertView.findViewById(R.id.name_textView);
			viewCache.start_time_textView = (TextView) convertView.findViewById(R.id.start_time_textView);
			viewCache.end_time_textView = (TextView) convertView.findViewById(R.id.end_time_textView);
			viewCache.date_textView = (TextView) convertView.findViewById(R.id.date_textView);
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		Gicm10Bean bean = beanList.get(position);
		viewCache.name_textView.setText(bean.getScheduleName());
		// Start and end use the same mask mode 2, so both time columns have the same format.
		viewCache.start_time_textView.setText(GymTool.getTimeMask(bean.getGicj03t(), 2));
		viewCache.end_time_textView.setText(GymTool.getTimeMask(bean.getGicj04t(), 2));
		viewCache.date_textView.setText(GymTool.getDateMask(bean.getGicj05d()));

		// 0xffeeeeee is fully opaque light grey on even positions; setting it on every bind
		// overrides the colour left by a recycled row.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(0xffeeeeee);
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}

	/**
	 * Holds the row's views between binds so getView does no repeated findViewById.
	 */
	final class ViewCache {
		public TextView name_textView;
		public TextView start_time_textView;
		public TextView end_time_textView;
		public TextView date_textView;
	}

}
