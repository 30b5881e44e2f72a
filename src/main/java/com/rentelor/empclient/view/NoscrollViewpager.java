/*
 * Returning false from both touch hooks means the pager neither intercepts nor consumes touches.
 * Swipes never turn pages and touches reach the children, so only setCurrentItem changes the page.
 */
package com.rentelor.empclient.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手指滑动翻页的 ViewPager，只由 setCurrentItem 切换
 */
public class NoscrollViewpager extends ViewPager {

    public NoscrollViewpager(Context context) {
        super(context);
    }

    public NoscrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
