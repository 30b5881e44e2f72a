/*
 * ButterKnife binder for AboutOursActivity. bind looks up each view by id and assigns it to the
 * matching field of the target, and unbind nulls those fields again. Both methods call the
 * BaseActivity binder first, so base-class fields are handled before these six.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AboutOursActivity$$ViewBinder<T extends AboutOursActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the given field when the id is absent, so
        // the layout must contain all six ids.
        view = finder.findRequiredView(source, R.id.user_agreement, "field 'userAgreement'");
        target.userAgreement = finder.castView(view, R.id.user_agreement, "field 'userAgreement'");
        view = finder.findRequiredView(source, R.id.service_tel, "field 'serviceTel'");
        target.serviceTel = finder.castView(view, R.id.service_tel, "field 'serviceTel'");
        view = finder.findRequiredView(source, R.id.tel_phone, "field 'tellPhone'");
        target.tellPhone = finder.castView(view, R.id.tel_phone, "field 'tellPhone'");
        view = finder.findRequiredView(source, R.id.app_name, "field 'appName'");
        target.appName = finder.castView(view, R.id.app_name, "field 'appName'");
        view = finder.findRequiredView(source, R.id.instructions_tv, "field 'instructionsTv'");
        target.instructionsTv = finder.castView(view, R.id.instructions_tv, "field 'instructionsTv'");
        view = finder.findRequiredView(source, R.id.ll_pos, "field 'll_pos'");
        target.ll_pos = finder.castView(view, R.id.ll_pos, "field 'll_pos'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops the activity's references to its views once it is unbound.
        target.userAgreement = null;
        target.serviceTel = null;
        target.tellPhone = null;
        target.appName = null;
        target.instructionsTv = null;
        target.ll_pos = null;
    }
}
