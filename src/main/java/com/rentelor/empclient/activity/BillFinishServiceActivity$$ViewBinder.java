/*
 * Connects each view field of BillFinishServiceActivity to its view in the inflated layout, and
 * later clears those fields again. bind first lets the BaseActivity binder attach the inherited
 * fields. It then looks up each of the thirteen ids with findRequiredView and casts each view to
 * the field's declared type. unbind reverses this: it nulls the same thirteen fields after the
 * parent has released its own.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class BillFinishServiceActivity$$ViewBinder<T extends BillFinishServiceActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView is used for every id, so a layout that lacks any of them fails during binding
   * instead of leaving a null field. The quoted field description is the text used in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.status_type_tv, "field 'statusTypeTv'");
    target.statusTypeTv = finder.castView(view, R.id.status_type_tv, "field 'statusTypeTv'");
    view = finder.findRequiredView(source, R.id.order_person_recyclerView, "field 'orderPersonRecyclerView'");
    target.orderPersonRecyclerView = finder.castView(view, R.id.order_person_recyclerView, "field 'orderPersonRecyclerView'");
    view = finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'");
    target.noteTv = finder.castView(view, R.id.note_tv, "field 'noteTv'");
    view = finder.findRequiredView(source, R.id.user_sex_cx, "field 'userSexCx'");
    target.userSexCx = finder.castView(view, R.id.user_sex_cx, "field 'userSexCx'");
    view = finder.findRequiredView(source, R.id.action_money_tv, "field 'actionMoneyTv'");
    target.actionMoneyTv = finder.castView(view, R.id.action_money_tv, "field 'actionMoneyTv'");
    view = finder.findRequiredView(source, R.id.service_project_layouts, "field 'serviceProjectLayouts'");
    target.serviceProjectLayouts = finder.castView(view, R.id.service_project_layouts, "field 'serviceProjectLayouts'");
    // The field name and the layout id differ here: prdLayouts is bound to product_layouts.
    // Renaming either side means this pair of lines must change with it.
    view = finder.findRequiredView(source, R.id.product_layouts, "field 'prdLayouts'");
    target.prdLayouts = finder.castView(view, R.id.product_layouts, "field 'prdLayouts'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    view = finder.findRequiredView(source, R.id.can_cancel_layout, "field 'canCancelLayout'");
    target.canCancelLayout = finder.castView(view, R.id.can_cancel_layout, "field 'canCancelLayout'");
    view = finder.findRequiredView(source, R.id.add_order_btn, "field 'addOrderBtn'");
    target.addOrderBtn = finder.castView(view, R.id.add_order_btn, "field 'addOrderBtn'");
    view = finder.findRequiredView(source, R.id.the_root_layout, "field 'theRootLayout'");
    target.theRootLayout = finder.castView(view, R.id.the_root_layout, "field 'theRootLayout'");
  }

  /**
   * Runs when the target is unbound, so the activity no longer holds these views. The super call
   * releases the fields bound by the BaseActivity binder first.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.orderNoTv = null;
    target.statusTypeTv = null;
    target.orderPersonRecyclerView = null;
    target.noteTv = null;
    target.userSexCx = null;
    target.actionMoneyTv = null;
    target.serviceProjectLayouts = null;
    target.prdLayouts = null;
    target.cancelBtn = null;
    target.commitBtn = null;
    target.canCancelLayout = null;
    target.addOrderBtn = null;
    target.theRootLayout = null;
  }
}
