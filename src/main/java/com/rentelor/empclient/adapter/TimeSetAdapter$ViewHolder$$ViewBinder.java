/*
 * Connects a TimeSetAdapter row holder to its views: bind finds the time_show, rest and work views
 * by id in the source, fails if one is missing, and casts each into the matching holder field.
 */
package com.rentelor.empclient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class TimeSetAdapter$ViewHolder$$ViewBinder<T extends TimeSetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_show, "field 'timeShow'");
    target.timeShow = finder.castView(view, R.id.time_show, "field 'timeShow'");
    view = finder.findRequiredView(source, R.id.rest, "field 'rest'");
    target.rest = finder.castView(view, R.id.rest, "field 'rest'");
    view = finder.findRequiredView(source, R.id.work, "field 'work'");
    target.work = finder.castView(view, R.id.work, "field 'work'");
  }

  /**
   * Clears the same three fields that bind filled, so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.timeShow = null;
    target.rest = null;
    target.work = null;
  }
}
