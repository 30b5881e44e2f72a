/*
 * Shows a paged list of appointments for one customer, matched by the customer's mobile number,
 * and opens the booking screen for a new appointment. setMobile supplies the mobile and name
 * before the view is bound. lazyLoad and onResume start a refresh, whose listener resets pageNum
 * to 1 and calls getOrderList; loadMore calls getOrderList again for the next page. The top and
 * bottom "new appointment" entries swap visibility depending on whether the list is shown.
 */
package com.rentelor.empclient.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener;
import com.rentelor.empclient.activity.AddAppointmentActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CrmFrgBinding;
import com.rentelor.empclient.adapter.CRMOrderAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.GetAppointmentListPostData;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.bean.S3Employee;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.PreferenceStore;

import java.util.Date;
import java.util.List;

public class CRMOrderFragment extends BaseFragment {

	CrmFrgBinding binding;
	private CRMOrderAdapter comuAdapter;
	private String mobile, name;
	/**
	 * The next page to request. pageNum is advanced only after a page arrives.
	 */
	private int pageNum = 1; // 第一页

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.crm_frg, container, false);
		return binding.getRoot();
	}

	@Override
	public void initView() {
		super.initView();
		// Clears the "refreshOrder" flag, so only a later change of it to 1 makes onResume reload.
		PreferenceStore.getInstance().putInt2("refreshOrder", 0);
		isPrepared = true;
		lazyLoad();
	}

	@Override
	protected void lazyLoad() {
		if (!isPrepared || !isVisible || mHasLoadedOnce) {
			return;
		} else {
			binding.recyclerView.startRefresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is reset before refreshing, so each change to 1 causes exactly one reload.
		if(PreferenceStore.getInstance().getInt("refreshOrder") == 1){
			PreferenceStore.getInstance().putInt2("refreshOrder", 0);
			binding.recyclerView.startRefresh();
		}
	}
	
	@Override
	public void bindDataToView() {
		super.bindDataToView();
		binding.llNewshow.setOnClickListener(this);
		binding.llNewshowBot.setOnClickListener(this);
		// name comes from setMobile. If it was never set, Java string concatenation prints "null"
		// here.
		binding.tvNewshow.setText("新建与【" + name + "】的预约");
		binding.tvNewshowBot.setText("新建与【" + name + "】的预约");
		comuAdapter = new CRMOrderAdapter(getBaseActivity());
		binding.recyclerView.setAdapter(comuAdapter);
		// Pull refresh is turned off here; refreshes are started from code through startRefresh in
		// lazyLoad and onResume.
		binding.recyclerView.setRefreshEnabled(false);
		binding.recyclerView.setBothRefresh(new OnBothRefreshListener() {
			@Override
			public void refresh() {
				pageNum = 1;
				getOrderList();
			}

			@Override
			public void loadMore() {
				getOrderList();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_newshow:
		case R.id.ll_newshow_bot:
			// Booking needs the mobile number. The extras pass it, together with the name and a
			// fromCRM value of 1, to the booking screen.
			if (ListUtils.isEmpty(mobile)) {
				showToast("客户手机号不全，不允许预约！");
			} else {
				intent = new Intent(getBaseActivity(), AddAppointmentActivity.class);
				intent.putExtra("fromCRM", 1);
				intent.putExtra("telPhone", mobile);
				intent.putExtra("cname", name);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	// 预约列表数据---------------------------------------------------
	private void getOrderList() {
		// Without a mobile number nothing is requested: the list is cleared and hidden, only the
		// top entry shows, and the loaded flag stays false, so a later lazyLoad tries again.
		if (ListUtils.isEmpty(mobile)) {
			mHasLoadedOnce = false;
			comuAdapter.clear();
			binding.llNewshow.setVisibility(View.VISIBLE);
			binding.llNewshowBot.setVisibility(View.GONE);
			binding.recyclerView.setVisibility(View.GONE);
			showToast("客户信息不全！");
		} else {
			binding.llNewshow.setVisibility(View.GONE);
			binding.llNewshowBot.setVisibility(View.VISIBLE);
			binding.recyclerView.setVisibility(View.VISIBLE);
			GetAppointmentListPostData pd = new GetAppointmentListPostData();
			pd.setDeviceId(AppGlobalData.deviceId);
			pd.setShopId(AppGlobalData.userInfoData.storeId);
			// Asks for 10 items per page, filtered by the customer's mobile as the keyword for
			// this shop and employee.
			pd.setSize(String.valueOf(10));
			pd.setPage(String.valueOf(pageNum));
			pd.setEmpNo(AppGlobalData.userInfoData.userId);
			pd.setKeyword(mobile);
			addSubscription(ApiClient.getInstance().request("获取预约列表",
					ApiClient.getInstance().apiService.getAppointmentList(pd), new ResponseObserver<List<Reserve>>() {
				@Override
				public void onError(Throwable e, String err) {
					getBaseActivity().outPutApiError(e, err);
					binding.recyclerView.loadFailed(pageNum);
					// A failed first page shows the empty layout, while a failed later page keeps
					// the rows already shown.
					if (pageNum == 1) {
						binding.llNewshow.setVisibility(View.VISIBLE);
						binding.llNewshowBot.setVisibility(View.GONE);
						binding.recyclerView.setVisibility(View.GONE);
					}
				}

				@Override
				public void onCompleted() {
				}

				@Override
				public void onNext(List<Reserve> t) {
					mHasLoadedOnce = true;
					binding.llNewshow.setVisibility(View.GONE);
					binding.llNewshowBot.setVisibility(View.VISIBLE);
					binding.recyclerView.setVisibility(View.VISIBLE);
					binding.recyclerView.loadSuccess(pageNum);
					// The page number is passed along with the data and then advanced. After page
					// 1 arrives, pageNum is 2, so the next loadMore asks for page 2; refresh sets
					// it back to 1.
					comuAdapter.setData(pageNum, t);
					pageNum++;
				}

				@Override
				public void onNullException(Throwable e) {
					// An empty answer does not advance pageNum, so the next loadMore asks for the
					// same page again.
					if (pageNum == 1) {
						// 第一页没读到数据
						mHasLoadedOnce = false;
						comuAdapter.clear();
						binding.llNewshow.setVisibility(View.VISIBLE);
						binding.llNewshowBot.setVisibility(View.GONE);
						binding.recyclerView.setVisibility(View.GONE);
					} else {
						binding.llNewshow.setVisibility(View.GONE);
						binding.llNewshowBot.setVisibility(View.VISIBLE);
						binding.recyclerView.setVisibility(View.VISIBLE);
					}
					binding.recyclerView.loadNoData(pageNum);
				}
			}));
		}
	}

	// 获取预约设置---暂存本地
	public void getAppointmentSet() {
		// Fetches the employee's appointment settings over Volley, copies the start time, end time
		// and interval into the shared user info, and saves that info. A null data object leaves
		// the stored values as they were.
		ApiClient.getAppointmentSetting(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("员工预约设置接口", response, new TypeToken<BaseResponse<S3Employee>>() {
				}.getType(), new ResultCallback<S3Employee>() {
					@Override
					public void success(String requestUrl, S3Employee data) {
						CRMOrderFragment.this.getBaseActivity().printfSuccessData(requestUrl, data);
						if (data != null) {
							AppGlobalData.userInfoData.startTime = new Date(data.getReserveInfo().getStartTime());
							AppGlobalData.userInfoData.endTime = new Date(data.getReserveInfo().getEndTime());
							AppGlobalData.userInfoData.appointmentInterval = data.getReserveInfo().getInterval().toString();
							AppGlobalData.saveUserInfoData();
						}
					}

					@Override
					public void failed(String requestUrl, int errorCode, String msg) {
						CRMOrderFragment.this.getBaseActivity().otherError(requestUrl, errorCode, msg);
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				CRMOrderFragment.this.getBaseActivity().serverError(error, "员工预约设置接口");
			}
		}, httpTag);
	}

	public void setMobile(String m, String name) {
		this.mobile = m;
		this.name = name;
	}
}
