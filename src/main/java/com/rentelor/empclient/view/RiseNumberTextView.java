/*
 * Animates its text from 0 to a target over 600 ms, formatting every frame with two decimals.
 * Callers set the target with setEndNumber and then call start.
 */
package com.rentelor.empclient.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 0 滚动到目标值（两位小数）的 TextView
 */
public class RiseNumberTextView extends TextView {

    private final ValueAnimator animator = new ValueAnimator();

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.format("%.2f", (Float) animation.getAnimatedValue()));
            }
        });
    }

    public RiseNumberTextView setEndNumber(float number) {
        // Always restarts from 0; for example, setEndNumber(12.5f).start() shows 0.00 rising to
        // 12.50.
        animator.setFloatValues(0f, number);
        return this;
    }

    public void start() {
        animator.start();
    }
}
