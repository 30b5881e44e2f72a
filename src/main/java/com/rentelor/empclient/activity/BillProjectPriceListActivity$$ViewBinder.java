/*
 * Looks up the pull-to-refresh list and the empty-state view by id in the source and stores them
 * in the target activity's fields after the base binder has run; unbind clears the same fields.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quaviro.pulltorefresh.PullToRefreshListView;

public class BillProjectPriceListActivity$$ViewBinder<T extends BillProjectPriceListActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field if this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pullRefreshView'");
    target.pullRefreshView = finder.castView(view, R.id.pull_refresh_view, "field 'pullRefreshView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.pullRefreshView = null;
    target.emptyView = null;
  }
}
