/*
 * Shows one employee's performance records for a chosen date range and lets a single day's totals
 * be uploaded for comparison. On create and on each search, processDataEx posts the dates and
 * login identity to the server on a worker thread. It parses the reply into a summary bean and a
 * record list, builds the list adapter and three category sums (handleSum), and hands UI work to
 * the main thread through handler. Tapping a row opens a detail popup; the sum button opens a
 * totals popup whose upload button calls saveYeji, which on success opens EmpPerformPKActivity.
 * The worker threads write progressDialog, empAdapter, sumList, sumBean, the amount fields and
 * adddate, and the popups read them, so the totals popup is only meaningful after a query has
 * finished.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EmpPerformActivity extends Activity {

	private EditText dateFrom, dateTo;
	private Button searchBtn;
	private ListView listView;
	private Handler handler = new Handler();
	private EmpPerformAdapter empAdapter;
	
	/**
	 * Grand totals over the category rows in sumList, filled by getTotalValueOfSpecies and shown
	 * by setTxtValueOfTotalShow in the totals popup.
	 */
	private double mTotalTurnover = 0, mTotalvirtual = 0, mTotalactual = 0, mTotalpush = 0, mTotalcount = 0;

	private Calendar calendar;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Which date field the picker writes: 0 means dateFrom and 1 means dateTo. The field's
	 * listener sets it before showDialog, and DateSetListener reads it.
	 */
	private int dateFlag;
	
	private SharedPreferences sp;
	
	private LinearLayout mLinearLayoutTotal;
	private TextView mTxtTurnover, mTxtVirtual, mTxtActual, mTxtPush, mTxtCount, titleTv, footerTV;

	private ProgressDialog progressDialog;
	/**
	 * Sum of the three category amt2 values from the last handleSum call; saveYeji uploads it and
	 * rejects it when it is not between 0 and 5000000.
	 */
	private double totalamt;
	private double cardamt;
	private double projamt;
	private double prodamt;
	
	private View footer, sumFooter;
	/**
	 * The three category rows (card, project, product) built by handleSum from the last query;
	 * they feed the totals popup.
	 */
	private List<StaffPerBean> sumList;
	/**
	 * Summary from the server's "sumBean" field, or null when it was "NODATA". When its commission
	 * values are non-zero, they replace the commissions summed from the records.
	 */
	private StaffPerSumBean sumBean;
	/**
	 * adddate is first a flag ("1" when both dates are equal, else "0"). After a successful reply
	 * it becomes the queried day or "0", and uploading is allowed only when its length is above 1.
	 */
	private String showRealAmtOrNot, adddate;
	
	/**
	 * At most one popup at a time: null means none is open, each listener creates one only when
	 * this is null, and every dismissal resets it to null.
	 */
	private PopupWindow mPopupWin;
	private TextView but_cut;
	private Button showSumBtn, showPKBtn;
	
	/**
	 * Hides the soft keyboard before rerunning the query so it does not cover the list and
	 * progress dialog.
	 */
	private final class searchButtonOnClickListener implements OnClickListener {

		public void onClick(View v) {
			hideIM(v);
			processDataEx();
		}

	}
	
	/**
	 * Wires the date fields, buttons and list, applies the display flags from ClientContext, and
	 * starts the first query for today's date.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emp_performace);

		dateFrom = (EditText) this.findViewById(R.id.dataFrom);
		dateTo = (EditText) this.findViewById(R.id.dateTo);
		searchBtn = (Button) this.findViewById(R.id.emp_performace_search);
		showSumBtn = (Button) this.findViewById(R.id.emp_performace_sum_btn);
		showPKBtn = (Button) this.findViewById(R.id.emp_performace_pk_btn);
		titleTv = (TextView)this.findViewById(R.id.emp_perform_title);
		sp = getSharedPreferences("EmpClient", Context.MODE_PRIVATE);
		
		// The title carries the employee's name only when the context flag is "1" and the name is
		// non-empty after GymTool.FormatString.
		if("1".equals(ClientContext.getClientContext().getShowUserNameOrNot())) {
			Ham01Bean bean = ClientContext.getClientContext().getHam01Bean();
			if(bean != null && !"".equals(GymTool.FormatString(bean.getHaa02c()))) {
				titleTv.setText("业绩明细(" + bean.getHaa02c() + ")");
			}
		}

		// Both fields default to today, so the first query covers one day; if the server returns
		// data, adddate becomes that day and uploading is possible straight away.
		String currDate = GymTool.getDateMask(GymTool.getCurrDate());
		dateFrom.setText(currDate);
		dateTo.setText(currDate);
		
		// The listener must exist before onCreateDialog runs, because each picker dialog is built
		// with it.
		mDateSetListener = new DateSetListener();
		dateFrom.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dateFlag = 0;
				hideIM(v);
				showDialog(0);
			}
		});

		dateTo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dateFlag = 1;
				hideIM(v);
				showDialog(1);
			}
		});

		// Giving dateTo focus also opens its picker, so a keyboard cannot be used to type into it.
		dateTo.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					dateFlag = 1;
					hideIM(v);
					showDialog(1);
				}
			}
		});

		// The footer is added before setAdapter, which older Android releases require, and it
		// later shows the end-of-list or no-data message.
		footer = getLayoutInflater().inflate(R.layout.footer_init, null);
		listView = (ListView) findViewById(R.id.emp_perform_listView);
		listView.addFooterView(footer);
		// empAdapter is still null at this point; showData installs the real adapter once the
		// query returns.
		listView.setAdapter(empAdapter);
		footerTV = (TextView)findViewById(R.id.footerTV);
		
		searchBtn.setOnClickListener(new searchButtonOnClickListener());
		showPKBtn.setOnClickListener(new ShowPerformPKBtnOnClickListener());
		showSumBtn.setOnClickListener(new ShowSumBtnOnClickListener());

		// "1" shows the real-amount column header; the detail and totals popups check the same
		// flag again when they open.
		showRealAmtOrNot = ClientContext.getClientContext().getShowRealAmtOrNot();
		if("1".equals(showRealAmtOrNot)) {
			findViewById(R.id.emp_perform_tv_realAmt).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.emp_perform_tv_realAmt).setVisibility(View.GONE);
		}
		
		// Runs the first query right away, with both dates set to today.
		processDataEx();
	}
	
	/**
	 * Uploads the day's category totals to the push-message server on a worker thread. It relies
	 * on handleSum having set totalamt, cardamt, projamt and prodamt, and on adddate holding the
	 * queried day.
	 */
	private void saveYeji(){

		progressDialog=ProgressDialog.show(EmpPerformActivity.this,"温馨提示", "数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);

		new Thread(){
			@Override
			public void run() {
				
				// A total of 0 (no sales) or of 5000000 and above is refused. This return comes
				// before the try, so the finally does not run, and the dialog is closed here
				// instead.
				if(totalamt<=0 || totalamt>=5000000){
					showMsg("当前日期的业绩无法加入");
					progressDialog.cancel();
					return;
				}
				HttpPost post=null;
				try {
					// The customer id comes from the stored "serverCode" preference and is empty
					// when none was saved.
					String servercode = sp.getString("serverCode", "");
					String compId = ClientContext.getClientContext().getCompid();
					String userId = ClientContext.getClientContext().getUserId();
					// The user id and "未填" are used as the name and mobile unless the logged-in
					// employee bean has a non-empty name.
					String userName = userId;
					String mobile = "未填";
					
					Ham01Bean bean = ClientContext.getClientContext().getHam01Bean();
					if(bean != null && !"".equals(GymTool.FormatString(bean.getHaa02c()))) {
						userName = bean.getHaa02c();
						mobile = bean.getHaa20c();
					}
					
					String compName = ClientContext.getClientContext().getCompJName();
					
					String SERVER = ClientContext.getPushMsgServerUrlContextname();
					post= new HttpPost(SERVER +"/yeji.do?action=saveYejiPK");
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("custid",servercode));
					list.add(new BasicNameValuePair("compid",compId));
					list.add(new BasicNameValuePair("empid",userId));
					list.add(new BasicNameValuePair("pdate",adddate));
					list.add(new BasicNameValuePair("empname",userName));
					list.add(new BasicNameValuePair("totalamt",totalamt+""));
					Log.i("main","cardamt" +cardamt);
					Log.i("main","projamt" +projamt);
					Log.i("main","prodamt" +prodamt);
					list.add(new BasicNameValuePair("cardamt",cardamt+""));
					list.add(new BasicNameValuePair("projamt",projamt+""));	
					list.add(new BasicNameValuePair("prodamt",prodamt+""));
					list.add(new BasicNameValuePair("compname",compName));
					list.add(new BasicNameValuePair("empmobile", mobile));
					
					// The form is encoded as UTF-8 so the Chinese names and company name reach the
					// server intact.
					HttpEntity entity =new UrlEncodedFormEntity(list, HTTP.UTF_8);
					post.setEntity(entity);
					HttpResponse response= CustomerHttpClient.getHttpClient().execute(post);
					int result=response.getStatusLine().getStatusCode();
					if(HttpStatus.SC_OK==result){
						String content=EntityUtils.toString(response.getEntity());
							// Any non-empty body other than "NODATA" counts as success. A non-200
							// status falls through with no message, and only the finally block
							// runs.
							if(content!=null && !"".equals(content) && !"NODATA".equals(content)){
							showMsg("上传成功！");

							  // Starting an activity and touching the popup must happen on the
							  // main thread. The totals popup is closed first so it is not left
							  // over the comparison screen.
							  handler.post(new Runnable() {

							  public void run() {
								
								if (mPopupWin != null && mPopupWin.isShowing()) {
									mPopupWin.dismiss();
									mPopupWin = null;
								}
								Intent intent = new Intent();
								intent.setClass(EmpPerformActivity.this,
										EmpPerformPKActivity.class);
								startActivityForResult(intent, 100);
								overridePendingTransition(
										android.R.anim.slide_in_left,
										android.R.anim.slide_out_right);
							
								}
							 });
							
						}else{
							showMsg("上传失败，请稍后重试！");
						}

					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					showMsg("上传失败，请稍后重试！");
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					showMsg("上传失败，请稍后重试！");
				} catch (ParseException e) {
					e.printStackTrace();
					showMsg("上传失败，请稍后重试！");
				} catch (IOException e) {
					e.printStackTrace();
					showMsg("网络异常");	 
				}finally{
					// This runs on success and on every caught failure, closing the dialog and
					// aborting the request so the shared client's connection is released.
					if(progressDialog!=null){
						progressDialog.dismiss();
						progressDialog=null;
					}
					if (post!=null) {
						post.abort();
					}
				}
				
				
			}

		}.start();
	}
	
	
	/**
	 * Splits records by action_id: "0" and "1" go to card sales, "9" and "30" to product sales,
	 * and anything else to projects. It returns one row per category in the order card, project,
	 * product and also sets the upload amounts. Example: records with action_id "0" and amt2 100
	 * and action_id "9" and amt2 50 give card amt2 100, project 0 and product 50, after
	 * GymTool.GetGymAmt. An empty list gives three all-zero rows.
	 */
	private List<StaffPerBean> handleSum(List<StaffPerBean> beanList) {

		List<StaffPerBean> returnBeanList = new ArrayList<StaffPerBean>();

		StaffPerBean cardSumBean = new StaffPerBean();
		StaffPerBean projectSumBean = new StaffPerBean();
		StaffPerBean productSumBean = new StaffPerBean();
		double cardSumAmt = 0, cardSumAmt2 = 0, cardSumAmt3 = 0, cardSumComm = 0, cardSumQuan = 0;
		double projectSumAmt = 0, projectSumAmt2 = 0, projectSumAmt3 = 0, projectSumComm = 0, projectSumQuan = 0;
		double productSumAmt = 0, productSumAmt2 = 0, productSumAmt3 = 0, productSumComm = 0, productSumQuan = 0;

		for (StaffPerBean bean : beanList) {

			if (bean.getAction_id().equals("0")
					|| bean.getAction_id().equals("1")) {

				cardSumAmt = cardSumAmt + GymTool.FormatDouble(bean.getAmt());
				cardSumAmt2 = cardSumAmt2
						+ GymTool.FormatDouble(bean.getAmt2());
				cardSumAmt3 = cardSumAmt3
						+ GymTool.FormatDouble(bean.getAmt3());
				cardSumComm = cardSumComm
						+ GymTool.FormatDouble(bean.getComm());
				cardSumQuan = cardSumQuan
						+ GymTool.FormatDouble(bean.getQuan());

			} else if (bean.getAction_id().equals("9")
					|| bean.getAction_id().equals("30")) {

				productSumAmt = productSumAmt
						+ GymTool.FormatDouble(bean.getAmt());
				productSumAmt2 = productSumAmt2
						+ GymTool.FormatDouble(bean.getAmt2());
				productSumAmt3 = productSumAmt3
						+ GymTool.FormatDouble(bean.getAmt3());
				productSumComm = productSumComm
						+ GymTool.FormatDouble(bean.getComm());
				productSumQuan = productSumQuan
						+ GymTool.FormatDouble(bean.getQuan());

			} else {

				projectSumAmt = projectSumAmt
						+ GymTool.FormatDouble(bean.getAmt());
				projectSumAmt2 = projectSumAmt2
						+ GymTool.FormatDouble(bean.getAmt2());
				projectSumAmt3 = projectSumAmt3
						+ GymTool.FormatDouble(bean.getAmt3());
				projectSumComm = projectSumComm
						+ GymTool.FormatDouble(bean.getComm());
				projectSumQuan = projectSumQuan
						+ GymTool.FormatDouble(bean.getQuan());

			}
		}
		
		// The second GetGymAmt argument is 1 for every money value and 0 for the quantity.
		int iCal = 1;
		int iCalCnt = 0;

		cardSumBean.setName("卡销售");

		cardSumBean.setAmt(GymTool.GetGymAmt(cardSumAmt,iCal));
		cardSumBean.setAmt2(GymTool.GetGymAmt(cardSumAmt2,iCal));
		cardSumBean.setAmt3(GymTool.GetGymAmt(cardSumAmt3,iCal));
		// A non-zero commission from the server summary wins; a zero or absent summary falls back
		// to the commission summed over that category's records.
		if(sumBean != null && sumBean.getCardcomm() != 0) {
			// 汇总中有提成时，取汇总提成
			Log.i("handleSum", sumBean.toString());
			cardSumBean.setComm(GymTool.GetGymAmt(sumBean.getCardcomm(),iCal));
		} else {
			cardSumBean.setComm(GymTool.GetGymAmt(cardSumComm,iCal));
		}
		cardSumBean.setQuan(GymTool.GetGymAmt(cardSumQuan,iCalCnt));

		projectSumBean.setName("项目");

		projectSumBean.setAmt(GymTool.GetGymAmt(projectSumAmt,iCal));
		projectSumBean.setAmt2(GymTool.GetGymAmt(projectSumAmt2,iCal));
		projectSumBean.setAmt3(GymTool.GetGymAmt(projectSumAmt3,iCal));
		if(sumBean != null && sumBean.getProjcomm() != 0) {
			projectSumBean.setComm(GymTool.GetGymAmt(sumBean.getProjcomm(),iCal));
		} else {
			projectSumBean.setComm(GymTool.GetGymAmt(projectSumComm,iCal));
		}
		projectSumBean.setQuan(GymTool.GetGymAmt(projectSumQuan,iCalCnt));

		productSumBean.setName("产品销售");

		productSumBean.setAmt(GymTool.GetGymAmt(productSumAmt,iCal));
		productSumBean.setAmt2(GymTool.GetGymAmt(productSumAmt2,iCal));
		productSumBean.setAmt3(GymTool.GetGymAmt(productSumAmt3,iCal));
		if(sumBean != null && sumBean.getProdcomm() != 0) {
			productSumBean.setComm(GymTool.GetGymAmt(sumBean.getProdcomm(),iCal));
		} else {
			productSumBean.setComm(GymTool.GetGymAmt(productSumComm,iCal));
		}
		productSumBean.setQuan(GymTool.GetGymAmt(productSumQuan,iCalCnt));

		returnBeanList.add(cardSumBean);
		returnBeanList.add(projectSumBean);
		returnBeanList.add(productSumBean);

		// These are taken from the already-converted row values, so the upload matches what the
		// totals popup shows; for the example above, totalamt is 150.
		totalamt = cardSumBean.getAmt2() + projectSumBean.getAmt2()
				+ productSumBean.getAmt2();
		cardamt = cardSumBean.getAmt2();
		projamt = projectSumBean.getAmt2();
		prodamt = productSumBean.getAmt2();

		return returnBeanList;
	}

	/**
	 * Both ids build the same picker starting at today; the field that receives the date is chosen
	 * by dateFlag, not by the id. The activity keeps dialogs by id, so this runs only on the first
	 * showDialog for each id.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);

		switch (id) {
		case 0:
			dialog = new DatePickerDialog(EmpPerformActivity.this,
					mDateSetListener, mYear, mMonth, mDay);
			break;
		case 1:
			dialog = new DatePickerDialog(EmpPerformActivity.this,
					mDateSetListener, mYear, mMonth, mDay);
			break;
		}

		return dialog;
	}

	private DateSetListener mDateSetListener;

	/**
	 * Writes the picked date as year-mm-dd into the field chosen by dateFlag. The month from the
	 * picker is zero-based, so month index 2 with day 5 becomes "03" and "05".
	 */
	private final class DateSetListener implements OnDateSetListener {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			String mm = "";
			String dd = "";

			if ((monthOfYear + 1) <= 9) {
				mm = "0" + (monthOfYear + 1);
			} else {
				mm = String.valueOf((monthOfYear + 1));
			}

			if (dayOfMonth <= 9) {
				dd = "0" + dayOfMonth;
			} else {
				dd = String.valueOf(dayOfMonth);
			}

			if (dateFlag == 0) {
				dateFrom.setText(String.valueOf(year) + "-" + mm + "-" + dd);
			} else {
				dateTo.setText(String.valueOf(year) + "-" + mm + "-" + dd);
			}
		}

	}

	/**
	 * Does nothing when the view is not attached to a window, and swallows any error, so a failed
	 * hide never stops the calling click handler.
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
	 * Queries the plain staff-performance action, which replies with a bare JSON list or "NODATA".
	 * Unlike processDataEx, it does not set adddate or sumBean.
	 */
	private void processData(){
		progressDialog=ProgressDialog.show(EmpPerformActivity.this,"温馨提示", "数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);

		new Thread(){
			@Override
			public void run() {
				
				HttpPost post=null;
				try {
					
					String compid = ClientContext.getClientContext().getCompid();
					String empId = ClientContext.getClientContext().getUserId();
					Log.i("EmpPerformActivity", empId);
					String fromDate = dateFrom.getText().toString();
					String toDate = dateTo.getText().toString();
										
					post= new HttpPost(ClientContext.getURL_PREFIX()+"/queryStaffPerformance.action");
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("compId", compid));
					list.add(new BasicNameValuePair("empIdFrom", empId));
					list.add(new BasicNameValuePair("empIdTo", empId));
					list.add(new BasicNameValuePair("dateFrom", fromDate));
					list.add(new BasicNameValuePair("dateTo", toDate));
					// 添加客户端验证信息
					list.add(new BasicNameValuePair("custId", CommonTools.getServerCode(EmpPerformActivity.this)));
					list.add(new BasicNameValuePair("logCompId", ClientContext.getClientContext().getCompid()));
					list.add(new BasicNameValuePair("logUserId", ClientContext.getClientContext().getUserId()));
					list.add(new BasicNameValuePair("userType", "2"));
					list.add(new BasicNameValuePair("termType", "4"));
					HttpEntity entity =new UrlEncodedFormEntity(list, HTTP.UTF_8);
					post.setEntity(entity);
					HttpResponse response=CustomerHttpClient.getHttpClient().execute(post);
					int result=response.getStatusLine().getStatusCode();
					if(HttpStatus.SC_OK==result){
						// An empty or "NODATA" body leaves an empty list, so the screen shows the
						// no-data footer and zero sums.
						String content=EntityUtils.toString(response.getEntity()).trim();
						
						List<StaffPerBean> StaffPerList = new ArrayList<StaffPerBean>();
						if(content!=null && !"".equals(content) && !"NODATA".equals(content) ){
							
							Gson gson = new Gson();
							StaffPerList= gson.fromJson(content,new TypeToken<List<StaffPerBean>>() {}.getType());
						}
						// The adapter is built on the worker thread but only attached to the list
						// by showData on the main thread.
						empAdapter = new EmpPerformAdapter(EmpPerformActivity.this,StaffPerList,R.layout.emp_performace_item);

						sumList = handleSum(StaffPerList);
						showData(StaffPerList);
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
				}finally{
					if(progressDialog!=null){
						progressDialog.dismiss();
						progressDialog=null;
					}
					if (post!=null) {
						post.abort();
					}
				}
				
				
			}

		}.start();
	}

	/**
	 * Queries the date-limited performance action and fills the list, sums and upload state from
	 * its reply. The server replies either with a status code string or with a JSON object.
	 */
	private void processDataEx(){
		progressDialog=ProgressDialog.show(EmpPerformActivity.this,"温馨提示", "数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);

		new Thread(){
			@Override
			public void run() {
				
				HttpPost post=null;
				try {
					
					String compid = ClientContext.getClientContext().getCompid();
					String empId = ClientContext.getClientContext().getUserId();
					String fromDate = dateFrom.getText().toString();
					String toDate = dateTo.getText().toString();
					
					// A single-day range is marked with "1" here and is only turned into the real
					// date once data arrives.
					adddate = "0";
					if(fromDate != null && fromDate.equals(toDate)) {
						adddate = "1";
					}
					
					post= new HttpPost(ClientContext.getURL_PREFIX()+"/queryStaffPerformanceLimitDate.action");
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("compId", compid));
					list.add(new BasicNameValuePair("empIdFrom", empId));
					list.add(new BasicNameValuePair("empIdTo", empId));
					list.add(new BasicNameValuePair("dateFrom", fromDate));
					list.add(new BasicNameValuePair("dateTo", toDate));
					// 添加客户端验证信息
					list.add(new BasicNameValuePair("custId", CommonTools.getServerCode(EmpPerformActivity.this)));
					list.add(new BasicNameValuePair("logCompId", ClientContext.getClientContext().getCompid()));
					list.add(new BasicNameValuePair("logUserId", ClientContext.getClientContext().getUserId()));
					list.add(new BasicNameValuePair("userType", "2"));
					list.add(new BasicNameValuePair("termType", "4"));
					HttpEntity entity =new UrlEncodedFormEntity(list, HTTP.UTF_8);
					post.setEntity(entity);
					HttpResponse response=CustomerHttpClient.getHttpClient().execute(post);
					int result=response.getStatusLine().getStatusCode();
					if(HttpStatus.SC_OK==result){
						String content=EntityUtils.toString(response.getEntity()).trim();
						Log.i("EmpPerformActivity.conten",content);
						
						List<StaffPerBean> StaffPerList= new ArrayList<StaffPerBean>();
						// "1", "2" and "3" are error replies shown as toasts. In these cases the
						// list stays empty and adddate keeps its one-character flag, so the upload
						// button refuses to upload.
						if("1".equals(content)){
							showMsg("请重新登录");
						}
						else if("2".equals(content))
						{
							showMsg("开始日期不能超过当前日期2个月");
						}else if("3".equals(content)){
							showMsg("日期范围不能超过2个月");
						}
						else{
							// Example: a range from one day to the same day leaves the flag at
							// "1", so adddate becomes that date string; a longer range gives "0".
							if("1".equals(adddate)){
								adddate = fromDate;
							}else{
								adddate = "0";
							}
							
							Gson gson = new Gson();
							try {
								 
								// Expects "sumBean" and "beanList", each holding JSON text or
								// "NODATA". A missing key throws JSONException, leaving the list
								// empty; if "sumBean" is the missing key, the previous sumBean is
								// kept.
								JSONObject jsonObject = new JSONObject(content);
								
								String tempJson = jsonObject.getString("sumBean");
								if(!tempJson.equals("NODATA")){
									sumBean = gson.fromJson(tempJson,StaffPerSumBean.class);
								}else{
									sumBean = null;
								}
								
								tempJson = jsonObject.getString("beanList");
								if(!tempJson.equals("NODATA")){
									StaffPerList = gson.fromJson(jsonObject.getString("beanList"),
											new TypeToken<List<StaffPerBean>>() {}.getType());
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
						// This runs for every 200 reply, including the error codes, so the list
						// and the sums are reset to match what was returned.
						empAdapter = new EmpPerformAdapter(EmpPerformActivity.this,StaffPerList,R.layout.emp_performace_item);
						sumList  = handleSum(StaffPerList);
						showData(StaffPerList);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					// Only I/O failures clear the list and show the network message; the other
					// exceptions are just logged, and the previous list stays on screen.
					showMsg();	 
				}finally{
					if(progressDialog!=null){
						progressDialog.dismiss();
						progressDialog=null;
					}
					if (post!=null) {
						post.abort();
					}
				}
				
				
			}

		}.start();
	}
	/**
	 * 计算三种销售方式对应的总营业额、虚拟金额、实际金额、提成、笔数
	 * 
	 * @param list
	 */
	private void getTotalValueOfSpecies(List<StaffPerBean> list) {
		// Adds up the five values of every row given. Fed with the three category rows, it gives
		// the totals for all records. A null list leaves the previous totals unchanged.
		if (list != null) {
			
			mTotalTurnover = 0;
			mTotalvirtual = 0;
			mTotalactual = 0;
			mTotalpush = 0;
			mTotalcount = 0;
			
			for (int i = 0; i < list.size(); i++) {
				StaffPerBean item = list.get(i);

				mTotalTurnover = mTotalTurnover + item.getAmt();
				mTotalvirtual = mTotalvirtual + item.getAmt2();
				mTotalactual = mTotalactual + item.getAmt3();
				mTotalpush = mTotalpush + item.getComm();
				mTotalcount = mTotalcount + item.getQuan();
			}
		}
	}

	/**
	 * 设置三种销售方式对应的总营业额、虚拟金额、实际金额、提成、笔数控件
	 */
	private void setTxtValueOfTotalShow() {
		// Needs the mTxt views looked up by the totals popup first. The commission shown is the
		// server's summary total when it is non-zero, otherwise the summed value.
		mTxtTurnover.setText( "" + GymTool.GetGymAmt(Double.valueOf(mTotalTurnover),1));
		mTxtVirtual.setText( "" + GymTool.GetGymAmt(Double.valueOf(mTotalvirtual),1));
		mTxtActual.setText( "" + GymTool.GetGymAmt(Double.valueOf(mTotalactual),1));
		
		// 汇总中有提成时，取汇总提成
		if(sumBean != null && sumBean.getTotalcomm() != 0) {
			mTxtPush.setText( "" + GymTool.GetGymAmt(Double.valueOf(sumBean.getTotalcomm()),1));
		} else {
			mTxtPush.setText( "" + GymTool.GetGymAmt(Double.valueOf(mTotalpush),1));
		}
		
		mTxtCount.setText("" + GymTool.GetGymAmt(Double.valueOf(mTotalcount),0));
	}

	/**
	 * Attaches the adapter on the main thread and sets the footer text for the empty and non-empty
	 * cases. The row click listener is only attached when there are rows.
	 */
	public void showData(final List<StaffPerBean> list) {
		handler.post(new Runnable() {
			public void run() {
				
				if(list.size() == 0){
					listView.setAdapter(empAdapter);
					footerTV.setText("没有数据！请更换查询条件，点击查询");
				}else{
					listView.setAdapter(empAdapter);
					listView.setOnItemClickListener(new ItemClickListener());
					footerTV.setText("已到最后一条记录！");
				}
			}
		});
	}

	/**
	 * Network-failure display: a toast, an empty adapter in place of the old rows, and a footer
	 * asking the user to check the network.
	 */
	public void showMsg() {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(EmpPerformActivity.this, "网络异常",
						2000).show();
				listView.setAdapter(new EmpPerformAdapter(EmpPerformActivity.this,new ArrayList<StaffPerBean>(),
						R.layout.emp_performace_item));
				footerTV.setText("网络异常，请检查网络！");
			}
		});
	}
	
	/**
	 * Can be called from any thread, because the toast is posted to the main thread.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(EmpPerformActivity.this, msg,
						1000).show();
			}
		});
	}

	/**
	 * Opens a full-screen popup with every field of the tapped record. The footer added with
	 * addFooterView has null data, so tapping it returns null and is ignored.
	 */
	private final class ItemClickListener implements OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			ListView mListView = (ListView)parent;
			StaffPerBean bean = (StaffPerBean)mListView.getItemAtPosition(position);
			
			// A tap while a popup is still open is ignored, because only one popup is tracked at a
			// time.
			if (mPopupWin == null) {
				if (bean != null) {
					LayoutInflater lay = (LayoutInflater) EmpPerformActivity.this
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View contentView = lay.inflate(
							R.layout.emp_performace_popuwindow, null);
					
					mPopupWin = new PopupWindow(contentView,
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					//设置popuwindow使用动画
					mPopupWin.setAnimationStyle(R.style.PopupAnimation);
					Button cancelBtn = (Button) contentView
							.findViewById(R.id.my_schedule_popup_btn_cancel);
					TextView date_textView = (TextView)contentView.findViewById(R.id.emp_pop_date_tv);
					TextView type_textView = (TextView)contentView.findViewById(R.id.emp_pop_type_tv);
					TextView billId_textView = (TextView)contentView.findViewById(R.id.emp_pop_billid_tv);
					TextView code_textView = (TextView)contentView.findViewById(R.id.emp_pop_code_tv);
					TextView codeName_textView = (TextView)contentView.findViewById(R.id.emp_pop_name_tv);
					TextView payment_method_textView = (TextView)contentView.findViewById(R.id.emp_pop_payway_tv);
					TextView turnover_textView = (TextView)contentView.findViewById(R.id.emp_pop_turnover_tv);
					TextView virtual_performance_textView = (TextView)contentView.findViewById(R.id.emp_pop_virtual_performance_tv);
					TextView actual_performance_textView = (TextView)contentView.findViewById(R.id.emp_pop_actual_performance_tv);
					TextView push_money_textView = (TextView)contentView.findViewById(R.id.emp_pop_push_money_tv);
					TextView count_textView = (TextView)contentView.findViewById(R.id.emp_pop_count_tv);
					
					if("1".equals(ClientContext.getClientContext().getShowRealAmtOrNot())) {
						contentView.findViewById(R.id.emp_perform_pop_lyt_realAmt).setVisibility(View.VISIBLE);
					} else {
						contentView.findViewById(R.id.emp_perform_pop_lyt_realAmt).setVisibility(View.GONE);
					}
					
					date_textView.setText(GymTool.getDateMask(bean.getSrvdate()));
					type_textView.setText(bean.getAction_name());
					billId_textView.setText(bean.getBillid());
					code_textView.setText(bean.getCode());
					codeName_textView.setText(bean.getName());
					payment_method_textView.setText(bean.getPayway());
					turnover_textView.setText(bean.getAmt().toString());
					virtual_performance_textView.setText(bean.getAmt2().toString());
					actual_performance_textView.setText(bean.getAmt3().toString());
					push_money_textView.setText(bean.getComm().toString());
					count_textView.setText(bean.getQuan().toString());
					
					// The popup is made focusable so its views receive key events; the date view's
					// key listener then closes it on Back or Menu.
					mPopupWin.setFocusable(true);
					mPopupWin.update();
					mPopupWin.showAtLocation(parent, Gravity.CENTER, 0, -20);
					cancelBtn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (mPopupWin != null && mPopupWin.isShowing()) {
								mPopupWin.dismiss();
								mPopupWin = null;
							}

						}
					});
					
					
					date_textView.setFocusableInTouchMode(true);
					date_textView.setOnKeyListener(
					        new OnKeyListener() {
							@Override
							public boolean onKey(View v, int keyCode, KeyEvent event) {
								if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
										&& mPopupWin != null
										&& mPopupWin.isShowing()) {
									mPopupWin.dismiss();
									mPopupWin = null;
								}
								// Returning false lets the key event continue to other handlers
								// after the popup is closed.
								return false;
							}
							
					    }
					);
				}
			}
			
		}
		
	}
	
	/**
	 * PK按钮
	 * 
	 * */
	private final class ShowPerformPKBtnOnClickListener implements OnClickListener {

		/**
		 * Opens the comparison screen directly, without uploading anything.
		 */
		public void onClick(View v) {
			Intent intent = new Intent(EmpPerformActivity.this,EmpPerformPKActivity.class);
			startActivity(intent);
		}

	}
	
	/**
	 * 合计显示按钮
	 * 
	 * */
	private final class ShowSumBtnOnClickListener implements OnClickListener {

		/**
		 * Builds the totals popup from sumList and wires its cancel, upload and key handling. The
		 * mTxt fields point into this popup, so the totals can only be filled after they are
		 * found.
		 */
		public void onClick(View v) {

			if (mPopupWin == null) {
				LayoutInflater lay = (LayoutInflater) EmpPerformActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View contentView = lay.inflate(R.layout.emp_performace_sum_pop, null);
				
				mPopupWin = new PopupWindow(contentView,
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				//设置popuwindow使用动画
				mPopupWin.setAnimationStyle(R.style.PopupAnimation);
				Button cancelBtn = (Button) contentView.findViewById(R.id.emp_perform_sum_btn_cancel);
				Button addPKBtn = (Button) contentView.findViewById(R.id.emp_perform_btn_addpk);
				TextView titletV = (TextView)contentView.findViewById(R.id.emp_perform_sum_text_title);
				
				mPopupWin.setFocusable(true);
				mPopupWin.update();
				mPopupWin.showAtLocation(v, Gravity.CENTER, 0, -20);
				
				// The footer is added before setAdapter, as on the main list.
				sumFooter = lay.inflate(R.layout.footer_emp_sum, null);
				ListView sumListView = (ListView) contentView
						.findViewById(R.id.emp_perform_sum_listView);
				EmpPerformAdapter sumAdapter = new EmpPerformAdapter(
						EmpPerformActivity.this, sumList,
						R.layout.emp_performace_sum_pop_item);
				
				sumListView.addFooterView(sumFooter);
				sumListView.setAdapter(sumAdapter);
				
				mLinearLayoutTotal = (LinearLayout) contentView.findViewById(R.id.sum_total_layout);
				
				mTxtTurnover = (TextView) contentView.findViewById(R.id.sum_turnover_textView_value);
				mTxtVirtual = (TextView) contentView.findViewById(R.id.sum_virtual_performance_textView_value);
				mTxtActual = (TextView) contentView.findViewById(R.id.sum_actual_performance_textView_value);
				mTxtPush = (TextView) contentView.findViewById(R.id.sum_push_money_textView_value);
				mTxtCount = (TextView) contentView.findViewById(R.id.sum_count_textView_value);
				
				if("1".equals(ClientContext.getClientContext().getShowRealAmtOrNot())) {
					contentView.findViewById(R.id.emp_perform_sum_pop_tv_realAmt).setVisibility(View.VISIBLE);
					mTxtActual.setVisibility(View.VISIBLE);
				} else {
					contentView.findViewById(R.id.emp_perform_sum_pop_tv_realAmt).setVisibility(View.GONE);
					mTxtActual.setVisibility(View.GONE);
				}
					
				// Order matters: the totals are computed from sumList first and then written into
				// the views found just above.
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
					public void onClick(View v) {
						// Only a one-day query that returned data leaves a real date here; the "0"
						// and "1" flags are both one character long, so the upload is refused.
						if(adddate.length() > 1) {
							showMsg("正在上传日期：" + adddate + " 的业绩");
							saveYeji();
						} else {
							showMsg("只能上传一天的业绩，请返回查询！");
						}
					}
				});
				
				titletV.setFocusableInTouchMode(true);
				titletV.setOnKeyListener(
				        new OnKeyListener() {
						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
							// Back or Menu closes the popup and clears mPopupWin, so the next
							// click can open a new one.
							if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
									&& mPopupWin != null
									&& mPopupWin.isShowing()) {
								mPopupWin.dismiss();
								mPopupWin = null;
							}
							return false;
						}
				    }
				);
			}
		}
	}
}
