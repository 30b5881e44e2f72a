/*
 * Connects MySchedulingActivity's two date fields, query button, pull-to-refresh list and
 * empty-state layout to their layout ids after the superclass binds its own views. unbind lets the
 * superclass unbind first, then clears the same five fields. Field names do not all match their
 * ids: query is bound to query_my_scheduling, and startDate and endDate to start_date and
 * end_date. Renaming a field or an id means updating the matching line here.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.R;

public class MySchedulingActivity$$ViewBinder<T extends MySchedulingActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.startDate = finder.castView((View) finder.findRequiredView(source, R.id.start_date, "field 'startDate'"), R.id.start_date, "field 'startDate'");
    target.endDate = finder.castView((View) finder.findRequiredView(source, R.id.end_date, "field 'endDate'"), R.id.end_date, "field 'endDate'");
    target.query = finder.castView((View) finder.findRequiredView(source, R.id.query_my_scheduling, "field 'query'"), R.id.query_my_scheduling, "field 'query'");
    target.pullRefreshView = finder.castView((View) finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pullRefreshView'"), R.id.pull_refresh_view, "field 'pullRefreshView'");
    target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.startDate = null;
    target.endDate = null;
    target.query = null;
    target.pullRefreshView = null;
    target.emptyLayout = null;
  }
}
