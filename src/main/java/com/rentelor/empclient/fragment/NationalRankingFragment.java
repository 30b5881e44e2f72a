/*
 * Shows four ranking lists in a pager switched by a radio group. initData builds one
 * RankingSortFragment per sort type, and initView wraps them in an adapter using the child
 * fragment manager. bindDataToView then attaches the adapter, selects the first page and maps each
 * radio id to a page index.
 */
package com.rentelor.empclient.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.adapter.IndexTabAdapter;
import com.rentelor.empclient.view.NoscrollViewpager;

import java.util.ArrayList;
import java.util.List;

public class NationalRankingFragment extends BaseFragment {

    @Bind(R.id.radio_count)
    RadioButton radioCount;
    @Bind(R.id.radio_all)
    RadioGroup radioAll;
    @Bind(R.id.rank_sort_viewpager)
    NoscrollViewpager rankSortViewpager;

    protected List<BaseFragment> mFragments;
    protected FragmentPagerAdapter mAdapter;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.national_ranking_layout, null);
    }

    @Override
    public void initData() {
        super.initData();

        mFragments = new ArrayList<>();

        // List order sets the page index: sort type 54 is page 0, 56 page 1, 57 page 2 and 55 page
        // 3. These match radio_count, radio_project, radio_product and radio_card in the listener
        // below.
        RankingSortFragment fragment1 = new RankingSortFragment();
        RankingSortFragment fragment2 = new RankingSortFragment();
        RankingSortFragment fragment3 = new RankingSortFragment();
        RankingSortFragment fragment4 = new RankingSortFragment();
        fragment1.setSortType(54);
        fragment2.setSortType(56);
        fragment3.setSortType(57);
        fragment4.setSortType(55);

        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
    }

    @Override
    public void initView() {
        super.initView();
        // Needs mFragments already filled by initData; the child fragment manager keeps the pages
        // nested under this fragment.
        mAdapter = new IndexTabAdapter(getActivity(), mFragments, getChildFragmentManager());
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        // The button is checked before the listener is attached, so this does not fire it; page 0
        // is selected explicitly instead.
        radioCount.setChecked(true);

        rankSortViewpager.setAdapter(mAdapter);
        // A limit of 4 covers all three neighbours of any page, so none of the four ranking pages
        // is destroyed when switching.
        rankSortViewpager.setOffscreenPageLimit(4);
        rankSortViewpager.setCurrentItem(0);

        radioAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radio_count:
                        // Passing false switches pages without the scroll animation.
                        rankSortViewpager.setCurrentItem(0,false);
                        break;
                    case R.id.radio_project:
                        rankSortViewpager.setCurrentItem(1,false);
                        break;
                    case R.id.radio_product:
                        rankSortViewpager.setCurrentItem(2,false);
                        break;
                    case R.id.radio_card:
                        rankSortViewpager.setCurrentItem(3,false);
                        break;
                }
            }
        });
    }
}
