/*
 * Binds StoreListPopAdapter.StoreItemHold, storeName to the required store_name view and storeId
 * to the required chain_name view. Each is cast to its field's type, and the bind fails with the
 * field name when an id is missing; unbind sets both to null.
 */
package com.rentelor.empclient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class StoreListPopAdapter$StoreItemHold$$ViewBinder<T extends StoreListPopAdapter.StoreItemHold> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.chain_name, "field 'storeId'");
    target.storeId = finder.castView(view, R.id.chain_name, "field 'storeId'");
  }

  @Override public void unbind(T target) {
    target.storeName = null;
    target.storeId = null;
  }
}
