/*
 * Wires the seven view fields of ForgetPwdUserActivity to their layout ids in bind and clears them
 * in unbind. Each field is looked up with findRequiredView and then cast to its declared type, so
 * a layout lacking one of these ids makes binding fail rather than leave a null field. Both
 * methods call the parent binder first, so the fields BaseActivity declares are handled too.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ForgetPwdUserActivity$$ViewBinder<T extends com.rentelor.empclient.activity.ForgetPwdUserActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the base activity's own fields are set before this class's
    // fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_qa1, "field 'll_qa1'");
    target.ll_qa1 = finder.castView(view, R.id.ll_qa1, "field 'll_qa1'");
    view = finder.findRequiredView(source, R.id.ll_qa2, "field 'll_qa2'");
    target.ll_qa2 = finder.castView(view, R.id.ll_qa2, "field 'll_qa2'");
    view = finder.findRequiredView(source, R.id.tv_url, "field 'tv_url'");
    target.tv_url = finder.castView(view, R.id.tv_url, "field 'tv_url'");
    view = finder.findRequiredView(source, R.id.tv_url2, "field 'tv_url2'");
    target.tv_url2 = finder.castView(view, R.id.tv_url2, "field 'tv_url2'");
    view = finder.findRequiredView(source, R.id.iv_userhelp_1, "field 'iv_userhelp_1'");
    target.iv_userhelp_1 = finder.castView(view, R.id.iv_userhelp_1, "field 'iv_userhelp_1'");
    view = finder.findRequiredView(source, R.id.iv_userhelp_2, "field 'iv_userhelp_2'");
    target.iv_userhelp_2 = finder.castView(view, R.id.iv_userhelp_2, "field 'iv_userhelp_2'");
    view = finder.findRequiredView(source, R.id.iv_userhelp_3, "field 'iv_userhelp_3'");
    target.iv_userhelp_3 = finder.castView(view, R.id.iv_userhelp_3, "field 'iv_userhelp_3'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field bound above is set back to null here, so this list has to stay in step with the
    // bind method whenever a field is added or removed.
    target.ll_qa1 = null;
    target.ll_qa2 = null;
    target.tv_url = null;
    target.tv_url2 = null;
    target.iv_userhelp_1 = null;
    target.iv_userhelp_2 = null;
    target.iv_userhelp_3 = null;
  }
}
