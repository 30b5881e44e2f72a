/*
 * Binds the type screen's pull-to-refresh list and empty layout onto the target after the base
 * binder runs, and nulls both on unbind.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class CardSellSelectTypeActivity$$ViewBinder<T extends CardSellSelectTypeActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.pullRefreshView = finder.castView((View) finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pullRefreshView'"), R.id.pull_refresh_view, "field 'pullRefreshView'");
    target.emptyLayout = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.pullRefreshView = null;
    target.emptyLayout = null;
  }
}
