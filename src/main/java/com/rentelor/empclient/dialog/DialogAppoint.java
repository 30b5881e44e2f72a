/*
 * Shows a two-option choice dialog from a data-bound layout and forwards a tap on llYuy to click1
 * or on llYao to click2 of the caller's DualClickListener, closing the dialog after each.
 * setUiBeforShow reads binding, which only onCreateView assigns, so it depends on onCreateView
 * having run first.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.d.a.a_2;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogChooseAppointBinding;
import com.rentelor.empclient.callback.DualClickListener;

public class DialogAppoint extends a_2<DialogAppoint> {

	private DualClickListener iclick;
	DialogChooseAppointBinding binding;

	public DialogAppoint(Context context, DualClickListener iclick) {
		super(context);
		this.iclick = iclick;
	}

	@Override
	public View onCreateView() {
		widthScale(0.85f);
		showAnim(new com.flyco.a.b.a_2());
		dismissAnim(null);
		binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_choose_appoint, null, false);
		return binding.getRoot();
	}

	@Override
	public void setUiBeforShow() {
		binding.llYuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so the caller's handling happens while the
				// dialog is still on screen.
				iclick.click1();
				dismiss();
			}
		});
		binding.llYao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iclick.click2();
				dismiss();
			}
		});
	}
}
