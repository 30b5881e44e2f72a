// Stand-in for a FlycoAnimation animation under the shrunk name the app uses (which one is not known); it plays SlideTopExit.
package com.flyco.a.e;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class b_2 extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, -dp(view, 250)),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
