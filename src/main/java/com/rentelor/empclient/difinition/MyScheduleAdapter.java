/*
 * Binds a list of Gicm14 appointment records to list rows. Each inflated row keeps its TextViews
 * in a ViewCache stored as the view tag, so a recycled row skips findViewById. A row shows the
 * name, the phone (or "无"), the booked start-end span, the end time, and a project name looked up
 * in a map taken from ClientContext in the constructor. It also shows a rough "about … ago" text,
 * computed from the record's date plus start time against the current minute. Rows alternate
 * between a light grey and a white background by position.
 */
package com.rentelor.empclient.difinition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.Gicm14;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.util.GymTool;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyScheduleAdapter extends BaseAdapter {
	/**
	 * Maps the record's getGicn12v value to a project name; a missing key, an empty value or "*"
	 * all show the project as "无".
	 */
	private Map<String, String> prjMap;
	/**
	 * One instance per inflated row, attached with setTag and fetched again with getTag when the
	 * row is recycled.
	 */
	class ViewCache{
		public TextView name_textView;
		public TextView phone_textView;
		public TextView start_time_textView;
		public TextView end_time_textView;
		public TextView prj_textView;
		public TextView start_time_about;//距离
	}
	private List<Gicm14> beanList;
	private LayoutInflater inflater;
	private int resource;
	public MyScheduleAdapter(Context context, List<Gicm14> beanList, int resource) {
		this.beanList = beanList;
		this.resource = resource;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prjMap=ClientContext.getClientContext().getGdm01MapA();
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

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache viewCache;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// views are looked up once.
		if (convertView == null) {
			viewCache=new ViewCache();
			convertView = inflater.inflate(resource, null);
			viewCache.name_textView=(TextView) convertView.findViewById(R.id.name_textView);
			viewCache.phone_textView=(TextView) convertView.findViewById(R.id.phone_textView);
			viewCache.start_time_textView=(TextView) convertView.findViewById(R.id.start_time_textView);
			viewCache.end_time_textView=(TextView) convertView.findViewById(R.id.end_time_textView);
			viewCache.prj_textView=(TextView) convertView.findViewById(R.id.prj_textView);
			viewCache.start_time_about=(TextView) convertView.findViewById(R.id.start_time_about);
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		Gicm14 book=beanList.get(position);
		viewCache.name_textView.setText(book.getGicn02v());
		if(book.getGicn03v()==null || "".equals(book.getGicn03v())){
			viewCache.phone_textView.setText("无");
		}else{
			viewCache.phone_textView.setText(book.getGicn03v());
		}
		
		StringBuffer times=new StringBuffer();
		times.append("大约");
		
		Date datea = null;Date dateb=null;
		DateFormat sdf= new SimpleDateFormat( "yyyy-MM-dd HH:mm" );
		try {
			// Joins the masked date and start time with a space so the text matches the
			// "yyyy-MM-dd HH:mm" pattern; on a ParseException datea stays null.
			String timea=GymTool.getDateMask(book.getGicn13d())+" "+GymTool.getTimeMask(book.getGicn08t(), 2);
			datea=sdf.parse(timea);
			Log.i("main", datea.toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			// 当前时间截到分钟
			SimpleDateFormat time=new SimpleDateFormat( "yyyy-MM-dd HH:mm" );
			// Formatting now and parsing it back drops seconds and milliseconds, so the difference
			// below is a whole number of minutes.
			String t=time.format(new Date());
			dateb=sdf.parse(t);
			Log.i("main", dateb.toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// c is the appointment time minus now, in milliseconds; a null datea gives 0, which
		// appends no day, hour or minute part.
		long c=datea==null?0:datea.getTime()-dateb.getTime();
		// Integer division truncates toward zero, so for a past time every part is negative: c =
		// -93,900,000 gives c1 = -1, c2 = -2, c3 = -5, shown as "大约1天2小时5分钟前".
		long c1=c/(60*60*24*1000);
		long c2=(c-1000*60*60*24*c1)/(1000*60*60);
		long c3=(c-1000*60*60*24*c1-c2*1000*60*60)/(1000*60);
		// Only negative parts, meaning the appointment is already past, are appended, each as its
		// absolute value.
		if(c1<0){
			times.append(Math.abs(c1)+"天");
		}
		if(c2<0){
			times.append(Math.abs(c2)+"小时");
		}
		if(c3<0){
			times.append(Math.abs(c3)+"分钟");
		}
		times.append("前");
		viewCache.start_time_about.setText(""+times.toString());
		
		
		viewCache.start_time_textView.setText("预约时间："+ GymTool.getTimeMask(book.getGicn08t(), 2)+"  -  "
				+GymTool.getTimeMask(book.getGicn09t(), 2));
		
		viewCache.end_time_textView.setText(GymTool.getTimeMask(book.getGicn09t(), 2));
		
		String prjName=prjMap.get(book.getGicn12v());
		if(prjName==null || "".equals(prjName)||"*".equals(prjName)){
			viewCache.prj_textView.setText("预约项目：无");
		}else{
			viewCache.prj_textView.setText("预约项目："+prjName);
		}
		// The background is set on every bind because a recycled row keeps the colour it had at
		// its old position.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
		
		return convertView;
	}

}
