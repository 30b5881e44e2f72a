/*
 * Binds the fragment's view fields for ButterKnife. bind() first lets the parent binder fill its
 * own fields, then looks up four views by id in source and stores them on the target. unbind()
 * runs the parent's unbind and then clears the same four fields, so the fragment holds no views
 * after teardown.
 */
package com.rentelor.empclient.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.activity.R;

public class BillSelectPrdPrjFragment$$ViewBinder<T extends BillSelectPrdPrjFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails here if the layout lacks the id, so every id below must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pullRefreshView'");
    target.pullRefreshView = finder.castView(view, R.id.pull_refresh_view, "field 'pullRefreshView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    // The field is a plain View, so no cast is needed.
    target.emptyLayout = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.pullRefreshView = null;
    target.emptyLayout = null;
    target.et_search = null;
    target.iv_search = null;
  }
}
