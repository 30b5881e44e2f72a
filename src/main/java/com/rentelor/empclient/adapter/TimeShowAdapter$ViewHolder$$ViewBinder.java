/*
 * Connects a TimeShowAdapter row holder to its views: bind looks up time_show and rest by id in
 * the source, requires both and casts them into the holder fields, and unbind sets both fields
 * back to null.
 */
package com.rentelor.empclient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class TimeShowAdapter$ViewHolder$$ViewBinder<T extends TimeShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_show, "field 'timeShow'");
    target.timeShow = finder.castView(view, R.id.time_show, "field 'timeShow'");
    view = finder.findRequiredView(source, R.id.rest, "field 'rest'");
    target.rest = finder.castView(view, R.id.rest, "field 'rest'");
  }

  @Override public void unbind(T target) {
    target.timeShow = null;
    target.rest = null;
  }
}
