// Stand-in for DatePickerDialog of a customised material-datetime-picker fork (wdullaer), renamed to com.quaviro.materialdatetimepicker.
package com.quaviro.materialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a date picker opened on the given "yyyy-MM-dd" date (today when empty or unreadable) and hands
 * the picked date back as "yyyy-MM-dd" when "确定" is pressed.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(String date);
    }

    private static final String FORMAT = "yyyy-MM-dd";
    private OnDateSetListener listener;
    private String date;

    public static DatePickerDialog newInstance(OnDateSetListener listener, String date) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.date = date;
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "DatePickerDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        if (date != null && !date.isEmpty()) {
            try {
                c.setTime(new SimpleDateFormat(FORMAT, Locale.US).parse(date));
            } catch (ParseException e) {
                // an unreadable date opens on today
            }
        }
        // The picker is the platform DatePicker inside an AlertDialog with fixed Chinese button
        // labels, unlike wdullaer's material-datetime-picker, which draws its own material
        // calendar and year views and takes its button labels from localized resources.
        final DatePicker picker = new DatePicker(getActivity());
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (listener != null) {
                            listener.onDateSet(new SimpleDateFormat(FORMAT, Locale.US).format(picked.getTime()));
                        }
                    }
                })
                .create();
    }
}
