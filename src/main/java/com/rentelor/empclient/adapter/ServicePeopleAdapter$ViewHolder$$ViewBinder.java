/*
 * Attaches ServicePeopleAdapter.ViewHolder's name, id and click-layout fields to the row views
 * with those ids, and clears all three on unbind.
 */
package com.rentelor.empclient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class ServicePeopleAdapter$ViewHolder$$ViewBinder<T extends ServicePeopleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required: a missing id stops the bind with an error naming the field, and
    // castView converts each view to its field's type.
    view = finder.findRequiredView(source, R.id.staff_name_tv, "field 'staffNameTv'");
    target.staffNameTv = finder.castView(view, R.id.staff_name_tv, "field 'staffNameTv'");
    view = finder.findRequiredView(source, R.id.staff_id, "field 'staffId'");
    target.staffId = finder.castView(view, R.id.staff_id, "field 'staffId'");
    view = finder.findRequiredView(source, R.id.select_click_layout, "field 'selectClickLayout'");
    target.selectClickLayout = finder.castView(view, R.id.select_click_layout, "field 'selectClickLayout'");
  }

  @Override public void unbind(T target) {
    target.staffNameTv = null;
    target.staffId = null;
    target.selectClickLayout = null;
  }
}
