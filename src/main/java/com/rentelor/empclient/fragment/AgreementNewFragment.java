package com.rentelor.empclient.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.GridLayoutManager;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener;
import com.rentelor.empclient.activity.AddAppointNewActivity;
import com.rentelor.empclient.activity.AddAppointNewActivity2;
import com.rentelor.empclient.activity.AddAppointmentActivity;
import com.rentelor.empclient.activity.ModifyAppointmentActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.AppointSetBinding;
import com.rentelor.empclient.adapter.TimeSetAdapter2;
import com.rentelor.empclient.bean.AppointTimeSet;
import com.rentelor.empclient.bean.AppointmentListBean;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.GetAppointmentListPostData;
import com.rentelor.empclient.bean.ProjectType;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.bean.ReserveDateTime;
import com.rentelor.empclient.bean.ReserveTime;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.RefreshListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.dialog.DialogAppoint;
import com.rentelor.empclient.dialog.DialogAppointShow;
import com.rentelor.empclient.dialog.RefuseReasonDialog;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预约 tab: the signed-in employee's day as time slots, from the store's opening hours and interval
 * (AppGlobalData.userInfoData, set from ShopData.reserveInfo): free, booked, pending, leave. The day
 * moves with the before/today/after bar and the radio buttons filter the slots. A free slot opens
 * the add forms; a booked one its details, where a pending booking is accepted or refused and a
 * booked one is cancelled or modified. The add and modify screens call setRefreshing when saved.
 */
public class AgreementNewFragment extends BaseFragment implements RefreshListener {

	AppointSetBinding binding;
	TimeSetAdapter2 adapter;
	private RefuseReasonDialog refuseReasonDialog;
	private Date selectDate = new Date();
	/** The day's slots; the adapter shows those the checked radio button lets through. */
	private List<AppointTimeSet> timeSets = new ArrayList<>();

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

	/** AddAppointNewActivity and AddAppointNewActivity2 leave "addPoint" set after a save. */
	@Override
	public void onResume() {
		super.onResume();
		if (isPrepared && PreferenceStore.getInstance().getInt("addPoint") == 1) {
			PreferenceStore.getInstance().putInt2("addPoint", 0);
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
		binding.rb1.setChecked(true);
		binding.rgAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				showSlots();
			}
		});
		refuseReasonDialog = new RefuseReasonDialog(getBaseActivity(), R.layout.refuse_info_layout, R.style.pop_dialog);
		adapter = new TimeSetAdapter2(getBaseActivity(), new ArrayList<AppointTimeSet>());
		adapter.setOnItemClick(new ItemClickListener() {
			@Override
			public void onItemClick(int position) {
				clickSlot(adapter.getItem(position));
			}
		});
		binding.rvTime.setLayoutManager(new GridLayoutManager(getBaseActivity(), 4));
		binding.rvTime.setAdapter(adapter);
		binding.rvTime.setLoadMoreEnabled(false);
		binding.rvTime.setBothRefresh(new OnBothRefreshListener() {
			@Override
			public void refresh() {
				loadTimeData();
			}

			@Override
			public void loadMore() {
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

	/**
	 * Slots from the opening to the closing time, both included, every interval minutes; all start
	 * blank (type -1, status 9) until the day's free slots, leave and appointments are read.
	 */
	private void loadTimeData() {
		timeSets = new ArrayList<>();
		int interval = ListUtils.isStringEmpty(AppGlobalData.userInfoData.appointmentInterval) ? 30
				: Integer.parseInt(AppGlobalData.userInfoData.appointmentInterval);
		Calendar c = Calendar.getInstance();
		c.setTime(AppGlobalData.userInfoData.startTime);
		String end = DateUtils.format3(AppGlobalData.userInfoData.endTime, "HH:mm");
		for (String time = DateUtils.format3(c.getTime(), "HH:mm"); time.compareTo(end) <= 0 && (timeSets.isEmpty() || time.compareTo(timeSets.get(0).getTimeStr()) > 0);
				c.add(Calendar.MINUTE, interval), time = DateUtils.format3(c.getTime(), "HH:mm")) {
			AppointTimeSet timeSet = new AppointTimeSet();
			timeSet.setTimeStr(time);
			timeSet.setDtime(DateUtils.parse2(DateUtils.formatDate(selectDate) + " " + time, "yyyy-MM-dd HH:mm"));
			timeSet.setType(-1);
			timeSet.setStatus(9);
			timeSets.add(timeSet);
		}
		final String day = DateUtils.formatDate(selectDate);
		ApiClient.fetchTimeSlots(day, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("获取预约时间接口", response, new TypeToken<BaseResponse<List<AppointmentListBean>>>() {
				}.getType(), new ResultCallback<List<AppointmentListBean>>() {
					@Override
					public void success(String msg, List<AppointmentListBean> data) {
						// Free working slots can be booked unless they are already past.
						for (ReserveTime reserveTime : data.get(0).getReserveTimes()) {
							AppointTimeSet timeSet = slotAt(new Date(reserveTime.getTime()));
							if (timeSet != null && "0".equals(reserveTime.getStatus()) && !isPast(timeSet)) {
								timeSet.setType(0);
							}
						}
						loadLeave(day);
					}

					@Override
					public void failed(String msg, int code, String description) {
						getBaseActivity().otherError(msg, code, description);
						binding.rvTime.loadFailed(1);
					}
				});
			}
		}, failed("获取预约时间接口"), httpTag);
	}

	private void loadLeave(final String day) {
		ApiClient.fetchLeaveList(day, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("获取调休列表接口", response, new TypeToken<BaseResponse<List<Long>>>() {
				}.getType(), new ResultCallback<List<Long>>() {
					@Override
					public void success(String msg, List<Long> data) {
						for (Long time : data) {
							AppointTimeSet timeSet = slotAt(new Date(time));
							if (timeSet != null) {
								timeSet.setType(-1);
								timeSet.setStatus(2);
							}
						}
						loadAppointments(day);
					}

					@Override
					public void failed(String msg, int code, String description) {
						getBaseActivity().otherError(msg, code, description);
						binding.rvTime.loadFailed(1);
					}
				});
			}
		}, failed("获取调休列表接口"), httpTag);
	}

	/** The day's appointments (one page of 30) mark their slots: status 0 pending, 1 booked. */
	private void loadAppointments(String day) {
		GetAppointmentListPostData postData = new GetAppointmentListPostData();
		postData.setDeviceId(AppGlobalData.deviceId);
		postData.setShopId(AppGlobalData.userInfoData.storeId);
		postData.setSize("30");
		postData.setPage("1");
		postData.setDateTime(day);
		postData.setEmpNo(AppGlobalData.userInfoData.userId);
		ApiClient.fetchAppointmentList(postData, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("获取预约列表接口", response, new TypeToken<BaseResponse<List<Reserve>>>() {
				}.getType(), new ResultCallback<List<Reserve>>() {
					@Override
					public void success(String msg, List<Reserve> data) {
						mHasLoadedOnce = true;
						for (Reserve reserve : ListUtils.isEmpty(data) ? new ArrayList<Reserve>() : data) {
							List<String> times = new ArrayList<>();
							if (ListUtils.isEmpty(reserve.getReserveDates())) {
								times.add(DateUtils.format3(new Date(reserve.getReserveDate()), "HH:mm"));
							} else {
								for (ReserveDateTime time : reserve.getReserveDates()) {
									times.add(time.getTime());
								}
							}
							for (AppointTimeSet timeSet : timeSets) {
								if (times.contains(timeSet.getTimeStr()) && (reserve.getStatus() == 0 || reserve.getStatus() == 1 || reserve.getStatus() >= 4)) {
									timeSet.setStatus(reserve.getStatus() == 0 ? 0 : 1);
									timeSet.setType(-1);
									timeSet.setReserve(reserve);
								}
							}
						}
						binding.rvTime.loadSuccess(1);
						showSlots();
					}

					@Override
					public void failed(String msg, int code, String description) {
						getBaseActivity().otherError(msg, code, description);
						binding.rvTime.loadFailed(1);
					}
				});
			}
		}, failed("获取预约列表接口"), httpTag);
	}

	private AppointTimeSet slotAt(Date time) {
		String hm = DateUtils.format3(time, "HH:mm");
		for (AppointTimeSet timeSet : timeSets) {
			if (hm.equals(timeSet.getTimeStr())) {
				return timeSet;
			}
		}
		return null;
	}

	private boolean isPast(AppointTimeSet timeSet) {
		return DateUtils.parse2(DateUtils.formatDate(selectDate) + " " + timeSet.getTimeStr(), "yyyy-MM-dd HH:mm").before(new Date());
	}

	/** 全部 shows every slot, 待确认 the pending ones, 已预约 the booked ones. */
	private void showSlots() {
		List<AppointTimeSet> shown = new ArrayList<>();
		for (AppointTimeSet timeSet : timeSets) {
			if (binding.rb1.isChecked() || (binding.rb2.isChecked() && timeSet.getStatus() == 0)
					|| (binding.rb3.isChecked() && timeSet.getStatus() == 1)) {
				shown.add(timeSet);
			}
		}
		adapter.setData(shown);
	}

	/** A booked slot shows its appointment; a free one offers 预约 (the full form) or 邀约 (the short form at that time). */
	private void clickSlot(final AppointTimeSet timeSet) {
		if (timeSet.getReserve() != null) {
			showReserve(timeSet.getReserve());
		} else if (timeSet.getType() == 0) {
			new DialogAppoint(getBaseActivity(), new DualClickListener() {
				@Override
				public void click1() {
					startActivity(new Intent(getBaseActivity(), AddAppointmentActivity.class).putExtra("dateTime", DateUtils.formatDate(selectDate)));
				}

				@Override
				public void click2() {
					long time = DateUtils.parse2(DateUtils.formatDate(selectDate) + " " + timeSet.getTimeStr(), "yyyy-MM-dd HH:mm").getTime();
					startActivity(new Intent(getBaseActivity(), AddAppointNewActivity.class).putExtra("dateTime", time));
				}
			}).show();
		} else if (timeSet.getStatus() == 2) {
			showToast("该时间段休假");
		} else {
			showToast("该时间段不能预约");
		}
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
					modify(reserve);
				}
			}
		}).show();
	}

	/**
	 * One slot opens ModifyAppointmentActivity; several open AddAppointNewActivity2, whose date strip
	 * and contiguous picking work on the tab's slots.
	 */
	private void modify(Reserve reserve) {
		if (ListUtils.isEmpty(reserve.getReserveDates())) {
			Bundle bundle = new Bundle();
			bundle.putString("dateTime", DateUtils.format3(new Date(reserve.getReserveDate()), "yyyy-MM-dd HH:mm"));
			bundle.putString("reserveData", GsonUtils.toJson2(reserve));
			startActivity(new Intent(getBaseActivity(), ModifyAppointmentActivity.class).putExtra("data", bundle));
		} else {
			startActivity(new Intent(getBaseActivity(), AddAppointNewActivity2.class).putExtra("reserveData", GsonUtils.toJson2(reserve))
					.putExtra("timeSets", GsonUtils.toJson2(timeSets)));
		}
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
