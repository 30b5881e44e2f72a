/*
 * Binds the three text views of an account row to the view holder's fields, and nulls them on
 * unbind. Each lookup uses findRequiredView, so a layout lacking any of these ids fails at bind
 * time. The error names the field.
 */
package com.rentelor.empclient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class AccountDetailsInfoAdapter$ViewHolder$$ViewBinder<T extends AccountDetailsInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.account_name_tv, "field 'accountNameTv'");
        target.accountNameTv = finder.castView(view, R.id.account_name_tv, "field 'accountNameTv'");
        view = finder.findRequiredView(source, R.id.balance_tv, "field 'balanceTv'");
        target.balanceTv = finder.castView(view, R.id.balance_tv, "field 'balanceTv'");
        view = finder.findRequiredView(source, R.id.arrears_tv, "field 'arrearsTv'");
        target.arrearsTv = finder.castView(view, R.id.arrears_tv, "field 'arrearsTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder release the row's views.
        target.accountNameTv = null;
        target.balanceTv = null;
        target.arrearsTv = null;
    }
}
