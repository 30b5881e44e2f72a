/*
 * Connects the ranking screen's fields to views in its layout and releases them again. bind first
 * lets the base binder fill the inherited fields, then finds each view by id and casts it to its
 * field's type. unbind works the same way: the base binder runs first, then the five fields are
 * set to null.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class PerformanceRankingActivity$$ViewBinder<T extends com.rentelor.empclient.activity.PerformanceRankingActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id, so a
    // renamed or removed view shows up at binding time rather than as a later null.
    view = finder.findRequiredView(source, R.id.national_ranking_btn, "field 'nationalRankingBtn'");
    target.nationalRankingBtn = finder.castView(view, R.id.national_ranking_btn, "field 'nationalRankingBtn'");
    view = finder.findRequiredView(source, R.id.company_ranking_btn, "field 'companyRankingBtn'");
    target.companyRankingBtn = finder.castView(view, R.id.company_ranking_btn, "field 'companyRankingBtn'");
    view = finder.findRequiredView(source, R.id.store_ranking_btn, "field 'storeRankingBtn'");
    target.storeRankingBtn = finder.castView(view, R.id.store_ranking_btn, "field 'storeRankingBtn'");
    view = finder.findRequiredView(source, R.id.ranking_viewpager, "field 'rankingViewPager'");
    target.rankingViewPager = finder.castView(view, R.id.ranking_viewpager, "field 'rankingViewPager'");
    view = finder.findRequiredView(source, R.id.ranking_pages, "field 'rankingRadios'");
    target.rankingRadios = finder.castView(view, R.id.ranking_pages, "field 'rankingRadios'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.nationalRankingBtn = null;
    target.companyRankingBtn = null;
    target.storeRankingBtn = null;
    target.rankingViewPager = null;
    target.rankingRadios = null;
  }
}
