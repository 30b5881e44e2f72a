/*
 * Pre-inflates a fixed set of identical pages for a ViewPager and hands them out by position. The
 * constructor builds every page up front and wires both clickable areas of each page to the one
 * listener it is given, so paging never inflates anything later. instantiateItem and destroyItem
 * only attach and detach those cached views, and isViewFromObject works because the page itself is
 * the key object. The shared field view holds whichever page was handled last, and getPrimaryItem
 * returns it.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.StaffPerNewBean;

import java.util.LinkedList;
import java.util.List;

public class EmpviewPagerAdapter extends PagerAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<StaffPerNewBean> myPerformance;
	public LinkedList<View> mViews;

	/**
	 * Overwritten by the constructor loop and by each instantiateItem call, so getPrimaryItem
	 * reports the most recently instantiated page, which is not always the one on screen.
	 */
	View view;
	/**
	 * Evaluates to 124, the number of pages the constructor creates; getCount follows from it.
	 */
	private int MyListCount = 3 * 41 + 1;

	public EmpviewPagerAdapter(Context _mContext,
			View.OnClickListener myClickListener,
			List<StaffPerNewBean> myPerformance) {
		this.mContext = _mContext;
		this.myPerformance = myPerformance;
		mInflater = LayoutInflater.from(_mContext);
		mViews = new LinkedList<View>();
		Log.i("main", "适配器" + String.valueOf(this.myPerformance));
		for (int i = 0; i < MyListCount; i++) {

			view = mInflater.inflate(R.layout.emp_vape_item, null);
			// Page 61 always shows the today marker. Other pages hide it only when the performance
			// list is null or empty, and otherwise keep the layout's default visibility.
			if (i == 61) {
				// 今天的时间数显示
				view.findViewById(R.id.emp_time_today).setVisibility(View.VISIBLE);
			} else if (myPerformance == null || myPerformance.size() == 0) {
				view.findViewById(R.id.emp_time_today).setVisibility(View.INVISIBLE);
			}
			view.findViewById(R.id.emp_today_royalty_che).setOnClickListener(
					myClickListener);
			view.findViewById(R.id.emp_my_perform).setOnClickListener(
					myClickListener);
			mViews.add(view);
		}
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * Removes the cached view but keeps it in mViews, so the same instance is re-added when the
	 * position comes back.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(mViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		view = mViews.get(position);

		container.addView(view);

		return view;
	}

	public View getPrimaryItem() {

		return view;
	}

}
