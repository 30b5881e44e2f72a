/*
 * Uses ButterKnife to look up the time_list view and store it in CalendarFragment's timeList
 * field, after the parent binder has bound its own fields. unbind nulls the field after the
 * parent's unbind.
 */
package com.rentelor.empclient.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class CalendarFragment$$ViewBinder<T extends com.rentelor.empclient.fragment.CalendarFragment> extends com.rentelor.empclient.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A required lookup: if the layout has no time_list, binding fails with an error that names
    // the field.
    view = finder.findRequiredView(source, R.id.time_list, "field 'timeList'");
    target.timeList = finder.castView(view, R.id.time_list, "field 'timeList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.timeList = null;
  }
}
