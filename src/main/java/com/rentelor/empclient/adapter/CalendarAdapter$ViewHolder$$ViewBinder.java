/*
 * Fills and clears the two TextView fields of CalendarAdapter.ViewHolder through ButterKnife: bind
 * looks up the required day_num and hour_num views and casts them into the holder, and unbind sets
 * both fields back to null.
 */
package com.rentelor.empclient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class CalendarAdapter$ViewHolder$$ViewBinder<T extends CalendarAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.day_num, "field 'dayNum'");
		target.dayNum = finder.castView(view, R.id.day_num, "field 'dayNum'");
		view = finder.findRequiredView(source, R.id.hour_num, "field 'hourNum'");
		target.hourNum = finder.castView(view, R.id.hour_num, "field 'hourNum'");
	}

	@Override
	public void unbind(T target) {
		target.dayNum = null;
		target.hourNum = null;
	}
}
