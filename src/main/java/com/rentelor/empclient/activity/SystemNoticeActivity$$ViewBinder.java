/*
 * Binds SystemNoticeActivity's pull-to-refresh list and empty layout from the inflated view after
 * the base binder has bound the inherited fields, and drops both references again on unbind so the
 * activity stops holding those views.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SystemNoticeActivity$$ViewBinder<T extends com.rentelor.empclient.activity.SystemNoticeActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so BaseActivity's own fields are set before these two.
    super.bind(finder, target, source);

    View view;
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
