// Stand-in for FlycoDialog's BottomBaseDialog under the shrunk name the app uses.
package com.flyco.dialog.d.a;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A full-width dialog at the bottom of the screen; the view behind it (animateView) shrinks a little while
 * it shows.
 */
public abstract class b_2<T extends b_2<T>> extends BaseDialog<T> {

    private final View animateView;

    public b_2(Context context, View animateView) {
        super(context);
        this.animateView = animateView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        scaleBehind(0.9f);
    }

    @Override
    public void onDetachedFromWindow() {
        scaleBehind(1f);
        super.onDetachedFromWindow();
    }

    private void scaleBehind(float scale) {
        if (animateView != null) {
            animateView.animate().scaleX(scale).scaleY(scale).setDuration(300);
        }
    }
}
