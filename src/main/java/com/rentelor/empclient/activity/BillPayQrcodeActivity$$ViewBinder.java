/*
 * Binds BillPayQrcodeActivity's single image field after the base binder runs. unbind sets that
 * field back to null after the base class clears its own fields.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class BillPayQrcodeActivity$$ViewBinder<T extends com.rentelor.empclient.activity.BillPayQrcodeActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Fails with the quoted field name if iv_qrcode is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.iv_qrcode = null;
  }
}
