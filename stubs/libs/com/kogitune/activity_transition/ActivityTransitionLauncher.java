// Stand-in for ActivityTransitionLauncher of the pre-lollipop-activity-transition library (kogitune).
package com.kogitune.activity_transition;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Starts an activity without the window animation, passing where the "from" view is on screen so that
 * the new activity's ActivityTransition can grow its own view out of it.
 */
public class ActivityTransitionLauncher {

    static final String EXTRA_BOUNDS = "activity_transition_bounds";
    private final Activity activity;
    private View from;

    private ActivityTransitionLauncher(Activity activity) {
        this.activity = activity;
    }

    public static ActivityTransitionLauncher with(Activity activity) {
        return new ActivityTransitionLauncher(activity);
    }

    public ActivityTransitionLauncher from(View view) {
        from = view;
        return this;
    }

    public void launch(Intent intent) {
        int[] location = new int[2];
        from.getLocationOnScreen(location);
        intent.putExtra(EXTRA_BOUNDS, new int[]{location[0], location[1], from.getWidth(), from.getHeight()});
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
