/*
 * Shows a title and optional content with yes and no controls that share one click listener, which
 * must tell them apart by the clicked view. Text is filled on each show call; back or a touch
 * outside closes the dialog, while the controls only call the listener.
 */
package com.rentelor.empclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogYesNoBinding;
import com.rentelor.empclient.util.ListUtils;

public class DialogYesNo extends Dialog {
    DialogYesNoBinding binding;


    public DialogYesNo(Context context, View.OnClickListener yesNoListener) {
        super(context, R.style.dialog_common);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_yes_no, null, false);
        binding.tvYesDialog.setOnClickListener(yesNoListener);
        binding.tvNoDialog.setOnClickListener(yesNoListener);
        setContentView(binding.getRoot());
    }

    @Override
    public synchronized void dismiss() {
        // Skips the base call when not showing, so repeated dismiss calls have no effect.
        if (isShowing()) {
            super.dismiss();
        }
    }

    public synchronized void show(String title) {
        // Clears any content left from an earlier show.
        show(title, "");
    }

    public synchronized void show(String title, String content) {
        // Null or empty text becomes an empty string so the previous title does not linger.
        if (ListUtils.isEmpty(title)) {
            binding.tvTitle.setText("");
        } else {
            binding.tvTitle.setText(title);
        }
        if (ListUtils.isEmpty(content)) {
            binding.tvContent.setText("");
        } else {
            binding.tvContent.setText(content);
        }
        super.show();
    }

}
