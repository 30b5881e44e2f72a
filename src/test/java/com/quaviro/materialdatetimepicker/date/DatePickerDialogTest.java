/*
 * Checks that DatePickerDialog opens its DatePicker on the date string it was given and returns
 * the picked date as a string through OnDateSetListener. The test shows the dialog in a
 * Robolectric activity and finds the picker by walking the dialog's view tree. It then changes the
 * date and presses the positive button. The listener stores its argument in picked, and the final
 * assertion reads it.
 */
package com.quaviro.materialdatetimepicker.date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatePickerDialogTest {

    private String picked;

    /**
     * A depth-first search that returns the first DatePicker found, or null if the tree has none.
     */
    private static DatePicker find(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker p = find(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void opensOnTheGivenDateAndHandsBackThePickedOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(String date) {
                picked = date;
            }
        }, "2024-03-05");
        dialog.show(activity.getSupportFragmentManager());
        // Showing a DialogFragment commits a transaction on the main looper; idling runs it so
        // getDialog returns a built dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        DatePicker picker = find(alert.getWindow().getDecorView());
        assertEquals(2024, picker.getYear());
        // DatePicker months are zero-based, so 2 is the third month of the given string.
        assertEquals(2, picker.getMonth());
        assertEquals(5, picker.getDayOfMonth());
        // Month 0 is the first month, and the expected string shows it as "01" with a two-digit
        // day.
        picker.updateDate(2025, 0, 9);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the click run before the listener's result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-01-09", picked);
    }
}
