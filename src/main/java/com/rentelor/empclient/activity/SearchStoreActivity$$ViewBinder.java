/*
 * Connects SearchStoreActivity's fields to its inflated layout through ButterKnife. bind runs the
 * parent binder, then finds each required id and casts it to the field's declared type. unbind
 * runs the parent first and then nulls the same fields, so the activity stops holding its views.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;

public class SearchStoreActivity$$ViewBinder<T extends SearchStoreActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text names the target field, and ButterKnife puts it in the error it throws when
    // a required id is missing; note that the delete_input id feeds cancelSearch.
    view = finder.findRequiredView(source, R.id.come_back, "field 'comeBack'");
    target.comeBack = finder.castView(view, R.id.come_back, "field 'comeBack'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'searchResultList'");
    target.searchResultList = finder.castView(view, R.id.search_result_list, "field 'searchResultList'");
    view = finder.findRequiredView(source, R.id.delete_input, "field 'cancelSearch'");
    target.cancelSearch = finder.castView(view, R.id.delete_input, "field 'cancelSearch'");
    view = finder.findRequiredView(source, R.id.search_keyword, "field 'searchInputEdit'");
    target.searchInputEdit = finder.castView(view, R.id.search_keyword, "field 'searchInputEdit'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = view;
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.comeBack = null;
    target.search = null;
    target.searchResultList = null;
    target.cancelSearch = null;
    target.searchInputEdit = null;
    target.emptyLayout = null;
  }
}
