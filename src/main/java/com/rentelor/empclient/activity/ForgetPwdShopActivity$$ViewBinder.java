/*
 * Binds the two views of the forgotten shop-password help screen for ButterKnife after the base
 * binder runs, and clears both fields again after the base unbind.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/*
 * THIS CODE WAS AUTO-GENERATED. DO NOT MODIFY.
 */
public class ForgetPwdShopActivity$$ViewBinder<T extends ForgetPwdShopActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup fails if the view is missing or of another type, naming the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_url, "field 'tv_url'");
    target.tv_url = finder.castView(view, R.id.tv_url, "field 'tv_url'");
    view = finder.findRequiredView(source, R.id.iv_shophelp, "field 'iv_shophelp'");
    target.iv_shophelp = finder.castView(view, R.id.iv_shophelp, "field 'iv_shophelp'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_url = null;
    target.iv_shophelp = null;
  }
}
