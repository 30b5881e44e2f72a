/*
 * Shows the guest list for one day picked from a horizontal strip of fourteen dates around today.
 * onCreate builds the date strip and the guest list. Both a date tap and the list's refresh
 * listener call loadData, which fetches that day's list and replaces the adapter data. selectDate
 * is the shared state: it starts as DateUtils.today(), changes on each date tap, and is sent in
 * the request and, on a guest tap, to GuestManageDetailActivity along with the guest's item type.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener;
import com.rentelor.empclient.activity.databinding.GuestManageBinding;
import com.rentelor.empclient.adapter.AgreeDateAdapter;
import com.rentelor.empclient.adapter.GuestAdapter;
import com.rentelor.empclient.bean.AppointDate;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Guest;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GuestManageActivity extends BaseActivity {
	
	GuestManageBinding binding;
	
	private GuestAdapter gstAdapter;
	
	private List<Guest> glist;
	
	private AgreeDateAdapter adateAdapter;
	
	private List<AppointDate> dlist;
	
	/**
	 * Half-width of the date strip: the loop covers offsets from -range to range-1 days, and a
	 * strip position equals an entry's offset plus range.
	 */
	private int range = 7;
	
	private String selectDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = 
				DataBindingUtil.setContentView(this, R.layout.guest_manage);
		setTitle("我的客勤",true);
		selectDate = DateUtils.today();
		dlist = new ArrayList<AppointDate>();
		AppointDate ds = null;
		boolean isSel = false;
		Calendar c;
		int index = 0;
		// With range 7 this builds 14 entries, offsets -7 through 6, each from a fresh Calendar at
		// the current time.
		for(int i=-range;i<range;i++){
			c = Calendar.getInstance();
			c.add(Calendar.DATE, i);
			Date d = c.getTime();
			ds = new AppointDate();
			ds.setIndex(i);
			ds.setDtime(d);
			ds.setDateYmd(DateUtils.formatDate(d));
			ds.setDateStr(DateUtils.format3(d, "MM-dd"));
			ds.setWeek(DateUtils.getChineseWeekdayName(d));
			ds.setSelected(false);
			// Entries for which daysBetween returns -1, 0 or 1 get a relative label instead of the
			// weekday name, and the 0 entry is the one preselected.
			int daybet = DateUtils.daysBetween(new Date(), d);
			if(daybet == -1)
				ds.setWeek("昨天");
			if(daybet == 0){
				ds.setWeek("今天");
				isSel = true;
				ds.setSelected(true);
			}
			if(daybet == 1){
				ds.setWeek("明天");
			}
			// Because isSel is set before this check, index counts only the entries before the
			// preselected one; offset 0 sits at position 7, so the strip scrolls to 7. If no entry
			// yields 0, nothing is selected and index ends at 14.
			if(!isSel){
				index++;
			}
			dlist.add(ds);
		}
		LinearLayoutManager manager_1 = new LinearLayoutManager(
				this);
		manager_1.setOrientation(LinearLayoutManager.HORIZONTAL);
		binding.rvDate.setHasFixedSize(true);
		binding.rvDate.setLayoutManager(manager_1);
		adateAdapter = 
				new AgreeDateAdapter(this, dlist);
		binding.rvDate.setAdapter(adateAdapter);
		binding.rvDate.scrollToPosition(index);
		adateAdapter
				.setOnItemClick(new ItemClickListener() {
					@Override
					public void onItemClick(int position) {
						// Every entry is cleared and only the one whose offset plus range equals
						// the tapped position is reselected; for example, position 0 matches
						// offset -7. Tapping the date that is already selected still reloads the
						// list.
						for(AppointDate ds : dlist){
							ds.setSelected(false);
							int ind = ds.getIndex()+range;
							if(position == ind){
								ds.setSelected(true);
								selectDate = ds.getDateYmd();
								loadData();
							}
						}
						adateAdapter.notifyDataSetChanged();
					}
				});
		glist = new ArrayList<Guest>();
		LinearLayoutManager manager2 = new LinearLayoutManager(
				this);
		binding.rvList.setLayoutManager(manager2);
		gstAdapter = 
				new GuestAdapter(this, glist);
		binding.rvList.setAdapter(gstAdapter);
		binding.rvList.setLoadMoreEnabled(false);
		binding.rvList.setBothRefresh(new OnBothRefreshListener() {
			@Override
			public void refresh() {
				loadData();
			}
			@Override
			public void loadMore() {
			}
		});
		gstAdapter
				.setOnItemClick(new ItemClickListener() {
					@Override
					public void onItemClick(int position) {
						// The item type is what the detail screen puts in its query, so a guest
						// without one cannot open it, and the user is asked to refresh instead.
						if(null != glist.get(position) && null != glist.get(position).getItemtype()){
							Intent intent = new Intent();
							intent.putExtra("sdate", selectDate);
							intent.putExtra("itemtype", glist.get(position).getItemtype());
							intent.putExtra("itemtypename", glist.get(position).getItemtypename());
							intent.setClass(GuestManageActivity.this, GuestManageDetailActivity.class);
							startActivity(intent);
						}else{
							GuestManageActivity.this.showToast("数据异常，请刷新后重试");
						}
					}
				});
		binding.rvList.a();
	}

	private void loadData() {
		// starts and ends are both selectDate, so the request covers a single day: a date D gives
		// ?starts=D&ends=D.
		String condition = 
				"?starts="+selectDate+"&ends="+selectDate;
		ApiClient.getGuestList(condition,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						LogUtils.logDebug(response);
						ApiClient.parseResponse("获取客勤列表", response,
								new TypeToken<BaseResponse<List<Guest>>>() {
								}.getType(),
								new ResultCallback<List<Guest>>() {
									@Override
									public void success(
											String message,
											List<Guest> glists) {
										// A null list keeps the previous rows and ends the refresh
										// the same way as a failure. Otherwise glist is replaced,
										// so the item click handler indexes the list just handed
										// to the adapter.
										if(null == glists){
											binding.rvList.b(1);
										}else{
											glist = glists;
											gstAdapter.setData(glist);
											binding.rvList.c(1);
										}
									}

									@Override
									public void failed(
											String errcode,
											int langid,
											String errmsg) {
										otherError(errcode, langid, errmsg);
										binding.rvList.b(1);
									}
								});
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						serverError(error,
								"获取客勤列表");
						binding.rvList.b(1);
					}
				}, httpTag);
	}
	
}
