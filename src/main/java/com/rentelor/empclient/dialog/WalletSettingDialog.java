/*
 * Builds an Android Dialog around a layout that is inflated once in the constructor. ButterKnife
 * fills the widget fields from that layout, then initDialog wraps it in a Dialog with the given
 * theme style and a width of 90% of the screen. Callers use the getters to attach listeners and
 * read the entered account, name and bank type, and call show and dismiss. The constructor order
 * matters: contentView must exist before binding and before initDialog sets it as the dialog
 * content.
 */
package com.rentelor.empclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.constant.AppGlobalData;

public class WalletSettingDialog {
	private int style;
	private Context context;
	private Dialog walletSettingDialog;
	private View contentView;
	
	@Bind(R.id.alipay_select_cb)
	CheckBox alipaySelectCb; 
	@Bind(R.id.bank_card_select_cb)
	CheckBox bankCardSelectCb; 
	@Bind(R.id.account_ed)
	EditText accountEd;
	@Bind(R.id.name_ed)
	EditText nameEd;
	@Bind(R.id.bank_type_ed)
	EditText bankTypeEd;
	@Bind(R.id.commit_btn)
	TextView commitBtn;
	@Bind(R.id.cancel_btn)
	ImageView cancelBtn;
	
	/**
	 * The style is a theme resource id passed to the Dialog constructor; layoutResId must contain
	 * every id the generated binder requires.
	 */
	public WalletSettingDialog(Context context, int layoutResId, int style) {
		this.style = style;
		this.context = context;
		// Inflated with no parent, so layout params on the layout's root are not applied; the
		// window width set in initDialog controls the size instead.
		contentView = LayoutInflater.from(context).inflate(layoutResId, null);
		ButterKnife.bind(this, contentView);
		initDialog();
	}

	public void initDialog() {
		walletSettingDialog = new Dialog(context, style);
		walletSettingDialog.setContentView(contentView);
		walletSettingDialog.setCanceledOnTouchOutside(true);
		android.view.WindowManager.LayoutParams layoutParams = walletSettingDialog
				.getWindow().getAttributes();
		// The cast truncates; for example, a screenWidth of 1080 gives 972 and 1081 gives 972.9,
		// stored as 972. If screenWidth is still 0, the width becomes 0.
		layoutParams.width = (int) ((AppGlobalData.screenWidth * 0.9));
		// The altered attributes take effect only when written back to the window.
		walletSettingDialog.getWindow().setAttributes(layoutParams);
	}

	public View getContentView() {
		return contentView;
	}

	public void show() {
		// The isShowing check makes repeated calls harmless instead of showing the same dialog
		// twice.
		if (walletSettingDialog != null && !walletSettingDialog.isShowing()) {
			walletSettingDialog.show();
		}
	}

	public void dismiss() {
		if (walletSettingDialog != null) {
			walletSettingDialog.dismiss();
		}
	}
	
	public TextView getCommitBtn() {
		return commitBtn;
	}

	public EditText getBankTypeEd() {
		return bankTypeEd;
	}

	public EditText getNameEd() {
		return nameEd;
	}

	public EditText getAccountEd() {
		return accountEd;
	}

	public CheckBox getBankCardSelectCb() {
		return bankCardSelectCb;
	}

	public CheckBox getAlipaySelectCb() {
		return alipaySelectCb;
	}

	public Dialog getWalletSettingDialog() {
		return walletSettingDialog;
	}

	/**
	 * The constructor always runs initDialog, so the dialog is set by the time callers reach this
	 * method.
	 */
	public boolean isShowing() {
		return walletSettingDialog.isShowing();
	}

	public Context getContext() {
		return context;
	}

	public ImageView getCancelBtn() {
		return cancelBtn;
	}
}
