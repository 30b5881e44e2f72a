/*
 * Shows a simple progress dialog with one text line that starts as a wait message and can be
 * changed before or while it is showing. Back cancels it; a touch outside does not.
 */
package com.rentelor.empclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class MyProgressDialog extends Dialog {
    private TextView txt;

    public MyProgressDialog(Context context) {
        super(context, R.style.dialog1);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.progress_dialog,
                null);
        txt = (TextView) view.findViewById(R.id.progress_dialog_txt);
        txt.setText("请稍等...");
        setContentView(view);
    }

    public void setMsg(String msg) {
        txt.setText(msg);
    }

    public void setMsg(int id) {
        // Treats id as a string resource id, which TextView resolves through the resources.
        txt.setText(id);
    }

    @Override
    public synchronized void dismiss() {
        // Only dismisses a showing dialog, so extra calls do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    public synchronized void show(String msg) {
        super.show();
        txt.setText(msg);
    }

}
