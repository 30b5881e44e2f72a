/*
 * Shows the logged-in employee's work schedule for a chosen date range. onCreate fills the two
 * date fields with today and today plus 15 days, wires date pickers that write into the field
 * chosen by dateFlag, and starts a first query; the search button runs it again. processData posts
 * the range and session ids to the server on a worker thread, then either maps a status string to
 * a message or parses a JSON list of Gicm10Bean. Results reach the views only through handler, and
 * requestSeq ensures that only the newest query replaces mAdapter.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.difinition.MyWorkScheduleAdapter;
import com.rentelor.empclient.entities.Gicm10Bean;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.GymTool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class MyWorkScheduleActivity extends Activity {
	private PopupWindow mPopupWin;
	private TextView footerTV;
	
	private ListView listView;
	private MyWorkScheduleAdapter mAdapter;
	private View footer;
	private TextView titleTv;
	private EditText dateTo;
	private EditText dateFrom;
	
	private Button searchBtn;//符合条件查询按钮
	private Button backBtn;//返回按钮
	
	private int mYear;//年
	private int mMonth;//月
	private int mDay;//日
	private Calendar calendar;
	private DateSetListener mDateSetListener;
	private ProgressDialog progressDialog;//进度条
	private Handler handler = new Handler();
	/**
	 * Incremented on the main thread by each processData call; a response installs its adapter
	 * only if its captured seq still equals this value, so an older, slower query cannot overwrite
	 * a newer one.
	 */
	private int requestSeq;
	
	/**
	 * 0 sends the next picked date to dateFrom and 1 to dateTo; the listeners set it just before
	 * showDialog, and onDateSet reads it.
	 */
	private int dateFlag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_work_schedule);
		
		//初始化组件
		dateFrom = (EditText) this.findViewById(R.id.dataFrom);
		dateTo = (EditText) this.findViewById(R.id.dateTo);
		searchBtn = (Button) this.findViewById(R.id.my_schedule_search);
		backBtn=(Button)findViewById(R.id.btn_back_work_sch);
		titleTv = (TextView) this.findViewById(R.id.my_schedule_title);
		// The user's name goes into the title only when the context flag is "1" and the name,
		// after GymTool.FormatString, is not empty.
		if("1".equals(ClientContext.getClientContext().getShowUserNameOrNot())){
			Ham01Bean ham01Bean = ClientContext.getClientContext().getHam01Bean();
			if(ham01Bean != null && !"".equals(GymTool.FormatString(ham01Bean.getHaa02c()))){
				titleTv.setText("排班（"+ham01Bean.getHaa02c()+"）");
			}
		}
		
		
		//设置时间
		String currenttime = GymTool.getCurrDate();
		dateFrom.setText(GymTool.getDateMask(currenttime));
		// Both default dates pass through GymTool.getDateMask before display.
		dateTo.setText(GymTool.getDateMask(GymTool.datePlusDay(currenttime, 15)));
		//初始化日期控件
		mDateSetListener = new DateSetListener(); 
		
		 dateFrom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dateFlag = 0;
				hideIM(v);
				showDialog(0);
			}
		});
		 dateTo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dateFlag = 1;
				hideIM(v);
				showDialog(1);
			}
		});
		 // The focus listener also opens the dateTo picker, so reaching the field by focus instead
		 // of a tap still shows it; dateFrom has only a click listener.
		 dateTo.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					dateFlag = 1;
					hideIM(v);
					showDialog(1);
				}
			}
		});
		
		 //listView的脚布局
		 footer = getLayoutInflater().inflate(R.layout.footer_init, null);
		 //初始化ListView
		 listView = (ListView) this.findViewById(R.id.emp_perform_listView);
		 listView.addFooterView(footer);
		 // mAdapter is still null at this point; the list gets a real adapter only when a query
		 // result arrives.
		 listView.setAdapter(mAdapter);
		 footerTV = (TextView) this.findViewById(R.id.footerTV);
		 searchBtn.setOnClickListener(new ButtonOnClickListener());
		 backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyWorkScheduleActivity.this.finish();
				MyWorkScheduleActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
		 
		// The first load runs at once with the default range.
		processData(); 
	  }
	
	//加载日期选择界面
	@Override
	protected Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;
		// Android calls onCreateDialog once per id and then reuses the dialog, so each picker
		// opens at the day it was first shown, not at the date in the field. Both ids build the
		// same dialog, and onDateSet tells them apart by dateFlag.
		calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		switch (id) {
		case 0:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear,mMonth, mDay);
			break;
		case 1:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear,mMonth, mDay);
			break;
		}
		return dialog;
	}
	
	
	//日期控件监听
	private final class DateSetListener implements DatePickerDialog.OnDateSetListener {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			
			String monthOfYearStr="";
			String dayOfMonthStr="";
			// DatePicker months are zero-based, so 1 is added, and values below 10 are
			// zero-padded: monthOfYear 2 with dayOfMonth 5 gives "-03-05".
			if((monthOfYear+1)<=9){
				monthOfYearStr="0"+(monthOfYear+1);
			}else{
				monthOfYearStr=(monthOfYear+1)+"";
			}
			if(dayOfMonth<=9){
				dayOfMonthStr="0"+dayOfMonth;
			}else{
				dayOfMonthStr=dayOfMonth+"";
			}
			if (dateFlag==0) {
				dateFrom.setText(year + "-"+ monthOfYearStr + "-" + dayOfMonthStr);				
			} else {
				dateTo.setText(( year + "-" + monthOfYearStr + "-" + dayOfMonthStr));
			}
		}
	}
	
	//隐藏键盘
	private void hideIM(View edt) {
		try {
			// "input_method" is the value of Context.INPUT_METHOD_SERVICE; a view with no window
			// token is skipped, and any exception is swallowed.
			InputMethodManager im = (InputMethodManager) (getSystemService("input_method"));
			IBinder windowToken = edt.getWindowToken();
			if (windowToken != null) {
				im.hideSoftInputFromWindow(windowToken, 0);
			}
		} catch (Exception e) {
		}
	}
	
	//搜索按钮监听事件
	private final class ButtonOnClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			hideIM(v);
			processData();
		}
	}
	
	//通过线程加载数据
	private void processData() {
		 
		// Each query opens its own dialog; the final local copy lets the finally block dismiss
		// this query's dialog even after progressDialog has been replaced by a newer one.
		progressDialog = ProgressDialog.show(MyWorkScheduleActivity.this, "温馨提示", "数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);
		final ProgressDialog dialog = progressDialog;
		// The pre-increment gives each query a new number, captured for the stale-response check
		// below.
		final int seq = ++requestSeq;
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				String compid = ClientContext.getClientContext().getCompid();
				String userId = ClientContext.getClientContext().getUserId();
				Log.i("MyWorkScheduleActivity", userId);
				// The field text is read when the worker thread runs, not when the button is
				// pressed.
				String ds = dateFrom.getText().toString();
				String de = dateTo.getText().toString();
				// 定义接口地址
				HttpPost httpPost = null;
				try {
					// 初始化HttpPost
					httpPost = new HttpPost(ClientContext.getURL_PREFIX()+ "/queryGicm10BeanLs.action");
					// 封装参数
					List<NameValuePair> parameters = new ArrayList<NameValuePair>();
					parameters.add(new BasicNameValuePair("compId", compid));
					parameters.add(new BasicNameValuePair("empIdFrom", userId));
					parameters.add(new BasicNameValuePair("dateFrom", ds));
					parameters.add(new BasicNameValuePair("dateTo", de));
					parameters.add(new BasicNameValuePair("custId", CommonTools.getServerCode(MyWorkScheduleActivity.this)));
					parameters.add(new BasicNameValuePair("logCompId", ClientContext.getClientContext().getCompid())); //登录者公司代码
					parameters.add(new BasicNameValuePair("logUserId",ClientContext.getClientContext().getUserId()));  //登录者用户代码
					parameters.add(new BasicNameValuePair("userType", "2"));
					parameters.add(new BasicNameValuePair("termType", "4"));
					
					HttpEntity entity = new UrlEncodedFormEntity(parameters,
							"utf-8");
					httpPost.setEntity(entity);
					// 创建HttpResponse对象
					HttpResponse httpResponse = CustomerHttpClient
							.getHttpClient().execute(httpPost);
					int code = httpResponse.getStatusLine().getStatusCode();
				
					// A non-200 status shows its code as a message; a 200 body is compared with
					// status strings before any JSON parsing.
					if (HttpStatus.SC_OK == code) {
						String result = EntityUtils.toString(
								httpResponse.getEntity()).trim();
						 List<Gicm10Bean> beans = new ArrayList<Gicm10Bean>();
						// "NODATA" and "1" leave beans empty. "2" and "3" show a toast, yet the
						// code still posts an empty adapter, so showData's runnable, queued after
						// showMsg's, replaces the footer text with the no-data message.
						if("NODATA".equals(result) || "1".equals(result)){
						}else if("2".equals(result)){
							showMsg("开始日期不能超过当前日期2个月");
						}else if("3".equals(result)){
							showMsg("日期间隔不能超过2个月");
						}else{
							Gson gson = new Gson();
							Type type = new TypeToken<List<Gicm10Bean>>() {
							}.getType();
							// Malformed JSON throws JsonParseException, which is handled below as
							// a connection failure.
							beans = gson.fromJson(result, type);
						}
						// mAdapter is assigned on the main thread, only for the latest search,
						// before showData posts its runnable, so the posted code sees the new adapter.
						final MyWorkScheduleAdapter adapter = new MyWorkScheduleAdapter(MyWorkScheduleActivity.this, beans,R.layout.my_work_schedule_item);
						final List<Gicm10Bean> shown = beans;
						handler.post(new Runnable() {
							public void run() {
								// A stale response is dropped here; its adapter is never
								// installed.
								if (seq == requestSeq) {
									mAdapter = adapter;
									showData(shown);
								}
							}
						});
					} else {
						showMsg("服务器错误！代码【"+code+"】");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					showMsg("连接服务器失败！");
				} catch (ParseException e) {
					e.printStackTrace();
					showMsg("连接服务器失败！");
				} catch (JsonParseException e) {
					e.printStackTrace();
					showMsg("连接服务器失败！");
				} catch (IOException e) {
					e.printStackTrace();
					showMsg("连接服务器失败！");
				} finally {
					// Runs on every path, so this query's dialog is always dismissed.
					// progressDialog is cleared on the main thread only if it still points to this
					// dialog, which keeps a newer query's dialog reference intact.
					if (dialog != null) {
						dialog.dismiss();
						handler.post(new Runnable() {
							public void run() {
								if (progressDialog == dialog) {
									progressDialog = null;
								}
							}
						});
					}
					if (httpPost != null) {
						// abort releases the connection on every path, including after the body
						// has been fully read.
						httpPost.abort();
					}
				}
			}
		}).start();
	}
	
	
	/**
	 * Posts once more to handler, so when it is called from the main-thread runnable it runs on a
	 * later loop turn; list must not be null. Both branches install the same mAdapter and differ
	 * only in the footer text.
	 */
	public void showData(final List<Gicm10Bean> list) {
		handler.post(new Runnable() {
			public void run() {
				if (list.size() == 0) {
					
					listView.setAdapter(mAdapter);
					footerTV.setText("没有数据！请更换查询条件，点击查询");
				} else {
					// 设置数据
					listView.setAdapter(mAdapter);
					footerTV.setText("已到最后一条记录！");
				}
			}
		});
	}
	
	/**
	 * Safe to call from any thread, since all view work is posted. Besides the toast, it clears
	 * the list with a fresh empty adapter, leaves mAdapter unchanged, and shows the message in the
	 * footer.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(MyWorkScheduleActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
				listView.setAdapter(new MyWorkScheduleAdapter(MyWorkScheduleActivity.this, new ArrayList<Gicm10Bean>(),R.layout.my_work_schedule_item));
				footerTV.setText(msg);
			}
		});
	}
	
}
