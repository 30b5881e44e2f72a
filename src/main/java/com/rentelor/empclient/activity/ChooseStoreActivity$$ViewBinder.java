/*
 * Binds ChooseStoreActivity's view fields to layout views by ID through ButterKnife's Finder. The
 * BaseActivity binder runs first and binds the inherited fields. unbind later sets the same fields
 * back to null so the activity no longer holds the views.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaviro.pulltorefresh.PullToRefreshListView;

public class ChooseStoreActivity$$ViewBinder<T extends ChooseStoreActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the ID is absent from source, and its description string names
    // the field in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'searchResultList'");
    target.searchResultList = finder.castView(view, R.id.search_result_list, "field 'searchResultList'");
    view = finder.findRequiredView(source, R.id.search_keyword, "field 'searchKeywordEd'");
    target.searchKeywordEd = finder.castView(view, R.id.search_keyword, "field 'searchKeywordEd'");
    view = finder.findRequiredView(source, R.id.search, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.search, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.delete_input, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.delete_input, "field 'deleteButton'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    // No cast is needed here because emptyLayout is declared as a plain View.
    target.emptyLayout = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.searchResultList = null;
    target.searchKeywordEd = null;
    target.searchBtn = null;
    target.deleteButton = null;
    target.emptyLayout = null;
  }
}
