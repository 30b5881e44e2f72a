/*
 * Connects SettingActivity's fields to its layout through ButterKnife. bind calls the parent
 * binder, then finds each required view by id and casts it to the field type. unbind nulls the
 * same ten fields after the parent unbinds.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared on BaseActivity are bound before these
    // ones.
    super.bind(finder, target, source);

    View view;
    // Ids and field names differ in places, such as about_ours_layout feeding meAbout; the quoted
    // description carries the field name into ButterKnife's error when an id is absent.
    view = finder.findRequiredView(source, R.id.about_ours_layout, "field 'meAbout'");
    target.meAbout = finder.castView(view, R.id.about_ours_layout, "field 'meAbout'");
    view = finder.findRequiredView(source, R.id.system_notice_layout, "field 'systemNoticeLayout'");
    target.systemNoticeLayout = finder.castView(view, R.id.system_notice_layout, "field 'systemNoticeLayout'");
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    view = finder.findRequiredView(source, R.id.change_password, "field 'changePassword'");
    target.changePassword = finder.castView(view, R.id.change_password, "field 'changePassword'");
    view = finder.findRequiredView(source, R.id.clean_image_cache_layout, "field 'cleanImageCacheLayout'");
    target.cleanImageCacheLayout = finder.castView(view, R.id.clean_image_cache_layout, "field 'cleanImageCacheLayout'");
    view = finder.findRequiredView(source, R.id.login_out_layout, "field 'loginOutLayout'");
    target.loginOutLayout = finder.castView(view, R.id.login_out_layout, "field 'loginOutLayout'");
    view = finder.findRequiredView(source, R.id.cache_file_size_text, "field 'cacheFileSizeTv'");
    target.cacheFileSizeTv = finder.castView(view, R.id.cache_file_size_text, "field 'cacheFileSizeTv'");
    // lineView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.message_layout, "field 'messageLayout'");
    target.messageLayout = finder.castView(view, R.id.message_layout, "field 'messageLayout'");
    view = finder.findRequiredView(source, R.id.message_red_point, "field 'redPointView'");
    target.redPointView = finder.castView(view, R.id.message_red_point, "field 'redPointView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Every field set in bind is cleared here, so the activity keeps no reference to its views
    // after unbinding.
    target.meAbout = null;
    target.systemNoticeLayout = null;
    target.feedback = null;
    target.changePassword = null;
    target.cleanImageCacheLayout = null;
    target.loginOutLayout = null;
    target.cacheFileSizeTv = null;
    target.lineView = null;
    target.messageLayout = null;
    target.redPointView = null;
  }
}
