/*
 * Builds a layout animation in which each child fades in while sliding left by one of its own
 * widths into place over 300 ms.
 */
package com.rentelor.empclient.view;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * 列表项依次淡入并从右滑入
 */
public class LayoutAnimator {

    public LayoutAnimationController getAnimationController() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f));
        set.setDuration(300);
        // Each child starts 0.3 of the duration after the one before it, which is 90 ms here.
        return new LayoutAnimationController(set, 0.3f);
    }
}
