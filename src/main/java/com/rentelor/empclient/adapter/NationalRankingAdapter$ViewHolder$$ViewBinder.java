/*
 * Connects a NationalRankingAdapter.ViewHolder to the views of one ranking row. bind looks up each
 * of the seven ids in source, casts the view to the field's declared type and stores it in the
 * matching holder field. unbind sets the same seven fields back to null. ButterKnife.bind in the
 * holder's constructor finds this class by its name and calls bind with the row view as source.
 */
package com.rentelor.empclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class NationalRankingAdapter$ViewHolder$$ViewBinder<T extends NationalRankingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id here must exist in the row layout the adapter inflates; castView fails the same way when
    // the view's class does not fit the field.
    view = finder.findRequiredView(source, R.id.three_ranking_layout, "field 'threeRankingLayout'");
    target.threeRankingLayout = finder.castView(view, R.id.three_ranking_layout, "field 'threeRankingLayout'");
    view = finder.findRequiredView(source, R.id.first_iv, "field 'firstIv'");
    target.firstIv = finder.castView(view, R.id.first_iv, "field 'firstIv'");
    view = finder.findRequiredView(source, R.id.second_iv, "field 'secondIv'");
    target.secondIv = finder.castView(view, R.id.second_iv, "field 'secondIv'");
    view = finder.findRequiredView(source, R.id.third_iv, "field 'thirdIv'");
    target.thirdIv = finder.castView(view, R.id.third_iv, "field 'thirdIv'");
    view = finder.findRequiredView(source, R.id.outside_three_layout, "field 'outsideThreeLayout'");
    target.outsideThreeLayout = finder.castView(view, R.id.outside_three_layout, "field 'outsideThreeLayout'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.count_performance_tv, "field 'countPerformanceTv'");
    target.countPerformanceTv = finder.castView(view, R.id.count_performance_tv, "field 'countPerformanceTv'");
  }

  @Override public void unbind(T target) {
    target.threeRankingLayout = null;
    target.firstIv = null;
    target.secondIv = null;
    target.thirdIv = null;
    target.outsideThreeLayout = null;
    target.nameTv = null;
    target.countPerformanceTv = null;
  }
}
