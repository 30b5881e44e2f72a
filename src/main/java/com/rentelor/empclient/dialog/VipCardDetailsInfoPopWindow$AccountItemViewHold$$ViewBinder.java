/*
 * Fills the seven view fields of an AccountItemViewHold from one inflated account row and clears
 * them on unbind. Each row shows up to two account names and amounts and an unfold control. Every
 * id is required, so findRequiredView throws if the row layout lacks any of them. castView
 * converts each view to the field's declared type, such as ImageView for unfoldDownBtn.
 */
package com.rentelor.empclient.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class VipCardDetailsInfoPopWindow$AccountItemViewHold$$ViewBinder<T extends VipCardDetailsInfoPopWindow.AccountItemViewHold> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_name1_tv, "field 'accountName1Tv'");
    target.accountName1Tv = finder.castView(view, R.id.account_name1_tv, "field 'accountName1Tv'");
    view = finder.findRequiredView(source, R.id.amount1_tv, "field 'amount1Tv'");
    target.amount1Tv = finder.castView(view, R.id.amount1_tv, "field 'amount1Tv'");
    view = finder.findRequiredView(source, R.id.account_name2_tv, "field 'accountName2Tv'");
    target.accountName2Tv = finder.castView(view, R.id.account_name2_tv, "field 'accountName2Tv'");
    view = finder.findRequiredView(source, R.id.amount2_tv, "field 'amount2Tv'");
    target.amount2Tv = finder.castView(view, R.id.amount2_tv, "field 'amount2Tv'");
    view = finder.findRequiredView(source, R.id.unfold_down_layout, "field 'unfoldDownLayout'");
    target.unfoldDownLayout = finder.castView(view, R.id.unfold_down_layout, "field 'unfoldDownLayout'");
    // unfoldDownBtn and unfoldDownLayout are the control the popup shows on the first row when a
    // card has more than two accounts.
    view = finder.findRequiredView(source, R.id.unfold_down_btn, "field 'unfoldDownBtn'");
    target.unfoldDownBtn = finder.castView(view, R.id.unfold_down_btn, "field 'unfoldDownBtn'");
    view = finder.findRequiredView(source, R.id.account_info_layout, "field 'accountInfoLayout'");
    target.accountInfoLayout = finder.castView(view, R.id.account_info_layout, "field 'accountInfoLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields releases the row's views. The holder cannot be filled again
    // afterwards.
    target.accountName1Tv = null;
    target.amount1Tv = null;
    target.accountName2Tv = null;
    target.amount2Tv = null;
    target.unfoldDownLayout = null;
    target.unfoldDownBtn = null;
    target.accountInfoLayout = null;
  }
}
