/*
 * Wraps an Android Dialog built from a given layout and theme style that offers two payment option
 * layouts. The constructor stores style and context, inflates and binds the layout, and only then
 * builds the dialog, so the style must be known before initDialog runs. setStyle afterwards only
 * affects a later initDialog call. Callers attach their own listeners to the option layouts
 * through the getters.
 */
package com.rentelor.empclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.constant.AppGlobalData;

public class ChoosePaymentDialog{
	private Dialog choosePaymentDialog;
	private View contentView;
	private Context context;
	private int style;
	@Bind(R.id.individual_pay_layout)
	LinearLayout individualPayLayout;
	@Bind(R.id.pin_card_layout)
	LinearLayout pinCardLayout;
	
	public ChoosePaymentDialog(Context context,int layoutId,int style) {
		this.style = style;
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(layoutId, null);
		ButterKnife.bind(this, contentView);
		initDialog();
	}
	
	public void initDialog() {
		choosePaymentDialog = new Dialog(context,style);
		choosePaymentDialog.setContentView(contentView);
		WindowManager.LayoutParams lp =  choosePaymentDialog.getWindow().getAttributes();
		// The width is 90% of AppGlobalData.screenWidth, truncated to int; for example 1080 gives
		// 972.
		lp.width = (int) (AppGlobalData.screenWidth * 0.9);
		choosePaymentDialog.getWindow().setAttributes(lp);
		// Touching outside the dialog or pressing back both cancel it.
		choosePaymentDialog.setCanceledOnTouchOutside(true);
		choosePaymentDialog.setCancelable(true);
	}
	
	public void dismiss() {
		if(choosePaymentDialog != null && choosePaymentDialog.isShowing()) {
			choosePaymentDialog.dismiss();
		}
	}
	
	/**
	 * The isShowing guard makes repeated show calls do nothing.
	 */
	public void show() {
		if(choosePaymentDialog != null && ! choosePaymentDialog.isShowing()) {
			choosePaymentDialog.show();
		}
	}
	
	public boolean isShowing() {
		// Returns false when no dialog has been built instead of failing.
		return choosePaymentDialog != null ? choosePaymentDialog.isShowing() : false;
	}
	
	public LinearLayout getIndividualPayLayout() {
		return individualPayLayout;
	}

	public LinearLayout getPinCardLayout() {
		return pinCardLayout;
	}

	public Dialog getChoosePaymentDialog() {
		return choosePaymentDialog;
	}

	public View getContentView() {
		return contentView;
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
