/*
 * Builds a full-screen popup from the query_vip_card_info_dialog layout and exposes its search
 * controls, list and empty area for the caller to wire up. The caller sets a list adapter and then
 * calls bindListViewAdapter to attach it. show and dismiss check the showing state first, so
 * repeated calls to either do nothing.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

/**
 * Full-screen popup for finding a member card: a keyword box with search and scan buttons, the
 * list of found cards and an error area. Taps on the top and bottom outside areas dismiss it.
 */
public class QueryVipCardInfoPopWindow {
	/**
	 * Public so the caller can attach its own listeners. The two outside areas already get the
	 * dismiss listener in the constructor, so setting a new listener on them replaces that
	 * behaviour.
	 */
	public View outsideTopLayout;
	public View outsideBottomLayout;
	public View scanCodeBtn;
	public View search;
	public EditText searchKeywordEd;
	private ListView vipInfoListView;
	/**
	 * Wraps the empty_layout view; the caller gets it through getEmptyShowAdapter to show the
	 * empty or error state instead of the list.
	 */
	private ErrorShowAdapter emptyShowAdapter;
	private BaseAdapter listViewAdapter;
	private PopupWindow vipCardInfoPop;
	private View showAtView;

	public QueryVipCardInfoPopWindow(Context context, View showAtView) {
		this.showAtView = showAtView;
		// Inflated with a null parent, so the root's own layout size is not applied; the
		// MATCH_PARENT size given to the PopupWindow decides it.
		View contentView = LayoutInflater.from(context).inflate(R.layout.query_vip_card_info_dialog, null);
		outsideTopLayout = ButterKnife.findById(contentView, R.id.outside_top_layout);
		outsideBottomLayout = ButterKnife.findById(contentView, R.id.outside_bottom_layout);
		scanCodeBtn = ButterKnife.findById(contentView, R.id.scan_code_btn);
		search = ButterKnife.findById(contentView, R.id.search);
		searchKeywordEd = ButterKnife.findById(contentView, R.id.search_keyword);
		vipInfoListView = ButterKnife.findById(contentView, R.id.list_view);
		emptyShowAdapter = new ErrorShowAdapter(ButterKnife.findById(contentView, R.id.empty_layout));
		vipCardInfoPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable so the keyword box can take typing; the keyboard pushes the content up.
		vipCardInfoPop.setFocusable(true);
		vipCardInfoPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		vipCardInfoPop.setAnimationStyle(R.style.popupwindow_animation1);
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		outsideTopLayout.setOnClickListener(close);
		outsideBottomLayout.setOnClickListener(close);
	}

	/**
	 * Only stores the adapter; the list shows nothing from it until bindListViewAdapter is called.
	 */
	public void setAgencyAdapter(BaseAdapter listViewAdapter) {
		this.listViewAdapter = listViewAdapter;
	}

	public void bindListViewAdapter() {
		vipInfoListView.setAdapter(listViewAdapter);
	}

	public void show() {
		// Skipped when already visible, so calling show twice opens the popup once.
		if (!vipCardInfoPop.isShowing()) {
			// Centered in the window of showAtView, with no offset.
			vipCardInfoPop.showAtLocation(showAtView, Gravity.CENTER, 0, 0);
		}
	}

	public void dismiss() {
		// Closing a popup that is not showing is skipped, so the outside areas and the caller can
		// both call this.
		if (vipCardInfoPop.isShowing()) {
			vipCardInfoPop.dismiss();
		}
	}

	public ListView getVipInfoListView() {
		return vipInfoListView;
	}

	public PopupWindow getVipCardInfoPop() {
		return vipCardInfoPop;
	}

	public ErrorShowAdapter getEmptyShowAdapter() {
		return emptyShowAdapter;
	}
}
