/*
 * Drives a PullToRefreshListView with synthetic touch events. It checks that a long downward drag
 * calls onPullDownToRefresh once, and that setRefreshing does not call it again while that refresh
 * runs. It also checks that setRefreshing does call it again after onRefreshComplete. The downs
 * field counts the calls.
 */
package com.quaviro.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullToRefreshListViewTest {

    private int downs;

    private void touch(PullToRefreshListView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Every event sits at x 50 with no modifier state, so only y changes between steps;
        // recycle returns the event to the pool after dispatch.
        MotionEvent ev = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void pullingDownCallsTheRefreshListenerOnceUntilRefreshCompletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity, null);
        activity.setContentView(view);
        // Idles so the view is attached and laid out before any touch reaches it.
        shadowOf(Looper.getMainLooper()).idle();
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                downs++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        touch(view, MotionEvent.ACTION_DOWN, 10);
        // The finger goes down at y 10, moves a little, then drags to y 400, a 390-pixel pull,
        // before lifting.
        touch(view, MotionEvent.ACTION_MOVE, 40);
        touch(view, MotionEvent.ACTION_MOVE, 400);
        touch(view, MotionEvent.ACTION_UP, 400);
        assertEquals(1, downs);
        // Called while the pulled refresh is still running, so the count must stay at 1.
        view.setRefreshing();
        assertEquals("no second refresh while one runs", 1, downs);
        view.onRefreshComplete();
        // After onRefreshComplete, a programmatic refresh notifies the listener again, raising the
        // count to 2.
        view.setRefreshing();
        assertEquals(2, downs);
    }
}
