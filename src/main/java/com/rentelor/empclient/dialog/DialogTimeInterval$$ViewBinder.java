/*
 * Fills and clears the half_an_hour and an_hour button fields of a DialogTimeInterval. bind looks
 * up each view as required in the source and casts it into the matching target field. unbind sets
 * both fields back to null, after which the dialog's getters return null.
 */
package com.rentelor.empclient.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class DialogTimeInterval$$ViewBinder<T extends DialogTimeInterval> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.half_an_hour, "field 'halfAnHour'");
    target.halfAnHour = finder.castView(view, R.id.half_an_hour, "field 'halfAnHour'");
    view = finder.findRequiredView(source, R.id.an_hour, "field 'anHour'");
    target.anHour = finder.castView(view, R.id.an_hour, "field 'anHour'");
  }

  @Override public void unbind(T target) {
    target.halfAnHour = null;
    target.anHour = null;
  }
}
