/*
 * Shows the signed-in employee's appointments (Gicm14 rows) for a single day in a pull-to-refresh
 * XListView, starting with today. initView binds the views, then initData fills the date header
 * and starts the first load. The calendar button opens MultiSelectCalendarActivity, and a chosen
 * date comes back through onActivityResult to changeDateTime, which reloads that day. Each load
 * posts the company, employee and date range to queryGicm14ListEx.action on a worker thread,
 * replaces mySchMaps, and then hands off to showData, which updates the views on the main thread.
 * The flags isLoad, time_if and isFirst are shared between the worker threads and the UI
 * callbacks, and they decide whether a new load or a calendar launch may start.
 */
package com.rentelor.empclient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.R;
import com.rentelor.empclient.entities.Gicm14;
import com.rentelor.empclient.multialbum.MySchedAdapter;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.DateTimeUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.XListView;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Acts as its own click listener for the calendar button and as the XListView listener, so
 * onRefresh and onLoadMore land here.
 */
@SuppressLint("ShowToast")
public class TodayActivirty extends Activity implements
		View.OnClickListener, XListView.IXListViewListener {
	
	
	
	/**自定义日历*/
	TextView my_sched_time_tex;
	TextView my_sched_week_tex;
	View my_sched_time_che;
	String compid;
	String empId;
	/**
	 * Form parameters for the schedule query; every load rebuilds this list before sending it.
	 */
	List<NameValuePair> list;
	XListView my_sched_list;
	/**记录数据源有几条数据*/ 
	int mySchMapsSize = 0;
	/**
	 * Empty-state view, shown when a load returns zero rows; my_sched_list_xian is shown only when
	 * rows exist.
	 */
	View my_sched_list_null;
	View my_sched_list_xian;
	// 保存预约信息
	private List<Gicm14> mySchMaps;
	// 预约列表Adapter
	private MySchedAdapter myScheduleAdapter;
	private ProgressDialog progressDialog;
	/**
	 * Created when the activity is constructed on the main thread, so every Runnable posted to it
	 * runs on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * True when the last loaded day is today. It picks the empty-state message and lets onResume
	 * reload. It starts true, but onCreate's load has already set isLoad, so the first onResume
	 * does not start a second request.
	 */
	private boolean isFirst = true;
	/**日历刷新数据标识*/ 
	private boolean time_if = false;
	/** 日期 */
	private String date_Time = "";
	/**是否在数据加载中*/
	private boolean isLoad = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.make_item);

		// initView must run first because initData writes to the header TextViews and the list
		// view.
		initView();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("main", "requestCode"+requestCode+"resultCode"+resultCode);  
		// Request code 1 is shared by the calendar and the member detail screen. Only RESULT_OK
		// reads the first date of the "date_Time" extra and reloads that day.
		if(requestCode == 1& resultCode == RESULT_OK){
			// Only the first entry of the list is used, and it must be in yyyy-MM-dd form or
			// changeDateTime's parse fails.
			date_Time = data.getStringArrayListExtra("date_Time").get(0);
			changeDateTime();//日历控件
		}
		// Result code 0 is RESULT_CANCELED; clearing time_if lets the calendar button open the
		// picker again, while after RESULT_OK the load's finally block clears it.
		if(requestCode == 1& resultCode == 0){
			time_if = false;
		}
	
		
	}
	
	/**
	 * 改变时间与星期显示
	 */
	@SuppressLint("SimpleDateFormat")
	private void changeDateTime() {

		// The picked date is shown in the header in a Chinese year-month-day form with its
		// weekday, then loaded as a one-day range, since from and to are the same date.
		try {
			// 日期转换
			Date dateToday = new SimpleDateFormat("yyyy-MM-dd").parse(
					date_Time);
			String date_Time_show = new SimpleDateFormat("yyyy年MM月dd日")
					.format(dateToday);
			my_sched_time_tex.setText(date_Time_show);
			// 星期转换
			String date_Week = DateTimeUtil.getWeek(dateToday);
			my_sched_week_tex.setText(date_Week);
			processData(date_Time, date_Time);
		} catch (ParseException e) {

			e.printStackTrace();
		}

	}

	@SuppressLint("SimpleDateFormat")
	private void initData() {
		compid = ClientContext.getClientContext().getCompid();
		empId = ClientContext.getClientContext().getUserId();
		list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("compId", compid));
		list.add(new BasicNameValuePair("empId", empId));
		list.add(new BasicNameValuePair("dateFrom", date_Time));
		list.add(new BasicNameValuePair("dateTo", date_Time));
		list.add(new BasicNameValuePair("custId", CommonTools
				.getServerCode(this)));// 客户标识
		list.add(new BasicNameValuePair("logCompId", ClientContext
				.getClientContext().getCompid()));
		list.add(new BasicNameValuePair("logUserId", ClientContext
				.getClientContext().getUserId()));
		list.add(new BasicNameValuePair("userType", "2"));
		list.add(new BasicNameValuePair("termType", "4"));
		mySchMaps = new ArrayList<Gicm14>();

		// 日期转换
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Stored so that pull-to-refresh and onResume reload the same day that is shown.
		date_Time = date;
		String dateToday = new SimpleDateFormat("yyyy年MM月dd日")
				.format(new Date());
		String dateToday_week = DateTimeUtil.getWeek(new Date());
		my_sched_time_tex.setText(dateToday);
		my_sched_week_tex.setText(dateToday_week);
		// 根據是開始的時間查詢數據
		processData(date, date);
		// The adapter starts with the empty list; later rows reach it through setMySchMaps in
		// showData.
		myScheduleAdapter = new MySchedAdapter(this, mySchMaps);
		my_sched_list.setAdapter(myScheduleAdapter);

		// Row taps are wired only when the server code equals this fixed value, compared
		// case-insensitively.
		if (CommonTools.getServerCode(this).equalsIgnoreCase("XGLL")) {
			my_sched_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The row's my_timer text becomes the dateFrom argument and its my_id text
					// becomes the memId argument of getSelect.
					if (position >= 0) {
						TextView my_id = (TextView) view.findViewById(R.id.my_id);
						TextView my_timer = (TextView) view.findViewById(R.id.my_timer);
						Log.i("main", ""+my_timer.getText().toString());							
						getSelect(my_timer.getText().toString(), my_id
								.getText().toString());

					}
				}

			});
		}

		// 设置XListView的监听
		my_sched_list.setXListViewListener(this);
		// 设置最后列表的foot不显示
		my_sched_list.setPullLoadEnable(false);
	}

	private void initView() {

		my_sched_time_tex = (TextView) findViewById(R.id.my_sched_time_tex);
		my_sched_week_tex = (TextView) findViewById(R.id.my_sched_week_tex);

		my_sched_time_che = findViewById(R.id.my_sched_time_che);
		my_sched_time_che.setOnClickListener(this);

		my_sched_list = (XListView) findViewById(R.id.my_sched_list);

		my_sched_list_null = findViewById(R.id.my_sched_list_null);
		my_sched_list_xian = findViewById(R.id.my_sched_list_xian);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_sched_time_che:

			// time_if blocks a second picker launch until the result is cancelled or a load
			// finishes.
			if(!time_if){
			Intent intent = new Intent(this,MultiSelectCalendarActivity.class);

			startActivityForResult(intent, 1);
			time_if = true;

			}
			break;
		default:
			break;

		}

	}

	/**
	 * 加载数据
	 * 
	 * @param fromDate
	 *            开始日期
	 * @param toDate
	 *            结束日期
	 */
	private void processData(final String fromDate, final String toDate) {
		
		// The dialog is created on the calling thread and dismissed in the worker's finally block;
		// because it is cancelable, the user can close it while the request keeps running.
		progressDialog = ProgressDialog.show(this, "温馨提示", "数据正在加载,请耐心等待......",
				true);
		// Set before the thread starts, so onRefresh and onResume called meanwhile see a load in
		// progress.
		isLoad = true;
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Replaced by an empty list before the request, so a "NODATA" or "1" reply leaves
				// zero rows and showData shows the empty view; the list the adapter holds is not
				// changed off the UI thread.
				mySchMaps = new ArrayList<Gicm14>();
				String url = ClientContext.getURL_PREFIX()
						+ "/queryGicm14ListEx.action";
				compid = ClientContext.getClientContext().getCompid();
				empId = ClientContext.getClientContext().getUserId();
				Log.i("MyScheduleActivity", empId);
				HttpPost request = null;
				try {

					request = new HttpPost(url);
					list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("compId", compid));
					list.add(new BasicNameValuePair("empId", empId));
					list.add(new BasicNameValuePair("dateFrom", fromDate));
					list.add(new BasicNameValuePair("dateTo", toDate));
					list.add(new BasicNameValuePair("custId", CommonTools
							.getServerCode(TodayActivirty.this)));// 客户标识
					list.add(new BasicNameValuePair("logCompId", ClientContext
							.getClientContext().getCompid()));
					list.add(new BasicNameValuePair("logUserId", ClientContext
							.getClientContext().getUserId()));
					list.add(new BasicNameValuePair("userType", "2"));
					list.add(new BasicNameValuePair("termType", "4"));
					// The request carries nine form fields encoded as UTF-8; userType and termType
					// are fixed values.
					HttpEntity entity = new UrlEncodedFormEntity(list, "utf-8");
					request.setEntity(entity);
					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(request);
					// On a status other than 200, showData is never called. mySchMaps is already
					// the new empty list, but the adapter keeps showing the rows it had.
					if (HttpStatus.SC_OK == response.getStatusLine()
							.getStatusCode()) {
						String message = EntityUtils.toString(
								response.getEntity()).trim();

						// A reply of "NODATA" or "1" means no rows; any other text is parsed as a
						// JSON array of Gicm14.
						if(!"NODATA".equals(message) && !"1".equals(message)){
							
							
							// 获取到返回的json数据
							Gson gson = new Gson();
							mySchMaps = gson.fromJson(
									message,
									new TypeToken<List<Gicm14>>() {
									}.getType());
							Log.i("main", mySchMaps.toString());
							
						}
						// isFirst follows the date just queried, so an empty result says "today"
						// only when today was loaded.
						if(!DateTimeUtil.isToday(fromDate)){
							isFirst = false;
						}else{
							isFirst = true;
						}
						
						showData();

					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (org.apache.http.ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					showMsg();
				} finally {  
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (request != null) {
						request.abort();
					}
					time_if = false;
					isLoad = false;
				}
			}
		}).start();
	}
	
	/**
	 * 刷新加载数据（不显示进度框）
	 * 
	 * @param fromDate
	 *            开始日期
	 * @param toDate
	 *            结束日期
	 */
	private void processDataLoad(final String fromDate, final String toDate) {
		
		// Same request as processData, but no progress dialog is shown and mySchMaps is not
		// emptied first; it changes only when the reply parses into rows.
		isLoad = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				String url = ClientContext.getURL_PREFIX()
						+ "/queryGicm14ListEx.action";
				compid = ClientContext.getClientContext().getCompid();
				empId = ClientContext.getClientContext().getUserId();
				Log.i("MyScheduleActivity", empId);
				HttpPost request = null;
				try {

					request = new HttpPost(url);
					list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("compId", compid));
					list.add(new BasicNameValuePair("empId", empId));
					list.add(new BasicNameValuePair("dateFrom", fromDate));
					list.add(new BasicNameValuePair("dateTo", toDate));
					list.add(new BasicNameValuePair("custId", CommonTools
							.getServerCode(TodayActivirty.this)));// 客户标识
					list.add(new BasicNameValuePair("logCompId", ClientContext
							.getClientContext().getCompid()));
					list.add(new BasicNameValuePair("logUserId", ClientContext
							.getClientContext().getUserId()));
					list.add(new BasicNameValuePair("userType", "2"));
					list.add(new BasicNameValuePair("termType", "4"));
					HttpEntity entity = new UrlEncodedFormEntity(list, "utf-8");
					request.setEntity(entity);
					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(request);
					if (HttpStatus.SC_OK == response.getStatusLine()
							.getStatusCode()) {
						String message = EntityUtils.toString(
								response.getEntity()).trim();
						
						if(!"NODATA".equals(message) && !"1".equals(message)){
							
							
							// 获取到返回的json数据
							Gson gson = new Gson();
							List<Gicm14> myMaps = gson.fromJson(
									message,
									new TypeToken<List<Gicm14>>() {
									}.getType());
							Log.i("main", myMaps.toString());
							// The returned rows replace the list as a new instance, so the list
							// the adapter holds is not changed here and shown rows are refreshed.
							mySchMaps = myMaps;
							
						}
						if(!DateTimeUtil.isToday(fromDate)){
							isFirst = false;
						}else{
							isFirst = true;
						}
						showData();

					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (org.apache.http.ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					showMsg();
				} finally {
					if (request != null) {
						request.abort();
					}
					time_if = false;
					isLoad = false;
				}
			}
		}).start();
	}


	/**
	 * The UI update is posted to the main thread because both load methods call this from a worker
	 * thread.
	 */
	public void showData() {

		handler.post(new Runnable() {

			@Override
			public void run() {
				Log.i("main", "刷新UI");
				try {
					// With zero rows, the empty-state text depends on isFirst and the adapter's
					// own list is cleared; otherwise the list is shown and the new rows are handed
					// to the adapter.
					if (mySchMaps.size() == 0) {
						if(!isFirst){
							((TextView) findViewById(R.id.my_sched_list_null_tex)).setText("这一天还没有人预约您哦!");
						}else{
							((TextView) findViewById(R.id.my_sched_list_null_tex)).setText("今天还没有人预约您哦!");
						}
						my_sched_list_null.setVisibility(View.VISIBLE);
						my_sched_list_xian.setVisibility(View.GONE);
						myScheduleAdapter.clearMySchMaps();
					} else {
						my_sched_list_null.setVisibility(View.GONE);
						my_sched_list_xian.setVisibility(View.VISIBLE);
						my_sched_list.setVisibility(View.VISIBLE);
						// 设置adapter列表
						myScheduleAdapter.setMySchMaps(mySchMaps);
					}
				} catch (Exception e) {
					// A failure while updating the views is only logged; isLoad is still cleared
					// below.
					e.printStackTrace();
				}
				// isLoad is cleared here after an HTTP 200 response, and also when a load ends.
				// It gates both onRefresh and onResume.
				isLoad = false;
			}
		});

	}

	// 显示网络异常
	public void showMsg() {
		// The 200 ms sleep runs on the main thread before the toast appears.
		handler.post(new Runnable() {
			public void run() {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Toast.makeText(TodayActivirty.this, "网络异常", 2000).show();
			}
		});
	}

	@SuppressLint("ShowToast")
	private void onLoad() {
		my_sched_list.stopRefresh();
		my_sched_list.stopLoadMore();
		my_sched_list.setRefreshTime("刚刚");
	}

	// 下拉刷新侦听
	@Override
	public void onRefresh() {
		Log.i("main", "isLoad"+isLoad);
		// Reloads the day currently shown only if no load is in progress; onLoad runs either way,
		// so the spinner stops before the new rows appear.
		if (!isLoad) {
			processDataLoad(date_Time, date_Time);
		}
		onLoad();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// Reloads only while today is shown and nothing is loading. For example, returning from
		// MemberDetailActivity on today's list refetches it, while a past day stays as loaded.
		if(isFirst && !isLoad){
			processDataLoad(date_Time, date_Time);			
		}
	}

	@Override
	public void onLoadMore() {
		// Paging is disabled in initData, so this only stops the indicators.
		onLoad();
	}

	/**
	 * Asks validateMyMem.action whether this employee may open the member's details for that date;
	 * the values go unencoded in the URL query. A reply of "1" or "3" shows the same toast, "2"
	 * opens MemberDetailActivity with request code 1, and an empty reply or a non-200 status does
	 * nothing.
	 */
	public void getSelect(final String dateFrom, final String memId) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Local copies shadow the fields, so this thread does not write the shared compid
				// and empId.
				String compid = null;
				String empId = null;
				HttpPost request = null;
				try {
					compid = ClientContext.getClientContext().getCompid();
					empId = ClientContext.getClientContext().getUserId();
					request = new HttpPost(ClientContext.getURL_PREFIX()
							+ "/validateMyMem.action" + "?" + "compId="
							+ compid + "&dateFrom=" + dateFrom + "&empIdFrom="
							+ empId + "&memId=" + memId);
					Log.i("main",ClientContext.getURL_PREFIX()
							+ "/validateMyMem.action" + "?" + "compId="
							+ compid + "&dateFrom=" + dateFrom + "&empIdFrom="
							+ empId + "&memId=" + memId);
					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(request);
					if (HttpStatus.SC_OK == response.getStatusLine()
							.getStatusCode()) {
						String message = EntityUtils.toString(
								response.getEntity());
						Log.i("main", "判断" + message);
						if (message == null || "".equals(message)
								|| "".equals(message)) {

						} else {

							if ("1".equals(message)) {
								handler.post(new Runnable() {
									@Override
									public void run() {

										Toast.makeText(TodayActivirty.this,
												"非指定发型师只允许当日查看", 1)
												.show();
									}
								});
							} else if ("2".equals(message)) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										
										Intent intent = new Intent(
												TodayActivirty.this,
												MemberDetailActivity.class)
												.putExtra("id", memId);

										startActivityForResult(intent, 1);

									}

								});
							} else if ("3".equals(message)) {

								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(TodayActivirty.this,
												"非指定发型师只允许当日查看", 1)
												.show();
									}
								});
							}
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Releases the connection on every path, including after an exception that has
					// only been logged.
					if (request != null) {
						request.abort();
					}
				}
			}
		}).start();

	}

}
