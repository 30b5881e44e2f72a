/*
 * Connects the login screen's views to a LoginActivity. bind runs the parent binding, then finds
 * ten required views by id and casts each one into the field of the same description. unbind lets
 * the parent clean up, then nulls those ten fields.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import com.rentelor.empclient.R;

public class LoginActivity$$ViewBinder<T extends com.rentelor.empclient.activity.LoginActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the inherited view fields are set before this class sets
    // its own.
    super.bind(finder, target, source);

    View view;
    // The description string names the target field in ButterKnife's error if the id is absent or
    // the view type does not match.
    view = finder.findRequiredView(source, R.id.ll_store, "field 'll_store'");
    target.ll_store = finder.castView(view, R.id.ll_store, "field 'll_store'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.store_psw, "field 'storePsw'");
    target.storePsw = finder.castView(view, R.id.store_psw, "field 'storePsw'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'userId'");
    target.userId = finder.castView(view, R.id.user_id, "field 'userId'");
    view = finder.findRequiredView(source, R.id.user_psw, "field 'userPsw'");
    target.userPsw = finder.castView(view, R.id.user_psw, "field 'userPsw'");
    view = finder.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword'");
    target.forgotPassword = finder.castView(view, R.id.forgot_password, "field 'forgotPassword'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.btnBK, "field 'btnBK'");
    target.btnBK = finder.castView(view, R.id.btnBK, "field 'btnBK'");
    view = finder.findRequiredView(source, R.id.tv_fgt1, "field 'tv_fgt1'");
    target.tv_fgt1 = finder.castView(view, R.id.tv_fgt1, "field 'tv_fgt1'");
    view = finder.findRequiredView(source, R.id.tv_fgt2, "field 'tv_fgt2'");
    target.tv_fgt2 = finder.castView(view, R.id.tv_fgt2, "field 'tv_fgt2'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing every bound field releases the views after unbind.
    target.ll_store = null;
    target.storeName = null;
    target.storePsw = null;
    target.userId = null;
    target.userPsw = null;
    target.forgotPassword = null;
    target.login = null;
    target.btnBK = null;
    target.tv_fgt1 = null;
    target.tv_fgt2 = null;
  }
}
