/*
 * Lets the logged-in employee look up their own performance records for a date range. The two date
 * fields start at today and are filled through date picker dialogs, with dateFlag telling the
 * shared DateSetListener which field to set. Both buttons call processDataEx, which posts the
 * range on a background thread and parses the reply into a detail list of Gma15rBean rows and a
 * 36-row summary of StaffPerTBean rows built from two Gma14rBean totals. All view changes are
 * posted back through handler. datef/datet hold the last range that loaded, and mPopupWin holds
 * the single detail popup.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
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
import com.rentelor.empclient.R;
import com.rentelor.empclient.difinition.EmpPerfDetailAdapter_g;
import com.rentelor.empclient.difinition.EmpPerfTatolAdapter_g;
import com.rentelor.empclient.entities.Gma14rBean;
import com.rentelor.empclient.entities.Gma15rBean;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.entities.StaffPerTBean;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.GymTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * <p>
 * Title:员工业绩查询
 * </p>
 * <p>
 * Description:员工可以查看自己的业绩
 * </p>
 */
public class YqEmpPerformActivity extends Activity {

	/**
	 * Both adapters are still null when onCreate binds them. processDataEx replaces them after
	 * each successful query, and showData/showDataT rebind them on the main thread.
	 */
	private EmpPerfTatolAdapter_g empAdapterT;
	private EmpPerfDetailAdapter_g empAdapterD;
	private ListView listViewT;
	private ListView listViewD;
	private Button searchBtn;
	private EditText dateFrom;
	private EditText dateTo;

	/**
	 * footer goes under the detail list and footer3 under the summary list; both are added before
	 * setAdapter is called.
	 */
	private View footer;
	private View footer3;
	/**
	 * footerTV holds the status text for the summary list and footerTV1 the text for the detail
	 * list.
	 */
	private TextView footerTV;
	private TextView footerTV1;
	/**
	 * Reassigned on each query. The worker thread's finally block clears it only if it still holds
	 * that thread's own dialog, so an older thread cannot clear a newer query's dialog.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Created with the activity on the main thread, so every Runnable the worker thread posts here
	 * runs on the UI thread.
	 */
	private Handler handler = new Handler();
	private Calendar calendar;

	/**
	 * The date a picker opens on. onCreateDialog sets it from the clock when the dialog is built.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private DateSetListener mDateSetListener;
	// 弹出会话框
	private PopupWindow mPopupWin;

	/**
	 * 0 selects dateFrom and 1 selects dateTo. The click and focus handlers set it before
	 * showDialog, and DateSetListener reads it.
	 */
	private int dateFlag;

	/**
	 * The range of the last query that completed. A repeat of that range skips the request, and
	 * any failure resets both to null so the same range is fetched again.
	 */
	private String datef;
	private String datet;
	private Button showSumBtn;
	private TextView titleTv;

	/**
	 * emp_mingxi is the detail area and emp_huizong the summary area. Each button shows one and
	 * hides the other.
	 */
	LinearLayout emp_mingxi;
	LinearLayout emp_huizong;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.yq_emp_performace);

		dateFrom = (EditText) findViewById(R.id.dateFrom);
		dateTo = (EditText) findViewById(R.id.dateTo);
		searchBtn = (Button) findViewById(R.id.emp_performace_search);
		showSumBtn = (Button) findViewById(R.id.emp_performace_sum_btn);

		titleTv = (TextView) findViewById(R.id.emp_perform_title);
		// The user's name is added to the title only when the context flag is "1", a Ham01Bean
		// exists and its name is non-empty after GymTool.FormatString.
		if ("1".equals(ClientContext.getClientContext().getShowUserNameOrNot())) {
			Ham01Bean ham01Bean = ClientContext.getClientContext().getHam01Bean();
			if (null != ham01Bean) {
				if (!"".equals(GymTool.FormatString(ham01Bean.getHaa02c()))) {
					titleTv.setText("业绩明细（" + ham01Bean.getHaa02c() + "）");
				}
			}

		}

		// 1)获取当前日期
		String datakey = GymTool.getDateMask(GymTool.getCurrDate());
		// Both fields start on the same formatted current date, so searching straight away queries
		// today only.
		dateFrom.setText(datakey);
		dateTo.setText(datakey);

		mDateSetListener = new DateSetListener();
		dateFrom.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dateFlag = 0;
				// The keyboard that the EditText would raise is hidden before the picker opens.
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

		// dateTo also opens its picker when it gains focus, not only on click. dateFrom has no
		// focus listener.
		dateTo.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					dateFlag = 1;
					hideIM(v);
					showDialog(1);
				}
			}
		});

		// 2)设置底部
		footer = this.getLayoutInflater().inflate(R.layout.footer_emp_detail_g, null);
		footer3 = this.getLayoutInflater().inflate(R.layout.footer_emp_tatol_g, null);

		// 2)绑定列表数据源
		listViewT = (ListView) findViewById(R.id.emp_perform_listView_total);

		listViewD = (ListView) findViewById(R.id.emp_perform_listView_detail);

		// Footers are added before setAdapter so each list shows its status row even while the
		// adapter is null.
		listViewT.addFooterView(footer3);
		listViewT.setAdapter(empAdapterT);

		listViewD.addFooterView(footer);
		listViewD.setAdapter(empAdapterD);

		footerTV = (TextView) findViewById(R.id.footerTV_emp_tatol);
		footerTV1 = (TextView) findViewById(R.id.footerTV_emp_detail);

		// 3)明细与汇总区域
		emp_mingxi = (LinearLayout) findViewById(R.id.emp_mingxi);
		emp_huizong = (LinearLayout) findViewById(R.id.emp_huizong);

		// 4)事件监听
		searchBtn.setOnClickListener(new searchButtonOnClickListener());
		showSumBtn.setOnClickListener(new ShowSumBtnOnClickListener());
		// 5)绑定监听
		listViewD.setOnItemClickListener(new ItemClickListener());
	}

	/**
	 * Formats the picked date as year-MM-dd with zero padding. For example, monthOfYear 2 and
	 * dayOfMonth 7 give "03" and "07".
	 */
	private final class DateSetListener implements OnDateSetListener {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			String m = "";
			// DatePicker months are zero-based, hence the +1 before padding.
			int m_int = monthOfYear + 1;
			String d = "";
			if (m_int <= 9) {
				m = "0" + m_int;
			} else {
				m = String.valueOf(m_int);
			}
			if (dayOfMonth <= 9) {
				d = "0" + dayOfMonth;
			} else {
				d = String.valueOf(dayOfMonth);
			}
			// Both dialogs share this one listener, so the target field comes from dateFlag and
			// not from the dialog id.
			if (dateFlag == 0) {
				dateFrom.setText(new StringBuilder()
						.append(String.valueOf(year)).append("-").append(m).append("-").append(d).toString());
			} else {
				dateTo.setText(new StringBuilder()
						.append(String.valueOf(year)).append("-").append(m).append("-").append(d).toString());
			}
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The activity caches managed dialogs per id, so this runs only the first time each id is
		// shown. Later openings reuse the dialog along with the date last picked in it.
		calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR); // 获取Calendar对象中的年
		mMonth = calendar.get(Calendar.MONTH);// 获取Calendar对象中的月
		mDay = calendar.get(Calendar.DAY_OF_MONTH);// 获取这个月的第几天

		Dialog dp = null;

		// Ids 0 and 1 build identical dialogs; any other id returns null.
		switch (id) {
			case 0:
				dp = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
				break;

			case 1:
				dp = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
				break;

		}
		return dp;
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param edt
	 */
	private void hideIM(View edt) {
		// Any failure is swallowed, and nothing happens when the view is not attached to a window
		// (null token).
		try {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder windowToken = edt.getWindowToken();
			if (windowToken != null) {
				im.hideSoftInputFromWindow(windowToken, 0);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Both buttons run the same query. This one shows the detail area right away, before the
	 * worker thread has filled anything.
	 */
	private final class searchButtonOnClickListener implements android.view.View.OnClickListener {
		public void onClick(View v) {
			hideIM(v);
			processDataEx();
			emp_huizong.setVisibility(View.GONE);
			emp_mingxi.setVisibility(View.VISIBLE);
		}

	}

	private final class ShowSumBtnOnClickListener implements android.view.View.OnClickListener {
		public void onClick(View v) {
			hideIM(v);
			// Because one query fills both lists, switching here with an unchanged range hits the
			// datef/datet cache and just shows the already loaded summary.
			processDataEx();
			emp_mingxi.setVisibility(View.GONE);
			emp_huizong.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 关键在这里，也是展示的关键，就是 绑定你item里面的点击事件
	 * 
	 */
	private final class ItemClickListener implements OnItemClickListener {
		/**
		 * The deprecation warning comes from FILL_PARENT, used below for the popup size.
		 */
		@SuppressWarnings("deprecation")
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			ListView mListView = (ListView) parent;
			// The detail adapter holds Gma15rBean rows, so a data row casts directly.
			Gma15rBean data = (Gma15rBean) mListView.getItemAtPosition(position);

			// A null item is skipped, which covers a tap on the footer row added without data. A
			// non-null popup blocks a second one, and the field is cleared when the popup is
			// dismissed.
			if (mPopupWin == null && data != null) {
				// 获取自定义布局文件的视图
				LayoutInflater lay = (LayoutInflater) YqEmpPerformActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
				View popuContentView = (View) lay.inflate(R.layout.yq_emp_performace_popuwindow, null);

				// 创建PopupWindow实例
				mPopupWin = new PopupWindow(popuContentView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				mPopupWin.setAnimationStyle(R.style.PopupAnimation);

				Button cancelBtn = (Button) popuContentView.findViewById(R.id.my_schedule_popup_btn_cancel);

				TextView date_textView = (TextView) popuContentView.findViewById(R.id.emp_pop_date_tv_g);
				TextView billId_textView = (TextView) popuContentView.findViewById(R.id.emp_pop_billid_tv_g);
				TextView code_textView = (TextView) popuContentView.findViewById(R.id.emp_pop_code_tv_g);
				TextView codeName_textView = (TextView) popuContentView.findViewById(R.id.emp_pop_name_tv_g);
				TextView emp_pop_projNo_tv = (TextView) popuContentView.findViewById(R.id.emp_pop_projNo_tv_g);
				TextView emp_pop_billAmt_tv = (TextView) popuContentView.findViewById(R.id.emp_pop_billAmt_tv_g);
				TextView emp_performance_textView = (TextView) popuContentView.findViewById(R.id.emp_pop_performance_tv_g);
				TextView emp_pop_salary_tv = (TextView) popuContentView.findViewById(R.id.emp_pop_salary_tv_g);

				// Amounts go through GymTool.GetGymAmt with argument 1 and are shown as strings;
				// the bill date goes through GymTool.getDateMask.
				date_textView.setText(GymTool.getDateMask(data.getStrBilldate()));
				billId_textView.setText(data.getStrBillno());
				code_textView.setText(data.getStrItem());
				codeName_textView.setText(data.getStrItemName());
				emp_pop_projNo_tv.setText(data.getStrPrjNo());
				emp_pop_billAmt_tv.setText(String.valueOf(GymTool.GetGymAmt(data.getBillAmt(), 1)));
				emp_performance_textView.setText(String.valueOf(GymTool.GetGymAmt(data.getYeJi(), 1)));
				emp_pop_salary_tv.setText(String.valueOf(GymTool.GetGymAmt(data.getTiCheng(), 1)));

				// 设置PopupWindow是否能响应外部点击事件
				mPopupWin.setFocusable(true);
				// Clearing the field on dismiss lets the next row tap open a fresh popup.
				mPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						mPopupWin = null;
					}
				});
				mPopupWin.update();
				// Centred over the list and shifted 20 pixels up.
				mPopupWin.showAtLocation(parent, Gravity.CENTER, 0, -20);
				// 点击取消按钮时,做处理
				cancelBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// dismiss() also fires the dismiss listener, which clears the field. The
						// assignment here only repeats that.
						if (mPopupWin != null && mPopupWin.isShowing()) {
							mPopupWin.dismiss();
							mPopupWin = null;
						}
					}
				});
			}

		}
	}

	/**
	 * Shows a cancelable progress dialog, then does the network work on a new thread. Cancelling
	 * the dialog does not stop the thread, which still updates the lists.
	 */
	private void processDataEx() {
		progressDialog = ProgressDialog.show(YqEmpPerformActivity.this, "温馨提示", "数据正在加载,请耐心等待......", true);
		// A final local copy, so this thread closes its own dialog even if a later call replaces
		// progressDialog.
		final ProgressDialog dialog = progressDialog;
		progressDialog.setCancelable(true);
		// 结合多线程处理
		new Thread(new Runnable() {
			public void run() {

				String compid = ClientContext.getClientContext().getCompid();
				String empId = ClientContext.getClientContext().getUserId();
				// The field text is read on the worker thread when it starts, not when the button
				// was pressed.
				String fromDate = dateFrom.getText().toString();
				String toDate = dateTo.getText().toString();

				// If either field is empty, no request is sent: a toast asks for the range and the
				// dialog is cancelled.
				if (!"".equals(fromDate) && !"".equals(toDate)) {
					// The same range as the last completed query returns at once and leaves both
					// lists as they are.
					if (fromDate.equals(datef) && toDate.equals(datet)) {
						dialog.cancel();
						return;
					}

					HttpPost httpRequest = null;
					try {
						// The user's id is sent as both empIdFrom and empIdTo, so the query covers
						// only this employee. The form is encoded as UTF-8.
						httpRequest = new HttpPost(ClientContext.getURL_PREFIX() + "/gma15rQuery.action");
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("compId", compid));
						params.add(new BasicNameValuePair("empIdFrom", empId));
						params.add(new BasicNameValuePair("empIdTo", empId));
						params.add(new BasicNameValuePair("dateFrom", fromDate));
						params.add(new BasicNameValuePair("dateTo", toDate));
						params.add(new BasicNameValuePair("custId", CommonTools.getServerCode(YqEmpPerformActivity.this)));// 客户标记
						params.add(new BasicNameValuePair("logCompId", ClientContext.getClientContext().getCompid()));// 登陆账号组织
						params.add(new BasicNameValuePair("logUserId", ClientContext.getClientContext().getUserId()));// 登陆账号
						params.add(new BasicNameValuePair("userType", "2"));// 登陆账号角色
						params.add(new BasicNameValuePair("termType", "4"));// 终端类型
						HttpEntity httpentity = new UrlEncodedFormEntity(params, "utf-8");
						httpRequest.setEntity(httpentity);
						HttpResponse httpResponse = CustomerHttpClient.getHttpClient().execute(httpRequest);
						// Only HTTP 200 is parsed. Any other status takes the same error path as
						// an exception.
						if (HttpStatus.SC_OK == httpResponse.getStatusLine().getStatusCode()) {
							String jsonStr = EntityUtils.toString(httpResponse.getEntity()).trim();
							List<StaffPerTBean> staffPerListT = new ArrayList<StaffPerTBean>();
							List<Gma15rBean> staffPerList = new ArrayList<Gma15rBean>();
							// A body of "NODATA" leaves both lists empty and still counts as a
							// completed query. So does "1", which also shows a toast saying only
							// last month to now can be queried.
							if (!"NODATA".equals(jsonStr)) {
								if ("1".equals(jsonStr)) {
									showMsg("只能查询上个月到现在的业绩");
								} else {
									Gson gson = new Gson();
									// Otherwise the body is a JSON object with gma15rDataSet
									// (detail rows), gma14rBean_tc (commission totals) and
									// gma14rBean (performance totals). A value of "NODATA" keeps
									// the empty default, and a missing key throws into the catch
									// below.
									JSONObject jsonObject = new JSONObject(jsonStr);
									String jst = jsonObject.get("gma15rDataSet").toString();
									if (!"NODATA".equals(jst)) {
										// JSON数据---转换为list对象（泛型）
										staffPerList = gson.fromJson(jst, new TypeToken<List<Gma15rBean>>() {
										}.getType());
									}

									//提成合计
									Gma14rBean tic14 = new Gma14rBean();
									jst = jsonObject.get("gma14rBean_tc").toString();
									if (!"NODATA".equals(jst)) {
										tic14 = (Gma14rBean) gson.fromJson(jst, Gma14rBean.class);
									}
									//业绩合计
									Gma14rBean yej14 = new Gma14rBean();
									jst = jsonObject.get("gma14rBean").toString();
									if (!"NODATA".equals(jst)) {
										yej14 = (Gma14rBean) gson.fromJson(jst, Gma14rBean.class);
									}
									/**
									 * 业绩构成的项目名称
									 */
									String[] setrs = {"总计", "现金大项", "现金小项", "指纹大项", "指纹小项", "便利通大项", "便利通小项", "工会卡大项", "工会卡小项", "销卡大项",
											"销卡小项", "疗程消费", "收购卡大项", "收购卡小项", "纸卡大项", "纸卡小项", "原价卡大项", "原价卡小项", "经理签单大项", "经理签单小项", "积分消费",
											"售产品现金", "售产品指纹", "售产品便利通", "售产品工会卡", "售产品销卡","售产品合计","售卡合计", "开卡", "充值", "还款", "折扣转卡", "收购转卡",
											"竞争转卡", "并卡", "退卡"};
									// yj28 and tc28 add items 31, 41, 42 and 51 to 55. Row 28
									// (售卡合计) shows these sums, and rows 29 to 36 show the same
									// eight items one by one.
									Double yj28 = yej14.getItem31yj()+yej14.getItem41yj()+yej14.getItem42yj()
											+yej14.getItem51yj()+yej14.getItem52yj()+yej14.getItem53yj()
											+yej14.getItem54yj()+yej14.getItem55yj();

									Double tc28 = tic14.getItem31yj()+tic14.getItem41yj()+tic14.getItem42yj()
											+tic14.getItem51yj()+tic14.getItem52yj()+tic14.getItem53yj()
											+tic14.getItem54yj()+tic14.getItem55yj();

									// Row i gets label setrs[i] and takes its values from case
									// i+1, so the label array and the switch cases must be
									// reordered together. There are 36 of each.
									for(int i =0 ; i<setrs.length; i++)
									{
										StaffPerTBean spt = new StaffPerTBean();
										spt.setStrItemName(setrs[i]);
										switch (i+1){
											case 1 :
												// The performance total adds items 11, 13, 15, 16,
												// 18, 19, 1A, 1B, 22, 24, 25, 26 and yj28. The
												// commission total below adds 11, 13, 15, 16, 18,
												// 19, 1A, 1B, 12, 14, 17, 61 to 68, 71, 21 and tc28.
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem11yj()+yej14.getItem13yj()+yej14.getItem15yj()+yej14.getItem16yj()
														+yej14.getItem18yj()+yej14.getItem19yj()+yej14.getItem1Ayj()+yej14.getItem1Byj()+
														yej14.getItem22yj()+yej14.getItem24yj()+yej14.getItem25yj()+yej14.getItem26yj()+yj28, 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem11yj() + tic14.getItem13yj() + tic14.getItem15yj() + tic14.getItem16yj()
														+ tic14.getItem18yj() + tic14.getItem19yj() + tic14.getItem1Ayj() + tic14.getItem1Byj()+ tic14.getItem12yj()
														+ tic14.getItem14yj()+tic14.getItem17yj()+tic14.getItem61yj()+tic14.getItem62yj()+tic14.getItem63yj()
														+tic14.getItem64yj()+tic14.getItem65yj()+tic14.getItem66yj()+tic14.getItem67yj()+tic14.getItem68yj()
														+tic14.getItem71yj()+tic14.getItem21yj()+tc28, 1));
												break;
											case 2 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem11yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem11yj(), 1));
												break;
											case 3 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem13yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem13yj(), 1));
												break;
											case 4 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem15yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem15yj(), 1));
												break;
											case 5 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem16yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem16yj(), 1));
												break;
											case 6 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem18yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem18yj(), 1));
												break;
											case 7 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem19yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem19yj(), 1));
												break;
											case 8 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem1Ayj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem1Ayj(), 1));
												break;
											case 9 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem1Byj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem1Byj(), 1));
												break;
											case 10 :
												// Cases 10 to 21 map rows to items 12, 14, 17, 61 to
												// 68 and 71 in label order.
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem12yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem12yj(), 1));
												break;
											case 11 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem14yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem14yj(), 1));
												break;
											case 12 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem17yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem17yj(), 1));
												break;
											case 13 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem61yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem61yj(), 1));
												break;
											case 14 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem62yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem62yj(), 1));
												break;
											case 15 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem63yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem63yj(), 1));
												break;
											case 16 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem64yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem64yj(), 1));
												break;
											case 17 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem65yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem65yj(), 1));
												break;
											case 18 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem66yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem66yj(), 1));
												break;
											case 19 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem67yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem67yj(), 1));

												break;
											case 20 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem68yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem68yj(), 1));
												break;
											case 21 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem71yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem71yj(), 1));
												break;
											case 22 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem22yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem22yj(), 1));
												break;
											case 23 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem24yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem24yj(), 1));
												break;
											case 24 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem25yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem25yj(), 1));
												break;
											case 25 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem26yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem26yj(), 1));
												break;
											case 26 :
												// Row 26 (售产品销卡) uses item 23 and row 27 (售产品合计)
												// uses item 21.
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem23yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem23yj(), 1));
												break;
											case 27 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem21yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem21yj(), 1));
												break;
											case 28 :
												spt.setYeJi(GymTool.GetGymAmt(yj28, 1));
												spt.setTiCheng(GymTool.GetGymAmt(tc28, 1));
												break;
											case 29 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem31yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem31yj(), 1));
												break;
											case 30 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem41yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem41yj(), 1));
												break;
											case 31 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem42yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem42yj(), 1));
												break;
											case 32 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem51yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem51yj(), 1));
												break;
											case 33 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem52yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem52yj(), 1));
												break;
											case 34 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem53yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem53yj(), 1));
												break;
											case 35 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem54yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem54yj(), 1));
												break;
											case 36 :
												spt.setYeJi(GymTool.GetGymAmt(yej14.getItem55yj(), 1));
												spt.setTiCheng(GymTool.GetGymAmt(tic14.getItem55yj(), 1));
												break;

										}
										staffPerListT.add(spt);
									}

								}
							}

							// The adapters are built on the worker thread. Binding them to the
							// lists waits for the posted Runnables in showDataT and showData.
							empAdapterD = new EmpPerfDetailAdapter_g(YqEmpPerformActivity.this, staffPerList, R.layout.emp_performace_item_g_detail);
							empAdapterT = new EmpPerfTatolAdapter_g(YqEmpPerformActivity.this, staffPerListT, R.layout.emp_performace_item_g_tatol);
							showDataT(staffPerListT);
							showData(staffPerList);
							// The range is cached only on this completed path, including the empty
							// "NODATA" and "1" replies.
							datef = fromDate;
							datet = toDate;

						} else {
							// On a non-200 status, the cache is cleared and both lists are reset
							// to empty, each with its own "网络异常" toast.
							datef = null;
							datet = null;
							showMsg();
							showMsgT();
						}
					}
					// 5 捕捉异常 返回主线程显示信息
					catch (Exception e) {
						// Any I/O, JSON or parse failure is handled the same way as a non-200
						// status.
						e.printStackTrace();
						datef = null;
						datet = null;
						showMsg();
						showMsgT();
					} finally {
						// Runs on every path that sent a request. It dismisses this thread's
						// dialog and aborts the request so the connection is released.
						dialog.dismiss();
						if (progressDialog == dialog) {
							progressDialog = null;
						}
						if (httpRequest != null) {
							httpRequest.abort();
						}
					}
				} else {
					// Reached only when a date field is empty. The finally block above does not
					// run here, so the dialog is cancelled directly.
					showDateMsg();
					dialog.cancel();
				}
			}
		}).start();// 注意启动线程的格式--new Thread(new Runnable
	}

	/**
	 * 刷新显示ListView
	 */

	public void showData(List<Gma15rBean> list) {
		// Both branches rebind the current empAdapterD; only the footer text differs between an
		// empty list and a non-empty one.
		handler.post(new Runnable() {
			public void run() {
				if (list.size() == 0) {
					listViewD.setAdapter(empAdapterD);
					footerTV1.setText("没有查到数据！");
				} else {
					listViewD.setAdapter(empAdapterD);
					footerTV1.setText("已到最后一条记录！");
				}
			}
		});
	}

	/**
	 * The summary list counterpart of showData. After a parsed JSON reply it always gets 36 rows,
	 * so the empty text appears only for "NODATA" or "1".
	 */
	public void showDataT(List<StaffPerTBean> list) {
		handler.post(new Runnable() {
			public void run() {
				if (list.size() == 0) {
					listViewT.setAdapter(empAdapterT);
					footerTV.setText("没有查到数据！");
				} else {
					listViewT.setAdapter(empAdapterT);
					footerTV.setText("已到最后一条记录！");
				}
			}
		});
	}

	private void showDateMsg() {
		handler.post(new Runnable() {
			public void run() {
				// Shown when a date field is empty. The lists are left unchanged.
				Toast.makeText(YqEmpPerformActivity.this, "请填写日期范围！", 2000).show();
			}
		});
	}

	/**
	 * 当网络抛出异常时--显示错误信息.
	 */
	public void showMsgT() {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(YqEmpPerformActivity.this, "网络异常", 2000).show();
				// Binds a new empty adapter instead of the field, so empAdapterT keeps what the
				// last completed query built.
				listViewT.setAdapter(new EmpPerfTatolAdapter_g(YqEmpPerformActivity.this, new ArrayList<StaffPerTBean>(), R.layout.emp_performace_item_g_tatol));
				footerTV.setText("网络异常！");
			}
		});
	}

	/**
	 * 当网络抛出异常时--显示错误信息.
	 */
	public void showMsg() {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(YqEmpPerformActivity.this, "网络异常", 2000).show();
				// Like showMsgT, this binds a new empty adapter and leaves empAdapterD unchanged.
				listViewD.setAdapter(new EmpPerfDetailAdapter_g(YqEmpPerformActivity.this, new ArrayList<Gma15rBean>(), R.layout.emp_performace_item_g_detail));
				footerTV1.setText("网络异常，请检查网络！");
			}
		});
	}

	/**
	 * This overload only shows a toast with the given text; neither list is touched.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(YqEmpPerformActivity.this, msg, 2000).show();
			}
		});
	}

}
