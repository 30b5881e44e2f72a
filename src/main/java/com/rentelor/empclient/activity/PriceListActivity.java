/*
 * Shows a price list as two pages, project prices and product prices, switched only through a
 * radio group. initData creates two fragments of one class that differ by show type, and initView
 * creates the adapter over that list. bindDataToView attaches the adapter, selects the first page
 * and maps each radio button to a page index. The left top button returns like the back key.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.rentelor.empclient.adapter.IndexTabAdapter;
import com.rentelor.empclient.fragment.BaseFragment;
import com.rentelor.empclient.fragment.PriceDetailsFragment;
import com.rentelor.empclient.view.NoscrollViewpager;

import java.util.ArrayList;
import java.util.List;

/**
 * 价目表
 */
public class PriceListActivity extends BaseActivity {
    @Bind(R.id.price_list_viewpager)
    NoscrollViewpager priceListViewpager;
    @Bind(R.id.project_prices_rab)
    RadioButton projectPricesRab;
    @Bind(R.id.product_prices_rab)
    RadioButton productPricesRab;
    @Bind(R.id.ranking_pages)
    RadioGroup rankingPages;

    protected FragmentPagerAdapter mAdapter;
    protected List<BaseFragment> mFragments;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_list_layout);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        mAdapter = new IndexTabAdapter(context, mFragments, getSupportFragmentManager());
    }

    @Override
    public void initData() {
        super.initData();
        isHaveFragment = true;
        mFragments = new ArrayList<BaseFragment>();
        PriceDetailsFragment projectPriceFragment = new PriceDetailsFragment();
        // The show type, 46 here and 47 for the second fragment, is set through a setter, and it
        // is the only difference between the two pages.
        projectPriceFragment.setShowType(46);
        PriceDetailsFragment productPriceFragment = new PriceDetailsFragment();
        productPriceFragment.setShowType(47);
        mFragments.add(projectPriceFragment);
        mFragments.add(productPriceFragment);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        // Checking the project button matches page 0, which is selected just below, so tab and
        // page agree on entry.
        projectPricesRab.setChecked(true);
        priceListViewpager.setAdapter(mAdapter);
        // A limit of 2 with two pages keeps both fragments alive.
        priceListViewpager.setOffscreenPageLimit(2);
        priceListViewpager.setCurrentItem(0);
        rankingPages.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.project_prices_rab:
                        priceListViewpager.setCurrentItem(0, false);
                        break;
                    case R.id.product_prices_rab:
                        priceListViewpager.setCurrentItem(1, false);
                        break;
                }
            }
        });
    }

    @Override
    public void clickLeftButtonMenu() {
        super.clickLeftButtonMenu();
        // After the base handling, the left top button acts as back and closes this screen.
        onBackPressed();
    }
}
