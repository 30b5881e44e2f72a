/*
 * Lets an employee look up customers by a phone-number keyword and open the card detail of a
 * chosen customer. A click on search hides the soft keyboard, then queryCustomInfo shows a
 * cancelable progress dialog and posts a form request on a worker thread. The reply is parsed into
 * beanList and wrapped in a new adapter. showData and showMsg hand all screen updates back to the
 * main thread through the shared handler. Tapping a row passes its card id and phone to
 * CustomInfoSearchActivity with request code 100.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.R;
import com.rentelor.empclient.difinition.CustomInfoAdapter;
import com.rentelor.empclient.entities.Gcm01Bean;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;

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
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 客户信息查询
 * */
public class CustomInfoActivity extends Activity{
	
	private Button searchBtn,backBtn;
	private EditText customEt;
	private View footer;
	private ListView listView;
	/**
	 * Written by the worker thread on each query and read by showData on the main thread, which
	 * reads it only after the worker has finished assigning it.
	 */
	private List<Gcm01Bean> beanList;
	private CustomInfoAdapter cAdapter;
	/**
	 * Created while the activity is constructed on the main thread, so every runnable posted to it
	 * runs on the UI thread.
	 */
	private Handler handler=new Handler();
	private TextView footerTV;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_info);
		
		searchBtn=(Button)findViewById(R.id.btn_search);
		backBtn=(Button)findViewById(R.id.btn_backmain);
		customEt=(EditText)findViewById(R.id.custom_search_et);
		// Inflated with no parent and added to the list before any adapter is set, so the footer
		// row stays below whatever adapter is installed later.
		footer=getLayoutInflater().inflate(R.layout.footer_init_2, null);
		listView=(ListView)findViewById(R.id.custom_info_listView);
		listView.addFooterView(footer);
		// cAdapter is still null here; showData sets the real adapter once a query is answered.
		listView.setAdapter(cAdapter);
		footerTV=(TextView)findViewById(R.id.footerTV_1);
		
		backBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				CustomInfoActivity.this.finish();
				CustomInfoActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
			
		});
		
		searchBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				hideIM(v);
				queryCustomInfo();
			}
			
		});
	}
	
	/**
	 * Reads the keyword, posts it with the login identity to the fuzzy-search action and hands the
	 * result to showData, all off the main thread.
	 */
	private void queryCustomInfo(){
		progressDialog = ProgressDialog.show(CustomInfoActivity.this, "温馨提示",
				"数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {
			HttpPost httpPost=null;
			List<NameValuePair> nvps = null;
			@Override
			public void run() {
				try {
					String keywords=customEt.getText().toString();
					// Input shorter than 11 characters is rejected: "1380013" (7 characters) only
					// shows a toast. Longer input is sent as typed, and the early return still
					// passes through the finally block.
					if(keywords.length()<11){
						showMsg("手机号码不足11位");
						if (progressDialog != null){
							progressDialog.dismiss();
							progressDialog = null;
						}
						return;
					}
					String compId=ClientContext.getClientContext().getCompid();
					String getUrl=ClientContext.getURL_PREFIX()+"/getGcm01FuzzyLs.action";
					httpPost=new HttpPost(getUrl);
					nvps = new ArrayList<NameValuePair>();
					nvps.add(new BasicNameValuePair("compId",compId));
					nvps.add(new BasicNameValuePair("keywords",keywords));
					// Besides the search fields, every request carries the device server code and
					// the logged-in company and user ids.
					nvps.add(new BasicNameValuePair("custId",CommonTools.getServerCode(CustomInfoActivity.this)));
					nvps.add(new BasicNameValuePair("logCompId",ClientContext.getClientContext().getCompid()));
					nvps.add(new BasicNameValuePair("logUserId",ClientContext.getClientContext().getUserId()));
					nvps.add(new BasicNameValuePair("userType","2"));
					nvps.add(new BasicNameValuePair("termType","4"));
					// The form is encoded as UTF-8, and an UnsupportedEncodingException is only
					// logged, with no toast.
					HttpEntity he = new UrlEncodedFormEntity(nvps,"utf-8");
					
					httpPost.setEntity(he);
					HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
					
					// beanList is reset before the status check, so a reply other than 200 shows
					// nothing and leaves the adapter on screen as it was.
					beanList=new ArrayList<Gcm01Bean>();

					if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()){
						String strData = EntityUtils.toString(response.getEntity()).trim();
						// A body that is exactly NODATA skips parsing, so the empty list reaches
						// showData and the footer reads "没有数据".
						if(!"NODATA".equals(strData)){
							Gson gson = new Gson();
							
							try {
								// A body that is not a JSON array throws JSONException; the parse
								// error is shown and the list on screen is left as it was.
								JSONArray jsonArray = new JSONArray(strData);
								String str=jsonArray.toString();
								if(!"NODATA".equals(str)){
									beanList = gson.fromJson(str,new TypeToken<List<Gcm01Bean>>(){}.getType());
									
								}
							}catch(JSONException e) {
								e.printStackTrace();
								showMsg("数据解析失败！");
								return;
							}
						}
						// The adapter is built on the worker thread but is installed only inside
						// the runnable that showData posts.
						cAdapter=new CustomInfoAdapter(CustomInfoActivity.this, beanList, R.layout.custom_info_item);
						showData();
					}
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					showMsg("网络连接失败！");
				} catch (ParseException e) {
					e.printStackTrace();
					showMsg("数据解析失败！");
				} catch (IOException e) {
					e.printStackTrace();
					// ClientProtocolException is an IOException too, but it is caught earlier
					// with its own toast.
					showMsg("网络连接失败！");
				} finally {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if(httpPost != null){
						httpPost.abort();
					}
				}
			}
		}).start();
	}
	
	/**
	 * Posts the adapter swap and footer text to the main thread, and attaches the row click
	 * handler only when results exist.
	 */
	public void showData() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				
				// When the list is empty, the empty adapter still replaces the previous one.
				if(beanList.size() == 0) {
					listView.setAdapter(cAdapter);
					footerTV.setText("没有数据");
				} else {
					listView.setAdapter(cAdapter);
					footerTV.setText("已到底");
					
					// 点击列表项，按卡号打开客户详情
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							ListView mListView = (ListView) parent;
							Gcm01Bean bean = (Gcm01Bean) mListView.getItemAtPosition(position);
							String cardid = "";
							// Tapping the footer row yields a null bean, so getCardId throws, the
							// catch leaves cardid empty, and "没有卡号！" is shown instead of opening a
							// detail.
							try {
								cardid = bean.getCardId();
							} catch (Exception e) {
								cardid = "";
							}
							
							if (null == cardid || cardid.length() == 0){
								showMsg("没有卡号！");
								return;
							}
							
							Intent intent = new Intent();
							// put 基本类型
							intent.putExtra("cardid", cardid);
							// The phone extra is optional; if reading it fails, the detail screen
							// opens without it.
							try {
								intent.putExtra("phone",bean.getPhone());
							} catch (Exception e) {
							}
							// 设置要启动的Activity
							intent.setClass(CustomInfoActivity.this, CustomInfoSearchActivity.class);
							// 使用startActivityForResult启动Activity
							startActivityForResult(intent, 100);
						}
					});
				}
			}
		});
	}
	
	
	@SuppressWarnings("static-access")
	public void hideIM(View view){
		try {
			// The window token is null when the view is not attached, and in that case nothing is
			// hidden; any failure is swallowed.
			InputMethodManager imm =(InputMethodManager)this.getSystemService(this.INPUT_METHOD_SERVICE);
			IBinder binder=view.getWindowToken();
			if(binder!=null){
				imm.hideSoftInputFromWindow(binder, 0);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Safe to call from the worker thread, because the toast itself is shown on the main thread
	 * through the handler.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				CommonTools.showShortToast(CustomInfoActivity.this, msg);
			}
		});
	}

}
