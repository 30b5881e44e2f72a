/*
 * Copies views from a layout source into an AddAppointmentActivity's fields, and clears them
 * again. bind runs the parent binder first. Then, for each of twelve fields, it looks the view up
 * by id with findRequiredView and casts it into the field's type. unbind calls the parent's unbind
 * and nulls the same twelve fields. The quoted string passed with each lookup names the field, so
 * a missing or mistyped view can be reported by field name.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class AddAppointmentActivity$$ViewBinder<T extends AddAppointmentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings go first, so views declared for BaseActivity are set before this class's own
    // fields.
    super.bind(finder, target, source);

    View view;
    // Each id must exist in the source layout; findRequiredView is the required variant, so an
    // absent view fails the bind instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tel_phone, "field 'telPhone'");
    target.telPhone = finder.castView(view, R.id.tel_phone, "field 'telPhone'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.choose_type, "field 'chooseType'");
    target.chooseType = finder.castView(view, R.id.choose_type, "field 'chooseType'");
    // The field is addAppointBtn but the layout id is save, and the activity's onClick dispatches
    // on R.id.save.
    view = finder.findRequiredView(source, R.id.save, "field 'addAppointBtn'");
    target.addAppointBtn = finder.castView(view, R.id.save, "field 'addAppointBtn'");
    view = finder.findRequiredView(source, R.id.date_show, "field 'dateShow'");
    target.dateShow = finder.castView(view, R.id.date_show, "field 'dateShow'");
    view = finder.findRequiredView(source, R.id.servers_type, "field 'serversType'");
    target.serversType = finder.castView(view, R.id.servers_type, "field 'serversType'");
    view = finder.findRequiredView(source, R.id.time_list, "field 'timeGridView'");
    target.timeGridView = finder.castView(view, R.id.time_list, "field 'timeGridView'");
    view = finder.findRequiredView(source, R.id.prev_date_btn, "field 'prevDateBtn'");
    target.prevDateBtn = finder.castView(view, R.id.prev_date_btn, "field 'prevDateBtn'");
    view = finder.findRequiredView(source, R.id.next_date_btn, "field 'nextDateBtn'");
    target.nextDateBtn = finder.castView(view, R.id.next_date_btn, "field 'nextDateBtn'");
    view = finder.findRequiredView(source, R.id.iv_date, "field 'iv_date'");
    target.iv_date = finder.castView(view, R.id.iv_date, "field 'iv_date'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
  }

  /**
   * Mirrors bind: every field set there is nulled here, after the parent clears its own fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.telPhone = null;
    target.name = null;
    target.chooseType = null;
    target.addAppointBtn = null;
    target.dateShow = null;
    target.serversType = null;
    target.timeGridView = null;
    target.prevDateBtn = null;
    target.nextDateBtn = null;
    target.iv_date = null;
    target.iv_arrow = null;
    target.ll_phone = null;
  }
}
