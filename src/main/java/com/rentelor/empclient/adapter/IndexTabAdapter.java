/*
 * Serves tab pages from a fragment list held by reference, so the page count follows the list's
 * current size.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rentelor.empclient.fragment.BaseFragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of tab fragments: page i is fragments.get(i).
 */
public class IndexTabAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public IndexTabAdapter(Context context, List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is the list index, so the list order is the tab order.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
