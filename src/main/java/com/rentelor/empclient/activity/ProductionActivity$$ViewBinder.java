/*
 * Fills the product list screen's empty-state view and pull-to-refresh list from the layout after
 * the base binder runs, and clears both on unbind.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ProductionActivity$$ViewBinder<T extends com.rentelor.empclient.activity.ProductionActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    // The field is a plain View, so the found view is stored without a cast.
    target.emptyLayout = view;
    view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pullRefreshView'");
    target.pullRefreshView = finder.castView(view, R.id.pull_refresh_view, "field 'pullRefreshView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.emptyLayout = null;
    target.pullRefreshView = null;
  }
}
