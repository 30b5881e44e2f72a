/*
 * Shows one month's shift calendar in a grid, built from the date, scheduling info and paid-leave
 * map given to the constructor or the setters. initData builds a CalendarAdapter that overrides
 * rest-day changes. Each change is first sent to the server, and the adapter's own modifyRestList
 * runs only after a successful reply. bindDataToView then attaches that adapter to the grid.
 */
package com.rentelor.empclient.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.adapter.CalendarAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.TimeSetBean;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.util.ApiClient;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <ul>
 * <li>描述:每月排班日历</li>
 * </ul>
 */
public class CalendarFragment extends BaseFragment {
	/** 当前日期 */
	private Date currentDate;
	/** 排班信息 */
	private TimeSetBean schedulingInfo;
	/** 有薪假 */
	private Map<String,List<Date>> paidLeaveDates;
	
	/**
	 * Filled by the ViewBinder from R.id.time_list.
	 */
	@Bind(R.id.time_list)
	GridView timeList;
	private CalendarAdapter calendarAdapter;
	
	/**
	 * The data comes through this constructor rather than through arguments. The no-argument
	 * constructor below leaves all three fields null until the setters fill them.
	 */
	@SuppressLint("ValidFragment")
	public CalendarFragment(Date currentDate, 
			Map<String,List<Date>> paidLeaveDates, TimeSetBean schedulingInfo) {
		this.currentDate = currentDate;
		this.paidLeaveDates = paidLeaveDates;
		this.schedulingInfo = schedulingInfo;
	}

	public CalendarFragment() {
		super();
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.calendar_layout, null);
		return rootView;
	}
	
	@Override
	public void initView() {
		super.initView();
		isPrepared = true;
		lazyLoad();
	}
	
	@Override
	public void initData() {
		super.initData();
		calendarAdapter = new CalendarAdapter(getActivity(), R.layout.date_item, currentDate,
				schedulingInfo, paidLeaveDates) {
			/** The day's 调休 is saved first; the calendar takes it once the server has (booked slots are refused). */
			@Override
			public void modifyRestList(final Map<String, List<Date>> restListMap) {
				// Only the first key of the map is used as the day. An empty map makes next()
				// throw NoSuchElementException.
				String day = restListMap.keySet().iterator().next();
				// Posts the day and its dates as one request, tagged with httpTag.
				ApiClient.addPaidLeave(day, restListMap.get(day), new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						ApiClient.parseResponse("设置调休接口", response, new TypeToken<BaseResponse<List<Long>>>() {
						}.getType(), new ResultCallback<List<Long>>() {
							@Override
							public void success(String msg, List<Long> data) {
								// Only a successful parse applies the change locally. A parse
								// failure or a network error leaves the calendar as it was and
								// reports through the activity.
								saved(restListMap);
							}

							@Override
							public void failed(String msg, int code, String description) {
								getBaseActivity().otherError(msg, code, description);
							}
						});
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						getBaseActivity().serverError(error, "设置调休接口");
					}
				}, httpTag);
			}

			// Lets the nested callbacks reach CalendarAdapter's own modifyRestList, because a bare
			// super inside the ResultCallback would refer to the callback class.
			private void saved(Map<String, List<Date>> restListMap) {
				super.modifyRestList(restListMap);
			}
		};
	}

	@Override
	public void bindDataToView() {
		super.bindDataToView();
		timeList.setAdapter(calendarAdapter);
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		if (isPrepared && isVisible) {
			if (mHasLoadedOnce) {
			}
		}
	}

	public Date getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(Date currentDate) {
		this.currentDate = currentDate;
	}

	public TimeSetBean getSchedulingInfo() {
		return schedulingInfo;
	}

	public void setSchedulingInfo(TimeSetBean schedulingInfo) {
		this.schedulingInfo = schedulingInfo;
	}

	public Map<String, List<Date>> getPaidLeaveDates() {
		return paidLeaveDates;
	}

	public void setPaidLeaveDates(Map<String, List<Date>> paidLeaveDates) {
		this.paidLeaveDates = paidLeaveDates;
	}

	/**
	 * Redraws the grid from the adapter's current data. calendarAdapter is null until initData has
	 * run.
	 */
	public void notifyDataSetChangedCall(){
		calendarAdapter.notifyDataSetChanged();
	}
}
