/*
 * Builds a dialog from the given layout and style and looks up the title, input and commit views
 * by fixed ids. The layout must therefore contain dialog_title, refuse_reason_ed and commit_btn.
 * The caller sets the title text, wires the commit button and reads the input through the getters.
 */
package com.rentelor.empclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.constant.AppGlobalData;

/**
 * Dialog asking for the reason an appointment is refused: a title, one input and a commit button.
 */
public class RefuseReasonDialog {
	private Dialog dialog;
	private TextView title;
	private EditText refuseInput;
	private TextView commit;

	public RefuseReasonDialog(Context context, int layoutResId, int style) {
		View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
		// findById gives null when the layout lacks an id, and the matching getter then returns
		// null.
		title = ButterKnife.findById(contentView, R.id.dialog_title);
		refuseInput = ButterKnife.findById(contentView, R.id.refuse_reason_ed);
		commit = ButterKnife.findById(contentView, R.id.commit_btn);
		dialog = new Dialog(context, style);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// Width is 90% of AppGlobalData.screenWidth, truncated to an int; with screenWidth 1080
		// the dialog is 972 pixels wide. The changed attributes only take effect once they are
		// written back with setAttributes.
		layoutParams.width = (int) (AppGlobalData.screenWidth * 0.9);
		dialog.getWindow().setAttributes(layoutParams);
	}

	public void show() {
		// Each opening starts with an empty reason.
		refuseInput.setText("");
		// Skipped when already visible, though the input is still cleared above.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public TextView getTitle() {
		return title;
	}

	public EditText getRefuseInput() {
		return refuseInput;
	}

	public TextView getCommit() {
		return commit;
	}
}
