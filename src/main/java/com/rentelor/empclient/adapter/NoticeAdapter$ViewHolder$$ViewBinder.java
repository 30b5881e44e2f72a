/*
 * Connects a NoticeAdapter.ViewHolder to one notice row. bind finds each of the four ids in
 * source, casts the view to the field's type and stores it in the holder; it fails with an error
 * naming the quoted field if an id is missing or a type does not fit. unbind sets the same four
 * fields back to null.
 */
package com.rentelor.empclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_new, "field 'imgNew'");
    target.imgNew = finder.castView(view, R.id.img_new, "field 'imgNew'");
    view = finder.findRequiredView(source, R.id.title_new, "field 'titleNew'");
    target.titleNew = finder.castView(view, R.id.title_new, "field 'titleNew'");
    view = finder.findRequiredView(source, R.id.time_new, "field 'timeNew'");
    target.timeNew = finder.castView(view, R.id.time_new, "field 'timeNew'");
    view = finder.findRequiredView(source, R.id.content_new, "field 'contentNew'");
    target.contentNew = finder.castView(view, R.id.content_new, "field 'contentNew'");
  }

  @Override public void unbind(T target) {
    target.imgNew = null;
    target.titleNew = null;
    target.timeNew = null;
    target.contentNew = null;
  }
}
