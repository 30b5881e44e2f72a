/*
 * Binds the views of the appointment editing screen to the activity's fields and releases them
 * again. The base class's views are bound first, then each of nine views is looked up by id and
 * cast to its field's type. Unbinding reverses this by clearing the same fields.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ModifyAppointmentActivity$$ViewBinder<T extends ModifyAppointmentActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Each view is required, so ButterKnife fails the bind when the inflated layout lacks one of
     * these ids; the quoted field name is what its error message reports.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.date_show, "field 'dateShow'");
        target.dateShow = finder.castView(view, R.id.date_show, "field 'dateShow'");
        view = finder.findRequiredView(source, R.id.time_list, "field 'timeList'");
        target.timeList = finder.castView(view, R.id.time_list, "field 'timeList'");
        view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhoneEd'");
        target.userPhoneEd = finder.castView(view, R.id.user_phone, "field 'userPhoneEd'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userNameEd'");
        target.userNameEd = finder.castView(view, R.id.user_name, "field 'userNameEd'");
        view = finder.findRequiredView(source, R.id.type_text, "field 'typeText'");
        target.typeText = finder.castView(view, R.id.type_text, "field 'typeText'");
        view = finder.findRequiredView(source, R.id.servers_type, "field 'serversType'");
        target.serversType = finder.castView(view, R.id.servers_type, "field 'serversType'");
        view = finder.findRequiredView(source, R.id.save, "field 'save'");
        target.save = finder.castView(view, R.id.save, "field 'save'");
        view = finder.findRequiredView(source, R.id.prev_date_btn, "field 'prevDateBtn'");
        target.prevDateBtn = finder.castView(view, R.id.prev_date_btn, "field 'prevDateBtn'");
        view = finder.findRequiredView(source, R.id.next_date_btn, "field 'nextDateBtn'");
        target.nextDateBtn = finder.castView(view, R.id.next_date_btn, "field 'nextDateBtn'");
    }

    /**
     * Nulling every bound field after the base class unbinds keeps the activity from holding on to
     * views once it is unbound.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.dateShow = null;
        target.timeList = null;
        target.userPhoneEd = null;
        target.userNameEd = null;
        target.typeText = null;
        target.serversType = null;
        target.save = null;
        target.prevDateBtn = null;
        target.nextDateBtn = null;
    }
}
