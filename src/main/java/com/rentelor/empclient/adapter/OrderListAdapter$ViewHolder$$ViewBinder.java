/*
 * Connects an OrderListAdapter.ViewHolder to the five views of one order row. bind finds each id
 * in source, casts the view to the field's declared type and assigns it; unbind nulls the same
 * five fields. ButterKnife.bind in the holder's constructor finds this class by name and runs bind
 * with the item view as source.
 */
package com.rentelor.empclient.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the inflated layout lacks the id,
    // so the order row layout must contain all five.
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.consumption_money_tv, "field 'consumptionMoneyTv'");
    target.consumptionMoneyTv = finder.castView(view, R.id.consumption_money_tv, "field 'consumptionMoneyTv'");
    view = finder.findRequiredView(source, R.id.consumption_time_tv, "field 'consumptionTimeTv'");
    target.consumptionTimeTv = finder.castView(view, R.id.consumption_time_tv, "field 'consumptionTimeTv'");
    view = finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'");
    target.noteTv = finder.castView(view, R.id.note_tv, "field 'noteTv'");
    view = finder.findRequiredView(source, R.id.top_bg_layout, "field 'topBgLayout'");
    target.topBgLayout = finder.castView(view, R.id.top_bg_layout, "field 'topBgLayout'");
  }

  @Override public void unbind(T target) {
    target.orderNoTv = null;
    target.consumptionMoneyTv = null;
    target.consumptionTimeTv = null;
    target.noteTv = null;
    target.topBgLayout = null;
  }
}
