/*
 * Shows three ranking pages in a pager that the user switches with a radio group rather than by
 * swiping. initData builds the fragment list, and bindDataToView wraps it in an adapter and wires
 * the radio group so each button jumps to one page. initView preselects the store button so it
 * matches page 0, which bindDataToView selects. The list order in initData and the page indexes in
 * the listener must stay in step.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.rentelor.empclient.adapter.IndexTabAdapter;
import com.rentelor.empclient.fragment.BaseFragment;
import com.rentelor.empclient.fragment.CompanyAndStoreRankingFragment;
import com.rentelor.empclient.fragment.NationalRankingFragment;
import com.rentelor.empclient.view.NoscrollViewpager;

import java.util.ArrayList;
import java.util.List;

public class PerformanceRankingActivity extends BaseActivity {
    @Bind(R.id.national_ranking_btn)
    RadioButton nationalRankingBtn;
    @Bind(R.id.company_ranking_btn)
    RadioButton companyRankingBtn;
    @Bind(R.id.store_ranking_btn)
    RadioButton storeRankingBtn;
    @Bind(R.id.ranking_viewpager)
    NoscrollViewpager rankingViewPager;
    @Bind(R.id.ranking_pages)
    RadioGroup rankingRadios;

    protected FragmentPagerAdapter mAdapter;
    protected List<BaseFragment> mFragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_ranking);
    }

    @Override
    public void initView() {
        super.initView();
        storeRankingBtn.setChecked(true);
        setLeftButtonIcon(R.mipmap.icon_return, 0);
    }

    @Override
    public void initData() {
        super.initData();
        isHaveFragment = true;
        mFragments = new ArrayList<BaseFragment>();
        // The first two pages use the same fragment class, and only the showType argument tells
        // them apart: 40 for the first and 41 for the second.
        CompanyAndStoreRankingFragment storeRankingFragment = new CompanyAndStoreRankingFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("showType", 40);
        storeRankingFragment.setArguments(bundle0);
        CompanyAndStoreRankingFragment companyAndStoreRankingFragment = new CompanyAndStoreRankingFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("showType", 41);
        companyAndStoreRankingFragment.setArguments(bundle1);
        NationalRankingFragment nationalRankingFragment = new NationalRankingFragment();
        // Add order fixes the page index: store is 0, company 1, national 2, and the radio
        // listener below relies on that.
        mFragments.add(storeRankingFragment);
        mFragments.add(companyAndStoreRankingFragment);
        mFragments.add(nationalRankingFragment);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        mAdapter = new IndexTabAdapter(context, mFragments, getSupportFragmentManager());
        rankingViewPager.setAdapter(mAdapter);
        // With three pages, a limit of 3 covers every other page, so all fragments stay alive and
        // keep their state when switching.
        rankingViewPager.setOffscreenPageLimit(3);
        rankingViewPager.setCurrentItem(0);
        rankingRadios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.store_ranking_btn:
                        // Passing false skips the scroll animation, so the page changes at once to
                        // the tapped tab.
                        rankingViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.company_ranking_btn:
                        rankingViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.national_ranking_btn:
                        rankingViewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }


}
