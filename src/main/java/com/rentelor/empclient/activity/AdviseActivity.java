/*
 * Collects user feedback: a radio group picks a category string, and two text fields hold the
 * message and a contact. On submit, the inputs are validated, then posted with a combined tenant,
 * company and user identifier through FMCommon.postURL on a background thread. Results come back
 * as toasts posted through a UI-thread handler, and a successful submission closes the activity.
 * onCreate also records the device model, OS version and a formatted timestamp in fields.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.util.FMCommon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AdviseActivity extends Activity {
	private EditText content_et, contact_et;
	private Button btn_back, btn_tijiao;
	private ProgressDialog progressDialog;
	private RadioGroup group;
	private SharedPreferences sp;
	String phoneType;
	String phoneSystemType;
	String phoneSystemVersion;
	private SharedPreferences preferences;
	String version, createDate;
	String mobileTel;
	String User;
	/**
	 * Default equals the value the listener sets for rad_a; the listener overwrites it whenever
	 * another button is checked.
	 */
	String stype = "功能意见";
	private Handler handler = new Handler();
	/**
	 * Reused for every submission and cleared before each fill; the worker thread reads it after
	 * submit returns.
	 */
	private List<NameValuePair> lsParams = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advise);
		group = (RadioGroup) this.findViewById(R.id.rad);
		// Keeps the keyboard closed when the screen opens, until the user taps a field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		sp = getSharedPreferences("EmpClient", 0);
		content_et = (EditText) findViewById(R.id.content_et);
		contact_et = (EditText) findViewById(R.id.contact_et);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
		
		btn_tijiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Keyboard is hidden before submit so the progress dialog and toasts are not
				// covered.
				hideIM(v);
				submit();
			}
		});
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// A checked ID not listed here leaves stype unchanged.
				switch (checkedId) {

				case R.id.rad_a:
					stype = "功能意见";
					break;

				case R.id.rad_b:
					stype = "界面意见";
					break;

				case R.id.rad_c:
					stype = "新需求";
					break;

				case R.id.rad_d:
					stype = "其它";
					break;
				}

			}

		});
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				AdviseActivity.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_right_out);
			}
		});
		lsParams = new ArrayList<NameValuePair>();
		preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		version = "2.0";
		
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日   HH:mm:ss     ");
		Date curDate = new Date(System.currentTimeMillis());
		createDate = formatter.format(curDate);

		phoneSystemType = "android";
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		phoneType = android.os.Build.MODEL;
		phoneSystemVersion =  android.os.Build.VERSION.RELEASE;
	}
	private void submit() {
		// Shown before validation, so each failing branch below must cancel it itself.
		progressDialog = ProgressDialog.show(this, "温馨提示",
				"数据正在加载,请耐心等待......",
				true);
		progressDialog.setCancelable(true);
		if (content_et.getText().toString().length() == 0) {
			showMsg("请输入你的建议哦！");
			progressDialog.cancel();
		} else if (content_et.getText().toString().length() > 120) {
			showMsg("内容过长！最多120汉字");
			progressDialog.cancel();
		} else if (contact_et.getText().toString().length() == 0) {
			showMsg("请输入联系方式！");
			progressDialog.cancel();
		} else {
			String custid = sp.getString("serverCode", "");
			String compid = ClientContext.getClientContext().getCompid();
			String userid = ClientContext.getClientContext().getUserId();
			// Joins the three IDs with "&", e.g. "S1&C2&U3"; an empty stored server code yields a
			// leading "&".
			String wxId = custid+"&"+compid+"&"+userid;
			lsParams.clear();
			lsParams.add(new BasicNameValuePair("wxId", wxId));
			lsParams.add(new BasicNameValuePair("message", ""
					+ content_et.getText().toString()));
			lsParams.add(new BasicNameValuePair("contact", ""
					+ contact_et.getText().toString()));
			lsParams.add(new BasicNameValuePair("product", "emp"));
			new Thread(new Runnable() {
				@Override
				public void run() {
					// A null result is treated as failure in the else branch below.
					JSONObject result = FMCommon.postURL("http://m.feedback-host.example/report/add", lsParams);
					if(result != null){
						Log.i("main", "提交成功"+result.toString());
						try {
							// getBoolean throws JSONException if "success" is missing or not a
							// boolean, which the catch reports as a failed submit.
							if(result.getBoolean("success")){
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_LONG).show();
										// finish runs in the posted runnable, so the activity
										// closes only after the toast is queued on the UI thread.
										finish();
									}
								});
								
							}else{
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_LONG).show();

									}
								});
							}
						}catch (JSONException e) {
							e.printStackTrace();
							showMsg("提交失败");
						}finally{
							// Dismissal runs on every parsed path, while the success or failure
							// toast arrives later through the handler.
							if(progressDialog !=null)
								progressDialog.dismiss();
						}
					}else{
						showMsg("提交失败");
						if(progressDialog !=null)
							progressDialog.dismiss();
					}
				}
			}).start();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Menu both close the screen with RESULT_OK and an intent naming MainActivity;
		// the method returns false for every key.
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_MENU == keyCode) {
			Intent intent = new Intent(AdviseActivity.this,MainActivity.class);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		}
		return false;
	}
    private void hideIM(View edt) {   
        try {    
            // Any exception is swallowed, so a failure to hide the keyboard never stops
            // submission.
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);    
            IBinder windowToken = edt.getWindowToken();      
            if (windowToken != null) {        
                im.hideSoftInputFromWindow(windowToken, 0);     
            }     
        } catch (Exception e) {   
        }
    }
	 private void showMsg(final String msg) {
			handler.post(new Runnable() {
				public void run() {
					// Uses CommonTools' short toast, unlike the long, centred toast in the
					// password screen.
					CommonTools.showShortToast(AdviseActivity.this, msg);
				}
			});
		}
}
