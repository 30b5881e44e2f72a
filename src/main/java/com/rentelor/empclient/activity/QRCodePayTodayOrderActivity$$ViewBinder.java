/*
 * Binds the activity's pull-to-refresh list and empty-state layout to its fields after the base
 * binder runs, and clears them on unbind. Both views are required, so a layout missing either id
 * fails when binding.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quaviro.pulltorefresh.PullToRefreshListView;

public class QRCodePayTodayOrderActivity$$ViewBinder<T extends com.rentelor.empclient.activity.QRCodePayTodayOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'ptrListView'");
    target.ptrListView = finder.castView(view, R.id.pull_refresh_view, "field 'ptrListView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.ptrListView = null;
    target.emptyView = null;
  }
}
