/*
 * Binds the views of the activity's layout into its fields, and clears them again, on top of the
 * bindings the base binder makes. bind looks up each id in the given source as a required view and
 * casts it to the field's declared type. unbind sets the same thirteen fields back to null.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BillFinishOrderActivity$$ViewBinder<T extends BillFinishOrderActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Calling super first binds the base class fields before these. Each lookup passes the field
   * name in its message, so an id missing from the layout is reported by that name.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    target.orderNumTv = finder.castView((View) finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'"), R.id.order_num_tv, "field 'orderNumTv'");
    target.noteTv = finder.castView((View) finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'"), R.id.note_tv, "field 'noteTv'");
    target.userSexCx = finder.castView((View) finder.findRequiredView(source, R.id.user_sex_cx, "field 'userSexCx'"), R.id.user_sex_cx, "field 'userSexCx'");
    target.actionMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.action_money_tv, "field 'actionMoneyTv'"), R.id.action_money_tv, "field 'actionMoneyTv'");
    target.serviceProjectLayouts = finder.castView((View) finder.findRequiredView(source, R.id.service_project_layouts, "field 'serviceProjectLayouts'"), R.id.service_project_layouts, "field 'serviceProjectLayouts'");
    // The field is prdLayouts but the id is product_layouts. The id, not the field name, decides
    // which view is found.
    target.prdLayouts = finder.castView((View) finder.findRequiredView(source, R.id.product_layouts, "field 'prdLayouts'"), R.id.product_layouts, "field 'prdLayouts'");
    target.addServiceInfoBtn = finder.castView((View) finder.findRequiredView(source, R.id.add_service_info_btn, "field 'addServiceInfoBtn'"), R.id.add_service_info_btn, "field 'addServiceInfoBtn'");
    target.isBuyOrderCb = finder.castView((View) finder.findRequiredView(source, R.id.is_buy_order_cb, "field 'isBuyOrderCb'"), R.id.is_buy_order_cb, "field 'isBuyOrderCb'");
    target.finishServiceLayout = finder.castView((View) finder.findRequiredView(source, R.id.finish_service_layout, "field 'finishServiceLayout'"), R.id.finish_service_layout, "field 'finishServiceLayout'");
    target.commitBtn = finder.castView((View) finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'"), R.id.commit_btn, "field 'commitBtn'");
    target.cancelBtn = finder.castView((View) finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'"), R.id.cancel_btn, "field 'cancelBtn'");
    // commitBtn2 is bound separately from commitBtn at commit_btn, so the two ids must both exist
    // in the layout.
    target.commitBtn2 = finder.castView((View) finder.findRequiredView(source, R.id.commit_btn2, "field 'commitBtn2'"), R.id.commit_btn2, "field 'commitBtn2'");
    target.theRootLayout = finder.castView((View) finder.findRequiredView(source, R.id.the_root_layout, "field 'theRootLayout'"), R.id.the_root_layout, "field 'theRootLayout'");
  }

  /**
   * Clears the same set of fields that bind fills, after the base class has cleared its own, so
   * the target no longer holds these views.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.orderNumTv = null;
    target.noteTv = null;
    target.userSexCx = null;
    target.actionMoneyTv = null;
    target.serviceProjectLayouts = null;
    target.prdLayouts = null;
    target.addServiceInfoBtn = null;
    target.isBuyOrderCb = null;
    target.finishServiceLayout = null;
    target.commitBtn = null;
    target.cancelBtn = null;
    target.commitBtn2 = null;
    target.theRootLayout = null;
  }
}
