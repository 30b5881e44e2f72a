/*
 * Attaches StaffPerformanceAdapter.ViewHolder's five text fields (name, turnover, virtual
 * performance, firm performance and commission) to the row views with matching ids, and clears all
 * five on unbind.
 */
package com.rentelor.empclient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class StaffPerformanceAdapter$ViewHolder$$ViewBinder<T extends StaffPerformanceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All five lookups are required, so the row layout must contain every id. A missing one fails
    // the bind with the field name in its message, and castView converts each view to TextView.
    view = finder.findRequiredView(source, R.id.performance_name, "field 'performanceName'");
    target.performanceName = finder.castView(view, R.id.performance_name, "field 'performanceName'");
    view = finder.findRequiredView(source, R.id.turnover, "field 'turnover'");
    target.turnover = finder.castView(view, R.id.turnover, "field 'turnover'");
    view = finder.findRequiredView(source, R.id.virtual_performance, "field 'virtualPerformance'");
    target.virtualPerformance = finder.castView(view, R.id.virtual_performance, "field 'virtualPerformance'");
    view = finder.findRequiredView(source, R.id.firm_performance, "field 'firmPerformance'");
    target.firmPerformance = finder.castView(view, R.id.firm_performance, "field 'firmPerformance'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
  }

  @Override public void unbind(T target) {
    target.performanceName = null;
    target.turnover = null;
    target.virtualPerformance = null;
    target.firmPerformance = null;
    target.commission = null;
  }
}
