/*
 * Wires the detail screen's pull-to-refresh list, empty placeholder and confirm label to the
 * target's fields after the base binder has bound its own views, and clears those three fields on
 * unbind.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class CardSellSelectPrjDetailActivity$$ViewBinder<T extends CardSellSelectPrjDetailActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.pullRefreshView = finder.castView((View) finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pullRefreshView'"), R.id.pull_refresh_view, "field 'pullRefreshView'");
    // The empty layout is held as a plain View, so unlike the other two fields it needs no cast.
    target.emptyView = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.tv_ok = finder.castView((View) finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'"), R.id.tv_ok, "field 'tv_ok'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.pullRefreshView = null;
    target.emptyView = null;
    target.tv_ok = null;
  }
}
