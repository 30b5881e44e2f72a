/*
 * Serves a fixed list of prepared views as ViewPager pages. instantiateItem adds the view at a
 * position and returns that same view as the page key, which lets isViewFromObject just compare
 * key and view, and destroyItem removes it again.
 */
package com.rentelor.empclient.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {
	private List<View> contentViews;
	
	public GuidePageAdapter(List<View> contentViews){
		this.contentViews = contentViews;
	}

	@Override
	public int getCount() {
		return contentViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object.equals(view);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(contentViews.get(position));
	}

	/**
	 * 这个方法用来实例化页卡
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(contentViews.get(position));
		View contentView = contentViews.get(position);
		return contentView;
	}
}
