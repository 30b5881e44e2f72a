/*
 * Shows the details of one Reserve (name, phone, tags, time span, notes) with a status badge and
 * up to two action buttons whose taps go to click1 and click2 of the caller's DualClickListener
 * before the dialog closes. onCreateView inflates the binding that setUiBeforShow fills, so the
 * latter depends on the former having run. Button visibility is decided in layers: a reset to
 * hidden, a per-status choice, then overrides in which MainApp.loggedIn hides refuse and type -1
 * hides both.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.d.a.a_2;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogShowAppointBinding;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.bean.ReserveDateTime;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.Date;

public class DialogAppointShow extends a_2<DialogAppointShow> {

	private DualClickListener iclick;
	DialogShowAppointBinding binding;
	private int type;
	private Reserve reserve;

	public DialogAppointShow(Context context,int type ,Reserve reserve, DualClickListener iclick) {
		super(context);
		this.type = type;
		this.reserve = reserve;
		this.iclick = iclick;
	}

	@Override
	public View onCreateView() {
		widthScale(0.85f);
		showAnim(new com.flyco.a.b.a_2());
		dismissAnim(null);
		binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_show_appoint, null, false);
		return binding.getRoot();
	}

	@Override
	public void setUiBeforShow() {
		binding.tvName.setText(reserve.getUserRealName());
		String strPhone = reserve.getUserMobile();
		// When MainApp.maxRetries is 0 the phone number is passed through ListUtils.mask with "*"
		// before it is shown.
		if(MainApp.maxRetries==0){
			strPhone = ListUtils.mask(strPhone,"*");
		}
		binding.tvPhone.setText(strPhone);
		binding.tvNotes.setText(reserve.getTagsName());
		// The start is formatted from the reserve date in milliseconds; when reserveDates is not
		// empty, the time of its last entry is appended after " ~ ", so with three entries the
		// third entry's time ends the span.
		String time = DateUtils.format3(new Date(reserve.getReserveDate()), "yyyy-MM-dd HH:mm");
		if (!ListUtils.isEmpty(reserve.getReserveDates())){
			time += " ~ " + ((ReserveDateTime) reserve.getReserveDates().get(reserve.getReserveDates().size()-1)).getTime();
		}
		binding.tvTime.setText(time);
		binding.tvDesc.setText(reserve.getOtherContent());

		if(type == -1){
			binding.refuse.setVisibility(View.GONE);
			binding.accept.setVisibility(View.GONE);
		}else{
			binding.refuse.setVisibility(View.VISIBLE);
			binding.accept.setVisibility(View.VISIBLE);
		}
		// Both buttons start hidden here, replacing the visibility set just above, and only the
		// status branches below turn them back on.
		binding.refuse.setVisibility(View.GONE);
		binding.accept.setVisibility(View.GONE);
		// Status 0 shows both buttons with their layout text.
		if (reserve.getStatus() == 0) {
			binding.refuse.setVisibility(View.VISIBLE);
			binding.accept.setVisibility(View.VISIBLE);
			binding.type.setBackgroundResource(R.drawable.note_green);
			binding.type.setText("待接受");
		} else if(reserve.getStatus() == 1|| reserve.getStatus()==6){
			binding.refuse.setText("作废");
			binding.accept.setText("修改");
			binding.refuse.setVisibility(View.VISIBLE);
			binding.type.setBackgroundResource(R.drawable.note_red);
			binding.type.setText("已预约");
			binding.accept.setVisibility(View.GONE);
			if("staff".equals(reserve.getSource())){
				if(AppGlobalData.userInfoData.userId.equals(reserve.getEmpId())){
					binding.accept.setVisibility(View.VISIBLE);
				}else{
					binding.accept.setVisibility(View.GONE);
				}
			}

		} else if (reserve.getStatus() == 70) {
			// Statuses 70, 4, 5 and 7 change only the badge, so both buttons stay hidden from the
			// reset; any status not listed leaves the badge as the layout defines it.
			binding.type.setBackgroundResource(R.drawable.note_blue);
			binding.type.setText("已开单");
		} else if (reserve.getStatus() == 4) {
			binding.type.setBackgroundResource(R.drawable.note_grey);
			binding.type.setText("已过期");
		} else if (reserve.getStatus() == 5||reserve.getStatus() == 7) {
			binding.type.setBackgroundResource(R.drawable.note_gold);
			binding.type.setText("已完成");
		}
		if(MainApp.loggedIn){
			binding.refuse.setVisibility(View.GONE);
		}
		// This runs last, so type -1 hides both buttons whatever the status branch chose.
		if(type == -1){
			binding.refuse.setVisibility(View.GONE);
			binding.accept.setVisibility(View.GONE);
		}
		// Listeners are attached even when a button is hidden; refuse calls click1 and accept
		// calls click2, each before dismissing.
		binding.refuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iclick.click1();
				dismiss();
			}
		});

		binding.accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iclick.click2();
				dismiss();
			}
		});
	}
}
