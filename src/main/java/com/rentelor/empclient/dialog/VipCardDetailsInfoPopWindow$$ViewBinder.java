/*
 * Fills the fourteen view fields of a VipCardDetailsInfoPopWindow from its inflated layout and
 * clears them on unbind. Each id is looked up with findRequiredView, which throws when the id is
 * missing, so the layout must contain every one of them. The quoted field name is used only in
 * that error message.
 */
package com.rentelor.empclient.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class VipCardDetailsInfoPopWindow$$ViewBinder<T extends VipCardDetailsInfoPopWindow> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // outsideTopLayout, line2 and outsideBottomLayout are declared as plain View, so the found
    // view is assigned directly without castView. All other fields are cast to their TextView,
    // LinearLayout or ListView types.
    view = finder.findRequiredView(source, R.id.outside_top_layout, "field 'outsideTopLayout'");
    target.outsideTopLayout = view;
    view = finder.findRequiredView(source, R.id.card_type_tv, "field 'cardTypeTv'");
    target.cardTypeTv = finder.castView(view, R.id.card_type_tv, "field 'cardTypeTv'");
    view = finder.findRequiredView(source, R.id.card_num_tv, "field 'cardNumTv'");
    target.cardNumTv = finder.castView(view, R.id.card_num_tv, "field 'cardNumTv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.user_sex_tv, "field 'userSexTv'");
    target.userSexTv = finder.castView(view, R.id.user_sex_tv, "field 'userSexTv'");
    view = finder.findRequiredView(source, R.id.user_phone_tv, "field 'userPhoneTv'");
    target.userPhoneTv = finder.castView(view, R.id.user_phone_tv, "field 'userPhoneTv'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.account_layouts, "field 'accountLayouts'");
    // accountLayouts is the container into which the popup adds account rows at runtime. It must
    // resolve to a LinearLayout, or castView fails.
    target.accountLayouts = finder.castView(view, R.id.account_layouts, "field 'accountLayouts'");
    view = finder.findRequiredView(source, R.id.course_detail_title_layout, "field 'courseDetailTitleLayout'");
    target.courseDetailTitleLayout = finder.castView(view, R.id.course_detail_title_layout, "field 'courseDetailTitleLayout'");
    view = finder.findRequiredView(source, R.id.course_detail_layout, "field 'courseDetailLayout'");
    target.courseDetailLayout = finder.castView(view, R.id.course_detail_layout, "field 'courseDetailLayout'");
    view = finder.findRequiredView(source, R.id.period_list_view, "field 'periodListView'");
    // periodListView is the ListView whose adapter the popup sets later, and it too is required to
    // exist in the layout.
    target.periodListView = finder.castView(view, R.id.period_list_view, "field 'periodListView'");
    view = finder.findRequiredView(source, R.id.cancel_btn3, "field 'cancelBtn3'");
    target.cancelBtn3 = finder.castView(view, R.id.cancel_btn3, "field 'cancelBtn3'");
    view = finder.findRequiredView(source, R.id.commit_btn3, "field 'commitBtn3'");
    target.commitBtn3 = finder.castView(view, R.id.commit_btn3, "field 'commitBtn3'");
    view = finder.findRequiredView(source, R.id.outside_bottom_layout, "field 'outsideBottomLayout'");
    // The outside areas bound here are the views whose clicks dismiss the popup, so a layout
    // without them cannot bind.
    target.outsideBottomLayout = view;
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls every field. Any popup method that touches a view after this fails with a
    // null reference.
    target.outsideTopLayout = null;
    target.cardTypeTv = null;
    target.cardNumTv = null;
    target.userNameTv = null;
    target.userSexTv = null;
    target.userPhoneTv = null;
    target.line2 = null;
    target.accountLayouts = null;
    target.courseDetailTitleLayout = null;
    target.courseDetailLayout = null;
    target.periodListView = null;
    target.cancelBtn3 = null;
    target.commitBtn3 = null;
    target.outsideBottomLayout = null;
  }
}
