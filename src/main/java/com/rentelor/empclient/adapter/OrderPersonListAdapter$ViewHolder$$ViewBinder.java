/*
 * Connects an OrderPersonListAdapter.ViewHolder to its avatar image and id text. bind finds both
 * ids in source, casts them to the field types and assigns them, failing with an error naming the
 * quoted field if either is missing. unbind nulls both fields.
 */
package com.rentelor.empclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class OrderPersonListAdapter$ViewHolder$$ViewBinder<T extends OrderPersonListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.user_id_tv, "field 'userIdTv'");
    target.userIdTv = finder.castView(view, R.id.user_id_tv, "field 'userIdTv'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.userIdTv = null;
  }
}
