/*
 * Wires the five views of VipInfoQueryActivity to its fields after the base binder has bound its
 * own, and nulls them again on unbind. Each lookup is required, so a layout that lacks one of
 * these ids fails at bind time with the quoted field name in the error.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;

public class VipInfoQueryActivity$$ViewBinder<T extends com.rentelor.empclient.activity.VipInfoQueryActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calls super first so the fields the base activity binder handles are set before these ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_keyword, "field 'searchKeyword'");
    target.searchKeyword = finder.castView(view, R.id.search_keyword, "field 'searchKeyword'");
    view = finder.findRequiredView(source, R.id.delete_input, "field 'deleteInput'");
    target.deleteInput = finder.castView(view, R.id.delete_input, "field 'deleteInput'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'searchResultList'");
    target.searchResultList = finder.castView(view, R.id.search_result_list, "field 'searchResultList'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_layout, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    // Clears only the fields bound here, after the base binder clears its own, so the activity
    // keeps no view references once unbound.
    super.unbind(target);

    target.searchKeyword = null;
    target.deleteInput = null;
    target.search = null;
    target.searchResultList = null;
    target.emptyView = null;
  }
}
