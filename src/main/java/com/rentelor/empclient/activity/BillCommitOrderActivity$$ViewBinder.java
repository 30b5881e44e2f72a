/*
 * Fills the view fields of BillCommitOrderActivity from its layout and clears them again. bind
 * first lets the base binder fill the inherited fields, then looks up each id with
 * findRequiredView and casts the result to the field's declared type. unbind first lets the base
 * class clear its fields and then sets each local field to null. The ids and field names here have
 * to match the annotated fields in the activity, so a new bound view there needs a matching pair
 * of lines in bind and one line in unbind.
 */
package com.rentelor.empclient.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The type parameter lets this binder serve BillCommitOrderActivity or any subclass, writing
 * directly into its package-visible fields.
 */
public class BillCommitOrderActivity$$ViewBinder<T extends BillCommitOrderActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs before the local lookups so the views declared in BaseActivity are bound as well.
        super.bind(finder, target, source);

        View view;
        // Every view here is required: a missing id fails the bind instead of leaving a null
        // field, and the quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
        target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");
        view = finder.findRequiredView(source, R.id.status_type_tv, "field 'statusTypeTv'");
        target.statusTypeTv = finder.castView(view, R.id.status_type_tv, "field 'statusTypeTv'");
        view = finder.findRequiredView(source, R.id.order_person_recyclerView, "field 'orderPersonRecyclerView'");
        target.orderPersonRecyclerView = finder.castView(view, R.id.order_person_recyclerView, "field 'orderPersonRecyclerView'");
        view = finder.findRequiredView(source, R.id.card_no_tv, "field 'cardNoTv'");
        target.cardNoTv = finder.castView(view, R.id.card_no_tv, "field 'cardNoTv'");
        view = finder.findRequiredView(source, R.id.next_go_iv, "field 'nextGoIv'");
        target.nextGoIv = finder.castView(view, R.id.next_go_iv, "field 'nextGoIv'");
        view = finder.findRequiredView(source, R.id.go_choose_card_layout, "field 'goChooseCardLayout'");
        target.goChooseCardLayout = finder.castView(view, R.id.go_choose_card_layout, "field 'goChooseCardLayout'");
        view = finder.findRequiredView(source, R.id.card_type_tv, "field 'cardTypeTv'");
        target.cardTypeTv = finder.castView(view, R.id.card_type_tv, "field 'cardTypeTv'");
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
        view = finder.findRequiredView(source, R.id.commit_order_btn, "field 'commitOrderBtn'");
        target.commitOrderBtn = finder.castView(view, R.id.commit_order_btn, "field 'commitOrderBtn'");
        view = finder.findRequiredView(source, R.id.vip_card_layout, "field 'vipCardLayout'");
        target.vipCardLayout = finder.castView(view, R.id.vip_card_layout, "field 'vipCardLayout'");
        view = finder.findRequiredView(source, R.id.vip_card_type_layout, "field 'vipCardTypeLayout'");
        target.vipCardTypeLayout = finder.castView(view, R.id.vip_card_type_layout, "field 'vipCardTypeLayout'");
        // lastLineView is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.last_line_view, "field 'lastLineView'");
        target.lastLineView = view;
        view = finder.findRequiredView(source, R.id.the_root_layout, "field 'theRootLayout'");
        target.theRootLayout = finder.castView(view, R.id.the_root_layout, "field 'theRootLayout'");
    }

    @Override public void unbind(T target) {
        // After the base call, the activity's own references into the view tree are dropped so it
        // no longer holds its layout once unbound.
        super.unbind(target);

        target.orderNoTv = null;
        target.statusTypeTv = null;
        target.orderPersonRecyclerView = null;
        target.cardNoTv = null;
        target.nextGoIv = null;
        target.goChooseCardLayout = null;
        target.cardTypeTv = null;
        target.noteTv = null;
        target.userSexCx = null;
        target.actionMoneyTv = null;
        target.serviceProjectLayouts = null;
        target.prdLayouts = null;
        target.commitOrderBtn = null;
        target.vipCardLayout = null;
        target.vipCardTypeLayout = null;
        target.lastLineView = null;
        target.theRootLayout = null;
    }
}
