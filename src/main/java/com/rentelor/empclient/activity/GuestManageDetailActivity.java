/*
 * Shows the guests of one item type for a chosen day, opened with the day, item type and type name
 * as extras. The date strip works as in the list screen but preselects the passed-in day. Date
 * taps and the refresh listener call loadData, which sends both the day and the item type. Tapping
 * a guest whose task status is 1 opens GuestUploadActivity with that guest's feedback data. A
 * refreshGuest preference flag, cleared on create and checked in onResume, decides whether the
 * list reloads when the screen returns to the front.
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
import com.rentelor.empclient.activity.databinding.GuestManageDetailBinding;
import com.rentelor.empclient.adapter.AgreeDateAdapter;
import com.rentelor.empclient.adapter.GuestDetailAdapter;
import com.rentelor.empclient.bean.AppointDate;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Guest;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GuestManageDetailActivity extends BaseActivity {
	
	GuestManageDetailBinding binding;
	
	private GuestDetailAdapter gdAdapter;
	
	private List<Guest> glist;
	
	private AgreeDateAdapter adateAdapter;
	
	private List<AppointDate> dlist;
	
	private int range = 7;
	
	private String selectDate;
	
	private int itemtype;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = 
				DataBindingUtil.setContentView(this, R.layout.guest_manage_detail);
		setTitle("我的客勤",true);
		// Clearing the flag here means the onResume that follows creation does not start a second
		// load because of a 1 left over from earlier.
		PreferenceStore.getInstance().putInt2("refreshGuest", 0);
		selectDate = getIntent().getStringExtra("sdate");
		// Without this extra, itemtype is -1, and that value is sent in the query unchanged.
		itemtype = getIntent().getIntExtra("itemtype", -1);
		String itemtypename = getIntent().getStringExtra("itemtypename");
		if(!ListUtils.isEmpty(itemtypename))
			setTitle(itemtypename,true);
		dlist = new ArrayList<AppointDate>();
		AppointDate ds = null;
		boolean isSel = false;
		Calendar c;
		int index = 0;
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
			// The passed sdate has to match the format DateUtils.formatDate produces; if no entry
			// matches, nothing is selected and index ends at 14.
			if(selectDate.equals(ds.getDateYmd())){
				ds.setSelected(true);
				isSel = true;
			}
			int daybet = DateUtils.daysBetween(new Date(), d);
			if(daybet == -1)
				ds.setWeek("昨天");
			if(daybet == 0){
				ds.setWeek("今天");
			}
			if(daybet == 1){
				ds.setWeek("明天");
			}
			// Because isSel is set before this check, index is the number of entries before the
			// match; an sdate at offset -1 gives index 6, so the strip scrolls to position 6.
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
						// Same rule as in the list screen: a position equals offset plus range,
						// and only the matching entry is reselected and reloads the list.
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
		gdAdapter = 
				new GuestDetailAdapter(this, glist);
		binding.rvList.setAdapter(gdAdapter);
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
		gdAdapter
				.setOnItemClick(new ItemClickListener() {
					@Override
					public void onItemClick(int position) {
						Guest ds = glist.get(position);
						// Only guests with task status 1 open the upload screen; taps on a guest
						// with any other status do nothing.
						if(null != ds && ds.getTaskstatus().intValue() == 1){
							Intent intent = new Intent();
							intent.putExtra("idd", ds.getId());
							intent.putExtra("content", ds.getFeedbackcontent());
							intent.putExtra("imgurl", ds.getFeedbackImgurl());
							intent.putExtra("sessionId", ds.getSessionId());
							intent.setClass(GuestManageDetailActivity.this, GuestUploadActivity.class);
							startActivity(intent);
						}
					}
				});
		binding.rvList.a();
	}

	private void loadData() {
		// Adds itemtype to the single-day range; for example, day D and type 3 give
		// ?starts=D&ends=D&itemtype=3.
		String condition = 
				"?starts="+selectDate+"&ends="+selectDate+"&itemtype="+itemtype;
		ApiClient.getGuestListByItemType(condition,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						ApiClient.parseResponse("获取客勤列表", response,
								new TypeToken<BaseResponse<List<Guest>>>() {
								}.getType(),
								new ResultCallback<List<Guest>>() {
									@Override
									public void success(
											String message,
											List<Guest> glists) {
										// A null list keeps the previous rows. Otherwise glist is
										// replaced, so item clicks index the list just handed to
										// the adapter.
										if(null == glists){
											binding.rvList.b(1);
										}else{
											glist = glists;
											gdAdapter.setData(glist);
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

	@Override
	protected void onResume() {
		super.onResume();
		// A flag of 1 is reset to 0 before loading, so each time the flag is set it causes exactly
		// one reload on the next resume.
		if(1 == PreferenceStore.getInstance().getInt("refreshGuest")){
			PreferenceStore.getInstance().putInt2("refreshGuest", 0);
			loadData();
		}
	}
	
}
