/*
 * Uses ButterKnife to look up five views of CompanyAndStoreRankingFragment: the start and end date
 * texts, the query button, the pull-to-refresh list and the empty layout. It stores them in the
 * fragment's fields after the parent binder runs. Each lookup is required, so a layout missing any
 * of these ids fails at bind time with a message naming the field. unbind first lets the parent
 * clear its own fields, then nulls these five so the fragment no longer holds the views.
 */
package com.rentelor.empclient.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.activity.R;

public class CompanyAndStoreRankingFragment$$ViewBinder<T extends com.rentelor.empclient.fragment.CompanyAndStoreRankingFragment> extends com.rentelor.empclient.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.query_performance, "field 'queryPerformanceBtn'");
    target.queryPerformanceBtn = finder.castView(view, R.id.query_performance, "field 'queryPerformanceBtn'");
    view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pullRefreshView'");
    target.pullRefreshView = finder.castView(view, R.id.pull_refresh_view, "field 'pullRefreshView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_layout, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.startTime = null;
    target.endTime = null;
    target.queryPerformanceBtn = null;
    target.pullRefreshView = null;
    target.emptyView = null;
  }
}
