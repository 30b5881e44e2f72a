/*
 * Connects the image-browser views to a LargePicActivity. bind runs the parent binding first, then
 * looks up four required views by resource id and casts each one into its target field. unbind
 * clears the same four fields after the parent clears its own.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import com.rentelor.empclient.R;

public class LargePicActivity$$ViewBinder<T extends com.rentelor.empclient.activity.LargePicActivity>
    extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted field description is what ButterKnife puts in its error when the id is missing
    // from the inflated layout, so a renamed id fails loudly here rather than later.
    view = finder.findRequiredView(source, R.id.page_num_hint, "field 'pageNumHint'");
    target.pageNumHint = finder.castView(view, R.id.page_num_hint, "field 'pageNumHint'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.more, "field 'moreBtn'");
    target.moreBtn = finder.castView(view, R.id.more, "field 'moreBtn'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields after unbind drops the references to the views, so the activity no longer
    // holds them.
    target.pageNumHint = null;
    target.viewPager = null;
    target.backBtn = null;
    target.moreBtn = null;
  }
}
