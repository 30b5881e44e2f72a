/*
 * Looks up the sliding tab bar and the view pager by id and stores them in the target activity's
 * fields after the base binder has run; unbind clears both fields.
 */
package com.rentelor.empclient.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;

public class BillSelectPrdPrjActivity$$ViewBinder<T extends BillSelectPrdPrjActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.stl_title, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.stl_title, "field 'tabLayout'");
    // findRequiredView fails with an error naming the field if this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabLayout = null;
    target.vp = null;
  }
}
