/*
 * Finds the six text views of a ScanPayOrderAdapter row (date, amount, pay type, pay status, payee
 * and remark) and assigns them to the ViewHolder, and unbind sets them back to null. The holder's
 * constructor runs bind, so getView can use every field right away.
 */
package com.rentelor.empclient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class ScanPayOrderAdapter$ViewHolder$$ViewBinder<T extends ScanPayOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted field name appears in the
    // error message.
    view = finder.findRequiredView(source, R.id.tv_createDate, "field 'tvCreateDate'");
    target.tvCreateDate = finder.castView(view, R.id.tv_createDate, "field 'tvCreateDate'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_payType, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_payType, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_payStatus, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tv_payStatus, "field 'tvPayStatus'");
    view = finder.findRequiredView(source, R.id.tv_payee, "field 'tvPayee'");
    target.tvPayee = finder.castView(view, R.id.tv_payee, "field 'tvPayee'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
  }

  /**
   * Releases all six view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.tvCreateDate = null;
    target.tvAmount = null;
    target.tvPayType = null;
    target.tvPayStatus = null;
    target.tvPayee = null;
    target.tvRemark = null;
  }
}
