package com.rentelor.empclient.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener;
import com.rentelor.empclient.activity.AddAppointmentActivity;
import com.rentelor.empclient.activity.ModifyAppointmentActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.AppointSetBinding;
import com.rentelor.empclient.adapter.CRMOrderAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.GetAppointmentListPostData;
import com.rentelor.empclient.bean.ProjectType;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.RefreshListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.dialog.DialogAppointShow;
import com.rentelor.empclient.dialog.RefuseReasonDialog;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 预约 tab: the signed-in employee's appointments on one day, paged. The day moves with the
 * before/today/after bar; a row opens its details, where a pending appointment is accepted or
 * refused and a booked one is cancelled or modified. The add and modify screens call
 * setRefreshing when they have saved.
 */
public class AgreementNewFragment extends BaseFragment implements RefreshListener {

	AppointSetBinding binding;
	private CRMOrderAdapter adapter;
	private RefuseReasonDialog refuseReasonDialog;
	private Date selectDate = new Date();
	private int pageNum = 1;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.appoint_set, container, false);
		return binding.getRoot();
	}

	@Override
	protected void lazyLoad() {
		if (isPrepared && isVisible && !mHasLoadedOnce) {
			setRefreshing();
		}
	}

	@Override
	public void bindDataToView() {
		super.bindDataToView();
		showDay();
		binding.llBefore.setOnClickListener(this);
		binding.llToday.setOnClickListener(this);
		binding.llAfter.setOnClickListener(this);
		binding.btnOk.setOnClickListener(this);
		refuseReasonDialog = new RefuseReasonDialog(getBaseActivity(), R.layout.refuse_info_layout, R.style.pop_dialog);
		adapter = new CRMOrderAdapter(getBaseActivity());
		adapter.setOnItemClick(new ItemClickListener() {
			@Override
			public void onItemClick(int position) {
				showReserve(adapter.getItem(position));
			}
		});
		binding.rvTime.setAdapter(adapter);
		binding.rvTime.setBothRefresh(new OnBothRefreshListener() {
			@Override
			public void refresh() {
				pageNum = 1;
				loadAppointments();
			}

			@Override
			public void loadMore() {
				loadAppointments();
			}
		});
		// Prepared only once the list has its adapter and listener, since lazyLoad refreshes it.
		isPrepared = true;
		lazyLoad();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_before:
			moveTo(DateUtils.addDays(selectDate, -1));
			break;
		case R.id.ll_today:
			moveTo(new Date());
			break;
		case R.id.ll_after:
			moveTo(DateUtils.addDays(selectDate, 1));
			break;
		case R.id.btn_ok:
			// AddAppointmentActivity opens on the shown day.
			startActivity(new Intent(getBaseActivity(), AddAppointmentActivity.class).putExtra("dateTime", DateUtils.formatDate(selectDate)));
			break;
		}
	}

	@Override
	public void setRefreshing() {
		binding.rvTime.startRefresh();
	}

	private void showDay() {
		binding.tvToday.setText(DateUtils.formatDate(selectDate));
	}

	private void moveTo(Date day) {
		selectDate = day;
		showDay();
		setRefreshing();
	}

	private void loadAppointments() {
		GetAppointmentListPostData postData = new GetAppointmentListPostData();
		postData.setDeviceId(AppGlobalData.deviceId);
		postData.setShopId(AppGlobalData.userInfoData.storeId);
		postData.setSize("10");
		postData.setPage(String.valueOf(pageNum));
		postData.setDateTime(DateUtils.formatDate(selectDate));
		postData.setEmpNo(AppGlobalData.userInfoData.userId);
		ApiClient.fetchAppointmentList(postData, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("获取预约列表接口", response, new TypeToken<BaseResponse<List<Reserve>>>() {
				}.getType(), new ResultCallback<List<Reserve>>() {
					@Override
					public void success(String msg, List<Reserve> data) {
						mHasLoadedOnce = true;
						if (ListUtils.isEmpty(data)) {
							// An empty first page clears the previous day's rows.
							if (pageNum == 1) {
								adapter.clear();
							}
							binding.rvTime.loadNoData(pageNum);
						} else {
							binding.rvTime.loadSuccess(pageNum);
							adapter.setData(pageNum, data);
							pageNum++;
						}
					}

					@Override
					public void failed(String msg, int code, String description) {
						getBaseActivity().otherError(msg, code, description);
						binding.rvTime.loadFailed(pageNum);
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				getBaseActivity().serverError(error, "获取预约列表接口");
				binding.rvTime.loadFailed(pageNum);
			}
		}, httpTag);
	}

	/**
	 * Pending (status 0): click1 refuses with a reason, click2 accepts. Booked (1 or 6): click1
	 * cancels, click2 opens the modify screen.
	 */
	private void showReserve(final Reserve reserve) {
		new DialogAppointShow(getBaseActivity(), 0, reserve, new DualClickListener() {
			@Override
			public void click1() {
				if (reserve.getStatus() == 0) {
					refuseReasonDialog.getTitle().setText("请输入拒绝原因");
					refuseReasonDialog.getCommit().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String reason = refuseReasonDialog.getRefuseInput().getText().toString().trim();
							if (TextUtils.isEmpty(reason)) {
								showToast("不能为空!");
								return;
							}
							refuseReasonDialog.dismiss();
							ApiClient.refuseReserve(reserveInfo(reserve, reason), done("拒绝预约"), failed("拒绝预约"), httpTag);
						}
					});
					refuseReasonDialog.show();
				} else {
					ApiClient.deleteReserve(reserve.getId(), done("删除预约"), failed("删除预约"), httpTag);
				}
			}

			@Override
			public void click2() {
				if (reserve.getStatus() == 0) {
					ApiClient.acceptReserve(reserveInfo(reserve, null), done("接受预约"), failed("接受预约"), httpTag);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("dateTime", DateUtils.format3(new Date(reserve.getReserveDate()), "yyyy-MM-dd HH:mm"));
					bundle.putString("reserveData", GsonUtils.toJson2(reserve));
					startActivity(new Intent(getBaseActivity(), ModifyAppointmentActivity.class).putExtra("data", bundle));
				}
			}
		}).show();
	}

	/**
	 * The accept and refuse requests carry the reserve id in a single ProjectType.
	 */
	private Reserve reserveInfo(Reserve reserve, String reason) {
		ProjectType projectType = new ProjectType();
		projectType.setReserveId(reserve.getId());
		List<ProjectType> projectTypes = new ArrayList<>();
		projectTypes.add(projectType);
		Reserve info = new Reserve();
		info.setProjectTypes(projectTypes);
		info.setReason(reason);
		return info;
	}

	private Response.Listener<String> done(final String apiName) {
		getBaseActivity().showDialog();
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				getBaseActivity().hideDialog();
				ApiClient.parseResponse(apiName, response, new TypeToken<BaseResponse<String>>() {
				}.getType(), new ResultCallback<String>() {
					@Override
					public void success(String msg, String data) {
						showToast(apiName + "成功!");
						setRefreshing();
					}

					@Override
					public void failed(String msg, int code, String description) {
						getBaseActivity().otherError(msg, code, description);
					}
				});
			}
		};
	}

	private Response.ErrorListener failed(final String apiName) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				getBaseActivity().serverError(error, apiName);
			}
		};
	}
}
