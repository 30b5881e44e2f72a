/*
 * Binds and releases the two views that RankingSortFragment marks with @Bind. After the base
 * binder runs, bind looks up the required empty-data layout and the pull-to-refresh list in the
 * source view and assigns them to the target's fields. unbind calls the base and then nulls both
 * fields, so the fragment no longer holds the views.
 */
package com.rentelor.empclient.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.activity.R;

public class RankingSortFragment$$ViewBinder<T extends com.rentelor.empclient.fragment.RankingSortFragment> extends com.rentelor.empclient.fragment.BaseFragment$$ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pullRefreshView'");
    target.pullRefreshView = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_view, "field 'pullRefreshView'");
  }

  @Override
  public void unbind(T target)
  {
    super.unbind(target);

    target.emptyView = null;
    target.pullRefreshView = null;
  }
}
