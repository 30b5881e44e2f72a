// Stand-in for a FlycoAnimation animation under the shrunk name the app uses (which one is not known); it plays ZoomOutExit.
package com.flyco.a.f;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class a_2 extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1, 0.5f),
                ObjectAnimator.ofFloat(view, "scaleY", 1, 0.5f), ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
