/*
 * Binds the five RelativeLayout tiles of DeskFragment's layout to the fragment's fields once the
 * base binder has run, and clears them again on unbind, so the fragment holds no view reference
 * after unbinding.
 */
package com.rentelor.empclient.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class DeskFragment$$ViewBinder<T extends com.rentelor.empclient.fragment.DeskFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the parent's bindings are in place before these.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the id is absent from the inflated layout, and castView
        // throws if the view is not a RelativeLayout; the quoted text names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.ll_bill, "field 'll_bill'");
        target.ll_bill = (RelativeLayout) finder.castView(view, R.id.ll_bill, "field 'll_bill'");
        view = finder.findRequiredView(source, R.id.ll_cardsell, "field 'll_cardsell'");
        target.ll_cardsell = (RelativeLayout) finder.castView(view, R.id.ll_cardsell, "field 'll_cardsell'");
        view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
        target.ll_pay = (RelativeLayout) finder.castView(view, R.id.ll_pay, "field 'll_pay'");
        view = finder.findRequiredView(source, R.id.ll_today, "field 'll_today'");
        target.ll_today = (RelativeLayout) finder.castView(view, R.id.ll_today, "field 'll_today'");
        view = finder.findRequiredView(source, R.id.ll_custom, "field 'll_custom'");
        target.ll_custom = (RelativeLayout) finder.castView(view, R.id.ll_custom, "field 'll_custom'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields lets the fragment drop its view references when its view is torn
        // down.
        target.ll_bill = null;
        target.ll_cardsell = null;
        target.ll_pay = null;
        target.ll_today = null;
        target.ll_custom = null;
    }
}
