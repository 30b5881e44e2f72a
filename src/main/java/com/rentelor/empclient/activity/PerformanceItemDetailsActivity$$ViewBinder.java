/*
 * Binds the eleven text views of PerformanceItemDetailsActivity's layout to the fields that show
 * one performance row. bind calls the base binder first and then looks up each id. unbind clears
 * the same fields after the base unbind so the activity drops its view references. Each lookup
 * uses findRequiredView, so a layout without one of these ids fails at bind time instead of
 * leaving a null field for initView to hit.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PerformanceItemDetailsActivity$$ViewBinder<T extends PerformanceItemDetailsActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base views are bound before these, matching the order unbind undoes.
        super.bind(finder, target, source);

        View view;
        // The quoted field name becomes part of the error if the id is missing. castView then
        // checks the view's type against TextView.
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = (TextView) finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
        view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
        target.orderNum = (TextView) finder.castView(view, R.id.order_num, "field 'orderNum'");
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = (TextView) finder.castView(view, R.id.code, "field 'code'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.pay_way, "field 'payWay'");
        target.payWay = (TextView) finder.castView(view, R.id.pay_way, "field 'payWay'");
        view = finder.findRequiredView(source, R.id.turnover, "field 'turnover'");
        target.turnover = (TextView) finder.castView(view, R.id.turnover, "field 'turnover'");
        view = finder.findRequiredView(source, R.id.virtual_performance, "field 'virtualPerformance'");
        target.virtualPerformance = (TextView) finder.castView(view, R.id.virtual_performance, "field 'virtualPerformance'");
        view = finder.findRequiredView(source, R.id.firm_performance, "field 'firmPerformance'");
        target.firmPerformance = (TextView) finder.castView(view, R.id.firm_performance, "field 'firmPerformance'");
        view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
        target.commission = (TextView) finder.castView(view, R.id.commission, "field 'commission'");
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = (TextView) finder.castView(view, R.id.num, "field 'num'");
    }

    @Override
    public void unbind(T target) {
        // The base unbind runs first; the eleven fields below are then set to null.
        super.unbind(target);

        target.date = null;
        target.type = null;
        target.orderNum = null;
        target.code = null;
        target.name = null;
        target.payWay = null;
        target.turnover = null;
        target.virtualPerformance = null;
        target.firmPerformance = null;
        target.commission = null;
        target.num = null;
    }
}
