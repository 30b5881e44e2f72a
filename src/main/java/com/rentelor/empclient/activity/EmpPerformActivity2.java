/*
 * Shows one employee's sales performance for a chosen date range, fetched from the server on a
 * background thread, and lets the employee push a single day's totals to a ranking server.
 * onCreate fills both date fields with today and runs processDataEx at once; the search button
 * reruns it with whatever the date pickers wrote into those fields. processDataEx parses the reply
 * into detail rows and an optional server summary, builds the list adapter, groups the rows into
 * three category totals with handleSum, and hands the UI update to showData through the shared
 * Handler. The sum button opens a popup over those totals, and its upload button calls saveYeji,
 * which posts the totals and the adddate left behind by the last query. mPopupWin is shared by the
 * sum popup and the row-detail popup, so only one of them can be open at a time.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.R;
import com.rentelor.empclient.difinition.EmpPerformAdapter;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.entities.StaffPerBean;
import com.rentelor.empclient.entities.StaffPerSumBean;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.GymTool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import org.json.JSONException;
import org.json.JSONObject;

public class EmpPerformActivity2 extends Activity {
	/**
	 * Shared by the three network methods: each sets it before starting its thread, and that
	 * thread's finally block dismisses it and sets it back to null.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Created on the UI thread, so Runnables posted from the worker threads run there and may
	 * touch views.
	 */
	private Handler handler = new Handler();

	private EditText dateFrom;
	private EditText dateTo;
	private Button searchBtn;
	private Button showSumBtn;
	private Button showPKBtn;
	private DateSetListener mDateSetListener;
	private ListView listView;
	private View footer;
	private TextView footerTV;
	private EmpPerformAdapter empAdapter;
	/**
	 * 0 sends the picked date to dateFrom and any other value to dateTo; the field's click or
	 * focus handler sets it just before the picker opens.
	 */
	private int dateFlag;
	/**
	 * Shared by the row-detail popup and the sum popup; every dismissal path sets it back to null,
	 * and both openers do nothing while it is non-null.
	 */
	private PopupWindow mPopupWin;
	private SharedPreferences sp;
	/**
	 * The three summary rows (card, project, product) built by handleSum after each query and
	 * listed by the sum popup.
	 */
	private List<StaffPerBean> sumList;
	private View sumFooter;
	private TextView titleTv;

	/**
	 * Bound only when the sum popup opens, so setTxtValueOfTotalShow must not run before that.
	 */
	private TextView mTxtTurnover, mTxtVirtual, mTxtActual, mTxtPush,
			mTxtCount;
	/**
	 * Running totals over sumList, reset by getTotalValueOfSpecies before each sum.
	 */
	private double mTotalTurnover = 0, mTotalvirtual = 0, mTotalactual = 0,
			mTotalpush = 0, mTotalcount = 0;

	private Calendar calendar;
	private int mYear, mMonth, mDay;
	
	// 是否显示实收金额
	private String showRealAmtOrNot;
	/**
	 * Server-side totals from the last query, or null when the reply said NODATA; a nonzero
	 * commission in it overrides the commission summed from the rows.
	 */
	private StaffPerSumBean sumBean;
	/**
	 * Set by handleSum from the amt2 totals and read by saveYeji as the amounts to upload.
	 */
	private double totalamt ;
	private double cardamt ;
	private double projamt ;
	private double prodamt ;
	/**
	 * Day marker for the upload: processDataEx first writes the one-character flag "0" or "1", and
	 * after a valid reply replaces "1" with the from-date; the upload button accepts only values
	 * longer than one character, meaning a real single date.
	 */
	private String adddate ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emp_performace);
		
	
		dateFrom = (EditText) findViewById(R.id.dataFrom);
		dateTo = (EditText) findViewById(R.id.dateTo);
		searchBtn = (Button) findViewById(R.id.emp_performace_search);
		showSumBtn = (Button)findViewById(R.id.emp_performace_sum_btn);
		showPKBtn = (Button) findViewById(R.id.emp_performace_pk_btn);
		titleTv = (TextView)findViewById(R.id.emp_perform_title);
		// Holds the server code that saveYeji sends as custid.
		sp = this.getSharedPreferences("EmpClient", Context.MODE_PRIVATE);
		// With the show-name flag set to "1" and a non-blank staff name, the title gets that name
		// appended in brackets.
		if( "1".equals(ClientContext.getClientContext().getShowUserNameOrNot())){
			Ham01Bean hambean = ClientContext.getClientContext().getHam01Bean();
			if( hambean != null && !"".equals(GymTool.FormatString(hambean.getHaa02c()))){
				titleTv.setText("业绩明细("+hambean.getHaa02c()+")");
			}
		}
		

		// 将默认日期设置为当前系统日期
		String defaultDate = GymTool.getDateMask(GymTool.getCurrDate());
		// Both ends start at today, so the first automatic query covers a single day and leaves
		// adddate holding that date.
		dateFrom.setText(defaultDate);
		dateTo.setText(defaultDate);
		mDateSetListener = new DateSetListener();
		// 事件处理
		dateFrom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// dateFlag must be set before showDialog so that DateSetListener writes into the
				// right field.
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
		// Focus reaching dateTo, for example by moving on from dateFrom, opens the picker as well,
		// not only a tap.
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
		
		footer = getLayoutInflater().inflate(R.layout.footer_init, null);
		listView = (ListView) findViewById(R.id.emp_perform_listView);
		listView.addFooterView(footer);
		// empAdapter has not been built yet at this point; showData attaches the real adapter once
		// the first query returns.
		listView.setAdapter(empAdapter);
		footerTV = (TextView) findViewById(R.id.footerTV);
		searchBtn.setOnClickListener(new searchButtonOnClickListener());
		showPKBtn.setOnClickListener(new ShowPerformPKBtnOnClickListener());
		showSumBtn.setOnClickListener(new ShowSumBtnOnClickListener());
		
		showRealAmtOrNot = ClientContext.getClientContext().getShowRealAmtOrNot();
		// The real-amount column header is shown only when the client setting is "1".
		if("1".equals(showRealAmtOrNot)){
			findViewById(R.id.emp_perform_tv_realAmt).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.emp_perform_tv_realAmt).setVisibility(View.GONE);
		}
		// Initial query for today's range.
		processDataEx();
	}
	/**
	 * Uploads the last query's day totals to the ranking service on a background thread and, on
	 * success, opens the ranking screen. It depends on handleSum having set totalamt, cardamt,
	 * projamt and prodamt, and on processDataEx having set adddate to a date.
	 */
	private void saveYeji(){
		progressDialog = ProgressDialog.show(this, "温馨提示",
				"数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {
			public void run() {
				// Amounts outside the open range 0 to 5000000 are refused; this return comes
				// before the try, so cancel() is what closes the progress dialog on this path.
				if ( totalamt <= 0 || totalamt >= 5000000) {
					showMsg("当前日期的业绩无法加入");
					progressDialog.cancel();
					return;
				}
				
				String custid = sp.getString("serverCode", "");
				String compid = ClientContext.getClientContext().getCompid();
				String empid = ClientContext
						.getClientContext().getUserId();
				// Falls back to the user id as the name and a fixed placeholder as the mobile when
				// no staff record with a name is present.
				String empname = empid, empmobile="未填";
				
				Ham01Bean hambean = ClientContext.getClientContext().getHam01Bean();
				if( hambean != null && !"".equals(GymTool.FormatString(hambean.getHaa02c()))){
					empname = hambean.getHaa02c();
					empmobile = hambean.getHaa20c();
				}
				String compname = ClientContext
						.getClientContext().getCompJName();

			
				HttpPost httpPost = null;
				try {
					// Posted to the push-message server, not to the URL_PREFIX host used by the
					// queries.
					httpPost = new HttpPost(ClientContext.getPushMsgServerUrlContextname() + "/yeji.do?action=saveYejiPK");
					List<NameValuePair> params = new ArrayList<NameValuePair>();

					params.add(new BasicNameValuePair("custid", custid));
					params.add(new BasicNameValuePair("compid", compid));
					params.add(new BasicNameValuePair("empid", empid));
					params.add(new BasicNameValuePair("pdate", adddate));
					params.add(new BasicNameValuePair("empname", empname));
					// Amounts go out as Java double text, so a total of 180 is sent as "180.0".
					params.add(new BasicNameValuePair("totalamt", totalamt + ""));
					params.add(new BasicNameValuePair("cardamt", cardamt+""));
					params.add(new BasicNameValuePair("projamt", projamt+""));
					params.add(new BasicNameValuePair("prodamt", prodamt+""));
					params.add(new BasicNameValuePair("compname", compname));
					params.add(new BasicNameValuePair("empmobile", empmobile));

					
					HttpEntity httpEntitiy = new UrlEncodedFormEntity(params,
							"utf-8");
					httpPost.setEntity(httpEntitiy);

					HttpResponse httpReponse = CustomerHttpClient
							.getHttpClient().execute(httpPost);

					if (HttpStatus.SC_OK == httpReponse.getStatusLine()
							.getStatusCode()) {
						String response = EntityUtils
								.toString(httpReponse.getEntity());
						// An empty body or NODATA counts as failure and any other body as success;
						// a non-200 status shows no message at all.
						if (null == response || "".equals(response)
								|| "NODATA".equals(response)) {
							showMsg("上传失败，请稍后重试！");
						} else {
							showMsg("上传成功！");
							// Dismissing the popup and starting an activity must happen on the UI
							// thread, hence the post.
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (mPopupWin != null && mPopupWin.isShowing()) {
										mPopupWin.dismiss();
										// mPopupWin is nulled so that a later click can open a new
										// popup.
										mPopupWin = null;
									}
									
									Intent intent = new Intent();
									intent.setClass(EmpPerformActivity2.this, EmpPerformPKActivity.class);
									EmpPerformActivity2.this.startActivityForResult(intent,100);
									overridePendingTransition(android.R.anim.slide_in_left,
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
					// Only I/O failures produce a visible message; the other exceptions are just
					// printed.
					showMsg("网络异常");
				} finally {
					// Reached on both success and failure inside the try; abort() releases the
					// connection after the body has been read.
					if (null != progressDialog) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (null != httpPost) {
						httpPost.abort();
					}
				}
			}
		}).start();
	}
	/**
	 * 处理合计
	 */
	private List<StaffPerBean> handleSum(List<StaffPerBean> beanList) {
		// Always returns three rows in the order card, project, product; an empty list yields
		// three rows of zeros. As a side effect it sets the upload amounts that saveYeji reads.
		List<StaffPerBean> returnBeanList = new ArrayList<StaffPerBean>();
		// 卡销售数据
		StaffPerBean cardSumBean = new StaffPerBean();
		
		// 产品销售数据
		
		StaffPerBean productSumBean = new StaffPerBean();
		
		//项目销售数据
		StaffPerBean projectSumBean = new StaffPerBean();
		
		double cardSumAmt = 0, cardSumAmt2 = 0, cardSumAmt3 = 0, cardSumComm = 0, cardSumQuan = 0, projectSumAmt = 0, projectSumAmt2 = 0, projectSumAmt3 = 0, projectSumComm = 0, projectSumQuan = 0, productSumAmt = 0, productSumAmt2 = 0, productSumAmt3 = 0, productSumComm = 0, productSumQuan = 0;
		// Each row's action_id picks its category: "0" or "1" are card sales, "9" or "30" product
		// sales, and any other id counts as a project. Example: rows with action_id 0 (amt2 100),
		// 1 (amt2 50) and 9 (amt2 30) give card amt2 150, product 30, project 0.
		for (StaffPerBean bean : beanList) {
			if (bean.getAction_id().equals("0")
					|| bean.getAction_id().equals("1")) {
				cardSumAmt += GymTool.FormatDouble(bean.getAmt());
				cardSumAmt2 += GymTool.FormatDouble(bean.getAmt2());
				cardSumAmt3 += GymTool.FormatDouble(bean.getAmt3());
				cardSumComm += GymTool.FormatDouble(bean.getComm());
				cardSumQuan += GymTool.FormatDouble(bean.getQuan());
			} else if (bean.getAction_id().equals("9")
					|| bean.getAction_id().equals("30")) {
				productSumAmt += GymTool.FormatDouble(bean.getAmt());
				productSumAmt2 += GymTool.FormatDouble(bean.getAmt2());
				productSumAmt3 += GymTool.FormatDouble(bean.getAmt3());
				productSumComm += GymTool.FormatDouble(bean.getComm());
				productSumQuan += GymTool.FormatDouble(bean.getQuan());
			} else {
				projectSumAmt += GymTool.FormatDouble(bean.getAmt());
				projectSumAmt2 += GymTool.FormatDouble(bean.getAmt2());
				projectSumAmt3 += GymTool.FormatDouble(bean.getAmt3());
				projectSumComm += GymTool.FormatDouble(bean.getComm());
				projectSumQuan += GymTool.FormatDouble(bean.getQuan());
			}
		}
		cardSumBean.setName("卡销售");
		// Amounts are formatted by GetGymAmt with 1 as the second argument, quantities with 0.
		cardSumBean.setAmt(GymTool.GetGymAmt(cardSumAmt,1));
		cardSumBean.setAmt2(GymTool.GetGymAmt(cardSumAmt2,1));
		cardSumBean.setAmt3(GymTool.GetGymAmt(cardSumAmt3,1));
		// A nonzero card commission from the server summary replaces the commission summed from
		// the rows; a zero or missing summary falls back to the row sum. The project and product
		// commissions below follow the same rule.
		if(sumBean != null && sumBean.getCardcomm() != 0){
			Log.i("handleSum", sumBean.toString());
			cardSumBean.setComm(GymTool.GetGymAmt(sumBean.getCardcomm(),1));
		}else{
			cardSumBean.setComm(GymTool.GetGymAmt(cardSumComm,1));
		}
		cardSumBean.setQuan(GymTool.GetGymAmt(cardSumQuan,0));
		
		projectSumBean.setName("项目");
		projectSumBean.setAmt(GymTool.GetGymAmt(projectSumAmt,1));
		projectSumBean.setAmt2(GymTool.GetGymAmt(projectSumAmt2,1));
		projectSumBean.setAmt3(GymTool.GetGymAmt(projectSumAmt3,1));
		if(sumBean != null && sumBean.getProjcomm() != 0){
			projectSumBean.setComm(GymTool.GetGymAmt(sumBean.getProjcomm(),1));
		}else{
			projectSumBean.setComm(GymTool.GetGymAmt(projectSumComm,1));
		}
		projectSumBean.setQuan(GymTool.GetGymAmt(projectSumQuan,0));
		
		productSumBean.setName("产品销售");
		productSumBean.setAmt(GymTool.GetGymAmt(productSumAmt,1));
		productSumBean.setAmt2(GymTool.GetGymAmt(productSumAmt2,1));
		productSumBean.setAmt3(GymTool.GetGymAmt(productSumAmt3,1));
		if(sumBean != null && sumBean.getProdcomm() != 0){
			productSumBean.setComm(GymTool.GetGymAmt(sumBean.getProdcomm(),1));
		}else{
			productSumBean.setComm(GymTool.GetGymAmt(productSumComm,1));
		}
		productSumBean.setQuan(GymTool.GetGymAmt(productSumQuan,0));
		
		
		returnBeanList.add(cardSumBean);
		returnBeanList.add(projectSumBean);
		returnBeanList.add(productSumBean);
		// totalamt is the sum of the three rows' amt2 after GetGymAmt; in the example above that
		// is 150 + 0 + 30 = 180, which passes saveYeji's range check.
		totalamt = cardSumBean.getAmt2() + projectSumBean.getAmt2() + productSumBean.getAmt2();
		cardamt = cardSumBean.getAmt2();
		projamt = projectSumBean.getAmt2();
		prodamt = productSumBean.getAmt2();
		return returnBeanList;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Both ids build the same picker set to today; which field receives the result depends on
		// dateFlag, not on the id. Because showDialog caches one dialog per id, each picker's
		// starting date is fixed when it is first created, and any other id returns null.
		Dialog dialog = null;
		this.calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);

		switch (id) {
		case 0:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear,
					mMonth, mDay);
			break;
		case 1:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear,
					mMonth, mDay);
			break;
		default:
			break;
		}
		return dialog;
	}
	/**
	 * Hides the soft keyboard for the window holding the given view; a view not attached to a
	 * window has no token and is skipped, and any exception is swallowed so the picker or search
	 * still goes ahead.
	 */
	private void hideIM(View edt) {
		try { 
			
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder windowToken = edt.getWindowToken();
			if (windowToken != null) {
				im.hideSoftInputFromWindow(windowToken, 0);
			}
		} catch (Exception e) {
		} 
	}
	/**
	 * Sends the same parameters as processDataEx to queryStaffPerformance.action, but reads the
	 * reply as a plain JSON array of rows and does not touch sumBean or adddate.
	 */
	private void processData(){
		progressDialog = ProgressDialog.show(this, "温馨提示",
				"数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {
			public void run() {
				String compid = ClientContext.getClientContext().getCompid();
				String empId = ClientContext.getClientContext().getUserId();
				Log.i("EmpPerformActivity2", empId);
				String fromDate = dateFrom.getText().toString();
				String toDate = dateTo.getText().toString();
				HttpPost httpPost = null;
				try {
					httpPost = new HttpPost(ClientContext.getURL_PREFIX()
							+ "/queryStaffPerformance.action");
					List<NameValuePair> params = new ArrayList<NameValuePair>();

					params.add(new BasicNameValuePair("compId", compid));
					// empIdFrom and empIdTo both carry the logged-in user id, which limits the
					// query to that one employee.
					params.add(new BasicNameValuePair("empIdFrom", empId));
					params.add(new BasicNameValuePair("empIdTo", empId));
					params.add(new BasicNameValuePair("dateFrom", fromDate));
					params.add(new BasicNameValuePair("dateTo", toDate));
					params.add(new BasicNameValuePair("custId",
							CommonTools.getServerCode(EmpPerformActivity2.this)));
					params.add(new BasicNameValuePair("logCompId",
							ClientContext.getClientContext().getCompid()));
					params.add(new BasicNameValuePair("logUserId",
							ClientContext.getClientContext().getUserId()));
					params.add(new BasicNameValuePair("userType", "2"));
					params.add(new BasicNameValuePair("termType", "4"));

					HttpEntity httpEntitiy = new UrlEncodedFormEntity(params,
							"utf-8");
					httpPost.setEntity(httpEntitiy);

					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(httpPost);

					if (HttpStatus.SC_OK == response.getStatusLine()
							.getStatusCode()) {
						String content = EntityUtils.toString(
								response.getEntity()).trim();
						List<StaffPerBean> empList = new ArrayList<StaffPerBean>();
						// An empty or NODATA body leaves an empty list, which still flows through
						// handleSum and showData so the footer shows the no-data text.
						if (null == content || "".equals(content)
								|| "NODATA".equals(content)) {
						} else {
							Gson gson = new Gson();
							empList = gson.fromJson(
									content,
									new TypeToken<List<StaffPerBean>>() {
									}.getType());
						}
						// Built on the worker thread, but attached to the list only by showData on
						// the UI thread.
						empAdapter = new EmpPerformAdapter(
								EmpPerformActivity2.this, empList,
								R.layout.emp_performace_item);
						sumList = handleSum(empList);
						showData(empList);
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
					if (null != progressDialog) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (null != httpPost) {
						httpPost.abort();
					}
				}
			}
		}).start();
	}
	/**
	 * Main query: sends the date range to the date-limited endpoint, which answers either with a
	 * one-character error code or with a JSON object holding sumBean and beanList.
	 */
	private void processDataEx(){
		progressDialog = ProgressDialog.show(this, "温馨提示",
				"数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {
			public void run() {
				String compid = ClientContext.getClientContext().getCompid();
				String empId = ClientContext.getClientContext().getUserId();
				String fromDate = dateFrom.getText().toString();
				String toDate = dateTo.getText().toString();
				
				// Records whether the range is a single day; this worker thread writes the field,
				// and the upload button later reads it on the UI thread.
				adddate = "0";
				if(fromDate != null && fromDate.equals(toDate)){
					adddate = "1";
				}
				
				HttpPost httpPost = null;
				try {
					httpPost = new HttpPost(ClientContext.getURL_PREFIX()
							+ "/queryStaffPerformanceLimitDate.action");
					List<NameValuePair> params = new ArrayList<NameValuePair>();

					params.add(new BasicNameValuePair("compId", compid));
					params.add(new BasicNameValuePair("empIdFrom", empId));
					params.add(new BasicNameValuePair("empIdTo", empId));
					params.add(new BasicNameValuePair("dateFrom", fromDate));
					params.add(new BasicNameValuePair("dateTo", toDate));
					params.add(new BasicNameValuePair("custId",
							CommonTools.getServerCode(EmpPerformActivity2.this)));
					params.add(new BasicNameValuePair("logCompId",
							ClientContext.getClientContext().getCompid()));
					params.add(new BasicNameValuePair("logUserId",
							ClientContext.getClientContext().getUserId()));
					params.add(new BasicNameValuePair("userType", "2"));
					params.add(new BasicNameValuePair("termType", "4"));

					HttpEntity httpEntitiy = new UrlEncodedFormEntity(params,
							"utf-8");
					httpPost.setEntity(httpEntitiy);

					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(httpPost);

					if (HttpStatus.SC_OK == response.getStatusLine()
							.getStatusCode()) {
						String content = EntityUtils.toString(
								response.getEntity()).trim();
						Log.i("EmpPerformActivity2.conten", content);
						List<StaffPerBean> empList = new ArrayList<StaffPerBean>();
						
						// Codes 1, 2 and 3 mean re-login, a start date more than two months back,
						// and a range longer than two months, as the messages say; in each case
						// the list stays empty and adddate stays a one-character flag, so upload
						// is refused.
						if("1".equals(content)){
							showMsg("请重新登录");
						}else if("2".equals(content)){
							showMsg("开始日期不能超过当前日期2个月");
							
						}else if("3".equals(content)){
							showMsg("日期范围不能超过2个月");
						}else{
							// Only here does a single-day range turn into the actual date: when
							// from and to match, adddate becomes the from text; multi-day ranges
							// get "0".
							if("1".equals(adddate)){
								adddate = fromDate;
							}else{
								adddate = "0";
							}
							Gson gson = new Gson();
							JSONObject jsonObject;
							// A missing key or malformed body throws JSONException, which is only
							// printed; the code then carries on with whatever was parsed before
							// the failure.
							try {
								jsonObject = new JSONObject(content);
								String tempJson = jsonObject.getString("sumBean");
								// Each part may be the literal NODATA instead of JSON.
								if(!tempJson.equals("NODATA")){
									sumBean = gson.fromJson(tempJson,StaffPerSumBean.class);
								}else{
									sumBean = null;
								}
								tempJson = jsonObject.getString("beanList");
								if(!tempJson.equals("NODATA")){
									empList = gson.fromJson(jsonObject.getString("beanList"),
											new TypeToken<List<StaffPerBean>>(){}.getType());
								}
							
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						empAdapter = new EmpPerformAdapter(
								EmpPerformActivity2.this, empList,
								R.layout.emp_performace_item);
						// handleSum runs on this worker thread and sets the upload totals before
						// the UI sees the result.
						sumList = handleSum(empList);
						showData(empList);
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
					if (null != progressDialog) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (null != httpPost) {
						httpPost.abort();
					}
				}
			}
		}).start();
	
	}
	/**
	 * 获取同类金额的总数
	 */
	private void getTotalValueOfSpecies(List<StaffPerBean> list) {
		// A null list skips the reset, so the totals keep their previous values. It is called with
		// sumList, so it adds up the three category rows rather than the raw detail rows.
		if (list != null) {
			mTotalTurnover = 0;
			mTotalvirtual = 0;
			mTotalactual = 0;
			mTotalpush = 0;
			mTotalcount = 0;
			for (int i = 0; i < list.size(); i++) {
				StaffPerBean item = list.get(i);
				mTotalTurnover += item.getAmt();
				mTotalvirtual += item.getAmt2();
				mTotalactual += item.getAmt3();
				mTotalpush += item.getComm();
				mTotalcount += item.getQuan();

			}
		}
	}

	/**
	 * 设置合计显示的TextView的值
	 */
	private void setTxtValueOfTotalShow() {
		// Needs the mTxt fields bound by the sum popup. The count is formatted with 1 here, while
		// handleSum formats the row quantities with 0.
		mTxtTurnover.setText(""+GymTool.GetGymAmt(Double.valueOf(mTotalTurnover),1));
		mTxtVirtual.setText(""+GymTool.GetGymAmt(Double.valueOf(mTotalvirtual),1));
		mTxtActual.setText(""+GymTool.GetGymAmt(Double.valueOf(mTotalactual), 1));
		// A nonzero total commission from the server summary wins over the summed commissions.
		if( sumBean != null && sumBean.getTotalcomm() != 0){
			mTxtPush.setText(""+GymTool.GetGymAmt(Double.valueOf(sumBean.getTotalcomm()),1));
		}else{
			mTxtPush.setText(""+GymTool.GetGymAmt(Double.valueOf(mTotalpush),1));
		}
		mTxtCount.setText(""+GymTool.GetGymAmt(Double.valueOf(mTotalcount),1));
	}

	// 显示更新结果
	public void showData(final List<StaffPerBean> list) {
		// Runs on the UI thread through the handler; empAdapter must already hold the rows for the
		// given list. The row click listener is attached only when there is data.
		handler.post(new Runnable() {
			public void run() {
				if (list.size() == 0) {
					listView.setAdapter(empAdapter);
					footerTV.setText("没有数据！请更换查询条件，点击查询");
				} else {
					listView.setAdapter(empAdapter);
					listView.setOnItemClickListener(new ItemClickListener());

					footerTV.setText("已到最后一条记录！");
				}
			}
		});
	}

	/**
	 * 网络异常提示
	 */
	public void showMsg() {
		// Clears the list with an empty adapter and sets the footer to the network error text, so
		// no stale rows are left showing.
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(EmpPerformActivity2.this, "网络异常", 2000).show();
				listView.setAdapter(new EmpPerformAdapter(
						EmpPerformActivity2.this, new ArrayList<StaffPerBean>(),
						R.layout.emp_performace_item));
				footerTV.setText("网络异常，请检查网络！");
			}
		});
	}

	/**
	 * Posts a short toast to the UI thread, so worker threads may call it.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(EmpPerformActivity2.this, msg, 1000).show();
			}
		});
	}

	/**
	 * 查询事件
	 */
	private final class searchButtonOnClickListener implements
			View.OnClickListener {

		/**
		 * Hides the keyboard and reruns the query with the current field texts; each run replaces
		 * the adapter, sumList, sumBean and adddate.
		 */
		public void onClick(View v) {
			hideIM(v);
			processDataEx();
		}
	}

	/**
	 * 日期控件事件
	 */
	private final class DateSetListener implements OnDateSetListener {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is zero-based, hence the +1; month and day are zero-padded, so
			// monthOfYear 2 and day 7 give "-03-07".
			int temp = monthOfYear + 1;
			String mm = temp <= 9 ? "0" + temp : String.valueOf(temp);
			String dd = dayOfMonth <= 9 ? "0" + dayOfMonth : String
					.valueOf(dayOfMonth);

			if (dateFlag == 0) {
				dateFrom.setText(String.valueOf(year) + "-" + mm + "-" + dd);
			} else {
				dateTo.setText(String.valueOf(year) + "-" + mm + "-" + dd);

			}
		}
	}

	/**
	 * item点击事件
	 */
	private final class ItemClickListener implements OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads the row through the ListView, so the footer row yields no bean and opens
			// nothing; an open popup of either kind also blocks a new one.
			ListView mListView = (ListView) parent;
			StaffPerBean bean = (StaffPerBean) mListView
					.getItemAtPosition(position);

			if (mPopupWin == null && bean != null) {
				LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View contentView = lay.inflate(
						R.layout.emp_performace_popuwindow, null);
				mPopupWin = new PopupWindow(contentView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				mPopupWin.setAnimationStyle(R.style.PopupAnimation);

				// Making the content view focusable in touch mode lets it receive key events, so
				// Back closes the popup; returning false passes the key on.
				contentView.setFocusableInTouchMode(true);
				contentView.setOnKeyListener(new OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							Log.i("main", "返回");

							if (mPopupWin != null && mPopupWin.isShowing()) {
								mPopupWin.dismiss();
								mPopupWin = null;
							}
						}
						return false;
					}
				});

				Button cancelBtn = (Button) contentView
						.findViewById(R.id.my_schedule_popup_btn_cancel);
				TextView date_textView = (TextView) contentView
						.findViewById(R.id.emp_pop_date_tv);
				TextView type_textView = (TextView) contentView
						.findViewById(R.id.emp_pop_type_tv);
				TextView billId_textView = (TextView) contentView
						.findViewById(R.id.emp_pop_billid_tv);
				TextView code_textView = (TextView) contentView
						.findViewById(R.id.emp_pop_code_tv);
				TextView codeName_textView = (TextView) contentView
						.findViewById(R.id.emp_pop_name_tv);
				TextView payment_method_textView = (TextView) contentView
						.findViewById(R.id.emp_pop_payway_tv);
				TextView turnover_textView = (TextView) contentView
						.findViewById(R.id.emp_pop_turnover_tv);
				TextView virtual_performance_textView = (TextView) contentView
						.findViewById(R.id.emp_pop_virtual_performance_tv);
				TextView actual_performance_textView = (TextView) contentView
						.findViewById(R.id.emp_pop_actual_performance_tv);
				TextView push_money_textView = (TextView) contentView
						.findViewById(R.id.emp_pop_push_money_tv);
				TextView count_textView = (TextView) contentView
						.findViewById(R.id.emp_pop_count_tv);
				// 是否显示实收金额
				if("1".equals(ClientContext.getClientContext().getShowRealAmtOrNot())){
					contentView.findViewById(R.id.emp_perform_pop_lyt_realAmt).setVisibility(View.VISIBLE);
				}else{
					contentView.findViewById(R.id.emp_perform_pop_lyt_realAmt).setVisibility(View.GONE);
				}
				date_textView.setText(GymTool.getDateMask(bean.getSrvdate()));
				type_textView.setText(bean.getAction_name());
				billId_textView.setText(bean.getBillid());
				code_textView.setText(bean.getCode());
				codeName_textView.setText(bean.getName());
				payment_method_textView.setText(bean.getPayway());
				// Detail amounts are printed with toString, unformatted, unlike the summary, which
				// goes through GetGymAmt.
				turnover_textView.setText(bean.getAmt().toString());
				virtual_performance_textView.setText(bean.getAmt2().toString());
				actual_performance_textView.setText(bean.getAmt3().toString());
				push_money_textView.setText(bean.getComm().toString());
				count_textView.setText(bean.getQuan().toString());

				// Focusable so that the popup takes key input while shown.
				mPopupWin.setFocusable(true);
				mPopupWin.update();
				mPopupWin
						.showAtLocation(parent, Gravity.CENTER, 0, -20);

	
					cancelBtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mPopupWin != null && mPopupWin.isShowing()) {
								mPopupWin.dismiss();
								mPopupWin = null;
							}
						}
					});
					// The date text also listens for Back and Menu and closes the popup on either.
					date_textView.setFocusableInTouchMode(true);
					date_textView.setOnKeyListener(new OnKeyListener() {

						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
							if ((keyCode == KeyEvent.KEYCODE_BACK)
									|| (keyCode == KeyEvent.KEYCODE_MENU)) {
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
	 * 显示排行榜按钮
	 */
	private final class ShowPerformPKBtnOnClickListener implements
			View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// Opens the ranking screen directly, without uploading anything.
			Intent intent = new Intent(EmpPerformActivity2.this,EmpPerformPKActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * 显示合计
	 */
	private final class ShowSumBtnOnClickListener implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Ignored while any popup is open.
			if (mPopupWin == null) {
				LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View contentView = lay.inflate(
						R.layout.emp_performace_sum_pop, null);
				mPopupWin = new PopupWindow(contentView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				mPopupWin.setAnimationStyle(R.style.PopupAnimation);

				Button cancelBtn = (Button) contentView
						.findViewById(R.id.emp_perform_sum_btn_cancel);
				Button addPKBtn = (Button) contentView.findViewById(R.id.emp_perform_btn_addpk);
				TextView titletV = (TextView)contentView.findViewById(R.id.emp_perform_sum_text_title);
				mPopupWin.setFocusable(true);
				mPopupWin.update();
				mPopupWin.showAtLocation(v, Gravity.CENTER, 0, -20);
				sumFooter = lay.inflate(R.layout.footer_emp_sum,
						null);

				ListView sumListView = (ListView) contentView
						.findViewById(R.id.emp_perform_sum_listView);
				// Lists the three category rows left in sumList by the last completed query.
				EmpPerformAdapter sumAdapter = new EmpPerformAdapter(
						EmpPerformActivity2.this, sumList,
						R.layout.emp_performace_sum_pop_item);
				sumListView.addFooterView(sumFooter);
				sumListView.setAdapter(sumAdapter);

				// 合计金额
				mTxtTurnover = (TextView) contentView
						.findViewById(R.id.sum_turnover_textView_value);
				mTxtVirtual = (TextView) contentView
						.findViewById(R.id.sum_virtual_performance_textView_value);
				mTxtActual = (TextView) contentView
						.findViewById(R.id.sum_actual_performance_textView_value);
				mTxtPush = (TextView) contentView
						.findViewById(R.id.sum_push_money_textView_value);
				mTxtCount = (TextView) contentView
						.findViewById(R.id.sum_count_textView_value);
				
				//是否显示实收金额的标题与Label
				if("1".equals(ClientContext.getClientContext().getShowRealAmtOrNot())){
					contentView.findViewById(R.id.emp_perform_sum_pop_tv_realAmt).setVisibility(View.VISIBLE);
					mTxtActual.setVisibility(View.VISIBLE);
				}else{
					contentView.findViewById(R.id.emp_perform_sum_pop_tv_realAmt).setVisibility(View.GONE);
					mTxtActual.setVisibility(View.GONE);
				}
				
				// 显示合計金額
				getTotalValueOfSpecies(sumList);
				setTxtValueOfTotalShow();

				
				cancelBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mPopupWin != null && mPopupWin.isShowing()) {
							mPopupWin.dismiss();
							mPopupWin = null;
						}
					}
				});
				addPKBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Upload is allowed only for a real date, longer than the one-character
						// flags "0" and "1", which means the last valid query covered exactly one
						// day.
						if(adddate.length() > 1){
							showMsg("正在上传日期：" + adddate  + " 的业绩");
							saveYeji();
						}else{
							showMsg("只能上传一天的业绩，请返回查询！");
						}
						
					}
				});
				
				// Key events on the title close the popup on Back or Menu, as in the detail popup.
				titletV.setFocusableInTouchMode(true);
				titletV.setOnKeyListener(new OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if ((keyCode == KeyEvent.KEYCODE_BACK)
								|| (keyCode == KeyEvent.KEYCODE_MENU)) {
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
	
}
