/*
 * Binds the web view field of WebPageActivity, failing at bind time if the layout lacks wvDetail,
 * and clears it on unbind after the base binder's fields.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;

public class WebPageActivity$$ViewBinder<T extends com.rentelor.empclient.activity.WebPageActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wvDetail, "field 'wvDetail'");
    // castView casts the found view to the field's declared LJWebView type.
    target.wvDetail = finder.castView(view, R.id.wvDetail, "field 'wvDetail'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.wvDetail = null;
  }
}
