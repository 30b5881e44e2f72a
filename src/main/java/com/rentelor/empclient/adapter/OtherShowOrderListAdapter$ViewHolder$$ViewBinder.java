/*
 * Copies the five view references of an OtherShowOrderListAdapter.ViewHolder row out of the
 * inflated layout into the holder's fields, so the adapter can set the avatar, seller id, project
 * name, order number and note directly, and unbind sets all five back to null. bind must run
 * before any field is read.
 */
package com.rentelor.empclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class OtherShowOrderListAdapter$ViewHolder$$ViewBinder<T extends OtherShowOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the finder throws if the layout lacks the id, and the quoted field
    // name appears in that error instead of a null field being left behind.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'userId'");
    target.userId = finder.castView(view, R.id.user_id, "field 'userId'");
    view = finder.findRequiredView(source, R.id.project_name_tv, "field 'projectNameTv'");
    target.projectNameTv = finder.castView(view, R.id.project_name_tv, "field 'projectNameTv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'");
    target.noteTv = finder.castView(view, R.id.note_tv, "field 'noteTv'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.userId = null;
    target.projectNameTv = null;
    target.orderNumTv = null;
    target.noteTv = null;
  }
}
