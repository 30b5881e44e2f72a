/*
 * Binds a list of Gicm14 records to rows showing the record's date, ids, name, a masked phone
 * number, a time range, the item, a source label and state backgrounds. The item name comes from
 * prjMap, read from ClientContext when the adapter is built, except for source code 1, where the
 * record's own gicn10v text is shown instead. The list is held by reference: setMySchMaps swaps it
 * and clearMySchMaps empties it in place, each followed by a redraw.
 */
package com.rentelor.empclient.multialbum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.Gicm14;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.util.GymTool;

import java.util.List;
import java.util.Map;

public class MySchedAdapter extends BaseAdapter{
	
	Context context;
	
	List<Gicm14> mySchMaps;

	/**
	 * Caches one row's views as the row's tag, plus the state view's background as inflated, so
	 * that each bind can restore it before applying a state image.
	 */
	public static class ViewHoder  {

		TextView my_timer;
		TextView my_id;
		TextView my_sched_hong;
		TextView my_sched_id;
		TextView my_sched_name_tex;
		TextView my_sched_phone_tex;
		TextView my_sched_time_quantum_tex;
		TextView my_sched_items_tex;
		TextView my_sched_from_tex;
		TextView my_sched_state_im;
		Drawable my_sched_state_bg;
		TextView my_sched_operate;
	}

	public MySchedAdapter(Context context,List<Gicm14> mySchMaps) {
		this.context = context;
		this.mySchMaps = mySchMaps;
		// prjMap maps a record's gicn12v code to the item name shown in the row. xgll becomes true
		// when the server code equals "XGLL" in any letter case.
		prjMap= ClientContext.getClientContext().getGdm01MapA();
		if(CommonTools.getServerCode(context).equalsIgnoreCase("XGLL"))
	    	xgll = true;
	}
	
	/**
	 * The adapter keeps the passed list itself, so later changes the caller makes to it appear
	 * after the next notifyDataSetChanged.
	 */
	public void setMySchMaps(List<Gicm14> mySchMaps) {
		this.mySchMaps = mySchMaps;
		notifyDataSetChanged();
	}
	Map<String, String> prjMap;
	
	/**
	 * Clears the held list in place, which also empties the caller's list object, because the
	 * adapter holds that same reference.
	 */
	public void clearMySchMaps() {
		mySchMaps.clear();
		notifyDataSetChanged();
	}
	 boolean xgll=false;
	@Override
	public int getCount() {
		return mySchMaps == null ? 0 : mySchMaps.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not the Gicm14 record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder mHoder = null;
		if(convertView == null) {
			mHoder = new ViewHoder();
			convertView = View.inflate(context, R.layout.make_item_list_item1, null);

			mHoder.my_timer= (TextView) convertView.findViewById(R.id.my_timer);
			mHoder.my_id= (TextView) convertView.findViewById(R.id.my_id);
			mHoder.my_sched_hong= (TextView) convertView.findViewById(R.id.my_sched_hong);
			mHoder.my_sched_id= (TextView) convertView.findViewById(R.id.my_sched_id);
			mHoder.my_sched_name_tex= (TextView) convertView.findViewById(R.id.my_sched_name_tex);
			mHoder.my_sched_phone_tex= (TextView) convertView.findViewById(R.id.my_sched_phone_tex);
			mHoder.my_sched_time_quantum_tex= (TextView) convertView.findViewById(R.id.my_sched_time_quantum_tex);
			mHoder.my_sched_items_tex= (TextView) convertView.findViewById(R.id.my_sched_items_tex);
			mHoder.my_sched_from_tex= (TextView) convertView.findViewById(R.id.my_sched_from_tex);
			mHoder.my_sched_state_im= (TextView) convertView.findViewById(R.id.my_sched_state_im);
			// Captured once per inflated row, before any state image is applied, so it is the
			// layout's own background.
			mHoder.my_sched_state_bg = mHoder.my_sched_state_im.getBackground();

			convertView.setTag(mHoder);
		} else {
			mHoder = (ViewHoder) convertView.getTag();
		}

		Integer id = position;

		Gicm14 gicm14 = mySchMaps.get(id);
		mHoder.my_timer.setText(""+GymTool.setDateMask(gicm14.getGicn13d()));
		mHoder.my_id.setText(""+gicm14.getGicn15c());
		mHoder.my_sched_id.setText(gicm14.getGicn00i().toString());
		mHoder.my_sched_name_tex.setText(gicm14.getGicn02v());

		// Only an 11-character number is masked: replace(3, 7) swaps characters 3 to 6 for four
		// asterisks, so 12345678901 becomes 123****8901. A null number or any other length shows
		// the no-number placeholder instead.
		StringBuilder phone=gicm14.getGicn03v()==null?null:new StringBuilder(gicm14.getGicn03v());
		if (phone!=null&&!phone.equals("")&&phone.length()==11) {
			String phone_bud= phone.replace( 3, 7, "****").toString();
			mHoder.my_sched_phone_tex.setText(phone_bud);
		}else {
			mHoder.my_sched_phone_tex.setText("暂无号码");
		}


        mHoder.my_sched_time_quantum_tex.setText(GymTool.getTimeMask(gicm14.getGicn08t(), 2)
				+" - "+GymTool.getTimeMask(gicm14.getGicn09t(), 2));

	    // Looked up for every record, though only sources other than code 1 use it.
	    String itemsName=prjMap.get(gicm14.getGicn12v());

		String source="";
		boolean islianli=false;
		// Source codes 1 to 4 pick a label, and any other code leaves it empty. Code 1 also sets
		// islianli, which switches the item text to the record's gicn10v. The labels for codes 2
		// and 3 carry a trailing space.
		switch (gicm14.getSource()) {
		case 1:
			source="靓丽中国";
			islianli=true;
			break;
		case 2:
			source="S3会员终端 ";
			break;
		case 3:
			source="S3管理平台 ";
			break;
		case 4:
			source="前台终端";
			break;
		default:
			break;
		}
		// Either branch falls back to the placeholder text when its value is null, empty or "*".
		if (!islianli) {
			Log.i("main", "非靓丽中国");
			mHoder.my_sched_items_tex.setText((itemsName!=null&&!itemsName.equals("")&&!itemsName.equals("*"))?prjMap.get(gicm14.getGicn12v()):"暂无预约项目");
		}else {
			Log.i("main", "靓丽中国"+gicm14.getGicn10v());
			mHoder.my_sched_items_tex.setText((gicm14.getGicn10v()!=null&&!gicm14.getGicn10v().equals("")&&!gicm14.getGicn10v().equals("*"))?gicm14.getGicn10v():"暂无预约项目");
		}

		mHoder.my_sched_from_tex.setText(source);
		// Resets the state view to its inflated background first; otherwise state 0, which sets no
		// state image, could keep a recycled row's image.
		mHoder.my_sched_state_im.setBackgroundDrawable(mHoder.my_sched_state_bg);
		// States 1 and 2 share the my_sched_hui strip with my_sched_zuofei, and 3 and 4 share it
		// with my_sched_chuli. Any value outside 0 to 4 sets neither background, so my_sched_hong
		// keeps what the view had.
		switch(gicm14.getGicn06i()) {
		case 0:
			mHoder.my_sched_hong.setBackgroundResource(R.drawable.lan);
			break;
		case 1:
			mHoder.my_sched_hong.setBackgroundResource(R.drawable.my_sched_hui);
			mHoder.my_sched_state_im.setBackgroundResource(R.drawable.my_sched_zuofei);
			break;
		case 2:
			mHoder.my_sched_hong.setBackgroundResource(R.drawable.my_sched_hui);
			mHoder.my_sched_state_im.setBackgroundResource(R.drawable.my_sched_zuofei);
			break;
		case 3:
			mHoder.my_sched_hong.setBackgroundResource(R.drawable.my_sched_hui);
			mHoder.my_sched_state_im.setBackgroundResource(R.drawable.my_sched_chuli);
			break;
		case 4:
			mHoder.my_sched_hong.setBackgroundResource(R.drawable.my_sched_hui);
			mHoder.my_sched_state_im.setBackgroundResource(R.drawable.my_sched_chuli);
			break;
		}
		return convertView;
	}
}
