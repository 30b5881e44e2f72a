/*
 * Fills MainActivity's view fields from its layout and clears them again. bind first lets the base
 * binder handle inherited fields, then looks up each of four views by id and casts it to the
 * field's declared type; a missing view fails with the quoted field description. unbind runs the
 * base unbind and then sets the same four fields to null.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.rentelor.empclient.view.NoscrollViewpager;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.main_index_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.main_index_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.tabs, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.id_tab_bottom_performance, "field 'mTabBtnPerformance'");
    target.mTabBtnPerformance = finder.castView(view, R.id.id_tab_bottom_performance, "field 'mTabBtnPerformance'");
    view = finder.findRequiredView(source, R.id.id_tab_shop, "field 'mTabBtnShop'");
    target.mTabBtnShop = finder.castView(view, R.id.id_tab_shop, "field 'mTabBtnShop'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mViewPager = null;
    target.radioGroup = null;
    target.mTabBtnPerformance = null;
    target.mTabBtnShop = null;
  }
}
