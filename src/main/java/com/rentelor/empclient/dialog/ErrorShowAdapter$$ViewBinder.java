/*
 * Fills and clears the three view fields of ErrorShowAdapter for ButterKnife: bind looks up each
 * id in the source view and casts it to the field's type, and unbind sets the fields back to null.
 */
package com.rentelor.empclient.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class ErrorShowAdapter$$ViewBinder<T extends ErrorShowAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the text names the field in that error.
    view = finder.findRequiredView(source, R.id.error_icon, "field 'errorIcon'");
    target.errorIcon = finder.castView(view, R.id.error_icon, "field 'errorIcon'");
    view = finder.findRequiredView(source, R.id.error_msg, "field 'errorMsg'");
    target.errorMsg = finder.castView(view, R.id.error_msg, "field 'errorMsg'");
    view = finder.findRequiredView(source, R.id.sub_hint_msg, "field 'subHintMsg'");
    target.subHintMsg = finder.castView(view, R.id.sub_hint_msg, "field 'subHintMsg'");
  }

  @Override public void unbind(T target) {
    target.errorIcon = null;
    target.errorMsg = null;
    target.subHintMsg = null;
  }
}
