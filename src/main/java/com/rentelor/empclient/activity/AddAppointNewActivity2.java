/*
 * Screen for editing an existing appointment: it receives the appointment and a list of time slots
 * as JSON extras, fills the form from them and pre-selects the appointment's date and times.
 * Tapping a date rebuilds the slot grid through chained server calls (working times, then leave
 * and existing appointments), each rewriting fields of the shared timeSets list that the grid
 * adapter draws. The grid only lets the user pick a contiguous run of slots. Saving validates the
 * form, writes the chosen service tag and time range back into the same Reserve object and sends
 * it to ApiClient.updateReserve.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.R;
import com.rentelor.empclient.adapter.AgreeDateAdapter;
import com.rentelor.empclient.adapter.TimeSetAdapter2;
import com.rentelor.empclient.bean.AppointDate;
import com.rentelor.empclient.bean.AppointStatus;
import com.rentelor.empclient.bean.AppointTimeSet;
import com.rentelor.empclient.bean.AppointmentListBean;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.GetAppointmentListPostData;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.bean.ReserveDateTime;
import com.rentelor.empclient.bean.ReserveTime;
import com.rentelor.empclient.bean.Tag;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.dialog.SingleSelectionDialog;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.NetworkUtils;
import com.rentelor.empclient.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddAppointNewActivity2 extends BaseActivity {

	@Bind(R.id.choose_type)
	LinearLayout chooseType;
	@Bind(R.id.save)
	TextView addAppointBtn;
	@Bind(R.id.servers_type)
	TextView serversType;
	@Bind(R.id.iv_contacts)
	ImageView iv_contacts;
	@Bind(R.id.rv_date)
	RecyclerView dateRecycler;
	@Bind(R.id.time_grid)
	RecyclerView timeGridView;
	@Bind(R.id.tel_phone)
	EditText telPhone;
	@Bind(R.id.name)
	EditText name;
	@Bind(R.id.beizhu)
	EditText beizhu;

	/**
	 * Dates shown in the horizontal strip; the entry with index i sits at list position i + range.
	 */
	private AgreeDateAdapter dateAdapter;
	private List<AppointDate> dateList;

	private TimeSetAdapter2 timeSetAdapter;
	/**
	 * Slot list shared by reference with timeSetAdapter; every loader and click handler edits
	 * these objects in place and then calls setData to redraw.
	 */
	private List<AppointTimeSet> timeSets;
	private List<String> types;

	private SingleSelectionDialog singleSelectionDialog;

	/**
	 * Form values captured by canSubmit and reused by addAppointment, so canSubmit must run first.
	 */
	private String type, userName, userPhone, beizhuStr;

	/**
	 * Full tag list from the service-type request; addAppointment looks a tag up here by the name
	 * shown in serversType.
	 */
	private List<Tag> tags;

	/**
	 * Day the slots belong to; read by loadTimeData, bignow and addAppointment.
	 */
	private Date selectDate;

	/**
	 * Days shown before today; the strip runs from -range to range + 30, so 91 days with the
	 * default 30.
	 */
	private int range = 30;

	/**
	 * The appointment being edited; addAppointment changes it in place and sends it back.
	 */
	private Reserve reserve;
	/**
	 * Times the appointment originally held, in slot order; such slots stay tappable even when
	 * marked status 1, and the first and last are compared at save time.
	 */
	private List<String> canCheckList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_appoint2);
	}

	@Override
	public void initView() {
		super.initView();
		setTitle("修改预约", true);
		// Tags are fetched up front so the service-type dialog is ready when chooseType is tapped.
		getTypeAndShow();
	}

	@Override
	public void bindDataToView() {
		super.bindDataToView();
		selectDate = new Date();
		types = new ArrayList<>();
		// Both extras are required; without either, the final else branch shows a toast and closes
		// the screen.
		String reserveStr = getIntent().getStringExtra("reserveData");

		if (!ListUtils.isEmpty(reserveStr)) {
			reserve = GsonUtils.fromJson(reserveStr, Reserve.class);
		}
		String timeSetsStr = getIntent().getStringExtra("timeSets");
		if (!ListUtils.isEmpty(timeSetsStr)) {
			timeSets = GsonUtils.fromJsonList(timeSetsStr, new TypeToken<List<AppointTimeSet>>() {
			}.getType());
		}

		if (reserve != null && timeSets != null) {

			name.setText(reserve.getUserRealName());
			telPhone.setText(reserve.getUserMobile());
			beizhu.setText(reserve.getOtherContent());
			serversType.setText(reserve.getTagsName());
			// The appointment's start time in epoch milliseconds picks the date tile and, for a
			// single-slot appointment, the slot.
			selectDate = new Date(reserve.getReserveDate());

			canCheckList = new ArrayList<>();

			// A single-slot appointment has no reserveDates and is matched by the HH:mm of
			// reserveDate; a multi-slot one is matched by each listed time. For example,
			// reserveDates 09:00 and 09:30 select those two slots and put both into canCheckList.
			if (ListUtils.isEmpty(reserve.getReserveDates())) {
				String time = DateUtils.format3(selectDate, "HH:mm");
				for (AppointTimeSet timeSet : timeSets) {
					timeSet.setSelected(false);
					if (time.equals(timeSet.getTimeStr())) {
						timeSet.setSelected(true);
						canCheckList.add(timeSet.getTimeStr());
					}
				}
			} else {
				for (AppointTimeSet timeSet : timeSets) {
					timeSet.setSelected(false);
					for (ReserveDateTime d : reserve.getReserveDates()) {
						if (timeSet.getTimeStr().equals(d.getTime())) {
							timeSet.setSelected(true);
							canCheckList.add(timeSet.getTimeStr());
						}
					}
				}
			}

			// Click listeners are registered only when the data is valid; onClick dispatches on
			// the view id.
			chooseType.setOnClickListener(this);
			addAppointBtn.setOnClickListener(this);
			iv_contacts.setOnClickListener(this);

			dateList = new ArrayList<>();
			// i runs from -range to range + 30; with range 30 that is 91 days, i = 0 being today
			// at list position 30.
			for (int i = -range; i <= range + 30; i++) {
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DATE, i);
				Date date = cal.getTime();
				String ds = DateUtils.format3(date, "MM-dd");

				AppointDate appointDate = new AppointDate();
				appointDate.setIndex(i);
				appointDate.setDtime(date);
				appointDate.setDateStr(ds);
				appointDate.setWeek(DateUtils.getChineseWeekdayName(date));
				appointDate.setSelected(false);

				// Replaces the weekday label for the three days around today.
				if (i == -1) {
					appointDate.setWeek("昨天");
				}
				if (i == 0) {
					appointDate.setWeek("今天");
				}
				if (i == 1) {
					appointDate.setWeek("明天");
				}

				// Matching compares MM-dd only, so the year is ignored.
				if (ds.equals(DateUtils.format3(selectDate, "MM-dd"))) {
					appointDate.setSelected(true);
				}
				dateList.add(appointDate);
			}

			LinearLayoutManager dateLayoutManager = new LinearLayoutManager(context);
			dateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			dateRecycler.setHasFixedSize(true);
			dateRecycler.setLayoutManager(dateLayoutManager);
			dateAdapter = new AgreeDateAdapter(context, dateList);
			dateRecycler.setAdapter(dateAdapter);

			// Position range holds i = 0, so the strip scrolls to today's tile rather than to the
			// appointment's date.
			dateRecycler.scrollToPosition(range);

			dateAdapter.setOnItemClick(new ItemClickListener() {
				@Override
				public void onItemClick(int position) {
					for (AppointDate appointDate : dateList) {
						appointDate.setSelected(false);
						// The adapter reports a list position; subtracting range maps it back to
						// index i, e.g. position 31 selects i = 1, tomorrow, and reloads its
						// slots.
						if (position == appointDate.getIndex() + range) {
							appointDate.setSelected(true);
							selectDate = appointDate.getDtime();
							loadTimeData();
						}
					}
					dateAdapter.notifyDataSetChanged();
				}
			});

			// Four slots per row; vertical scrolling is switched off so the grid does not scroll
			// on its own.
			GridLayoutManager nm = new GridLayoutManager(context, 4) {
				@Override
				public boolean canScrollVertically() {
					return false;
				}
			};
			timeGridView.setHasFixedSize(true);
			timeGridView.setLayoutManager(nm);
			timeSetAdapter = new TimeSetAdapter2(context, timeSets);
			timeGridView.setAdapter(timeSetAdapter);

			timeSetAdapter.setOnItemClick(new ItemClickListener() {
				@Override
				public void onItemClick(int position) {
					AppointTimeSet timeSet = timeSets.get(position);
					// A slot is tappable only with type 0 and a status other than 0; status 1 is
					// further limited to times in canCheckList.
					if (timeSet.getType() != 0) {
						return;
					}
					if (timeSet.getStatus() == 0) {
						return;
					}

					boolean b = false;
					if (timeSet.getStatus() == 1) {
						for (String s : canCheckList) {
							if (s.equals(timeSet.getTimeStr())) {
								b = true;
							}
						}
					}
					if (timeSet.getStatus() == 1 && !b) {
						return;
					}
					// 只能选择连续的时间段
					List<Integer> sindex = new ArrayList<>();
					for (int i = 0; i < timeSets.size(); i++) {
						if (timeSets.get(i).isSelected()) {
							sindex.add(i);
						}
					}
					// With nothing selected, the tapped slot becomes the first of the run.
					if (ListUtils.isEmpty(sindex)) {
						if (timeSets.get(position).isSelected()) {
							timeSets.get(position).setSelected(false);
						} else {
							timeSets.get(position).setSelected(true);
						}
					} else {
						// A selected slot may be removed only at either end: with 3, 4, 5
						// selected, tapping 5 deselects it but tapping 4 shows a toast, keeping
						// the run unbroken.
						if (timeSets.get(position).isSelected()) {
							if (position == sindex.get(0) || position == sindex.get(sindex.size() - 1)) {
								timeSets.get(position).setSelected(false);
							} else {
								showToast("请选择连续的时间段");
							}
						} else {
							// An unselected slot joins only when it is next to a selected one:
							// with 3, 4, 5 selected, 6 or 2 join while 8 gets a toast.
							boolean yes = false;
							for (Integer index : sindex) {
								if (Math.abs(index - position) == 1) {
									yes = true;
								}
							}
							if (yes) {
								timeSets.get(position).setSelected(true);
							} else {
								showToast("请选择连续的时间段");
							}
						}

					}
					timeSetAdapter.setData(timeSets);
				}
			});

		} else {
			showToast("预约信息错误");
			finish();
		}
	}

	/**
	 * Resets every slot for selectDate, then queries working times; the success handler marks free
	 * work times and starts the leave and appointment requests for the same date string.
	 */
	private void loadTimeData() {

		// Each slot gets selectDate's day combined with its HH:mm, type -1, no reserve, status 9
		// and no selection, so results and selections from the previous date don't linger.
		for (AppointTimeSet timeSet : timeSets) {
			timeSet.setDtime(DateUtils.parse2(DateUtils.formatDate(selectDate) + " " + timeSet.getTimeStr(),
					"yyyy-MM-dd HH:mm"));
			timeSet.setType(-1);
			timeSet.setReserve(null);
			timeSet.setStatus(9);
			timeSet.setSelected(false); // 取消选择
		}
		timeSetAdapter.setData(timeSets);

		// The progress dialog is hidden in loadAppointData's response handler.
		showDialog();
		final String datenow = DateUtils.formatDate(selectDate);

		ApiClient.fetchTimeSlots(datenow, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("获取预约列表接口", response, new TypeToken<BaseResponse<List<AppointmentListBean>>>() {
				}.getType(), new ResultCallback<List<AppointmentListBean>>() {
					@Override
					public void success(String msg, List<AppointmentListBean> obj) {

						List<Date> workList = new ArrayList<>();
						if (!ListUtils.isEmpty(obj)) {
						// Only the first AppointmentListBean's reserveTimes are used.
						for (ReserveTime reserveTime : obj.get(0).getReserveTimes()) {

							// calendar1 keeps selectDate's day and seconds while its hour and
							// minute are overwritten three times to build start, end and the slot
							// time on that day. For example, working hours 09:00 to 18:00 and a
							// reserveTime at 10:30 with status "0" add selectDate at 10:30 to
							// workList.
							Calendar calendar1 = Calendar.getInstance();
							Calendar calendar2 = Calendar.getInstance();

							calendar1.setTime(selectDate);
							calendar2.setTime(AppGlobalData.userInfoData.startTime);
							calendar1.set(Calendar.HOUR_OF_DAY, calendar2.get(Calendar.HOUR_OF_DAY));
							calendar1.set(Calendar.MINUTE, calendar2.get(Calendar.MINUTE));
							Date start = calendar1.getTime();

							calendar2.setTime(AppGlobalData.userInfoData.endTime);
							calendar1.set(Calendar.HOUR_OF_DAY, calendar2.get(Calendar.HOUR_OF_DAY));
							calendar1.set(Calendar.MINUTE, calendar2.get(Calendar.MINUTE));
							Date end = calendar1.getTime();

							calendar2.setTime(new Date(reserveTime.getTime()));
							calendar1.set(Calendar.HOUR_OF_DAY, calendar2.get(Calendar.HOUR_OF_DAY));
							calendar1.set(Calendar.MINUTE, calendar2.get(Calendar.MINUTE));
							Date now = calendar1.getTime();

							// 是否包含
							if (DateUtils.isBetween(start, end, now)) {
								if (reserveTime.getStatus().equals("0")) {
									workList.add(now);
								}
							}
						}
						}

						// The two follow-up requests are issued back to back; both use datenow and
						// edit timeSets when they return.
						updateWorkSet(workList);
						getPaidLeaveList(datenow);
						loadAppointData(datenow);

					}

					@Override
					public void failed(String msg, int errorCode, String description) {
						otherError(msg, errorCode, description);
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				serverError(error, "获取预约列表接口");
			}
		}, httpTag);
	}

	/**
	 * Sets type 0 on each slot whose HH:mm matches a work time; unmatched slots keep the -1 set by
	 * loadTimeData.
	 */
	private void updateWorkSet(List<Date> workList) {

		for (Date date : workList) {
			String d = DateUtils.format3(date, "HH:mm");
			for (AppointTimeSet timeSet : timeSets) {
				if (d.equals(timeSet.getTimeStr())) {
					timeSet.setType(0);
				}
			}
		}
		timeSetAdapter.setData(timeSets);
	}

	/**
	 * Marks leave times: a matched slot gets status 2 for reserveStatus 0 and status 3 for 1,
	 * keeps its status when reserveStatus is null, and always goes back to type -1, which makes it
	 * untappable.
	 */
	public void getPaidLeaveList(String d) {
		ApiClient.fetchLeaveListNew(d, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("获取调休列表接口", response, new TypeToken<BaseResponse<List<AppointStatus>>>() {
				}.getType(), new ResultCallback<List<AppointStatus>>() {
					@Override
					public void success(String msg, List<AppointStatus> obj) {
						if (!ListUtils.isEmpty(obj)) {
							for (AppointStatus os : obj) {
								String time = DateUtils.format3(new Date(os.getVacationDateNew()), "HH:mm");
								for (AppointTimeSet timeSet : timeSets) {
									if (time.equals(timeSet.getTimeStr())) {
										if (os.getReserveStatus() != null) {
											if (os.getReserveStatus() == 0) {
												timeSet.setStatus(2);
											} else if (os.getReserveStatus() == 1) {
												timeSet.setStatus(3);
											}
										}
										timeSet.setType(-1);
									}
								}
							}
							// The grid is redrawn only when the list has entries.
							timeSetAdapter.setData(timeSets);
						}
					}

					@Override
					public void failed(String msg, int errorCode, String description) {
						otherError(msg, errorCode, description);
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				serverError(error, "获取调休列表接口");
			}
		}, httpTag);
	}

	/**
	 * Fetches the day's appointments and stamps each matched slot with its Reserve and a status
	 * derived from the appointment's status.
	 */
	private void loadAppointData(final String d) {

		GetAppointmentListPostData postData = new GetAppointmentListPostData();
		postData.setDeviceId(AppGlobalData.deviceId);
		postData.setShopId(AppGlobalData.userInfoData.storeId);// 门店ID
		// Only page 1 with size 30 is requested, so appointments beyond the first 30 do not reach
		// the grid.
		postData.setSize("30");// 分页大小
		postData.setDateTime(d);// 指定日期
		postData.setPage("1"); // 第几页
		postData.setEmpNo(AppGlobalData.userInfoData.userId);// 员工ID
		ApiClient.fetchAppointmentList(postData, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				hideDialog();
				ApiClient.parseResponse("获取预约列表接口", response, new TypeToken<BaseResponse<List<Reserve>>>() {
				}.getType(), new ResultCallback<List<Reserve>>() {
					@Override
					public void success(String msg, List<Reserve> obj) {
						if (!ListUtils.isEmpty(obj)) {
							for (Reserve reserveData : obj) {
								// Same matching as in bindDataToView: HH:mm of reserveDate for
								// single-slot appointments, each listed time otherwise.
								if (ListUtils.isEmpty(reserveData.getReserveDates())) {
									String time = DateUtils.format3(new Date(reserveData.getReserveDate()), "HH:mm");
									for (AppointTimeSet timeSet : timeSets) {
										if (time.equals(timeSet.getTimeStr())) {
											// Appointment status 0 gives slot status 0, and status
											// 1 or any value from 4 up gives slot status 1;
											// statuses 2 and 3 leave the slot status as it was but
											// still attach the Reserve. Type 0 is set only where
											// bignow holds.
											if (reserveData.getStatus() == 0) {
												timeSet.setStatus(0);
												if (bignow(timeSet.getTimeStr())) {
													timeSet.setType(0);
												}
											} else if (reserveData.getStatus() == 1 || reserveData.getStatus() >= 4) {
												timeSet.setStatus(1);
												if (bignow(timeSet.getTimeStr())) {
													timeSet.setType(0);
												}
											}
											timeSet.setReserve(reserveData);
										}
									}
								} else { // 有多个预约时间
									for (ReserveDateTime time : reserveData.getReserveDates()) {
										for (AppointTimeSet timeSet : timeSets) {
											if (time.getTime().equals(timeSet.getTimeStr())) {
												if (reserveData.getStatus() == 0) {
													timeSet.setStatus(0);
													if (bignow(timeSet.getTimeStr())) {
														timeSet.setType(0);
													}
												} else if (reserveData.getStatus() == 1
														|| reserveData.getStatus() >= 4) {
													timeSet.setStatus(1);
													if (bignow(timeSet.getTimeStr())) {
														timeSet.setType(0);
													}
												}
												timeSet.setReserve(reserveData);
											}
										}
									}
								}
							}
							timeSetAdapter.setData(timeSets);
						}
					}

					@Override
					public void failed(String msg, int errorCode, String description) {
						otherError(msg, errorCode, description);
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				serverError(error, "获取预约列表接口");
			}
		}, httpTag);
	}

	/**
	 * Returns true only when DateUtils.daysBetween reports 0 days between now and selectDate and
	 * DateUtils.isAfter(now, slot time) holds for the slot's time on selectDate; any other day
	 * yields false.
	 */
	private boolean bignow(String time) {
		Date d = new Date();
		int differData = DateUtils.daysBetween(d, selectDate);
		if (differData == 0) {
			Date aimDate = DateUtils.parse2(DateUtils.formatDate(selectDate) + " " + time, "yyyy-MM-dd HH:mm");
			if (DateUtils.isAfter(d, aimDate)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Clears types and refills it from the tag list, keeping tags whose selected flag is null or
	 * true, then builds the dialog over that same list.
	 */
	private void getTypeAndShow() {
		showDialog();
		types = new ArrayList<>();
		ApiClient.fetchServiceTypes(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("获取服务类型", response, new TypeToken<BaseResponse<List<Tag>>>() {
				}.getType(), new ResultCallback<List<Tag>>() {
					@Override
					public void success(String msg, List<Tag> obj) {
						hideDialog();
						tags = obj;
						for (Tag tag : obj) {
							if (tag.getSelected() == null || tag.getSelected()) {
								types.add(tag.getName());
							}
						}

						singleSelectionDialog = new SingleSelectionDialog(AddAppointNewActivity2.this,
								R.layout.single_selection_list_dialog, R.style.pop_dialog, types);
						singleSelectionDialog.setItemOnClick(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// The chosen name goes into serversType, which canSubmit and
								// addAppointment later read back as the type.
								serversType.setText(types.get(position));
								singleSelectionDialog.dismiss();
							}
						});
					}

					@Override
					public void failed(String msg, int errorCode, String description) {
						otherError(msg, errorCode, description);
						showToast("获取服务类型失败!");
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				serverError(error, "获取服务类型");
			}
		}, httpTag);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_contacts:
				Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				// Request code 1 is handled in onActivityResult.
				startActivityForResult(intent, 1);
				break;
			case R.id.choose_type:
				// types only gains entries in the same callback that builds singleSelectionDialog,
				// so when it is empty the request is retried instead of showing a dialog that was
				// never built.
				if (ListUtils.isEmpty(types)) {
					getTypeAndShow();
				} else {
					singleSelectionDialog.show();
				}
				break;
			case R.id.save:
				if (canSubmit()) {
					addAppointment();
				}
				break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: phone empty, phone invalid
	 * per ListUtils.isValidPhone, name empty, no service type, remark over 200 characters. A blank
	 * remark passes.
	 */
	private boolean canSubmit() {

		userName = name.getText().toString();
		userPhone = telPhone.getText().toString();
		type = serversType.getText().toString();
		beizhuStr = beizhu.getText().toString();
		if (TextUtils.isEmpty(userPhone)) {
			showToast("联系号码不能为空");
			return false;
		}
		if (!ListUtils.isValidPhone(userPhone)) {
			showToast("手机号错误");
			return false;
		}
		if (TextUtils.isEmpty(userName)) {
			showToast("用户名不能为空");
			return false;
		}
		if (TextUtils.isEmpty(type)) {
			showToast("你还没有选择服务类型");
			return false;
		}
		if (!TextUtils.isEmpty(beizhuStr)) {
			if (beizhuStr.length() > 200) {
				showToast("备注的文字太多了");
				return false;
			}
		}
		return true;
	}

	/**
	 * Reads the fields that canSubmit fills, so it must follow a successful canSubmit.
	 */
	private void addAppointment() {
		if (NetworkUtils.isNetworkAvailable(context)) {
			showDialog();

			// reserve is edited before the time check, so an early return below still leaves these
			// values on it.
			reserve.setStatus(1);
			reserve.setUserRealName(userName);
			reserve.setUserMobile(userPhone);
			reserve.setOtherContent(beizhuStr);
			reserve.setShopId(AppGlobalData.userInfoData.storeId);
			reserve.setCustId(AppGlobalData.userInfoData.custId);
			reserve.setCompId(AppGlobalData.userInfoData.compId);
			reserve.setEmpId(AppGlobalData.userInfoData.userId);

			List<Tag> gtList = new ArrayList<>();
			// Only the first tag whose name equals the chosen type is sent; with tags null or no
			// match, an empty tag list is sent.
			for (Tag tag : tags != null ? tags : new ArrayList<Tag>()) {
				if (tag.getName().equals(type)) {
					gtList.add(tag);
					break;
				}
			}

			reserve.setTags(gtList);

			String startTime = "", endTime = "";
			// Walking the slots in order, the first selected one gives startTime and the last
			// gives endTime; e.g. 09:00, 09:30 and 10:00 selected give times "09:00-10:00".
			for (AppointTimeSet timeSet : timeSets) {
				if (timeSet.isSelected()) {
					startTime = "".equals(startTime) ? timeSet.getTimeStr() : startTime;
					endTime = timeSet.getTimeStr();
				}
			}

			if (ListUtils.isEmpty(startTime)) {
				showToast("请选择时间");
				hideDialog();
				return;
			}

			String dateStr = DateUtils.formatDate(selectDate);

			// One slot sends an exact timestamp with seconds and milliseconds zeroed and clears
			// reserve_date and times; several slots send the day string plus a start-end range
			// instead.
			if (startTime.equals(endTime)) {
				Date date = DateUtils.parse2(dateStr + " " + startTime, "yyyy-MM-dd HH:mm");
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);

				reserve.setReserveDate(calendar.getTimeInMillis());
				reserve.setReserve_date(null);
				reserve.setTimes(null);
			} else {
				reserve.setReserveDate(null);
				reserve.setReserve_date(dateStr);
				reserve.setTimes(startTime + "-" + endTime);
			}

			// StaffModify is set to 1 when canCheckList is empty or the new first or last time
			// differs from the original; only times are compared, so the same range on another
			// date leaves it unset.
			if (canCheckList.isEmpty() || !startTime.equals(canCheckList.get(0))
					|| !endTime.equals(canCheckList.get(canCheckList.size() - 1))) {
				reserve.setStaffModify(1);
			}

			ApiClient.updateReserve(reserve, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					ApiClient.parseResponse("修改预约", response, new TypeToken<BaseResponse<Object>>() {
					}.getType(), new ResultCallback<Object>() {
						@Override
						public void success(String msg, Object obj) {
							showToast("修改预约成功!");
							hideDialog();
							// Stores 1 under addPoint in PreferenceStore before closing.
							PreferenceStore.getInstance().putInt2("addPoint", 1);
							finish();
						}

						@Override
						public void failed(String msg, int errorCode, String description) {
							otherError(msg, errorCode, description);
						}
					});
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					serverError(error, "修改预约");
				}
			}, httpTag);

		} else {
			netError();
		}
	}

	/**
	 * Handles the contact picker started with request code 1 from onClick.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					Uri uri = i.getData();
					Cursor cursor = getContentResolver().query(uri, null, null, null, null);
					if (cursor == null) {
						break;
					}
					cursor.moveToFirst();
					int hasPhone = cursor
							.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					// Only contacts flagged as having a phone number are queried for their
					// numbers.
					if (hasPhone > 0) {
						String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
						Cursor phones = getContentResolver().query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
								null,
								null);
						if (phones != null && phones.moveToFirst()) {
							// Every phone row overwrites the phone and name fields, so with
							// several numbers the last row is the one left in the form.
							while (!phones.isAfterLast()) {
								int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
								int phoneNameIndex = phones.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
								telPhone.setText(phones.getString(index));
								name.setText(phones.getString(phoneNameIndex));
								phones.moveToNext();
							}
						}
						if (phones != null && !phones.isClosed()) {
							phones.close();
						}
					}
					cursor.close();
				}
				break;
		}
	}
}
