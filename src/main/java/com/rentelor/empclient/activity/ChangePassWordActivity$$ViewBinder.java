/*
 * Binds the three password inputs and the submit label onto the change-password activity's fields
 * after the base binder has handled its views, casting each to the field's declared type. On
 * unbind, the same four fields are set back to null.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ChangePassWordActivity$$ViewBinder<T extends ChangePassWordActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.oldPswEdt = finder.castView((View) finder.findRequiredView(source, R.id.old_psw_edt, "field 'oldPswEdt'"), R.id.old_psw_edt, "field 'oldPswEdt'");
    target.newPswEdt = finder.castView((View) finder.findRequiredView(source, R.id.new_psw_edt, "field 'newPswEdt'"), R.id.new_psw_edt, "field 'newPswEdt'");
    target.validationNewPswEdt = finder.castView((View) finder.findRequiredView(source, R.id.validation_new_psw_edt, "field 'validationNewPswEdt'"), R.id.validation_new_psw_edt, "field 'validationNewPswEdt'");
    // The submit control is bound as a TextView, and the activity attaches its click listener in
    // bindDataToView.
    target.changePswBtn = finder.castView((View) finder.findRequiredView(source, R.id.change_psw_btn, "field 'changePswBtn'"), R.id.change_psw_btn, "field 'changePswBtn'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.oldPswEdt = null;
    target.newPswEdt = null;
    target.validationNewPswEdt = null;
    target.changePswBtn = null;
  }
}
