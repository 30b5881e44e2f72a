// Stand-in for ExitActivityTransition of the pre-lollipop-activity-transition library (kogitune).
package com.kogitune.activity_transition;

import android.app.Activity;
import android.view.View;

/**
 * Plays the enter move backwards, then finishes the activity without the window animation.
 */
public class ExitActivityTransition {

    final int[] bounds;
    private final View view;
    private final int duration;

    ExitActivityTransition(View view, int[] bounds, int duration) {
        this.view = view;
        this.bounds = bounds;
        this.duration = duration;
    }

    /** Scale and offset that make the view (resting in its place) cover the launcher's view. */
    private float[] target() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        view.setPivotX(0);
        view.setPivotY(0);
        return new float[]{view.getWidth() == 0 ? 1 : (float) bounds[2] / view.getWidth(),
                view.getHeight() == 0 ? 1 : (float) bounds[3] / view.getHeight(), bounds[0] - location[0], bounds[1] - location[1]};
    }

    void moveToBounds() {
        float[] t = target();
        view.setScaleX(t[0]);
        view.setScaleY(t[1]);
        view.setTranslationX(t[2]);
        view.setTranslationY(t[3]);
    }

    public void exit(final Activity activity) {
        if (bounds == null) {
            activity.finish();
            return;
        }
        float[] t = target();
        view.animate().setDuration(duration).scaleX(t[0]).scaleY(t[1]).translationX(t[2]).translationY(t[3])
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                });
    }
}
