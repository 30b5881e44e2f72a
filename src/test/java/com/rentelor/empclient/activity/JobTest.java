package com.rentelor.empclient.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentelor.empclient.AppTest;

import org.robolectric.shadows.ShadowDialog;

/** Finding and tapping what a screen or dialog shows, for LoginJobsTest and NoticeJobsTest. */
abstract class JobTest extends AppTest {

    /** The first shown text view (depth first) whose text holds the given text, or null. */
    static TextView shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view and runs what the tap posted. */
    static void press(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the text, or the nearest view around it that takes taps. */
    static void tap(View root, String text) {
        View view = shown(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        press(view);
    }

    /** Waits for a showing dialog with the text and returns its window's view. */
    static View dialogShowing(String text) {
        View[] root = new View[1];
        await("a dialog showing " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && shown(d.getWindow().getDecorView(), text) != null) root[0] = d.getWindow().getDecorView();
            }
            return root[0] != null;
        });
        return root[0];
    }

}
