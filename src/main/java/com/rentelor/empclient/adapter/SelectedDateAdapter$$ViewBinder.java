/*
 * Connects SelectedDateAdapter's timeList, change and changeAll fields to the views with those ids
 * in the source, and sets all three back to null on unbind.
 */
package com.rentelor.empclient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class SelectedDateAdapter$$ViewBinder<T extends SelectedDateAdapter> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops the bind with an error naming the quoted
    // field; castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.time_list, "field 'timeList'");
    target.timeList = finder.castView(view, R.id.time_list, "field 'timeList'");
    view = finder.findRequiredView(source, R.id.change, "field 'change'");
    target.change = finder.castView(view, R.id.change, "field 'change'");
    view = finder.findRequiredView(source, R.id.change_all, "field 'changeAll'");
    target.changeAll = finder.castView(view, R.id.change_all, "field 'changeAll'");
  }

  @Override public void unbind(T target) {
    target.timeList = null;
    target.change = null;
    target.changeAll = null;
  }
}
