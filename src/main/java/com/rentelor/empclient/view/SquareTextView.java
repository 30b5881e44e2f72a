/*
 * Measures as a square by passing the width spec for both dimensions, so the height follows the
 * width whatever height the layout requests.
 */
package com.rentelor.empclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 高度等于宽度的 TextView（日历格）
 */
public class SquareTextView extends TextView {

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
