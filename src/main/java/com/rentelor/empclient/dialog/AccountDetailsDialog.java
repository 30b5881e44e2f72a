/*
 * Wraps a full-screen PopupWindow that shows an account list over an anchor view. The constructor
 * inflates the layout and binds the annotated views before calling initDialog, because initDialog
 * registers listeners on those views and they are null until binding runs. Callers pass an
 * ArrayAdapter to setAgencyAdapter, then call bindListViewAdapter to put it on the list. Taps on
 * the root layout or the close button dismiss the popup; taps on the inner dialog layout are
 * caught and ignored, so touching the visible panel does not close it.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class AccountDetailsDialog implements View.OnClickListener {
	private View showAtView;
	private PopupWindow accountDetailsDialog;
	private View contentView;
	private Context context;
	private ArrayAdapter listViewAdapter;
	@Bind(R.id.account_list)
	ListView accountListView;
	
	@Bind(R.id.the_root_layout)
	LinearLayout theRootLayout;
	@Bind(R.id.the_dialog_layout)
	LinearLayout dialogLayout;
	@Bind(R.id.close_dialog_btn)
	ImageView closeDialogBtn;
	
	public AccountDetailsDialog(Context context,int layoutId,View showAtView) {
		contentView = LayoutInflater.from(context).inflate(layoutId, null);
		this.showAtView = showAtView;
		this.context = context;
		ButterKnife.bind(this, contentView);
		initDialog();
	}
	
	public void initDialog() {
		// MATCH_PARENT in both directions lets the popup cover the whole window, so the root
		// layout acts as a backdrop whose tap closes it.
		accountDetailsDialog = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		accountDetailsDialog.setAnimationStyle(R.style.popWindowAnimation);
		theRootLayout.setOnClickListener(this);
		dialogLayout.setOnClickListener(this);
		closeDialogBtn.setOnClickListener(this);
	}
	
	public void show() {
		// The isShowing check makes repeated show calls do nothing; this overload centres the
		// popup on the anchor's window with no offset.
		if(accountDetailsDialog != null && ! accountDetailsDialog.isShowing()) {
			accountDetailsDialog.showAtLocation(showAtView, Gravity.CENTER, 0, 0);
		}
	}
	
	/**
	 * Same guard as show(), but the caller picks gravity and the x and y offsets from that
	 * gravity.
	 */
	public void show(int gravity,int x,int y) {
		if(accountDetailsDialog != null && ! accountDetailsDialog.isShowing()) {
			accountDetailsDialog.showAtLocation(showAtView, gravity, x, y);
		}
	}
	
	public void dismiss() {
		if(accountDetailsDialog != null && accountDetailsDialog.isShowing()) {
			accountDetailsDialog.dismiss();
		}
	}

	public View getShowAtView() {
		return showAtView;
	}

	/**
	 * The new anchor is only used by the next show call; a popup already on screen does not move.
	 */
	public void setShowAtView(View showAtView) {
		this.showAtView = showAtView;
	}

	public PopupWindow getAccountDetailsDialog() {
		return accountDetailsDialog;
	}

	public void setAccountDetailsDialog(PopupWindow accountDetailsDialog) {
		this.accountDetailsDialog = accountDetailsDialog;
	}

	public View getContentView() {
		return contentView;
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	/**
	 * Must follow setAgencyAdapter; if no adapter was set, the list receives a null adapter.
	 */
	public void bindListViewAdapter() {
		accountListView.setAdapter(listViewAdapter);
	}

	public ArrayAdapter getAgencyAdapter() {
		return listViewAdapter;
	}

	public void setAgencyAdapter(ArrayAdapter listViewAdapter) {
		this.listViewAdapter = listViewAdapter;
	}

	@Override
	public void onClick(View v) {
		// the_dialog_layout has no case here, so its click is consumed and the popup stays open.
		switch (v.getId()) {
			case R.id.the_root_layout :
				dismiss();
				break;
			case R.id.close_dialog_btn : 
				dismiss();
				break;
		}
	}
}
