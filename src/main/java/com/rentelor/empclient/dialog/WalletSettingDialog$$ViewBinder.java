/*
 * Binds the seven widget fields of a WalletSettingDialog to views looked up by resource id in the
 * given source, and clears them again. Each view is fetched with findRequiredView, so binding
 * fails with an error naming the field if the inflated layout lacks any of these ids. castView
 * then casts it to the field's declared type.
 */
package com.rentelor.empclient.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

/**
 * The type bound T lets the same binder serve WalletSettingDialog or any subclass, since the
 * fields are package-visible on the base class.
 */
public class WalletSettingDialog$$ViewBinder<T extends WalletSettingDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only in the error message that ButterKnife raises when
        // the view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.alipay_select_cb, "field 'alipaySelectCb'");
        target.alipaySelectCb = finder.castView(view, R.id.alipay_select_cb, "field 'alipaySelectCb'");
        view = finder.findRequiredView(source, R.id.bank_card_select_cb, "field 'bankCardSelectCb'");
        target.bankCardSelectCb = finder.castView(view, R.id.bank_card_select_cb, "field 'bankCardSelectCb'");
        view = finder.findRequiredView(source, R.id.account_ed, "field 'accountEd'");
        target.accountEd = finder.castView(view, R.id.account_ed, "field 'accountEd'");
        view = finder.findRequiredView(source, R.id.name_ed, "field 'nameEd'");
        target.nameEd = finder.castView(view, R.id.name_ed, "field 'nameEd'");
        view = finder.findRequiredView(source, R.id.bank_type_ed, "field 'bankTypeEd'");
        target.bankTypeEd = finder.castView(view, R.id.bank_type_ed, "field 'bankTypeEd'");
        view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
        target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    }

    /**
     * Nulls exactly the fields set by bind, so the dialog holder stops referencing the inflated
     * views after unbinding.
     */
    @Override public void unbind(T target) {
        target.alipaySelectCb = null;
        target.bankCardSelectCb = null;
        target.accountEd = null;
        target.nameEd = null;
        target.bankTypeEd = null;
        target.commitBtn = null;
        target.cancelBtn = null;
    }
}
