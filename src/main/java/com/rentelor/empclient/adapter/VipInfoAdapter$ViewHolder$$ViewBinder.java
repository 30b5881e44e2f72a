/*
 * ButterKnife binder for VipInfoAdapter.ViewHolder, reached when the holder's constructor calls
 * ButterKnife.bind: bind finds the three TextViews by id in the row view and stores them in the
 * holder's fields, and unbind sets those fields back to null.
 */
package com.rentelor.empclient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class VipInfoAdapter$ViewHolder$$ViewBinder<T extends VipInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.performance_name, "field 'performanceName'");
    target.performanceName = finder.castView(view, R.id.performance_name, "field 'performanceName'");
    view = finder.findRequiredView(source, R.id.count_virtual_performance, "field 'countVirtualPerformance'");
    target.countVirtualPerformance = finder.castView(view, R.id.count_virtual_performance, "field 'countVirtualPerformance'");
    view = finder.findRequiredView(source, R.id.count_commission, "field 'countCommission'");
    target.countCommission = finder.castView(view, R.id.count_commission, "field 'countCommission'");
  }

  /**
   * Clears every field that bind set, releasing the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.performanceName = null;
    target.countVirtualPerformance = null;
    target.countCommission = null;
  }
}
