/*
 * Binds the first radio button, the radio group and the non-scrolling pager of
 * NationalRankingFragment's layout to its fields after the base binder's own, and clears all three
 * on unbind.
 */
package com.rentelor.empclient.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.view.NoscrollViewpager;

public class NationalRankingFragment$$ViewBinder<T extends com.rentelor.empclient.fragment.NationalRankingFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Only radio_count is bound as a field; the other buttons are reached through the group's
        // checked id. A missing id or wrong view type throws with the quoted field name.
        view = finder.findRequiredView(source, R.id.radio_count, "field 'radioCount'");
        target.radioCount = (RadioButton) finder.castView(view, R.id.radio_count, "field 'radioCount'");
        view = finder.findRequiredView(source, R.id.radio_all, "field 'radioAll'");
        target.radioAll = (RadioGroup) finder.castView(view, R.id.radio_all, "field 'radioAll'");
        view = finder.findRequiredView(source, R.id.rank_sort_viewpager, "field 'rankSortViewpager'");
        target.rankSortViewpager = (NoscrollViewpager) finder.castView(view, R.id.rank_sort_viewpager, "field 'rankSortViewpager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.radioCount = null;
        target.radioAll = null;
        target.rankSortViewpager = null;
    }
}
