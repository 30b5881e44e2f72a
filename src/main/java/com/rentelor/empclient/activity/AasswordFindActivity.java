/*
 * Lets an employee ask for their password by SMS: the click handler accepts an entered phone
 * number only if it is 11 characters long, then getPwdByMsg shows a progress dialog and starts a
 * worker thread. That thread posts the number with tenant and login identifiers to the server
 * address stored in preferences. It maps the plain-text reply code to a toast. Toasts, focus
 * changes and dialog cleanup are sent through a handler built on the UI thread, so the worker
 * thread never touches views directly.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class AasswordFindActivity extends Activity implements View.OnClickListener{
	Button PassFind;
	 EditText pass_find_tex;
	Button ivforgetBack;
	private ProgressDialog progressDialog;
	private SharedPreferences sp;
	/**
	 * Created while the activity is constructed on the main thread, so every runnable posted here
	 * runs on the UI thread.
	 */
	private Handler handler = new Handler();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpwd);
		initView();
	}
	private void initView() {
		findViewById(R.id.ivforgetBack).setOnClickListener(this);
		pass_find_tex=(EditText) findViewById(R.id.pass_find_tex);
		
		findViewById(R.id.PassFind).setOnClickListener(this);
		// Mode 0 is MODE_PRIVATE; the "ipAndPort" entry read from this file later forms the host
		// part of the request URL.
		sp = getSharedPreferences("EmpClient", 0);
	}
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ivforgetBack:
			// Back button closes the screen and reports it to any caller as cancelled, with no
			// result data.
			setResult(RESULT_CANCELED, null);
			finish();
			break;
		case R.id.PassFind:
			String phone = pass_find_tex.getText().toString().trim();
			// Only the length is tested, so any 11 characters pass, not just digits; an empty
			// string also fails the length test.
			if("".equals(phone)||phone.length()!=11){
				pass_find_tex.requestFocus();
				showMsg("请在员工工号处填写正确的手机号码！");
				return ;
			}

			getPwdByMsg(phone);
			break;
		}
	}
	/**
	 * Can be called from the worker thread because the toast is built and shown inside the posted
	 * runnable.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(AasswordFindActivity.this, msg, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}
	private void getPwdByMsg( final String phone) {
		progressDialog=ProgressDialog.show(this, "温馨提示", "正在处理,请稍后......", true);
		// Cancelling only hides the dialog; the request already started keeps running.
		progressDialog.setCancelable(true);
		// Local copy lets the cleanup dismiss the dialog this call created and clear the field
		// only if no later call has replaced it.
		final ProgressDialog dialog = progressDialog;
		new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				HttpPost httpPost = null;
				try {
						httpPost = new HttpPost("http://"+sp.getString("ipAndPort", "")+"/getEmpPwd.action");
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("phone",phone));
						// 商家id
						params.add(new BasicNameValuePair("custId", CommonTools.getServerCode(AasswordFindActivity.this)));
						// 登录商家id
						params.add(new BasicNameValuePair("logCompId", ClientContext.getClientContext().getCompid()));
						// 登录用户id
						params.add(new BasicNameValuePair("logUserId", ClientContext.getClientContext().getUserId()));
						params.add(new BasicNameValuePair("userType", "2"));
						params.add(new BasicNameValuePair("termType", "4"));
						
						// Form-encoded as UTF-8 so non-ASCII parameter values are sent intact.
						HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
						httpPost.setEntity(entity);
						HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
						int statusCode = response.getStatusLine().getStatusCode();
						//请求成功
						if (HttpURLConnection.HTTP_OK == statusCode) {
							// The whole body must equal a code exactly; any other body, such as
							// "4" or "2" followed by a newline, matches no branch and shows
							// nothing.
							String string = EntityUtils.toString(response.getEntity());
							//缺少参数
							if(string.equals("1")){
								Log.e("getPwdByMsg", "调用getMemPwd 缺少参数");
								showMsg("短信发送失败");
							}
							//短信发送成功
							else if(string.equals("2")){
								showMsg("短信发送成功，请稍后查看短信");
							}
							//查无此员工
							else if(string.equals("3")){
								// Focus is moved inside a posted runnable because views may only
								// be changed on the UI thread.
								handler.post(new Runnable() {
									public void run() {
										pass_find_tex.requestFocus();
									}
								});
								showMsg("查无此员工");
							}
							// 短信服务器网络繁忙，请稍后重试
							else if(string.equals("6")){
								showMsg("短信服务器网络繁忙，请稍后重试");
							}
						}
						
						else if (HttpURLConnection.HTTP_NOT_FOUND == statusCode) {
							showMsg("服务器不支持，请联系管理员升级后重试");
						}
						else {
							// Other statuses show their code, e.g. a 500 reply appears in brackets
							// after the message.
							showMsg("获取短信失败，【" + statusCode + "】");
						}
				
				}catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					showMsg("获取短信失败");
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					showMsg("获取短信失败");
				} catch (ParseException e) {
					e.printStackTrace();
					showMsg("获取短信失败");
				} catch (IOException e) {
					// Caught last because UnsupportedEncodingException and ClientProtocolException
					// are IOException subclasses and take the branches above first.
					showMsg("网络异常，获取短信失败");
				}finally {
					handler.post(new Runnable() {
						public void run() {
							dialog.dismiss();
							if (progressDialog == dialog) {
								progressDialog = null;
							}
						}
					});
					if (httpPost != null) {
						// Aborting releases the connection held by the shared client whether the
						// request succeeded or failed.
						httpPost.abort();
					}
				}
				Looper.myLooper().quit();
				Looper.loop();
			}
		}).start();
	}

}
