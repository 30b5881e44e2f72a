/*
 * Shows one employee's performance records for a chosen day or month, with totals, a detail popup
 * per record, and an upload of the day's totals to a second server. onCreate calls initView, which
 * binds views and the day/month radio listener, then initDaia, which reads the intent extras
 * "time", "empItemId" and "month" and starts the first load. processData posts a form on a
 * background thread and parses the "beanList" reply into staffPerNewBeans. showData then runs on
 * the main thread through the shared handler, summing the records and binding the list. showData
 * writes totalamt and the three category sums, and saveYeji reads them, so an upload sends
 * whatever the last completed load produced.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.R;
import com.rentelor.empclient.difinition.EmpItemAdapter;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.entities.StaffPerBean;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.DateTimeUtil;
import com.rentelor.empclient.util.GymTool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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
import org.json.JSONException;
import org.json.JSONObject;

public class EmpItemActivity extends Activity implements OnClickListener {
	TextView emp_sum_money,emp_sum_earnings,emp_name;
	ListView emp_item_list;
	RadioGroup emp_item_rad;
	/**
	 * Dialog 1 covers day loads, dialog 2 month loads and dialog 3 uploads; each is set back to
	 * null once dismissed so the finally blocks can tell which one is open.
	 */
	private ProgressDialog progressDialog1,progressDialog2,progressDialog3;
	private SharedPreferences sp;
	List<StaffPerBean> staffPerNewBeans;
	EmpItemAdapter empItemAdapter;
	private Handler handler = new Handler();
	/**
	 * Stays true until initDaia has finished, so the emp_item_rad.check call made there does not
	 * fire a second load through the radio listener.
	 */
	private boolean isFirst = true;
	private String date_Time = "";
	DateTimeUtil dateTimeUtil;
	/**
	 * These sums are ints filled by compound assignment, so each amount is converted to int as it
	 * is added rather than once at the end.
	 */
	int totalamt = 0; //总业绩
    int cardSumAmt2 = 0;//总卡金业绩
    int productSumAmt2 = 0;//总产品业绩
    int projectSumAmt2 = 0;//总项目业绩
    /**
     * Any value other than 1, 2 or 3 sends no inc_ flags in processData and leaves the emp_name
     * label unchanged in showData.
     */
    private int empItemId; // 业绩类型（-1 所有 1 卡金 2 项目 3 产品）
    private PopupWindow mPopupWin;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emp_performace1_item);
		initView();
		initDaia();
	}

	/**
	 * The "month" extra chooses the starting mode: true loads the first through last day of
	 * date_Time's month and hides the upload button; otherwise the load covers the single day
	 * date_Time.
	 */
	private void initDaia() {
		sp=this.getSharedPreferences("EmpClient", MODE_PRIVATE);
		Intent intent=getIntent();
		date_Time = intent.getStringExtra("time");
		empItemId = intent.getIntExtra("empItemId", -1);
		if(getIntent().getBooleanExtra("month", false)){
			// This fires the radio listener, which ignores it because isFirst is still true at
			// this point.
			emp_item_rad.check(R.id.emp_item_rad_month);

			processData(GymTool.getCurrFirstDayOfMonth(date_Time), GymTool.getCurrLastDayOfMonth(date_Time), 2);		
			findViewById(R.id.emp_performace_sum_btn).setVisibility(View.GONE);
		}
		else{
			processData(date_Time, date_Time, 1);
		}
		isFirst = false;
	}
	
	
	

	private void initView() {
		emp_item_rad = (RadioGroup) findViewById(R.id.emp_item_rad);
		emp_name = (TextView) findViewById(R.id.emp_name);
		emp_sum_money =(TextView) findViewById(R.id.emp_sum_money);
		emp_sum_earnings =(TextView) findViewById(R.id.emp_sum_earnings);
		emp_item_list =(ListView) findViewById(R.id.emp_item_list);
		emp_item_list.setOnItemClickListener(new ItemClickListener());
		dateTimeUtil =new DateTimeUtil();
		staffPerNewBeans=new ArrayList<StaffPerBean>();


		// Day selection shows the upload button again and reloads date_Time alone; month selection
		// hides the upload button and reloads a range that ends on the month's last day.
		emp_item_rad.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				//屏蔽第一次
				if (!isFirst) {

					if(checkedId==R.id.emp_item_rad_day){
						Log.i("main", "当日");
						findViewById(R.id.emp_performace_sum_btn).setVisibility(View.VISIBLE);
						processData(date_Time, date_Time, 1);	
					}else if(checkedId==R.id.emp_item_rad_month){
						findViewById(R.id.emp_performace_sum_btn).setVisibility(View.GONE);
						// x is what GymTool.dateSubDate returns for the month's first day against
						// the current date and time, both passed through setDateMask.
						int x = GymTool.dateSubDate(GymTool.setDateMask(GymTool.getCurrFirstDayOfMonth(date_Time)), GymTool.setDateMask(GymTool.getCurrDateAndTimes()));

						// 最多查询最近62天的数据
						if(x > 62){  
							// The start date becomes 62 days before the current date, as computed
							// by GymTool.dateSubDay, while the end date stays the last day of
							// date_Time's month.
							processData(GymTool.dateSubDay(GymTool.setDateMask(GymTool.getCurrDateAndTimes()), 62), GymTool.getCurrLastDayOfMonth(date_Time), 2);
						}else{
							processData(GymTool.getCurrFirstDayOfMonth(date_Time), GymTool.getCurrLastDayOfMonth(date_Time), 2);
						}
					}
				}
			}
		});

		findViewById(R.id.emp_performace_pk_btn).setOnClickListener(this);
		findViewById(R.id.emp_performace_sum_btn).setOnClickListener(this);
	}


	/**
	 * A dialog argument of 2 opens progressDialog2; any other value opens progressDialog1.
	 */
	private void processData(final String from, final String to,int dialog) {
		if (dialog==2) {
			progressDialog2=ProgressDialog.show(EmpItemActivity.this, "温馨提示", "数据正在加载,请耐心等待......", true);
			progressDialog2.setCancelable(true);
		}else{
			progressDialog1=ProgressDialog.show(EmpItemActivity.this, "温馨提示", "数据正在加载,请耐心等待......", true);
			progressDialog1.setCancelable(true);
		}
		// The HTTP call runs off the main thread, and every view update from here goes back
		// through handler.
		new Thread() {
			@Override
			public void run() {

				// A new empty list replaces the old one before the request. On a "NODATA" reply it stays empty and
				// showData shows zero totals. On a non-200 reply or bad JSON, showData is not
				// called and the screen keeps its previous content.
				staffPerNewBeans = new ArrayList<StaffPerBean>();

				String compid = ClientContext.getClientContext().getCompid();

				String empId = ClientContext.getClientContext().getUserId();
				Log.i("MyScheduleActivity", empId);

				HttpPost post = null;
				try {
					post = new HttpPost(
							ClientContext.getURL_PREFIX()
							+ "/queryStaffPerformanceLimitDate.action");
					Log.i("main",ClientContext.getURL_PREFIX()
							+ "/queryStaffPerformanceLimitDate.action");

					// The same employee id is sent as both the lower and upper bound, so the query
					// covers only the logged-in employee.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("compId", compid));
					nameValuePairs.add(new BasicNameValuePair("empIdFrom", empId));
					nameValuePairs.add(new BasicNameValuePair("empIdTo", empId));
					nameValuePairs.add(new BasicNameValuePair("dateFrom", from));
					nameValuePairs.add(new BasicNameValuePair("dateTo", to));
					nameValuePairs.add(new BasicNameValuePair("mode", "0"));
					// Ids 1, 2 and 3 each send exactly one inc_ flag set to "1" and the other two
					// set to "0"; any other id adds no inc_ fields at all.
					switch (empItemId) {
					case 1:
						nameValuePairs.add(new BasicNameValuePair("inc_card", "1"));
						nameValuePairs.add(new BasicNameValuePair("inc_service", "0"));
						nameValuePairs.add(new BasicNameValuePair("inc_goods", "0"));

						break;
					case 2: 
						nameValuePairs.add(new BasicNameValuePair("inc_card", "0"));
						nameValuePairs.add(new BasicNameValuePair("inc_service", "1"));
						nameValuePairs.add(new BasicNameValuePair("inc_goods", "0"));
						
						break;
					case 3:
						nameValuePairs.add(new BasicNameValuePair("inc_card", "0"));
						nameValuePairs.add(new BasicNameValuePair("inc_service", "0"));
						nameValuePairs.add(new BasicNameValuePair("inc_goods", "1"));
				
						break;
					}
					// The customer code here comes from CommonTools.getServerCode, while saveYeji
					// reads it from the "serverCode" preference.
					nameValuePairs.add(new BasicNameValuePair("custId", CommonTools.getServerCode(EmpItemActivity.this)));
					// 分店编码
					nameValuePairs.add(new BasicNameValuePair("logCompId",ClientContext.getClientContext().getCompid()));
					//员工编号
					nameValuePairs.add(new BasicNameValuePair("logUserId",
							ClientContext.getClientContext().getUserId()));
					//登陆类型
					nameValuePairs.add(new BasicNameValuePair("userType", "2"));
					//终端类型
					nameValuePairs.add(new BasicNameValuePair("termType",
							"4")); 
					final HttpEntity entity = new UrlEncodedFormEntity(
							nameValuePairs, "utf-8"); // 定义输出的参数格式

					post.setEntity(entity);

					// The request goes through the client returned by
					// CustomerHttpClient.getHttpClient rather than a new client per call.
					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(post);

					if (HttpStatus.SC_OK == response.getStatusLine()
							.getStatusCode()) {
						String str = EntityUtils.toString(response.getEntity())
								.trim();
						try {
							final JSONObject json = new JSONObject(str);
							// The literal "NODATA" in beanList marks an empty result; any other
							// value is parsed as a JSON array of StaffPerBean.
							if (!json.getString("beanList").equals("NODATA")) {
								Gson gson = new Gson();
								staffPerNewBeans = gson.fromJson(json.getString("beanList"),
										new TypeToken<List<StaffPerBean>>() {
								}.getType());
							}
							// Reached both with data and with "NODATA", so the totals and list are
							// redrawn in either case.
							showData();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				} catch (ClientProtocolException e1) {
					e1.printStackTrace();
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
					// Only this branch shows the network toast; ClientProtocolException is an
					// IOException subclass but is caught earlier, so it is only printed.
					showMsg();
				} finally {
					// At most one dialog is dismissed per run, and progressDialog1 is checked
					// first.
					if(progressDialog1!=null){
						progressDialog1.dismiss();
						progressDialog1=null;
					}
					else if(progressDialog2!=null){
						progressDialog2.dismiss();
						progressDialog2=null;
					}
					// Aborting releases the connection whether the request succeeded, failed or
					// was never sent.
					if (post != null)
						post.abort();
				}
			}
		}.start();
	}
	/**
	 * Runs on the main thread through handler because it touches views; it reads the
	 * staffPerNewBeans list that the loading thread assigned.
	 */
	public void showData(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				int sum_money=0;
				int sum_earnings=0;
				// The category sums are reset on every redraw so that reloading does not add onto
				// the previous totals.
				cardSumAmt2 = 0;
				productSumAmt2 = 0;
				projectSumAmt2 = 0;
				Log.i("main", "奇怪"+staffPerNewBeans.toString());
				for (StaffPerBean staffPer:staffPerNewBeans) {
					
					sum_money+=staffPer.getAmt2();
					// 按业绩类型分别累计卡金、产品、项目业绩
					if (staffPer.getAction_id().equals("0")||staffPer.getAction_id().equals("1")) {
						cardSumAmt2 += GymTool.FormatDouble(staffPer.getAmt2());
					} else if (staffPer.getAction_id().equals("9")||staffPer.getAction_id().equals("30")) {
						productSumAmt2 += GymTool.FormatDouble(staffPer.getAmt2());

					} else {
						projectSumAmt2 += GymTool.FormatDouble(staffPer.getAmt2());

					}
					// The commission total is summed over all records regardless of action id.
					sum_earnings+=staffPer.getComm();
				}
				
				// saveYeji reads totalamt, so it holds the figure for whatever range was loaded
				// last.
				totalamt=sum_money; // 总业绩
				if(empItemId==-1){
					emp_name.setText("所有业绩");
				}else if(empItemId==1){
					emp_name.setText("卡金业绩");
				}else if(empItemId==2){
					emp_name.setText("项目业绩");
				}else if(empItemId==3){
					emp_name.setText("产品业绩");
				}
				emp_sum_money.setText(sum_money+"");
				emp_sum_earnings.setText(sum_earnings+"");
				// A new adapter over the current list is built for every load instead of updating
				// the old one.
				empItemAdapter=new EmpItemAdapter(staffPerNewBeans, EmpItemActivity.this);
				emp_item_list.setAdapter(empItemAdapter);
				
			}
		});
	}
	/**
	 * 上传业绩
	 */
	private void saveYeji() {

		// The dialog opens before the checks below run, so the early-exit branches cancel it
		// themselves.
		progressDialog3 = ProgressDialog.show(EmpItemActivity.this, "温馨提示",
				"数据正在加载,请耐心等待......", true);
		progressDialog3.setCancelable(true);
		new Thread(new Runnable() {
			public void run() {
				// Totals of zero or less, or of 5000000 or more, are rejected with a toast and no
				// request is sent.
				if (totalamt <= 0) {
					showMsg("当前无业绩");
					progressDialog3.cancel();
				} else if (totalamt >= 5000000) {
					showMsg("当前日期的业绩无法加入");
					progressDialog3.cancel();
				} else {
					// The preference read falls back to an empty string when "serverCode" was
					// never stored.
					String custid = sp.getString(
							"serverCode", "");// 取得服务器代码
					String compid = ClientContext.getClientContext().getCompid();

					String empid = ClientContext.getClientContext().getUserId();// 取得员工代码
					String empname = empid;
					String empmobile = "未填";
					Ham01Bean hambean = ClientContext.getClientContext().getHam01Bean();
					// The name and mobile number are used only when a Ham01Bean exists and its
					// name is not blank; otherwise the employee id stands in as the name and "未填"
					// as the mobile.
					if (hambean != null && !"".equals(GymTool.FormatString(hambean.getHaa02c()))) {
						empname = hambean.getHaa02c();
						empmobile = hambean.getHaa20c();
					}
					String compname = ClientContext.getClientContext().getCompJName();
					HttpPost post = null;
					try {
						// The upload goes to the push-message server prefix, not to the URL_PREFIX
						// that processData uses.
						post = new HttpPost(
								ClientContext.getPushMsgServerUrlContextname()
								+ "/yeji.do?action=saveYejiPK");
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
						nameValuePairs
						.add(new BasicNameValuePair("custid", custid));
						nameValuePairs.add(new BasicNameValuePair("compid",
								compid));
						nameValuePairs.add(new BasicNameValuePair("empid",
								empid));
						nameValuePairs.add(new BasicNameValuePair("pdate",
								date_Time));
						nameValuePairs.add(new BasicNameValuePair(
								"empname", empname));
						nameValuePairs.add(new BasicNameValuePair(
								"totalamt", totalamt + ""));
						// For a single-category view the whole totalamt goes into that one field.
						// For example, empItemId 2 with totalamt 800 sends cardamt 0, projamt 800
						// and prodamt 0. With -1 the three category sums from showData are sent.
						switch (empItemId) {
						case 1:
							nameValuePairs.add(new BasicNameValuePair(
									"cardamt", totalamt + ""));
							nameValuePairs.add(new BasicNameValuePair(
									"projamt",0+ ""));
							nameValuePairs.add(new BasicNameValuePair(
									"prodamt",0+ ""));

							break;
						case 2: 
							nameValuePairs.add(new BasicNameValuePair(
									"cardamt", 0+ ""));
							nameValuePairs.add(new BasicNameValuePair(
									"projamt",totalamt+ ""));
							nameValuePairs.add(new BasicNameValuePair(
									"prodamt",0+ ""));

							break;
						case 3:
							nameValuePairs.add(new BasicNameValuePair(
									"cardamt", 0+ ""));
							nameValuePairs.add(new BasicNameValuePair(
									"projamt",0+ ""));
							nameValuePairs.add(new BasicNameValuePair(
									"prodamt",totalamt+ ""));
					
							break;
							default:
								nameValuePairs.add(new BasicNameValuePair(
										"cardamt", cardSumAmt2 + ""));
								nameValuePairs.add(new BasicNameValuePair(
										"projamt", projectSumAmt2 + ""));
								nameValuePairs.add(new BasicNameValuePair(
										"prodamt", productSumAmt2 + ""));
								break;
						}
						
					
						nameValuePairs.add(new BasicNameValuePair(
								"compname", compname));
						nameValuePairs.add(new BasicNameValuePair(
								"empmobile", empmobile));
						final HttpEntity entity = new UrlEncodedFormEntity(
								nameValuePairs, "utf-8"); // 定义输出的参数格式
						post.setEntity(entity);
						HttpResponse response = CustomerHttpClient
								.getHttpClient().execute(post);

						if (HttpStatus.SC_OK == response.getStatusLine()
								.getStatusCode()) {
							String msg = EntityUtils.toString(
									response.getEntity());
							// A null, empty or "NODATA" body counts as failure; a non-200 status
							// shows no message at all.
							if (msg == null || "".equals(msg)
									|| "NODATA".equals(msg)) {
								showMsg("上传失败，请稍后重试！");
							} else {
								showMsg("上传成功！");
								// The transition call must run on the main thread, so it is posted
								// through handler.
								handler.post(new Runnable() {

									@Override
									public void run() {
										overridePendingTransition(
												android.R.anim.slide_in_left,
												android.R.anim.slide_out_right);
									}
								});
							}
						}

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						showMsg();
					} finally {
						// On the early-exit branches progressDialog3 has already been cancelled
						// but is still non-null, so dismiss runs on it a second time here.
						if (progressDialog3 != null) {
							progressDialog3.dismiss();
							progressDialog3 = null;
						}
						if (post != null)
							post.abort();
					}

				}
			}
		}).start();

	}
	/**
	 * Safe to call from a worker thread because the Toast is created inside a Runnable posted to
	 * handler.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(EmpItemActivity.this, msg, 1000).show();

			}
		});
	}

	/**
	 * Shows the fixed network-error text; processData and saveYeji both call it when an
	 * IOException reaches them.
	 */
	public void showMsg() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(EmpItemActivity.this, "网络异常", 2000).show();

			}
		});
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	/**
	 * Opens a full-screen popup with one record's fields; a popup is opened only while mPopupWin
	 * is null, and every close path resets it to null so the next tap can open another.
	 */
	private final class ItemClickListener implements OnItemClickListener {



		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ListView mListView = (ListView) parent;
			StaffPerBean staffPerBean = (StaffPerBean) mListView.getItemAtPosition(position);
			// The item is cast straight to StaffPerBean, which relies on EmpItemAdapter returning
			// the bean from getItem.
			if(mPopupWin == null && staffPerBean != null ){
				LayoutInflater lay = (LayoutInflater) getSystemService (Activity.LAYOUT_INFLATER_SERVICE ); 
				View contentView = lay.inflate(R.layout.emp_performace_popuwindow, null);;
				mPopupWin = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				mPopupWin.setAnimationStyle(R.style.PopupAnimation);
				// Touch-mode focus is what lets this view receive the back-key events handled
				// below.
				contentView.setFocusableInTouchMode(true);
				contentView.setOnKeyListener(new OnKeyListener() {

					// 捕获手机回退键
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							Log.i("main", "返回");
							if (mPopupWin != null && mPopupWin.isShowing()) {
								mPopupWin.dismiss();
								mPopupWin = null;
							}
						}
						// Returning false leaves the key event unconsumed, so other handlers still
						// see it after the popup is closed.
						return false;
					}
				});
				Button cancelBtn = (Button) contentView.findViewById(R.id.my_schedule_popup_btn_cancel);
				TextView date_textView = (TextView) contentView.findViewById(R.id.emp_pop_date_tv);
				TextView type_textView = (TextView) contentView.findViewById(R.id.emp_pop_type_tv);
				TextView billId_textView = (TextView) contentView.findViewById(R.id.emp_pop_billid_tv);
				TextView code_textView = (TextView) contentView.findViewById(R.id.emp_pop_code_tv);
				TextView codeName_textView = (TextView) contentView.findViewById(R.id.emp_pop_name_tv);
				TextView payment_method_textView = (TextView) contentView.findViewById(R.id.emp_pop_payway_tv);
				TextView turnover_textView = (TextView) contentView.findViewById(R.id.emp_pop_turnover_tv);
				TextView virtual_performance_textView = (TextView) contentView.findViewById(R.id.emp_pop_virtual_performance_tv);
				TextView actual_performance_textView = (TextView) contentView.findViewById(R.id.emp_pop_actual_performance_tv);
				TextView push_money_textView = (TextView) contentView.findViewById(R.id.emp_pop_push_money_tv);
				TextView count_textView = (TextView) contentView.findViewById(R.id.emp_pop_count_tv);
				// The real-amount row appears only when the client context flag equals "1"; any
				// other value, including null, hides it.
				if ("1".equals(ClientContext.getClientContext().getShowRealAmtOrNot()))
				{
					contentView.findViewById(R.id.emp_perform_pop_lyt_realAmt).setVisibility(View.VISIBLE);
				}
				else
				{
					contentView.findViewById(R.id.emp_perform_pop_lyt_realAmt).setVisibility(View.GONE);
				}
				// Each field is copied from the tapped bean; the numeric getters are converted
				// with toString.
				date_textView.setText(GymTool.getDateMask(staffPerBean.getSrvdate()));
				type_textView.setText(staffPerBean.getAction_name());
				billId_textView.setText(staffPerBean.getBillid());
				code_textView.setText(staffPerBean.getCode());
				codeName_textView.setText(staffPerBean.getName());
				payment_method_textView.setText(staffPerBean.getPayway());
				turnover_textView.setText(staffPerBean.getAmt().toString());
				virtual_performance_textView.setText(staffPerBean.getAmt2().toString());
				actual_performance_textView.setText(staffPerBean.getAmt3().toString());
				push_money_textView.setText(staffPerBean.getComm().toString());
				count_textView.setText(staffPerBean.getQuan().toString());
				// 显示窗口
				mPopupWin.setFocusable(true); //设置PopupWindow可获得焦点  
				// update is called after setFocusable so the focus change takes effect before the
				// popup is shown.
				mPopupWin.update();
				mPopupWin.showAtLocation(parent, Gravity.CENTER, 0, -20);			
				cancelBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mPopupWin != null && mPopupWin.isShowing() ) {
							mPopupWin.dismiss();
							mPopupWin = null;
						}
					}
				});

				// The date view gets a second key listener that also closes the popup on the menu
				// key, not only on back.
				date_textView.setFocusableInTouchMode(true);
				date_textView.setOnKeyListener(new OnKeyListener() {

					// 捕获手机回退键和菜单键
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK
								|| keyCode == KeyEvent.KEYCODE_MENU) {
							if (mPopupWin != null && mPopupWin.isShowing()) {
								mPopupWin.dismiss();
								mPopupWin = null;
							}
						}
						return false;
					}
				});
			}
		}

	}

	/**
	 * The PK button opens EmpPerformPKActivity with request code 1, and the sum button uploads the
	 * current totals through saveYeji.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.emp_performace_pk_btn:
			Intent intent=new Intent(EmpItemActivity.this,EmpPerformPKActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.emp_performace_sum_btn:
		
			saveYeji();
			break;

		default:
			break;
		}
	}
}
