// Stand-in for ActivityTransition of the pre-lollipop-activity-transition library (kogitune).
package com.kogitune.activity_transition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * In the started activity: moves and scales the "to" view from where the launcher's view was to its own
 * place, over the duration. The returned ExitActivityTransition plays it back when leaving.
 */
public class ActivityTransition {

    private final Intent intent;
    private View to;
    private int duration = 1000;

    private ActivityTransition(Intent intent) {
        this.intent = intent;
    }

    public static ActivityTransition with(Intent intent) {
        return new ActivityTransition(intent);
    }

    public ActivityTransition to(View view) {
        to = view;
        return this;
    }

    public ActivityTransition duration(int millis) {
        duration = millis;
        return this;
    }

    /** Plays the enter move on a first start (no saved state) of an activity started by the launcher. */
    public ExitActivityTransition start(Bundle savedInstanceState) {
        final ExitActivityTransition exit = new ExitActivityTransition(to, intent.getIntArrayExtra(ActivityTransitionLauncher.EXTRA_BOUNDS), duration);
        if (savedInstanceState == null && exit.bounds != null) {
            to.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    to.getViewTreeObserver().removeOnPreDrawListener(this);
                    exit.moveToBounds();
                    to.animate().setDuration(duration).scaleX(1).scaleY(1).translationX(0).translationY(0);
                    return true;
                }
            });
        }
        return exit;
    }
}
