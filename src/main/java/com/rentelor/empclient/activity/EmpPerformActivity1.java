/*
 * Shows one employee's performance for a chosen day on a ViewPager whose page 61 is today, plus a
 * line chart of daily commission totals. Swiping to another page, or picking a day in
 * MultiSelectCalendarActivity, changes date_Time. processData then posts that day to
 * queryStaffPerformanceLimitDateNew.action on a background thread, and showData fills the views on
 * the main thread through handler. loadBroken picks a date range, and processBroken fetches it
 * with mode 0 so that showBroken can rebuild the chart points. The click handler, the request
 * threads and the result callbacks share date_Time, record, time_if, time_if_slide and being.
 */
package com.rentelor.empclient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.risenumberlib.lib.RiseNumberTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.difinition.EmpviewPagerAdapter;
import com.rentelor.empclient.entities.StaffPerNewBean;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.DateTimeUtil;
import com.rentelor.empclient.util.GymTool;
import com.rentelor.view.Geomark;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

@SuppressLint({"ShowToast","SimpleDateFormat" })
public class EmpPerformActivity1 extends Activity{
	// Day rows from the mode-1 request. processData clears this list and may replace it with the
	// parsed JSON list; showData reads only element 0.
	private List<StaffPerNewBean> myPerformance;
	// Rows for the chart from the mode-0 request; showBroken turns each row into one point.
	private List<StaffPerNewBean> myTu;
	// Current loading dialog. processData's finally block sets it to null only if it still holds
	// the dialog that same request showed, so the dialog of a newer request is not lost.
	private ProgressDialog progressDialog;
	// Dismissed and cleared at the end of showBroken when it is set.
	private ProgressDialog progressDialog1;
	DateTimeUtil dateTimeUtil;
	private TextView but_cut;
	ViewPager emp_my_vape;
	Button BT_Add;
	int height;
	// Chart points, one single-entry map per row, from day of month to commission total.
	// showBroken rebuilds it each time.
	ArrayList<HashMap<Double, Double>> map;
	MyonClick myonClick;
	// Day on screen, as yyyy-MM-dd. Swipes and the calendar result change it; every request and
	// every detail screen reads it.
	private String date_Time;
	// Today as yyyy-MM-dd, fixed when initData runs. It is the day that page 61 stands for and the
	// reference date for computation().
	private String date_Time_Today;
	SharedPreferences preferences;
	TextView emp_today_kajinxuyeji;
	TextView emp_today_xiangmuxuyeji;
	TextView emp_today_chanpingxuyeji;
	TextView emp_today_kajingticheng;
	TextView emp_today_xiangmuticheng;
	TextView emp_today_chanpingticheng;
	TextView emp_today_royalty_che;
	RiseNumberTextView emp_today_royalty_money;
	private GymTool gymTool ;
	TextView emp_time_today;
	EmpviewPagerAdapter pagerAdapter;
	TextView emp_time_today_tex;
	/** 折线图 */
	MyChartView tu;
	// Screen width in pixels; initData also uses it to set Geomark's static layout values.
	static int width;
	// Value of date_Time before the last calendar pick, put back when the server rejects the
	// picked day.
	private String being;
	/** 当前页位置
	 *61 今天 */
	int record = 61;
	private Handler handler = new Handler();
	private boolean isFirst = true;
	// Set when the calendar opens, so a second tap is ignored. A request's finally block or a
	// cancelled pick clears it.
	private boolean time_if = false;
	// Marks that date_Time came from the calendar rather than a swipe. showData then moves the
	// pager to that day, and a rejected day is rolled back to being.
	private boolean time_if_slide = false;
	Timer mTimer = new Timer();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emp_performace1);
		// initView must run first, because it creates myonClick, myPerformance and emp_my_vape,
		// which initData uses.
		initView();
		initData();
	}
	@Override
	protected void onDestroy() {
		// java.util.Timer starts its own thread when it is constructed; cancelling it here ends
		// that thread with the screen.
		mTimer.cancel();
		super.onDestroy();
	}
	/**数据填充*/
	private void initData() {
		//获取日期
		date_Time_Today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		date_Time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		
		// The adapter receives myonClick, so its page views can send taps to MyonClick. It also
		// receives the current myPerformance object; later reassignments in processData do not
		// change the list the adapter holds.
		pagerAdapter = new EmpviewPagerAdapter(this, myonClick, myPerformance);
		
		emp_my_vape.setAdapter(pagerAdapter);
		emp_my_vape.setCurrentItem(61);
		// The listener is attached after setCurrentItem(61), so that first jump is not handled as
		// a swipe.
		emp_my_vape.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int posion) {
			}
			@Override
			public void onPageScrolled(int posion, float arg1, int arg2) {
			}
			// Moves date_Time by one day for each page change, comparing the new position with
			// record. Example: on page 61 (today), selecting page 60 takes the dateSubDay branch
			// to the previous day and sets record to 60. Selecting 61 again takes the datePlusDay
			// branch back to today.
			@Override
			public void onPageSelected(int posion) {
				//根据滑动方向调整日期
				SimpleDateFormat objStdFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
				// date_Time is rewritten as yyyyMMdd, the form this code passes to GymTool's day
				// arithmetic; the result is parsed back with the same pattern.
				SimpleDateFormat objStdFormat1 = new SimpleDateFormat(
				"yyyyMMdd");
				String Time=null;
				try {
					Date date1 = objStdFormat.parse(date_Time);
					Time=   objStdFormat1.format(date1);
				} catch (ParseException e) {e.printStackTrace();}
				if (posion>record) {
					try {
						Date  date = objStdFormat1.parse(GymTool.datePlusDay(Time, 1));
						date_Time=new SimpleDateFormat("yyyy-MM-dd").format(date);
					} catch (ParseException e) {e.printStackTrace();}
				}
				if(posion<record){
					try {
						Date date = objStdFormat1.parse(GymTool.dateSubDay(Time, 1));
						date_Time=new SimpleDateFormat("yyyy-MM-dd").format(date);
					} catch (ParseException e) {e.printStackTrace();}
				}
				// record must hold the new position so the next change compares against it.
				record=posion;
						try {
							// Both ends of the range are the same day, so only that day is
							// requested.
							changeDateTimeone(date_Time,date_Time);
						} catch (Exception e) {e.printStackTrace();}
			}
		});

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels; 
		height = dm.heightPixels;
		// Example: a screen 1080 pixels wide gives right = 1045 and gapX = 103, since (1080 - 45)
		// / 10 is 103 in integer division.
		Geomark.right = width-35;
		Geomark.gapX=(width-45)/10;
		
		// Starts the day request and then the chart request. Each runs on its own thread, so their
		// results can arrive in either order.
		changeDateTime();
		loadBroken(date_Time);
		
	}
	/**发送请求、显示系统默认日期*/
	private void changeDateTime() {
		// Requests only date_Time, in mode 1. It is used at start-up and after a calendar pick.
		processData(date_Time,date_Time,1);
	}
	private void changeDateTimeone(String time1, String time2) {
		processData(time1, time2, 1);
	}
	/**画折线 实现改变时间*/
	private void loadBroken(String DateTime) {
		// Chooses the chart range. When record is below 7, the window is fixed from today minus 61
		// to today minus 54 days. Otherwise it runs from DateTime minus 7 to DateTime. At start-up
		// record is 61, so the else branch is taken and the range ends at today.
		String date_Time_show;
		try {
			Date dateToday_on;
			Date dateToday;
			if(record<7){
				dateToday_on=new SimpleDateFormat("yyyyMMdd").parse(
						GymTool.dateSubDay(
								GymTool.setDateMask(date_Time_Today), 61));
				dateToday=new SimpleDateFormat("yyyyMMdd").parse(
						GymTool.dateSubDay(
								GymTool.setDateMask(date_Time_Today), 54));
				String date_Time_show_on = new SimpleDateFormat("yyyy-MM-dd").format(dateToday_on);
				date_Time_show = new SimpleDateFormat("yyyy-MM-dd").format(dateToday);
				processBroken(date_Time_show_on, date_Time_show);
			}else{
				dateToday=new SimpleDateFormat("yyyyMMdd").parse(
						GymTool.dateSubDay(
								GymTool.setDateMask(DateTime), 7));
				date_Time_show = new SimpleDateFormat("yyyy-MM-dd").format(dateToday);
				processBroken(date_Time_show, DateTime);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	/**组件初始化*/
	@SuppressLint("CommitPrefEdits")
	private void initView() {
		preferences = getSharedPreferences("EmpClient", Context.MODE_PRIVATE);
		myonClick=new MyonClick();
		myPerformance=new ArrayList<StaffPerNewBean>();
		but_cut= (TextView) findViewById(R.id.but_cut);
		but_cut.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Sends the usage log in the background, then opens EmpPerformActivity2 with
				// request code 1. onActivityResult treats that code as a date pick.
				statistics();
				startActivityForResult(new Intent(EmpPerformActivity1.this, EmpPerformActivity2.class),1);
			}
		});
		myTu= new ArrayList<StaffPerNewBean>();
		gymTool=new GymTool();
		emp_my_vape= (ViewPager) findViewById(R.id.emp_my_vape);
		tu= (MyChartView) findViewById(R.id.menulist);	
		emp_today_kajinxuyeji=(TextView) findViewById(R.id.emp_today_kajinxuyeji);
		emp_today_xiangmuxuyeji= (TextView) findViewById(R.id.emp_today_xiangmuxuyeji);
		emp_today_chanpingxuyeji= (TextView) findViewById(R.id.emp_today_chanpingxuyeji);
		emp_today_kajingticheng= (TextView) findViewById(R.id.emp_today_kajingticheng);
		emp_today_xiangmuticheng= (TextView) findViewById(R.id.emp_today_xiangmuticheng);
		emp_today_chanpingticheng= (TextView) findViewById(R.id.emp_today_chanpingticheng);
		findViewById(R.id.emp_today_kajinxuyeji_che).setOnClickListener(myonClick);
		findViewById(R.id.emp_today_xiangmuxuyeji_che).setOnClickListener(myonClick);
		findViewById(R.id.emp_today_chanpingxuyeji_che).setOnClickListener(myonClick);
		findViewById(R.id.emp_today_kajingticheng_che).setOnClickListener(myonClick);
		findViewById(R.id.emp_today_xiangmuticheng_che).setOnClickListener(myonClick);
		findViewById(R.id.emp_today_chanpingticheng_che).setOnClickListener(myonClick);
		// The mengban overlay appears only while "first" is still true. The flag is committed as
		// false at once, so the overlay shows on one launch at most, even if it is never touched.
		if(preferences.getBoolean("first", true)){
			findViewById(R.id.mengban).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					findViewById(R.id.mengban).setVisibility(View.GONE);
					// Returning false leaves the touch unconsumed by this listener.
					return false;
				}
			});
			preferences.edit().putBoolean("first", false).commit();
		}else{
			findViewById(R.id.mengban).setVisibility(View.GONE);
		}
		// View.findViewById returns the view itself when its id matches, so this sets the listener
		// on the chart tu.
		tu.findViewById(R.id.menulist).setOnClickListener(myonClick);
	}
	
	// Shows a cancelable dialog, then posts the company, employee, date range and mode on a new
	// thread. Text replies are codes: "1" asks for login again; "2", or a day offset beyond 61
	// either way, rejects the start date; "3" rejects the range; "NODATA" leaves the list empty.
	// Any other reply is parsed as a JSON list of StaffPerNewBean. A rejection returns before
	// showData, but finally still dismisses the dialog and clears time_if.
	private void processData(final String fromDate, final String toDate,final int mode) {
		progressDialog = ProgressDialog.show(this, "温馨提示",
				"数据正在加载,请耐心等待......",true );
		progressDialog.setCancelable(true);
		// The dialog is kept in a local variable, so this thread dismisses its own dialog even if
		// a later call replaces progressDialog.
		final ProgressDialog dialog = progressDialog;
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpPost httpPost = null;
				try {
					// Cleared first, so a NODATA reply leaves the list empty and showData changes
					// nothing.
					myPerformance.clear();
					String compid = ClientContext.getClientContext().getCompid();
					String empId = ClientContext.getClientContext().getUserId();
					Log.i("MyScheduleActivity", empId);
					httpPost = new HttpPost(ClientContext.getURL_PREFIX()
							+ "/queryStaffPerformanceLimitDateNew.action");
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					nvps.add(new BasicNameValuePair("compId", compid));
					nvps.add(new BasicNameValuePair("empIdFrom", empId));
					nvps.add(new BasicNameValuePair("dateFrom", fromDate));
					nvps.add(new BasicNameValuePair("dateTo", toDate));
					nvps.add(new BasicNameValuePair("mode", mode+""));
					nvps.add(new BasicNameValuePair("custId", CommonTools
							.getServerCode(EmpPerformActivity1.this)));
					nvps.add(new BasicNameValuePair("logCompId",
							ClientContext.getClientContext().getCompid()));
					nvps.add(new BasicNameValuePair("logUserId",
							ClientContext.getClientContext().getUserId()));
					nvps.add(new BasicNameValuePair("userType", "2"));
					nvps.add(new BasicNameValuePair("termType", "4"));
					Log.i("main", "业绩"+ClientContext.getURL_PREFIX()
							+ "/queryStaffPerformanceLimitDateNew.action");
					Log.i("main", "参数"+nvps.toString());
					HttpEntity entity = new UrlEncodedFormEntity(nvps, "utf-8");
					httpPost.setEntity(entity);
					HttpResponse httpResponse = CustomerHttpClient.getHttpClient()
							.execute(httpPost);
					if (200 == httpResponse.getStatusLine()
							.getStatusCode()) {
						String response = EntityUtils.toString(
								httpResponse.getEntity()).trim();
						Log.i("main", response);
						// computation() reads date_Time as it is now, so a calendar pick stored in
						// onActivityResult is range-checked here together with the server's code.
						int x = computation();
						if("1".equals(response)){
							// Returns without resetting time_if_slide.
							showMsg("请重新登录");
							return;
						}else if("2".equals(response) || x>61 || x<-61){
							showMsg("开始日期不能超过当前日期60天");
							// Only a calendar pick is rolled back to being; a swiped day stays as
							// set.
							if(time_if_slide){
								date_Time=being;
							}
							time_if_slide=false;
							return;
						}else if("3".equals(response)){
							showMsg("日期范围不能超过60天");
							if(time_if_slide){
								date_Time=being;
							}
							time_if_slide=false;
							return;
						}else if("NODATA".equals(response)){
						}else{
							Gson gson = new Gson();
							myPerformance =
									gson.fromJson(response,new TypeToken<List<StaffPerNewBean>>(){}.getType());
							Log.i("main", response.toString());
						}
						// Reached both for NODATA and for parsed data; showData skips an empty
						// list itself.
						showData();
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (org.apache.http.ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					// Only I/O failures show the network toast. The catch-all below sets cuowu,
					// and the other exceptions are only logged.
					showMsg();
				}catch (Exception e){
					cuowu =true;
					e.printStackTrace();
				}finally {
					if (dialog != null) {
						dialog.dismiss();
						if (progressDialog == dialog) {
							progressDialog = null;
						}
					}
					if (httpPost != null) {
						// abort() ends the request on every path, whether or not the body was
						// read.
						httpPost.abort();
					}
					// Cleared on every outcome, errors included, so the calendar can be opened
					// again.
					time_if = false;
				}
			}
		}).start();
	}
	/**处理折线数据*/
	private void processBroken(final String fromDate, final String toDate) {
		// Uses the same endpoint and parameters as processData, but with mode 0 and no dialog. A
		// reply of "2" or "3" returns with no chart update. "1" and "NODATA" draw the chart from
		// an empty myTu; any other reply is parsed into the row list. Its finally block also
		// clears time_if, so whichever request ends first re-enables the calendar.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpPost httpPost = null;
				try {
					myTu.clear();
					String compid = ClientContext.getClientContext().getCompid();
					String empId = ClientContext.getClientContext().getUserId();
					Log.i("MyScheduleActivity", empId);
					httpPost = new HttpPost(ClientContext.getURL_PREFIX()
							+ "/queryStaffPerformanceLimitDateNew.action");
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					nvps.add(new BasicNameValuePair("compId", compid));
					nvps.add(new BasicNameValuePair("empIdFrom", empId));
					nvps.add(new BasicNameValuePair("dateFrom", fromDate));
					nvps.add(new BasicNameValuePair("dateTo", toDate));
					nvps.add(new BasicNameValuePair("mode", "0"));
					nvps.add(new BasicNameValuePair("custId", CommonTools
							.getServerCode(EmpPerformActivity1.this)));
					nvps.add(new BasicNameValuePair("logCompId",ClientContext.getClientContext().getCompid()));
					nvps.add(new BasicNameValuePair("logUserId",ClientContext.getClientContext().getUserId()));
					nvps.add(new BasicNameValuePair("userType", "2"));
					nvps.add(new BasicNameValuePair("termType", "4"));
					Log.i("main", nvps.toString());
					HttpEntity entity = new UrlEncodedFormEntity(nvps, "utf-8");
					httpPost.setEntity(entity);
					HttpResponse httpResponse = CustomerHttpClient.getHttpClient().execute(httpPost);
					if (200 == httpResponse.getStatusLine().getStatusCode()) {
						String response = EntityUtils.toString(httpResponse.getEntity()).trim();
						if("2".equals(response) || "3".equals(response)){
							return;
						}else if("NODATA".equals(response) || "1".equals(response)){}else{
							Gson gson = new Gson();
							myTu = gson.fromJson(response,
									new TypeToken<List<StaffPerNewBean>>() {}.getType());
							Log.i("main", response);
							Log.i("main", "myTu:"+myTu.toString());
						}
						// showBroken uses the day of month of toDate only until the first row's
						// date has been read.
						showBroken(toDate);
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
				}catch (Exception e){
					cuowu = true;
					e.printStackTrace();
				}finally {
					if (httpPost != null) {
						httpPost.abort();
					}
					time_if = false;
				}
			}
		}).start();
	}
	// Runs on the main thread through handler and fills the current page and the fixed text views
	// from the first StaffPerNewBean. The page views are looked up in pagerAdapter.mViews by
	// record, so record must match the page on screen.
	public void showData(){
		handler.post(new Runnable() {
			public void run() {
				if(myPerformance.size()>0){
					StaffPerNewBean staffPerNewBean = myPerformance.get(0);
					emp_today_royalty_money=(RiseNumberTextView) pagerAdapter.mViews.get(record).findViewById(R.id.emp_today_royalty_money);
					emp_today_royalty_money.withNumber((float) staffPerNewBean.getComm_total()).start();
					//判断年月日是否相同
					emp_time_today_tex=(TextView) pagerAdapter.mViews.get(record).findViewById(R.id.emp_time_today_tex);
					emp_time_today=(TextView) pagerAdapter.mViews.get(record).findViewById(R.id.emp_time_today);
					emp_time_today_tex.setText(date_Time);
					// For any day other than date_Time_Today, the date text replaces the today
					// label.
					if(!date_Time.equals(date_Time_Today)){
						emp_time_today_tex.setVisibility(View.VISIBLE);
						emp_time_today.setVisibility(View.GONE);
					}else{
						emp_time_today_tex.setVisibility(View.GONE);
						emp_time_today.setVisibility(View.VISIBLE);
					} 
					emp_today_kajinxuyeji.setText(staffPerNewBean.getVperf_card()+"");
					emp_today_xiangmuxuyeji.setText(staffPerNewBean.getVperf_proj()+"");
					emp_today_chanpingxuyeji.setText(staffPerNewBean.getVperf_good()+"");
					emp_today_kajingticheng.setText(staffPerNewBean.getComm_card()+"");
					emp_today_xiangmuticheng.setText(staffPerNewBean.getComm_proj()+"");
					emp_today_chanpingticheng.setText(staffPerNewBean.getComm_good()+"");
					// After a calendar pick, the pager moves to page 61 + x, with x from
					// computation(). Example: an x of -3 gives page 58.
					if(time_if_slide){
						int x = computation();
						Log.i("main", "X"+x);
						if(x>0){
							// record is updated before setCurrentItem. The onPageSelected call
							// that follows then sees posion equal to record and leaves date_Time
							// alone, though it still sends one more request for the same day.
							record = 61+x;
						}else{
							record = 61+x;
						}
						emp_my_vape.setCurrentItem(x+61);
						time_if_slide=false;
					}
				}
			}
		});
	}
	// Rebuilds the chart on the main thread. Each row of myTu becomes one point, keyed by the
	// row's day of month, and the top of the y-axis is set from the largest total.
	public void showBroken(final String fromDate){
		handler.post(new Runnable() {
			public void run() {
				Date aa = null;
				try {
					aa = new SimpleDateFormat("yyyy-MM-dd").parse(fromDate);
					Log.i("main", "sdddddddddddddddddddddddd"+new SimpleDateFormat("dd").format(aa));;
				} catch (ParseException e) {
					e.printStackTrace();
				}
				/** 折线图 */
				int date1 =Integer.parseInt(new SimpleDateFormat("dd").format(aa));
				// SetTuView receives map as the previous call left it (null the first time); the
				// new points are passed later through setMap.
				tu.SetTuView(map ,50 ,10 ,"号" ,"元" , false);
				map = new ArrayList<HashMap<Double, Double>>();
				// The y-axis never tops out below 80, because max rises only when a total is at
				// least 80.
				double max = 80;
				Log.i("main", "size:"+myTu.size());
				for (int i = 1; i <= myTu.size(); i++) {
					HashMap<Double, Double> maps = new HashMap<Double, Double>();
					if (i==1 && myTu.get(0).getComm_total()>=max) {
						max=myTu.get(0).getComm_total();
					}
					if (i!=1&&myTu.get(i-1).getComm_total()>=max) {
						max=myTu.get(i-1).getComm_total();
					}
					try {
						// If a row's date fails to parse, date1 keeps the previous row's day, or
						// toDate's day for the first row.
						aa = new SimpleDateFormat("yyyy-MM-dd").parse(myTu.get(i-1).getDdate());
						date1 =Integer.parseInt(new SimpleDateFormat("dd").format(aa));;
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Rows that share a day of month, such as the same day in two months, become
					// separate points at the same x.
					maps.put((double)date1, myTu.get(i-1).getComm_total());
					map.add(maps);
				}
				Log.i("main", max+"");
				Log.i("main", map.toString());
				// Example: totals of 30, 120 and 95 give max 120, a top of 130 and a step of 16
				// (130 / 8 in integer division). If every total is under 80, the top is 90 and the
				// step is 11.
				tu.setTotalvalue((int) max+10);
				tu.setPjvalue(((int) max+10)/8);
				tu.setMap(map);
				tu.setMargint(20);
				tu.setMarginb(50);
				tu.setMstyle(MyChartView.Mstyle.Line);
				isFirst = false;
				if(progressDialog1!=null){
					progressDialog1.dismiss();
					progressDialog1=null;
				}
			}
		});
	}
	
	// Sends taps to other screens. Each ...xuyeji/...ticheng pair opens EmpItemActivity with
	// date_Time as time and a shared empItemId of 1, 2 or 3; the two views of a pair differ only
	// by request code. The chart opens the same screen with month set. emp_my_perform and
	// emp_today_royalty_che are not registered in initView; this listener is also given to the
	// pager adapter.
	class MyonClick implements android.view.View.OnClickListener{
		public void onClick(View v) {
			switch (v.getId()) {
			case (R.id.emp_today_kajinxuyeji_che):
				// Request code 1 is also the calendar's code, so a RESULT_OK from this screen
				// takes the date path in onActivityResult.
				startActivityForResult(new Intent(EmpPerformActivity1.this,EmpItemActivity.class)
				.putExtra("time", date_Time).putExtra("empItemId", 1),1);
				break;
			case (R.id.emp_today_kajingticheng_che):
				startActivityForResult(new Intent(EmpPerformActivity1.this,EmpItemActivity.class)
				.putExtra("time", date_Time).putExtra("empItemId", 1),4);
			break;
			case (R.id.emp_today_xiangmuxuyeji_che):
				startActivityForResult(new Intent(EmpPerformActivity1.this,EmpItemActivity.class)
				.putExtra("time", date_Time).putExtra("empItemId", 2),2);
			break;
			case (R.id.emp_today_xiangmuticheng_che):
				startActivityForResult(new Intent(EmpPerformActivity1.this,EmpItemActivity.class)
				.putExtra("time", date_Time).putExtra("empItemId", 2),5);
			break;
			case (R.id.emp_today_chanpingxuyeji_che):
				startActivityForResult(new Intent(EmpPerformActivity1.this,EmpItemActivity.class)
				.putExtra("time", date_Time).putExtra("empItemId", 3),3);
			break;
			case (R.id.emp_today_chanpingticheng_che):
				startActivityForResult(new Intent(EmpPerformActivity1.this,EmpItemActivity.class)
				.putExtra("time", date_Time).putExtra("empItemId", 3),6);
			break;
			case (R.id.menulist):
				startActivityForResult(new Intent(EmpPerformActivity1.this,EmpItemActivity.class)
				.putExtra("time",date_Time).putExtra("month", true),7);
			break;
			/** 我的业绩 */
			case (R.id.emp_my_perform):
				startActivityForResult(new Intent(EmpPerformActivity1.this,EmpItemActivity.class)
				.putExtra("time", date_Time),8);
			break;
			/** 改变天数 */
			case (R.id.emp_today_royalty_che):
				// time_if blocks a second calendar launch until a request finishes or the pick is
				// cancelled.
				if(!time_if){
					startActivityForResult(new Intent( EmpPerformActivity1.this, MultiSelectCalendarActivity.class),1);
					time_if = true;
					time_if_slide = true;
				}
			break;
			default:
			break;
			}
		}
	}
	boolean cuowu =false;
	/**延时后提示网络异常*/
	public void showMsg() {
		// The 200 ms sleep runs on the main thread inside the posted runnable, so it delays the
		// toast and holds the UI for that time.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				//失败
				Toast.makeText(EmpPerformActivity1.this, "网络异常", 2000).show();
				
			}
		});
	}
	/** 时间差 */
	public int computation() {
		// Converts date_Time and date_Time_Today to yyyyMMdd and returns
		// GymTool.dateSubDates(today, date_Time). The rest of this class uses that value as the
		// page offset from 61 and as the 61-day range check.
		SimpleDateFormat objStdFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		SimpleDateFormat  objStdFormat1 = new SimpleDateFormat(
				"yyyyMMdd");
		Date date1;
		Date date2;
		String Time1=null; String Time2=null;
		try {
			date1 = objStdFormat.parse(date_Time);
			date2 = objStdFormat.parse(date_Time_Today);
			Time1=   objStdFormat1.format(date1);
			Time2=   objStdFormat1.format(date2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int x =GymTool.dateSubDates(Time2, Time1);
		Log.i("main", "XXXXX"+(-x));
		return x;
	}
	// Performs the same steps as computation() and returns the same value.
	public int computationty() {
		SimpleDateFormat objStdFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		SimpleDateFormat  objStdFormat1 = new SimpleDateFormat(
				"yyyyMMdd");
		Date date1;
		Date date2;
		String Time1=null; String Time2=null;
		try {
			date1 = objStdFormat.parse(date_Time);
			date2 = objStdFormat.parse(date_Time_Today);
			Time1=   objStdFormat1.format(date1);
			Time2=   objStdFormat1.format(date2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int x =GymTool.dateSubDates(Time2, Time1);
		Log.i("main", "XXXXX"+(-x));
			
		return x;
	}
	/**onActivityResult接收改变日期*/
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// On a confirmed pick, the current day is saved in being for rollback, and the first
			// entry of the "date_Time" list extra becomes the new day. changeDateTime then
			// requests it, and processData checks its offset.
			if(requestCode==1 && resultCode==RESULT_OK){
				being=date_Time;
				date_Time=data.getStringArrayListExtra("date_Time").get(0);
				changeDateTime();
			}
			// A resultCode of 0 is RESULT_CANCELED. No request will run to clear time_if, so it is
			// cleared here to let the calendar open again.
			if(requestCode==1 && resultCode==0){
				time_if=false;
			}
	}
	Double key=8.0;
	Double value=0.0;
	
	/**
	 * 上报使用统计
	 * */
	public void statistics() {
		// Posts a usage record (functionId 045 with the server code, company and user) through its
		// own DefaultHttpClient instead of CustomerHttpClient. The reply is only logged, and every
		// failure is caught and printed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpPost httpPost = null;
				try {
					String compid = ClientContext.getClientContext().getCompid();
					Log.i("main", "compid"+compid);
					String url = "http://dns.example:22005/apn/yeji.do?action=saveAppLog";
					HttpClient httpclient = new DefaultHttpClient();
					httpPost = new HttpPost(url);
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					nvps.add(new BasicNameValuePair("custid", CommonTools
							.getServerCode(EmpPerformActivity1.this)));
					nvps.add(new BasicNameValuePair("compid", compid));
					nvps.add(new BasicNameValuePair("userid", ClientContext.getClientContext().getUserId()));
					nvps.add(new BasicNameValuePair("termtype", "4"));
					nvps.add(new BasicNameValuePair("usertype", "2"));
					nvps.add(new BasicNameValuePair("functionId", "045"));
					HttpEntity entity = new UrlEncodedFormEntity(nvps, "utf-8");
					httpPost.setEntity(entity);
					httpclient.getParams().setParameter("http.protocol.content-charset",
							Charset.forName("UTF-8"));
					HttpResponse httpResponse = httpclient.execute(httpPost);
					if (200 == httpResponse.getStatusLine()
							.getStatusCode()) {
						String response = EntityUtils.toString(httpResponse.getEntity());
						Log.i("main", "进入旧版入口统计成功"+response);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (org.apache.http.ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}finally{
					if (httpPost != null) {
						httpPost.abort();
					}
				}
			}
		}).start();
	}
	/**提示用户*/
	public void showMsg(final String msg) {
		// Posted to handler because its callers run on request threads.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(EmpPerformActivity1.this, msg, 1000).show();
			}
		});
	} 
}
