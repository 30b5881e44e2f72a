/*
 * Keeps the elapsed count in seconds and renders it through show. A single Runnable increments the
 * count and reposts itself every second. setTttt resets the count and restarts that cycle;
 * detaching from the window stops it.
 */
package com.rentelor.empclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Today's service timer: counts up once a second from the elapsed seconds it is given, as HH:MM:SS.
 */
public class TimerTextView extends TextView {
    private int seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            show();
            postDelayed(this, 1000);
        }
    };

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTttt(int seconds) {
        this.seconds = seconds;
        // Clearing any pending tick first stops repeated calls from running two cycles, which
        // would count twice per second.
        removeCallbacks(tick);
        show();
        postDelayed(tick, 1000);
    }

    private void show() {
        // For example, 3725 seconds shows 01:02:05; hours never wrap, so 360000 seconds shows
        // 100:00:00.
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
