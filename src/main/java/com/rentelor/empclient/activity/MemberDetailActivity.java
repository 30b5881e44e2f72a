/*
 * Shows one member's details and deal history for the card id passed in the launching Intent.
 * onCreate binds the views, then starts a single background thread that posts a form request to
 * the memInfoSearch endpoint and parses the JSON reply with org.json and Gson. View updates and
 * toasts from that thread are posted through the handler field rather than made directly. The
 * progressDialog field is shared between the code that shows it and the worker that dismisses it.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.entities.DealHistory;
import com.rentelor.empclient.entities.Gcm01Bean;
import com.rentelor.empclient.multialbum.MemberListAdapter;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.GymTool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberDetailActivity extends Activity implements XListView.IXListViewListener{
	TextView member_item_Id;
	TextView member_name;
	TextView member_sex;
	TextView member_phone;
	TextView member_site;
	XListView member_list;
	/**
	 * Set to a fresh empty bean before parsing so the not-found branch has an object to write its
	 * message into; replaced by the parsed bean and read later by a posted runnable.
	 */
	private Gcm01Bean gcm01Bean;
	/**
	 * Starts empty in initData and is replaced by the Gson result when the reply carries a history
	 * list.
	 */
	List<DealHistory> dealHistoryList;
	ArrayList<Gcm01Bean> beanList;
	MemberListAdapter adapter;
	private String cardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_detail);
		// Sent unchanged as the cardId form field of the request.
		cardId = getIntent().getStringExtra("id");
		initView();
		initData();
	}
	private void initData() {
		dealHistoryList = new ArrayList<DealHistory>();
		requstDateByCardNum(cardId);
	}
	private void initView() {
		member_item_Id = (TextView) findViewById(R.id.member_item_Id);
		member_name = (TextView) findViewById(R.id.member_name);
		member_sex = (TextView) findViewById(R.id.member_sex);
		member_phone = (TextView)findViewById(R.id.member_phone);
		member_site = (TextView)findViewById(R.id.member_site);
		member_list = (XListView) findViewById(R.id.member_list);
		member_list.setXListViewListener(this);
		// Both pull gestures are off, so the list only ever shows the one history loaded at start
		// and the two listener callbacks at the end stay empty.
		member_list.setPullLoadEnable(false);
		member_list.setPullRefreshEnable(false);
	}
	ProgressDialog progressDialog;

	private void requstDateByCardNum(final String cardId) {
		// Indeterminate dialog the user may cancel with back; the shown code stops nothing on
		// cancel, so the request keeps running.
		progressDialog = ProgressDialog.show(this, "温馨提示", "数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				String custId = ClientContext.getClientContext().getCompid();
				// Gives this worker thread its own Looper; it is quit once the request is done,
				// so loop() at the end returns at once.
				Looper.prepare();
				HttpPost api = null;
				try {
					api = new HttpPost(ClientContext.getURL_PREFIX() + "/memInfoSearch.action");
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("compId", custId));
					params.add(new BasicNameValuePair("cardId", cardId));
					params.add(new BasicNameValuePair("custId", CommonTools.getServerCode(MemberDetailActivity.this)));
					params.add(new BasicNameValuePair("logCompId", ClientContext.getClientContext().getCompid()));
					params.add(new BasicNameValuePair("logUserId", ClientContext.getClientContext().getUserId()));
					params.add(new BasicNameValuePair("userType", "2"));
					params.add(new BasicNameValuePair("termType", "4"));
					HttpEntity entity = new UrlEncodedFormEntity(params,
							"utf-8");
					api.setEntity(entity);
					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(api);
					// Only a 200 reply is parsed; any other status is reported to the user with
					// its code and the body is left unread.
					if (200 == response.getStatusLine().getStatusCode()) {
						String jsonCon = EntityUtils.toString(
								response.getEntity()).trim();
						gcm01Bean = new Gcm01Bean();
						// The server answers with the bare text NODATA when no member matches;
						// otherwise the body is a JSON object holding dealHistoryList and
						// gcm01Bean.
						if (!"NODATA".equals(jsonCon)) {
							Gson gson = new Gson();
							try {
								JSONObject root = new JSONObject(jsonCon);
								String gcm03List;
								// A missing key makes get throw JSONException, which lands in the
								// catch below and shows the data-processing message.
								gcm03List = root.get("dealHistoryList").toString();
								// The history field may itself be the NODATA string; then no
								// adapter is set and the list stays empty, while the member fields
								// below are still filled.
								if (!"NODATA".equals(gcm03List)) {
								dealHistoryList = gson.fromJson(gcm03List,
										new TypeToken<List<DealHistory>>() {}.getType());
								Log.i("main",""+dealHistoryList.toString());
									handler.post(new Runnable() {
										
										@Override
										public void run() {
											// Reads the activity's field when the runnable runs,
											// not a copy taken on the worker thread.
											adapter = new MemberListAdapter(MemberDetailActivity.this, dealHistoryList);
											member_list.setAdapter(adapter);
											adapter.notifyDataSetChanged();
										}
									});
								}
								gcm03List = root.get("gcm01Bean").toString();
								gcm01Bean = gson.fromJson(gcm03List, Gcm01Bean.class);
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										// Concatenating with an empty string turns a null value
										// into the text null instead of throwing.
										member_item_Id.setText(gcm01Bean.getCardId()+"");
										member_name.setText(gcm01Bean.getName()+"");
										member_sex.setText(gcm01Bean.getGender()+"");
										// A null or empty phone or address shows a placeholder
										// instead.
										if(!GymTool.isNullOrEmptyForStr(gcm01Bean.getPhone())){
										member_phone.setText(gcm01Bean.getPhone()+"");
										}else{
										member_phone.setText("无");	
										}
										if(!GymTool.isNullOrEmptyForStr(gcm01Bean.getAddress())){
										member_site.setText(gcm01Bean.getAddress()+"");
										}else member_site.setText("无");
									}
								});
								Log.i("main","交易历史"+dealHistoryList.toString());
							  
							} catch (JSONException e) {
								e.printStackTrace();
								showMsg("处理服务器数据时发生异常");
							}
						}else{
							gcm01Bean.setName("会员不存在");
							showMsg(gcm01Bean.getName());
							
						}
					} else {
						showMsg("服务器异常 , 异常代码："
								+ response.getStatusLine().getStatusCode());
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					showMsg("网络连接异常，请稍后重试");
				} finally {
					// Runs on every exit path, including unchecked exceptions thrown by Gson, so
					// the dialog does not stay up; abort then releases the connection held by the
					// shared client.
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (api != null)
						api.abort();
				}
				Looper.myLooper().quit();
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * there and may touch views.
	 */
	private Handler handler = new Handler();
	/**
	 * Callable from any thread, since the toast itself is always shown through the handler.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				CommonTools.showShortToast(MemberDetailActivity.this, msg);
			}
		});
	}

	@Override
	public void onRefresh() {
		
	}
	@Override
	public void onLoadMore() {
		
	}

}
