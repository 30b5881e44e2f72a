/*
 * Binds seven views from PerformanceInfoActivity's layout (the two date labels, tv_xu, tv_shi, the
 * query button, the pull-to-refresh list and the empty-state layout) to the activity's fields.
 * bind runs after the base binder has bound the views it owns, and unbind clears each field again
 * after the base unbind.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaviro.pulltorefresh.PullToRefreshListView;

public class PerformanceInfoActivity$$ViewBinder<T extends PerformanceInfoActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the inherited views are bound before this class binds its
        // own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted field name
        // goes into that error. The castView call that follows checks the view against the
        // declared field type.
        view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
        target.startTime = (TextView) finder.castView(view, R.id.start_time, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
        target.endTime = (TextView) finder.castView(view, R.id.end_time, "field 'endTime'");
        view = finder.findRequiredView(source, R.id.tv_xu, "field 'tv_xu'");
        target.tv_xu = (TextView) finder.castView(view, R.id.tv_xu, "field 'tv_xu'");
        view = finder.findRequiredView(source, R.id.tv_shi, "field 'tv_shi'");
        target.tv_shi = (TextView) finder.castView(view, R.id.tv_shi, "field 'tv_shi'");
        view = finder.findRequiredView(source, R.id.query_performance, "field 'queryPerformanceBtn'");
        target.queryPerformanceBtn = (Button) finder.castView(view, R.id.query_performance, "field 'queryPerformanceBtn'");
        view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pullRefreshView'");
        target.pullRefreshView = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_view, "field 'pullRefreshView'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
        target.emptyView = (LinearLayout) finder.castView(view, R.id.empty_layout, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound above is nulled here, so the activity no longer holds these views after
        // unbinding.
        super.unbind(target);

        target.startTime = null;
        target.endTime = null;
        target.tv_xu = null;
        target.tv_shi = null;
        target.queryPerformanceBtn = null;
        target.pullRefreshView = null;
        target.emptyView = null;
    }
}
