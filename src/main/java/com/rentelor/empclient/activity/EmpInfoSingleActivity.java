/*
 * Shows one employee's profile passed in by the previous screen and fetches that employee's
 * ranking figures from a rank service. onCreate reads compid, empid, empname and mobile from the
 * intent extras, then fills the name, phone and headshot. It then starts getEmpdesc, which runs an
 * HTTP GET on a worker thread and stores the parsed list in fList. showEmpdesc posts to the main
 * thread and shows the count, score, rank and level of the first entry only. The chat button opens
 * ChatActivity with the employee's ids and is hidden when the employee is the logged-in user.
 */
package com.rentelor.empclient.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.R;
import com.rentelor.empclient.entities.View_Rank;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.PicUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 员工信息，单个员工介绍
 * */
public class EmpInfoSingleActivity extends BaseActivity{

	private Button btn_back;
	private Button btn_chat;
	private TextView emp_level_fz;
	private TextView emp_name;
	private TextView emp_mobile;
	private LinearLayout ll_emp_mobile;
	private TextView work_count_fz,work_score_fz,row_number_fz;
	private ProgressDialog progressDialog;
	private ImageView emp_headshot;
	private Handler handler = new Handler();
	/**
	 * Both ids are read once, when the activity object is created, and are used only for the
	 * is-it-me check at the end of onCreate.
	 */
	private String mycompid = ClientContext.getClientContext().getCompid();
	private String myid = ClientContext.getClientContext().getUserId();
	// 从前一个页面接收参数信息
	private String compid = "", empid = "", empname = "", mobile = "";
	private List<View_Rank> fList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emp_info_single);
		// 初始化组件
		emp_headshot = (ImageView) findViewById(R.id.emp_headshot);
		emp_name = (TextView) findViewById(R.id.emp_name);
		work_count_fz = (TextView) findViewById(R.id.work_count_fz);
		work_score_fz = (TextView) findViewById(R.id.work_score_fz);
		emp_level_fz = (TextView) findViewById(R.id.emp_level_fz);
		row_number_fz = (TextView) findViewById(R.id.row_number_fz);
		
		emp_mobile = (TextView) findViewById(R.id.emp_mobile);
		ll_emp_mobile = (LinearLayout) findViewById(R.id.ll_emp_mobile);
		
		btn_chat = (Button) findViewById(R.id.btn_send_chat);
		btn_back = (Button) findViewById(R.id.btn_backmain_single);
		
		Intent intent = getIntent();
		// 读取参数
		Bundle bundle = intent.getExtras();
		// Without extras there is nothing to show; the return keeps the views unfilled and skips
		// the rank request.
		if(bundle == null) {
			finish();
			showMsg("参数异常，请稍后重试");
			return;
		}
		compid = bundle.getString("compid");
		empid = bundle.getString("empid");
		empname = bundle.getString("empname");
		mobile = bundle.getString("mobile");
		// When PicUtil.isnull reports the mobile as empty, the whole phone row is hidden, not just
		// its text.
		if(PicUtil.isnull(mobile)) {
			ll_emp_mobile.setVisibility(View.GONE);
		} else {
			emp_mobile.setText(mobile);
		}
		emp_name.setText(empname);
		// The headshot key joins the ids with "::", so compid "C1" and empid "E7" give
		// "3::C1::E7".
		PicUtil.showEmpHead(emp_headshot, "3::" + compid + "::" + empid);
		getEmpdesc();
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EmpInfoSingleActivity.this.finish();
				EmpInfoSingleActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});

		btn_chat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 启动聊天记录界面，让用户输入内容
				Intent intent = new Intent();
				intent.setClass(EmpInfoSingleActivity.this, ChatActivity.class);
				Bundle bundle = new Bundle();
				// ChatActivity receives the viewed employee under the you-prefixed keys.
				bundle.putString("youcompid", compid);
				bundle.putString("youid", empid);
				bundle.putString("youname", empname);
				
				intent.putExtras(bundle);
				// 开启一个新的Activity，等待返回
				startActivityForResult(intent, 100);
				// 开启一个动画
				overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
			}
		});

		// 判断是不是自己
		if(mycompid.equalsIgnoreCase(compid) && myid.equalsIgnoreCase(empid)) {
			btn_chat.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 获取员工排名信息
	 * */
	private void getEmpdesc(){
		progressDialog = ProgressDialog.show(EmpInfoSingleActivity.this, "温馨提示",
				"数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable(){
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				String custid = CommonTools.getServerCode(EmpInfoSingleActivity.this);
				HttpGet httpGet=null;
				try {
					// The device server code and the two ids of the viewed employee go in the
					// query string.
					String url = "http://rank.example:22009/F-ZoneService/rank/empRank?custId="+custid+"&compId="+compid+"&empId="+empid;
					httpGet = new HttpGet(url);
					HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpGet);
					// fList is reset before the status check, so a reply other than 200 leaves an
					// empty list and no screen update.
					fList=new ArrayList<View_Rank>();
					
					if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()){
						String strData = EntityUtils.toString(response.getEntity());
						// An empty body returns before showEmpdesc, leaving the fields from
						// onCreate in place, while finally still aborts the request and closes the
						// dialog.
						if(strData==null || "".equals(strData)){
							return;
						}else{
							Gson gson = new Gson();
							try {
								JSONArray jsonArray = new JSONArray(strData);
								String str=jsonArray.toString();
								if(!"".equals(str)){
									fList = gson.fromJson(str,new TypeToken<List<View_Rank>>(){}.getType());
								}
							}catch(JSONException e) {
								e.printStackTrace();
							}
							showEmpdesc();
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
					showMsg("网络连接失败！");
				}finally{
					if(httpGet!=null){
						httpGet.abort();
					}
					if (progressDialog != null) {
						progressDialog.cancel();
						progressDialog = null;
					}
				}
			}
		}).start();
		
	}
	
	private void showEmpdesc(){
		handler.post(new Runnable(){

			@Override
			public void run() {
				if(fList==null){
					return;
				}else{
					// Only the first element is used, and any further entries are ignored.
					if(fList.size()>0){
						View_Rank vr=fList.get(0);
						if(vr!=null){
							//员工
							if(PicUtil.isnull(vr.getRealName())){
								emp_name.setText(empname);
							}else{
								emp_name.setText(vr.getRealName());
							}
							work_count_fz.setText(vr.getWorkCount()+"");
							work_score_fz.setText(vr.getWorkScore()+"");
							// A rank above zero is shown as a number, so 5 shows "5", while 0 or a
							// negative rank shows "无".
							if(vr.getRowNumber()>0){
								row_number_fz.setText("" + vr.getRowNumber());
							}else{
								row_number_fz.setText("无");
							}
							// The level label is hidden when empty; otherwise it is wrapped in
							// parentheses, so "A" shows as "(A)".
							if(PicUtil.isnull(vr.getLevelDesc())){
								emp_level_fz.setVisibility(View.GONE);
							}else{
								emp_level_fz.setVisibility(View.VISIBLE);
								emp_level_fz.setText("("+vr.getLevelDesc()+")");
							}
							
						}
					}
					
				}
			}
			
		});
	}
	
	/**
	 * Callable from any thread, because the toast is posted to the main thread.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				CommonTools.showShortToast(EmpInfoSingleActivity.this, msg);
			}
		});
	}

}
