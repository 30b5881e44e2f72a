/*
 * Binds the two payment option layouts of a ChoosePaymentDialog from its inflated content view,
 * failing through the Finder if either id is missing, and unbind nulls both fields again so the
 * holder drops its view references.
 */
package com.rentelor.empclient.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class ChoosePaymentDialog$$ViewBinder<T extends ChoosePaymentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.individual_pay_layout, "field 'individualPayLayout'");
    target.individualPayLayout = finder.castView(view, R.id.individual_pay_layout, "field 'individualPayLayout'");
    view = finder.findRequiredView(source, R.id.pin_card_layout, "field 'pinCardLayout'");
    target.pinCardLayout = finder.castView(view, R.id.pin_card_layout, "field 'pinCardLayout'");
  }

  @Override public void unbind(T target) {
    target.individualPayLayout = null;
    target.pinCardLayout = null;
  }
}
