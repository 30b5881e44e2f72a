/*
 * Fills the view fields of an AddAppointNewActivity from a layout source and clears them again.
 * bind first lets the BaseActivity binder set its own fields, then looks up each view by id and
 * casts it to the target field's type; unbind nulls the same eight fields after the base class
 * clears its own.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class AddAppointNewActivity$$ViewBinder<T extends com.rentelor.empclient.activity.AddAppointNewActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so that fields inherited from BaseActivity are ready before this
    // subclass's fields.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails if the id is absent, so every one of these views must exist in the
    // layout; the quoted field name only labels that error.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'ttime'");
    target.ttime = finder.castView(view, R.id.tv_time, "field 'ttime'");
    view = finder.findRequiredView(source, R.id.tel_phone, "field 'telPhone'");
    target.telPhone = finder.castView(view, R.id.tel_phone, "field 'telPhone'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.beizhu, "field 'beizhu'");
    target.beizhu = finder.castView(view, R.id.beizhu, "field 'beizhu'");
    view = finder.findRequiredView(source, R.id.choose_type, "field 'chooseType'");
    target.chooseType = finder.castView(view, R.id.choose_type, "field 'chooseType'");
    view = finder.findRequiredView(source, R.id.save, "field 'addAppointBtn'");
    target.addAppointBtn = finder.castView(view, R.id.save, "field 'addAppointBtn'");
    view = finder.findRequiredView(source, R.id.servers_type, "field 'serversType'");
    target.serversType = finder.castView(view, R.id.servers_type, "field 'serversType'");
    view = finder.findRequiredView(source, R.id.iv_contacts, "field 'iv_contacts'");
    target.iv_contacts = finder.castView(view, R.id.iv_contacts, "field 'iv_contacts'");
  }

  @Override public void unbind(T target) {
    // The nulling mirrors bind exactly, so the activity keeps no view references after unbinding.
    super.unbind(target);
    target.ttime = null;
    target.telPhone = null;
    target.name = null;
    target.beizhu = null;
    target.chooseType = null;
    target.addAppointBtn = null;
    target.serversType = null;
    target.iv_contacts = null;
  }
}
