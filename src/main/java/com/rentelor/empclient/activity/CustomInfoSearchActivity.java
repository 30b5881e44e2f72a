/*
 * Shows one member's card details and four lists (balances, project accounts, account history and
 * trade history) for a card number passed in the launching Intent. onCreate wires the views,
 * applies a per-day limit of five distinct customers, then calls requstDateByCardNum. That method
 * posts a form request on a worker thread, parses the JSON reply with JSONObject and Gson, builds
 * the four adapters, and hands the results to the show* methods. The show* methods post every view
 * change through the Handler to the main thread. The daily limit is kept in the SharedPreferences
 * key "mark5customer", which onCreate reads and showGcm01Data rewrites.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.R;
import com.rentelor.empclient.difinition.DealHistoryAdapter;
import com.rentelor.empclient.difinition.Gcm03Adapter;
import com.rentelor.empclient.difinition.Gcm04Adapter;
import com.rentelor.empclient.difinition.Gcm06Adapter;
import com.rentelor.empclient.entities.DealHistory;
import com.rentelor.empclient.entities.Gcm01Bean;
import com.rentelor.empclient.entities.Gcm03Bean;
import com.rentelor.empclient.entities.Gcm04;
import com.rentelor.empclient.entities.Gcm06Bean;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户查询
 */
public class CustomInfoSearchActivity extends Activity {
	/**
	 * Each list has its own footer, and its footer TextView shows either a "no data" message, an
	 * end-of-list message or a network error.
	 */
	private TextView cardIdText, memNameText, cardTypeText, phoneText,
			footerTV_account_balance, footerTV_prj_account,
			footerTV_account_history, footerTV_trade_history;

	private ListView listView_account_balance, listView_prj_account,
			listView_account_history, listView_trade_history;
	private View footer_account_balance, footer_prj_account,
			footer_account_history, footer_trade_history;
	private Button backBtn;

	/**
	 * Holds the "mark5customer" record as "bk" plus the current date, followed by each queried
	 * phone joined with "-", for example "bkD-p1-p2".
	 */
	protected SharedPreferences sp;

	/**
	 * These four panels are shown one at a time by rbClick, each paired with the radio button of
	 * the same order.
	 */
	private LinearLayout blanceLL, treatmentLL, tradeLL, accountLL;
	private RadioButton blanceRb, treatmentRb, tradeRb, accountRb;
	private Gcm03Adapter gcm03Adapter;
	private Gcm06Adapter gcm06Adapter;
	private Gcm04Adapter gcm04Adapter;
	private DealHistoryAdapter dealHistoryAdapter;
	/**
	 * Set by requstDateByCardNum and cleared in its finally block, so a second dismiss is skipped
	 * once it is null.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Created when the activity is constructed on the main thread, so runnables posted from the
	 * worker thread run on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.custom_info_search);
		// 获取sharedpreferences
		sp = getSharedPreferences("EmpClient", Context.MODE_PRIVATE);

		cardIdText = (TextView) this.findViewById(R.id.cardid_cis);
		memNameText = (TextView) this.findViewById(R.id.mem_name_cis);
		cardTypeText = (TextView) this.findViewById(R.id.card_type_cis);
		phoneText = (TextView) this.findViewById(R.id.phone_cis);

		footer_account_balance = getLayoutInflater().inflate(
				R.layout.footer_init, null);
		listView_account_balance = (ListView) this
				.findViewById(R.id.custom_info_search_account_balance_listView);

		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView after an adapter is set.
		listView_account_balance.addFooterView(footer_account_balance);

		// The adapter field is still null here; the real adapter is set later by showGcm03Data
		// once the server reply arrives. The other three lists follow the same pattern.
		listView_account_balance.setAdapter(gcm03Adapter);

		footerTV_account_balance = (TextView) this.findViewById(R.id.footerTV);

		footer_prj_account = getLayoutInflater().inflate(
				R.layout.footer_nodata_prj_account, null);
		listView_prj_account = (ListView) this
				.findViewById(R.id.custom_info_search_project_account_listView);

		listView_prj_account.addFooterView(footer_prj_account);

		listView_prj_account.setAdapter(gcm06Adapter);

		footerTV_prj_account = (TextView) this
				.findViewById(R.id.footerTV_prj_account);

		footer_account_history = getLayoutInflater().inflate(
				R.layout.footer_nodata_account_history, null);
		listView_account_history = (ListView) this
				.findViewById(R.id.custom_info_search_account_history_listView);

		listView_account_history.addFooterView(footer_account_history);

		listView_account_history.setAdapter(gcm04Adapter);

		footerTV_account_history = (TextView) this
				.findViewById(R.id.footerTV_account_history);

		footer_trade_history = getLayoutInflater().inflate(
				R.layout.footer_nodata_trade_history, null);

		listView_trade_history = (ListView) this
				.findViewById(R.id.custom_info_search_trade_history_listView);

		listView_trade_history.addFooterView(footer_trade_history);

		listView_trade_history.setAdapter(dealHistoryAdapter);

		footerTV_trade_history = (TextView) this
				.findViewById(R.id.footerTV_trade_history);

		backBtn = (Button) this.findViewById(R.id.btn_backmain_cis);
		backBtn.setOnClickListener(new BackOnClickListener());

		blanceLL = (LinearLayout) this.findViewById(R.id.ll_balance_cis);
		treatmentLL = (LinearLayout) this.findViewById(R.id.ll_treatment_cis);
		tradeLL = (LinearLayout) this.findViewById(R.id.ll_trade_cis);
		accountLL = (LinearLayout) this.findViewById(R.id.ll_account_cis);

		blanceRb = (RadioButton) findViewById(R.id.radio_balance_cis);
		treatmentRb = (RadioButton) findViewById(R.id.radio_treatment_cis);
		tradeRb = (RadioButton) findViewById(R.id.radio_trade_cis);
		accountRb = (RadioButton) findViewById(R.id.radio_account_cis);

		// The number passed to each listener picks the panel it reveals: 1 balance, 2 treatment, 3
		// trade, 4 account.
		blanceRb.setOnClickListener(new rbClick(1));
		treatmentRb.setOnClickListener(new rbClick(2));
		tradeRb.setOnClickListener(new rbClick(3));
		accountRb.setOnClickListener(new rbClick(4));

		// 获取数据
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();

		// Without extras there is no card number, so the screen closes at once with the same slide
		// animation used by the back button.
		if (bundle == null) {
			// 弹框异常
			showMsg("数据异常，请返回重试！");
			this.finish();
			// 设置切换动画，从左边进入，右边退出
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} else {
			// 请求网络
			String cardnumber = bundle.getString("cardid");
			if (cardnumber == null || cardnumber.length() == 0) {
				// 弹框异常
				showMsg("数据异常，请返回重试！");
				this.finish();
				// 设置切换动画，从左边进入，右边退出
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			} else {

				// Limit check: it applies only when the stored record is from today and the phone
				// passed in the extras is not already listed. Re-opening an already counted
				// customer is always allowed.
				String custMark = sp.getString("mark5customer", "");
				String currDate = "bk" + GymTool.getCurrDate();
				if (custMark.contains(currDate)) {
					String phoneStr = bundle.getString("phone");
					if (!custMark.contains(phoneStr)) {
						String[] tempCusStr = custMark.split("-");
						// The pieces are the date part plus one per phone. For example,
						// "bkD-p1-p2-p3-p4-p5" splits into 6 pieces (with a date part that has no
						// "-"), so five customers are already counted and a sixth is refused.
						if (tempCusStr.length >= 6) {
							showMsg("您今天已经查询了5个客户的信息，不允许再查");
							this.finish();
							// 设置切换动画，从左边进入，右边退出
							overridePendingTransition(android.R.anim.slide_in_left,
									android.R.anim.slide_out_right);
							// The return stops the request below from being sent after finish().
							return;
						}
					}

				}
				// The record is not updated here. showGcm01Data adds the phone only after the
				// server returns a member with a phone.
				requstDateByCardNum(cardnumber);

			}
		}
	}

	/**
	 * 查询用户基本信息
	 */
	private void requstDateByCardNum(final String cardnumber) {
		// The dialog can be cancelled by the user, but cancelling does not stop the thread. The
		// request still finishes and its results are still posted to the views.
		progressDialog = ProgressDialog.show(this, "温馨提示", "数据正在加载,请耐心等待......",
				true);
		progressDialog.setCancelable(true);

		// The request runs off the main thread, so every view change in this thread goes through
		// handler, either directly or through showMsg and the show* methods.
		new Thread() {
			public void run() {
				String compid = ClientContext.getClientContext().getCompid();

				// Looper.prepare gives this worker thread a Looper. It is quit before Looper.loop
				// after the finally block, so the thread ends once the request has finished.
				Looper.prepare();

				HttpPost httpPost = null;

				try {
					// The form carries the company, the card number, the value from
					// CommonTools.getServerCode, the logged-in company and user, and two fixed
					// type codes.
					httpPost = new HttpPost(ClientContext.getURL_PREFIX()
							+ "/memInfoSearch.action");
					// 创建名/值组列表

					List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
					paramsList.add(new BasicNameValuePair("compId", compid));
					paramsList.add(new BasicNameValuePair("cardId", cardnumber));
					paramsList.add(new BasicNameValuePair("custId",
							CommonTools
									.getServerCode(CustomInfoSearchActivity.this)));
					paramsList.add(new BasicNameValuePair("logCompId",
							ClientContext.getClientContext().getCompid()));
					paramsList.add(new BasicNameValuePair("logUserId",
							ClientContext.getClientContext().getUserId()));
					paramsList.add(new BasicNameValuePair("userType", "2"));
					paramsList.add(new BasicNameValuePair("termType", "4"));

					// 创建httpRequest参数
					HttpEntity httpentity = new UrlEncodedFormEntity(
							paramsList, "utf-8");
					httpPost.setEntity(httpentity);

					// 获取httpClient对象
					HttpClient httpClient = CustomerHttpClient.getHttpClient();

					// 3.获取Http响应对象
					HttpResponse httpResp = httpClient.execute(httpPost);

					// 4.判断是否响应成功
					if (HttpStatus.SC_OK == httpResp.getStatusLine()
							.getStatusCode()) {
						// 6.获取返回数据
						HttpEntity entity = httpResp.getEntity();
						// The body is trimmed so that a reply of "NODATA" with surrounding
						// whitespace still matches the checks below.
						String jsonStr = EntityUtils.toString(entity).trim();

						// 7.解析数据
						Gcm01Bean gcm01Bean = new Gcm01Bean();
						List<Gcm03Bean> gcm03List = new ArrayList<Gcm03Bean>();
						List<Gcm06Bean> gcm06List = new ArrayList<Gcm06Bean>();
						List<Gcm04> gcm04List = new ArrayList<Gcm04>();
						List<DealHistory> dealHistoryList = new ArrayList<DealHistory>();

						// 返回NODATA时表示会员不存在
						if (!"NODATA".equals(jsonStr)) {
							Gson gson = new Gson();
							JSONObject jsonObject = null;
							try {
								jsonObject = new JSONObject(jsonStr);

								String gcm03ListStr = jsonObject.get(
										"gcm03List").toString();
								// Each list key may itself hold the string "NODATA", in which case
								// its list stays empty rather than being parsed.
								if (!"NODATA".equals(gcm03ListStr))
									gcm03List = gson
											.fromJson(
													gcm03ListStr,
													new TypeToken<List<Gcm03Bean>>() {}.getType());

								String gcm06ListStr = jsonObject.get(
										"gcm06List").toString();
								if (!"NODATA".equals(gcm06ListStr))
									gcm06List = gson
											.fromJson(
													gcm06ListStr,
													new TypeToken<List<Gcm06Bean>>() {}.getType());

								String gcm04ListStr = jsonObject.get(
										"gcm04List").toString();
								if (!"NODATA".equals(gcm04ListStr))
									gcm04List = gson
											.fromJson(
													gcm04ListStr,
													new TypeToken<List<Gcm04>>() {}.getType());

								String dealHistoryListStr = jsonObject.get(
										"dealHistoryList").toString();
								if (!"NODATA".equals(dealHistoryListStr))
									dealHistoryList = gson
											.fromJson(
													dealHistoryListStr,
													new TypeToken<List<DealHistory>>() {}.getType());

								// Gson returns null when this key holds JSON null, and
								// showGcm01Data then leaves the labels unchanged.
								String gcm01BeanStr = jsonObject
										.get("gcm01Bean").toString();
								gcm01Bean = gson.fromJson(gcm01BeanStr,
										Gcm01Bean.class);

							} catch (JSONException e) {
								// A JSONException, such as a missing key, keeps the lists parsed
								// before it and leaves the rest empty. The screen is still filled
								// below with whatever was parsed.
								e.printStackTrace();
								showMsg("处理服务器数据时发生异常");
							}
						} else {
							// The member name label then shows this text, and all four lists show
							// their "no data" footers.
							gcm01Bean.setName("会员不存在");
						}

						// All four adapters are assigned before the show* calls below, because the
						// posted runnables read these fields when they run.
						gcm03Adapter = new Gcm03Adapter(
								CustomInfoSearchActivity.this, gcm03List,
								R.layout.custom_info_search_account_balance_item);

						gcm06Adapter = new Gcm06Adapter(
								CustomInfoSearchActivity.this, gcm06List,
								R.layout.custom_info_search_prj_account_item);

						gcm04Adapter = new Gcm04Adapter(
								CustomInfoSearchActivity.this, gcm04List,
								R.layout.custom_info_search_account_history_item,
								ClientContext.getClientContext()
										.getAccountTypeMap());

						dealHistoryAdapter = new DealHistoryAdapter(
								CustomInfoSearchActivity.this, dealHistoryList,
								R.layout.custom_info_search_trade_history_item);

						// showGcm01Data is called first, so the daily record is updated before any
						// list is displayed.
						showGcm01Data(gcm01Bean);
						showGcm03Data(gcm03List);
						showGcm06Data(gcm06List);
						showGcm04Data(gcm04List);
						showDealHistoryData(dealHistoryList);

						

					} else {
						// 其它状态下
						showMsg("服务器异常 , 异常代码：" + httpResp.getStatusLine().getStatusCode());
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					// Only an IOException resets the screen. The other exceptions are printed, and
					// the views keep their initial state.
					showMsg();
				} finally {
					// Runs on every path, including non-200 replies and parse failures, so the
					// loading dialog does not stay open.
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}

					if (httpPost != null) {
						// abort releases the connection held by the request, whether or not the
						// response body was read.
						httpPost.abort();
					}
				}
				Looper.myLooper().quit();
				Looper.loop();
			}
		}.start();

	}

	/**
	 * Can be called from any thread, because the toast is shown through handler.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				CommonTools.showShortToast(CustomInfoSearchActivity.this, msg);
			}
		});
	}

	/**
	 * Clears every field and list with a blank bean and empty adapters, and puts the network-error
	 * text in all four footers.
	 */
	public void showMsg() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				CommonTools.showShortToast(CustomInfoSearchActivity.this,
						"网络异常");
				Gcm01Bean gcm01Bean = new Gcm01Bean();
				showGcm01Data(gcm01Bean);
				listView_account_balance
						.setAdapter(new Gcm03Adapter(
								CustomInfoSearchActivity.this,
								new ArrayList<Gcm03Bean>(),
								R.layout.custom_info_search_account_balance_item));

				listView_prj_account
						.setAdapter(new Gcm06Adapter(
								CustomInfoSearchActivity.this,
								new ArrayList<Gcm06Bean>(),
								R.layout.custom_info_search_prj_account_item));

				listView_account_history
						.setAdapter(new Gcm04Adapter(
								CustomInfoSearchActivity.this,
								new ArrayList<Gcm04>(),
								R.layout.custom_info_search_account_history_item,
								ClientContext.getClientContext()
										.getAccountTypeMap()));

				listView_trade_history
						.setAdapter(new DealHistoryAdapter(
								CustomInfoSearchActivity.this,
								new ArrayList<DealHistory>(),
								R.layout.custom_info_search_trade_history_item));

				footerTV_account_balance.setText("网络异常，请检查网络！");
				footerTV_prj_account.setText("网络异常，请检查网络！");
				footerTV_account_history.setText("网络异常，请检查网络！");
				footerTV_trade_history.setText("网络异常，请检查网络！");
			}
		});
	}

	/**
	 * Called on the worker thread. It updates the SharedPreferences record there and posts only
	 * the label changes to the UI thread.
	 */
	public void showGcm01Data(final Gcm01Bean gcm01Bean) {
		if (gcm01Bean != null && gcm01Bean.getPhone() != null
				&& gcm01Bean.getPhone().length() > 0) {
			String phoneStr = gcm01Bean.getPhone();
			String custMark = sp.getString("mark5customer", "");
			String currDate = "bk" + GymTool.getCurrDate();
			// A record from an earlier day is replaced, which resets the count each day. For
			// example, with "bkOLD-p1" stored, a new phone p9 today gives "bkD-p9".
			if (custMark.contains(currDate)) {
				// 包含当天
				if (!custMark.contains(phoneStr)) {
					// A phone already in today's record is not appended again, so repeat lookups
					// of the same customer do not use up the quota.
					custMark += "-" + phoneStr;
				}
			} else {
				custMark = currDate + "-" + phoneStr;
			}
			// Remaining lookups are 6 minus the piece count. For example, "bkD-p1-p2" has 3
			// pieces, so 3 lookups remain. The message is shown even when the phone was already
			// counted.
			int tempInt = 6 - custMark.split("-").length;
			showMsg("您今天还可以查询"+tempInt+"个客户的信息");
			Editor edit = sp.edit();
			edit.putString("mark5customer", custMark);
			// commit writes the record synchronously, so the next onCreate sees the updated count.
			edit.commit();
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				// 服务器未返回会员信息时不更新界面
				if (gcm01Bean == null) {
					return;
				}
				cardIdText.setText(gcm01Bean.getCardId());
				// The name is shown with the gender in brackets, for example "name(gender)",
				// or alone when there is no gender.
				memNameText.setText(gcm01Bean.getGender() == null ? gcm01Bean.getName()
						: gcm01Bean.getName() + "(" + gcm01Bean.getGender() + ")");
				cardTypeText.setText(gcm01Bean.getCardType());
				phoneText.setText(gcm01Bean.getPhone());
			}
		});
	}

	/**
	 * Both branches set the same adapter; only the footer text differs, depending on whether the
	 * list is empty. The next three methods follow the same pattern for their own lists.
	 */
	public void showGcm03Data(final List<Gcm03Bean> gcm03List) {

		handler.post(new Runnable() {
			@Override
			public void run() {
				// The size is read from the list passed in, which is the same list the adapter was
				// built from.
				if (gcm03List.size() == 0) {
					listView_account_balance.setAdapter(gcm03Adapter);
					footerTV_account_balance.setText("没有余额！");
				} else {
					listView_account_balance.setAdapter(gcm03Adapter);
					footerTV_account_balance.setText("已到最后一条记录！");
				}
			}
		});
	}

	public void showGcm06Data(final List<Gcm06Bean> gcm06List) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (gcm06List.size() == 0) {
					listView_prj_account.setAdapter(gcm06Adapter);
					footerTV_prj_account.setText("没有疗程！");
				} else {
					listView_prj_account.setAdapter(gcm06Adapter);
					footerTV_prj_account.setText("已到最后一条记录！");
				}
			}
		});
	}

	public void showGcm04Data(final List<Gcm04> gcm04List) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (gcm04List.size() == 0) {
					listView_account_history.setAdapter(gcm04Adapter);
					footerTV_account_history.setText("没有账户异动历史！");
				} else {
					listView_account_history.setAdapter(gcm04Adapter);
					footerTV_account_history.setText("已到最后一条记录！");
				}
			}
		});
	}

	public void showDealHistoryData(final List<DealHistory> dealHistoryList) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (dealHistoryList.size() == 0) {
					listView_trade_history.setAdapter(dealHistoryAdapter);
					footerTV_trade_history.setText("没有交易历史！");
				} else {
					listView_trade_history.setAdapter(dealHistoryAdapter);
					footerTV_trade_history.setText("已到最后一条记录！");
				}
			}
		});
	}

	/**
	 * Closes the screen with a slide animation. overridePendingTransition is called right after
	 * finish() so the animation applies to this exit.
	 */
	class BackOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			CustomInfoSearchActivity.this.finish();
			// 设置切换动画，从左边进入，右边退出
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
	}

	/**
	 * Shows the panel chosen by style and hides the other three. Any value outside 1 to 4 hides
	 * all four panels.
	 */
	class rbClick implements OnClickListener {
		int style;

		public rbClick(int style) {
			this.style = style;
		}

		@Override
		public void onClick(View v) {
			// Every panel starts as GONE, so exactly one panel is visible for styles 1 to 4.
			int v1 = View.GONE;
			int v2 = View.GONE;
			int v3 = View.GONE;
			int v4 = View.GONE;

			if (style == 1) {
				v1 = View.VISIBLE;
			}
			if (style == 2) {
				v2 = View.VISIBLE;
			}
			if (style == 3) {
				v3 = View.VISIBLE;
			}
			if (style == 4) {
				v4 = View.VISIBLE;
			}

			// All four panels are set on each click, so a panel shown by an earlier click is
			// hidden again.
			blanceLL.setVisibility(v1);
			treatmentLL.setVisibility(v2);
			tradeLL.setVisibility(v3);
			accountLL.setVisibility(v4);
		}
	}

}
