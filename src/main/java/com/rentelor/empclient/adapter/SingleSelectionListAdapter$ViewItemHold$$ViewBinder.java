/*
 * Binds SingleSelectionListAdapter.ViewItemHold's text field to the required choose_data_item
 * view, failing with the field name if that id is missing, and sets it to null on unbind.
 */
package com.rentelor.empclient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class SingleSelectionListAdapter$ViewItemHold$$ViewBinder<T extends SingleSelectionListAdapter.ViewItemHold> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_data_item, "field 'chooseDataShow'");
    target.chooseDataShow = finder.castView(view, R.id.choose_data_item, "field 'chooseDataShow'");
  }

  @Override public void unbind(T target) {
    target.chooseDataShow = null;
  }
}
