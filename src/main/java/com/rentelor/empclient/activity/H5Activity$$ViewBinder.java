/*
 * Binds the WebView with id user_agreement_web_page into H5Activity's field after the superclass
 * bindings, and sets it back to null on unbind.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

public class H5Activity$$ViewBinder<T extends H5Activity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.user_agreement_web_page, "field 'userAgreementWebPage'");
    target.userAgreementWebPage = finder.castView(view, R.id.user_agreement_web_page, "field 'userAgreementWebPage'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.userAgreementWebPage = null;
  }
}
