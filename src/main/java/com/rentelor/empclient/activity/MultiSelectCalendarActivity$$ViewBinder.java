/*
 * Connects MultiSelectCalendarActivity's view fields to its layout. bind lets the superclass bind
 * the base views first, then looks up each of the seven ids in source as a required view, casts it
 * to the field's type and stores it on the target. unbind does the same in reverse: the superclass
 * unbinds first, then every field here is set to null so the activity no longer holds the views.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;

public class MultiSelectCalendarActivity$$ViewBinder<T extends MultiSelectCalendarActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Each lookup passes the field name as a description string, which ButterKnife uses in its
    // error when a required view is missing or has the wrong type.
    target.gridView_calenda = finder.castView((View) finder.findRequiredView(source, R.id.gridView_calenda, "field 'gridView_calenda'"), R.id.gridView_calenda, "field 'gridView_calenda'");
    target.yy_mm_dd = finder.castView((View) finder.findRequiredView(source, R.id.yy_mm_dd, "field 'yy_mm_dd'"), R.id.yy_mm_dd, "field 'yy_mm_dd'");
    target.left_calendar = finder.castView((View) finder.findRequiredView(source, R.id.left_calendar, "field 'left_calendar'"), R.id.left_calendar, "field 'left_calendar'");
    target.right_calendar = finder.castView((View) finder.findRequiredView(source, R.id.right_calendar, "field 'right_calendar'"), R.id.right_calendar, "field 'right_calendar'");
    target.calenda_left = finder.castView((View) finder.findRequiredView(source, R.id.calenda_left, "field 'calenda_left'"), R.id.calenda_left, "field 'calenda_left'");
    target.calenda_right = finder.castView((View) finder.findRequiredView(source, R.id.calenda_right, "field 'calenda_right'"), R.id.calenda_right, "field 'calenda_right'");
    target.calendar_btn = finder.castView((View) finder.findRequiredView(source, R.id.calendar_btn, "field 'calendar_btn'"), R.id.calendar_btn, "field 'calendar_btn'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.gridView_calenda = null;
    target.yy_mm_dd = null;
    target.left_calendar = null;
    target.right_calendar = null;
    target.calenda_left = null;
    target.calenda_right = null;
    target.calendar_btn = null;
  }
}
