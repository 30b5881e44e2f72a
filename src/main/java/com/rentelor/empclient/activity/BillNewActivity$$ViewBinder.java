/*
 * Binds each view field of a BillNewActivity to the view with the matching resource id, and clears
 * those fields again on unbind. The parent binder handles BaseActivity's fields first in both
 * directions, so this class extends that binding rather than replacing it.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;

public class BillNewActivity$$ViewBinder<T extends BillNewActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The super call runs first so BaseActivity's views are bound before this activity's. The
        // quoted field names are used only to describe the field when a lookup fails.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails instead of returning null when the id is missing from the layout.
        // Removing any of these ids from bill_new therefore breaks binding as soon as the screen
        // opens. castView casts the view to the type of the field it is assigned to.
        view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
        target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
        view = finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'");
        target.noteTv = finder.castView(view, R.id.note_tv, "field 'noteTv'");
        view = finder.findRequiredView(source, R.id.user_sex_cx, "field 'userSexCx'");
        target.userSexCx = finder.castView(view, R.id.user_sex_cx, "field 'userSexCx'");
        view = finder.findRequiredView(source, R.id.action_money_tv, "field 'actionMoneyTv'");
        target.actionMoneyTv = finder.castView(view, R.id.action_money_tv, "field 'actionMoneyTv'");
        view = finder.findRequiredView(source, R.id.service_project_layouts, "field 'serviceProjectLayouts'");
        target.serviceProjectLayouts = finder.castView(view, R.id.service_project_layouts, "field 'serviceProjectLayouts'");
        view = finder.findRequiredView(source, R.id.product_layouts, "field 'prdLayouts'");
        target.prdLayouts = finder.castView(view, R.id.product_layouts, "field 'prdLayouts'");
        view = finder.findRequiredView(source, R.id.add_service_info_btn, "field 'addServiceInfoBtn'");
        target.addServiceInfoBtn = finder.castView(view, R.id.add_service_info_btn, "field 'addServiceInfoBtn'");
        view = finder.findRequiredView(source, R.id.is_buy_order_cb, "field 'isBuyOrderCb'");
        target.isBuyOrderCb = finder.castView(view, R.id.is_buy_order_cb, "field 'isBuyOrderCb'");
        view = finder.findRequiredView(source, R.id.finish_service_layout, "field 'finishServiceLayout'");
        target.finishServiceLayout = finder.castView(view, R.id.finish_service_layout, "field 'finishServiceLayout'");
        view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
        target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
        view = finder.findRequiredView(source, R.id.commit_btn2, "field 'commitBtn2'");
        target.commitBtn2 = finder.castView(view, R.id.commit_btn2, "field 'commitBtn2'");
        view = finder.findRequiredView(source, R.id.the_root_layout, "field 'theRootLayout'");
        target.theRootLayout = finder.castView(view, R.id.the_root_layout, "field 'theRootLayout'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here so the activity no longer holds its views after
        // unbinding. A field added to bind needs a matching line in this method.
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
