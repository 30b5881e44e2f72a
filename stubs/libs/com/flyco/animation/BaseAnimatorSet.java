// Stand-in for BaseAnimatorSet of the FlycoAnimation library (used by FlycoDialog for show and dismiss animations).
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation of a dialog's content view; subclasses add their animators to animatorSet.
 */
public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet;

    protected abstract void setAnimation(View view);

    /** Plays the animation from the view's resting state; listener (may be null) hears its end. */
    public void playOn(View view, Animator.AnimatorListener listener) {
        reset(view);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(500);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    public static void reset(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    protected static float dp(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }
}
