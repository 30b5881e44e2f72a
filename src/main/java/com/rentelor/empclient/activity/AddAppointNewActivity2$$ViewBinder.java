/*
 * Butter Knife view binder for AddAppointNewActivity2. bind lets the BaseActivity binder attach
 * its own views first, then looks up each of the nine views the activity declares with @Bind by
 * resource id and casts it into the matching field. unbind calls up, then nulls the same nine
 * fields.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;

public class AddAppointNewActivity2$$ViewBinder<T extends com.rentelor.empclient.activity.AddAppointNewActivity2> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // layout, so every id here must exist in the inflated view; castView then casts to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.rv_date, "field 'dateRecycler'");
    target.dateRecycler = finder.castView(view, R.id.rv_date, "field 'dateRecycler'");
    view = finder.findRequiredView(source, R.id.time_grid, "field 'timeGridView'");
    target.timeGridView = finder.castView(view, R.id.time_grid, "field 'timeGridView'");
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

  /**
   * Nulling drops the view references; this list must stay in step with bind, or a field would
   * keep pointing at a view after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.dateRecycler = null;
    target.timeGridView = null;
    target.telPhone = null;
    target.name = null;
    target.beizhu = null;
    target.chooseType = null;
    target.addAppointBtn = null;
    target.serversType = null;
    target.iv_contacts = null;
  }
}
