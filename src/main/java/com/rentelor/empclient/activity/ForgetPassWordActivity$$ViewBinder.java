/*
 * Fills in the five view fields of the forgotten-password code screen for ButterKnife after the
 * base binder runs. Each view is looked up by resource ID and cast to its field's type, and unbind
 * clears them after the base unbind.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

/*
 * THIS CODE WAS AUTO-GENERATED. DO NOT MODIFY.
 */
public class ForgetPassWordActivity$$ViewBinder<T extends ForgetPassWordActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * A missing view or a view of the wrong type fails during binding, with the quoted field name in
   * the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_wrong, "field 'tv_wrong'");
    target.tv_wrong = finder.castView(view, R.id.tv_wrong, "field 'tv_wrong'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tv_get'");
    target.tv_get = finder.castView(view, R.id.tv_get, "field 'tv_get'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
  }

  /**
   * Clears every field bound above so that no view reference outlives unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_code = null;
    target.tv_mobile = null;
    target.tv_wrong = null;
    target.tv_get = null;
    target.tv_ok = null;
  }
}
