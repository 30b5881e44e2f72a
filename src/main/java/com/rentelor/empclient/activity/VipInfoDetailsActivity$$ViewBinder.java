/*
 * Binds the views of the member details screen to the fields of a VipInfoDetailsActivity, and
 * later releases them. bind first lets the BaseActivity binder fill its own fields, then looks up
 * each view by its resource id through ButterKnife's Finder and casts it to the field's declared
 * type. unbind runs the same steps in reverse: the superclass clears its fields, then this class
 * sets each field it bound back to null. bind must run before the activity touches any of these
 * fields, and unbind should pair with it.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;

public class VipInfoDetailsActivity$$ViewBinder<T extends com.rentelor.empclient.activity.VipInfoDetailsActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared on BaseActivity are already filled before the
    // subclass fields below are bound.
    super.bind(finder, target, source);

    // One local is reused for every lookup. findRequiredView fails with the quoted field
    // description when the id is absent from the layout, and castView fails the same way when the
    // view does not match the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.user_sex_tv, "field 'userSexTv'");
    target.userSexTv = finder.castView(view, R.id.user_sex_tv, "field 'userSexTv'");
    view = finder.findRequiredView(source, R.id.user_phone_tv, "field 'userPhoneTv'");
    target.userPhoneTv = finder.castView(view, R.id.user_phone_tv, "field 'userPhoneTv'");
    view = finder.findRequiredView(source, R.id.pre_account_name_tv1, "field 'preAccountNameTv1'");
    target.preAccountNameTv1 = finder.castView(view, R.id.pre_account_name_tv1, "field 'preAccountNameTv1'");
    view = finder.findRequiredView(source, R.id.account_name_tv1, "field 'accountNameTv1'");
    target.accountNameTv1 = finder.castView(view, R.id.account_name_tv1, "field 'accountNameTv1'");
    view = finder.findRequiredView(source, R.id.pre_account_name_tv2, "field 'preAccountNameTv2'");
    target.preAccountNameTv2 = finder.castView(view, R.id.pre_account_name_tv2, "field 'preAccountNameTv2'");
    view = finder.findRequiredView(source, R.id.account_name_tv2, "field 'accountNameTv2'");
    target.accountNameTv2 = finder.castView(view, R.id.account_name_tv2, "field 'accountNameTv2'");
    view = finder.findRequiredView(source, R.id.account_info_btn, "field 'accountInfoBtn'");
    target.accountInfoBtn = finder.castView(view, R.id.account_info_btn, "field 'accountInfoBtn'");
    view = finder.findRequiredView(source, R.id.serial_number_tv, "field 'serialNumberTv'");
    target.serialNumberTv = finder.castView(view, R.id.serial_number_tv, "field 'serialNumberTv'");
    view = finder.findRequiredView(source, R.id.card_type_tv, "field 'cardTypeTv'");
    target.cardTypeTv = finder.castView(view, R.id.card_type_tv, "field 'cardTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_lastday, "field 'tv_lastday'");
    target.tv_lastday = finder.castView(view, R.id.tv_lastday, "field 'tv_lastday'");
    view = finder.findRequiredView(source, R.id.vip_details_viewpager, "field 'vipDetailsViewpager'");
    target.vipDetailsViewpager = finder.castView(view, R.id.vip_details_viewpager, "field 'vipDetailsViewpager'");
    view = finder.findRequiredView(source, R.id.the_root_layout, "field 'theRootLayout'");
    target.theRootLayout = finder.castView(view, R.id.the_root_layout, "field 'theRootLayout'");
    // The resource id stl_title is bound to the field named tabLayout. The description string
    // carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.stl_title, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.stl_title, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    // Every field assigned in bind is nulled here, so the activity no longer holds view references
    // once it is unbound.
    super.unbind(target);

    target.userNameTv = null;
    target.userSexTv = null;
    target.userPhoneTv = null;
    target.preAccountNameTv1 = null;
    target.accountNameTv1 = null;
    target.preAccountNameTv2 = null;
    target.accountNameTv2 = null;
    target.accountInfoBtn = null;
    target.serialNumberTv = null;
    target.cardTypeTv = null;
    target.tv_lastday = null;
    target.vipDetailsViewpager = null;
    target.theRootLayout = null;
    target.tabLayout = null;
  }
}
