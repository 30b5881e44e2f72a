// Stand-in for a FlycoAnimation animation under the shrunk name the app uses (which one is not known); it plays BounceTopEnter.
package com.flyco.a.a;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class a_2 extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", -dp(view, 250), dp(view, 30), -dp(view, 10), 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
