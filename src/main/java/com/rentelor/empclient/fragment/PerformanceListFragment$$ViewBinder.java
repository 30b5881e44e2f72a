/*
 * Connects PerformanceListFragment's annotated view fields to the views of its layout. bind first
 * lets the BaseFragment binder fill the inherited fields, then looks up each required id in source
 * and stores the view in its field. unbind clears the same five fields after the parent's fields
 * have been cleared.
 */
package com.rentelor.empclient.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.activity.R;

public class PerformanceListFragment$$ViewBinder<T extends PerformanceListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup passes the field description so that a missing id can be reported by field name;
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.performance_num, "field 'performanceNumTv'");
    target.performanceNumTv = finder.castView(view, R.id.performance_num, "field 'performanceNumTv'");
    view = finder.findRequiredView(source, R.id.count_virtual_performance, "field 'countVirtualPerformanceTv'");
    target.countVirtualPerformanceTv = finder.castView(view, R.id.count_virtual_performance, "field 'countVirtualPerformanceTv'");
    view = finder.findRequiredView(source, R.id.count_commission, "field 'countCommissionTv'");
    target.countCommissionTv = finder.castView(view, R.id.count_commission, "field 'countCommissionTv'");
    view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pullRefreshView'");
    target.pullRefreshView = finder.castView(view, R.id.pull_refresh_view, "field 'pullRefreshView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    // emptyLayout is declared as a plain View, so it is stored without a cast.
    target.emptyLayout = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.performanceNumTv = null;
    target.countVirtualPerformanceTv = null;
    target.countCommissionTv = null;
    target.pullRefreshView = null;
    target.emptyLayout = null;
  }
}
