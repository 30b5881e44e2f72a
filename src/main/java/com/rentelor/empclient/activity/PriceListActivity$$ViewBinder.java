/*
 * Connects the price list screen's pager, its two radio buttons and their group to its fields
 * after the base binder has filled the inherited ones. unbind nulls the same four fields so the
 * activity no longer holds the views.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class PriceListActivity$$ViewBinder<T extends com.rentelor.empclient.activity.PriceListActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout, and
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.price_list_viewpager, "field 'priceListViewpager'");
    target.priceListViewpager = finder.castView(view, R.id.price_list_viewpager, "field 'priceListViewpager'");
    view = finder.findRequiredView(source, R.id.project_prices_rab, "field 'projectPricesRab'");
    target.projectPricesRab = finder.castView(view, R.id.project_prices_rab, "field 'projectPricesRab'");
    view = finder.findRequiredView(source, R.id.product_prices_rab, "field 'productPricesRab'");
    target.productPricesRab = finder.castView(view, R.id.product_prices_rab, "field 'productPricesRab'");
    view = finder.findRequiredView(source, R.id.ranking_pages, "field 'rankingPages'");
    target.rankingPages = finder.castView(view, R.id.ranking_pages, "field 'rankingPages'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.priceListViewpager = null;
    target.projectPricesRab = null;
    target.productPricesRab = null;
    target.rankingPages = null;
  }
}
