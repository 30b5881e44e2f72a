/*
 * Hosts two BillSelectPrdPrjFragment pages in a ViewPager linked to a sliding tab bar, with tab
 * titles from mTitles. initView copies three origin flags from the launching intent into static
 * fields, builds the fragment list, then attaches an adapter that reads the count, titles and
 * pages from mFragments and mTitles by position.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.rentelor.empclient.fragment.BillSelectPrdPrjFragment;

import java.util.ArrayList;

//选择项目或者产品-页面
public class BillSelectPrdPrjActivity extends BaseActivity {
    @Bind(R.id.stl_title)
    SlidingTabLayout tabLayout;
    @Bind(R.id.vp)
    ViewPager vp;
    /**
     * getPageTitle indexes this array by pager position, so its order must match the order in
     * which fragments are added, and its length must cover every fragment.
     */
    private final String[] mTitles =  {
             "项目","产品"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    //是否是从完工任务结单页面跳转过来的
    public static boolean isFinishOrder = false;
    //是否来自订单客户提交单页面
    public static boolean fromCommitOrder = false;
    //是否来自完工任务单页面
    public static boolean fromFinishOrder =false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_select_prdprj);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("选择项目、产品");
        setLeftButtonIcon(R.mipmap.icon_return,0);
        //是否是从完工任务结单页面跳转过来的
        isFinishOrder = getIntent().getBooleanExtra("isFinishOrder", false);
        //是否来自订单客户提交单页面
        fromCommitOrder = getIntent().getBooleanExtra("fromCommitOrder", false);
        //是否来自完工任务单页面
        fromFinishOrder = getIntent().getBooleanExtra("fromFinishOrder",false);
        mFragments.add(BillSelectPrdPrjFragment.getInstance(0));
        mFragments.add(BillSelectPrdPrjFragment.getInstance(1));
        // The adapter is attached only after both fragments are added, because getCount returns
        // the list size.
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The tab bar is linked after the pager has its adapter, so the tabs can take their titles
        // from getPageTitle.
        tabLayout.setViewPager(vp);
        vp.setCurrentItem(0);

    }
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
