/*
 * Shows a grid of work pictures and switches between the current user's works and everyone else's
 * with two radio buttons, keeping a separate cached list and page counter for each. Pages of JSON
 * are fetched over HTTP on throwaway background threads. Results, redraws and toasts go back to
 * the UI thread through the shared handler, in the order they were posted. Touch events on the
 * grid drive a pull-down refresh counter and a pull-up footer with a load-more button. A long
 * press on an own work asks to delete it, and a tap opens the single-picture screen, whose return
 * triggers a refresh.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.difinition.EmpPicTextWatcher;
import com.rentelor.empclient.difinition.FPicGridAdapter;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.PicUtil;

import dalvik.system.VMRuntime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 作用：  员工作品中心
 */
public class PicCenterActivity extends Activity {
	/**
	 * Created during field initialisation on the UI thread, so every Runnable posted to it runs on
	 * the main thread, including those posted from the loader threads.
	 */
	private Handler handler = new Handler();
	private RadioButton radio_mywork,radio_notmywork;//我的作品和别人的作品按钮
	private SharedPreferences sp;
	private EditText empView;//员工搜索框
	private Button btn_upload;//上传图片按钮
	private Button btn_back;// 返回按钮
	private ProgressDialog progressDialog;
	private Button btn_more;//加载更多按钮
	private GridView gridv;// 作品GridView
	/**
	 * Highest page of own works loaded so far; reset to 1 on init or refresh and raised only after
	 * a successful load-more.
	 */
	private int mypage =1;
	private int page=1;// 别人的作品加载页数
	private int pageSize=10;// 每一页加载图片数
	/**
	 * Shared by both lists; showFPics recomputes it from the list size of whichever tab is
	 * checked.
	 */
	private boolean  nomoredata =false;// 没有更多数据
	private LinearLayout titleLL;
	private List<Ham01Bean> ham01List;//员工名字列表
	private LinearLayout.LayoutParams mFooterViewParams;
	LinearLayout mHeadLL;//下拉头ll
	ProgressBar mHeadProg;//下拉进度条

	TextView mHeadTV;//提示信息
	View mFooterLoadingView;
	LinearLayout mFooterView;
	TextView mFooterTextView;
	/**
	 * -1 means no touch position has been recorded yet; oTouchEvent then takes the current raw Y
	 * as the starting point.
	 */
	float mLastY = -1; 
	float mFirstY = -1; 
	/**
	 * Also the progress bar's maximum: each qualifying downward move adds one, so 30 move events
	 * fill the bar and the next one starts a refresh.
	 */
	int maxtofresh = 30;//下拉到多大开始刷新
	int timetofresh = 0;//刷新计数
	boolean onrefresh = false;//是否在刷新中
	/**
	 * 别人作品列表 
	 */
	private List<View_Work> workLs =new  ArrayList<View_Work>();
	/**
	 * 当前用户作品列表 
	 */
	private List<View_Work> myworkLs =new  ArrayList<View_Work>();
	private FPicGridAdapter fpgridAdapter;//图片排列
	/**
	 * Only the long-press handler reads this; the load, refresh and touch code check the radio
	 * buttons instead.
	 */
	private int MyProduction=0; //作品切换 标志0--我的作品,1--别人的作品
	public static boolean isfresh = false;//刷新标志
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_main);
		System.gc();
		VMRuntime.getRuntime().setMinimumHeapSize(8 * 1024 * 1024);// 当前最小内存8M
		VMRuntime.getRuntime().setTargetHeapUtilization(0.60f);// 最多可以占用60%
		sp = this.getSharedPreferences("EmpClient", 0);
		findViewById();
		initView();
		// The adapter starts on the own-works list, matching the initial getMyData(0) below;
		// showFPics later swaps in whichever list is shown.
		fpgridAdapter = new FPicGridAdapter(PicCenterActivity.this,myworkLs);
		empView.addTextChangedListener(new EmpPicTextWatcher(fpgridAdapter,myworkLs));
		gridv.setAdapter(fpgridAdapter);
		gridv.setOnItemClickListener(new toSinglePicF());
		gridv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, final View view,
							int position, long id) {
						// Deletion is offered only on the own-works tab. The work id is read from
						// the work_id TextView inside the pressed item view, not from the adapter
						// data.
						if (MyProduction==0) {
						final String workId=((TextView)view.findViewById(R.id.work_id)).getText().toString();
						Log.i("main", "workId"+workId);
						AlertDialog.Builder builder = new AlertDialog.Builder(PicCenterActivity.this);
						builder.setMessage("确认删除？")
						       .setNegativeButton("取消", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       })
			       .setPositiveButton("确定",  new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	  delectData(workId);
	               
	           }
	       });
	AlertDialog alert = builder.create();
	alert.show();
						}
						return false;
				}
			    
			});
		// Initial load of own works, with the blocking progress dialog because typ is 0.
		getMyData(0);
	}
	/**
	 * 初始化控件
	 */
	private void findViewById() {
		titleLL = (LinearLayout) findViewById(R.id.title_content);
		mHeadLL = (LinearLayout) findViewById(R.id.ptr_content);
		mHeadProg = (ProgressBar) findViewById(R.id.ptr_progress);
		mHeadTV = (TextView) findViewById(R.id.ptr_text);
		mHeadProg.setMax(maxtofresh);
		btn_more = (Button) findViewById(R.id.load_more_pm);
		mFooterView = (LinearLayout) findViewById(R.id.pullup_footer_pm);
		mFooterTextView = (TextView) findViewById(R.id.pullup_footer_text_pm);
		mFooterLoadingView = (View) findViewById(R.id.pullup_footer_loading_pm);
		mFooterViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);   
		gridv = (GridView) findViewById(R.id.gridv_allpics_main);
		empView = (EditText) findViewById(R.id.emppic_search_et);// 员工搜索
		btn_upload = (Button) findViewById(R.id.btn_upload_main);// 上传图片按钮
		btn_back = (Button) findViewById(R.id.btn_back_main);//返回按钮
		radio_mywork = (RadioButton) findViewById(R.id.radio_mywork);//我的作品按钮
		radio_notmywork = (RadioButton) findViewById(R.id.radio_notmywork);//别人的作品按钮
	}

	/**
	 *设置点击事件
	 */
	private void initView() {
		radio_mywork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching tabs fetches only when that tab's cached list is empty; otherwise the
				// cached list is redrawn without a network call.
				if(myworkLs==null||myworkLs.size()==0){
					getMyData(0);}
					else {
						showFPics(myworkLs);
					}
				MyProduction=0;
			}
		});
		radio_notmywork.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(workLs==null||workLs.size()==0){
					getData(0);}else {
						showFPics(workLs);
					}
				
				MyProduction=1;
			}
		});
		btn_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
		});
		gridv.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				oTouchEvent(event);
				// Returning false leaves the event unconsumed, so the grid still scrolls and
				// handles clicks while the pull gestures are tracked.
				return false;
			}
			
		});
		btn_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Load-more follows the checked radio button, so the page counter of the visible
				// tab is advanced.
				if(radio_mywork.isChecked()){
					getMyData(1);
				}else{
					getData(1);
				}
				
			}
		});
	}

	/**
	 * 通过Intent请求返回时触发的方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from a started activity, such as the single-picture screen opened with
		// request code 100, reloads the visible tab from page 1 without a dialog (typ 2).
		if(radio_mywork.isChecked()){
			getMyData(2);
		}else{
			getData(2);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 *	加载别人的作品
	 *	参数typ=0代表初始化，=1代表加载更多，=2代表刷新
	 * */
	private void getData(final int typ ) {		
		// Only the initial load shows the dialog; refresh and load-more rely on the header and
		// footer instead.
		if (typ==0) {
			progressDialog = ProgressDialog.show(PicCenterActivity.this, "温馨提示", "正在加载,请稍后......", true);
			progressDialog.setCancelable(true);
		} 
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The looper is prepared and then quit before Looper.loop() is reached, so loop()
				// returns at once and the thread ends after the request.
				Looper.prepare();// 下面有handler

				HttpGet request = null;
				try {
					String custid = sp.getString("serverCode", "");
					String compid = ClientContext.getClientContext().getCompid();
					String empid = ClientContext.getClientContext().getUserId();
					// Load-more asks for the next page without changing page yet. For example,
					// with page at 2 it requests 3, and page becomes 3 only after a non-empty 200
					// response, so a failed request asks for 3 again.
					int newpage=0;
					if(typ==0){
						page=1;
						newpage = page;
					}else if(typ==1){
						newpage = page+1;
					}else if(typ==2){
						page=1;
						newpage = page;
					}
					Looper.myLooper().quit();
					// Differs from the own-works query only by exclude=1; paging uses pageSize and
					// the 1-based pageIndex.
					String url = "http://fzone.example:22009/F-ZoneService//work?exclude=1&pageSize="+pageSize+"&pageIndex="+ newpage+"&custId="+custid+"&compId="+compid+"&empId="+empid;
					request = new HttpGet(url); 
					HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
					int statusCode = response.getStatusLine().getStatusCode();
					if (HttpStatus.SC_OK == statusCode) {
						String content = EntityUtils.toString(response.getEntity());
						if (null != content && !"".equals(content)) {
							Gson gson = new Gson();
							List<View_Work> ls = null;
							try {
								// If parsing fails, ls stays null, so postFetched still clears the
								// list on init or refresh but adds nothing.
								ls = gson.fromJson(content,
										new TypeToken<List<View_Work>>() {}.getType());
							} catch (JsonParseException e) {
								e.printStackTrace();
								showMsg("数据解析失败");
							}
							// Posted before showFPics, so the handler replaces or extends workLs
							// on the UI thread before the redraw reads it.
							postFetched(workLs, ls, typ == 1);
							if(typ==1)
							{
								page=page+1;
							}
							nomoredata=false;
							showFPics(workLs);
						}else{
							// An empty body leaves the list untouched and only marks that no more
							// data exists.
							nomoredata=true;
							showMsg("没有更多数据了");
						}
						
					} else if (HttpStatus.SC_NOT_FOUND == statusCode) {
						showMsg("服务器不支持，请联系管理员升级后重试");
					} else {
						showMsg("服务器异常 ,代码【" + statusCode + "】");
					}
				} catch (IOException e) {
					e.printStackTrace();
					showMsg("连接服务器失败");
				} finally {
					// Runs after every outcome; the dialog field is shared with getMyData, so
					// whichever loader finishes first dismisses it.
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (request != null) {
						request.abort();
					}
					// Posted so the pull-down header is cleared on the UI thread once the load
					// ends, whether or not it succeeded.
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							resetPullToReresh();
						}
					});
				}
				Looper.loop();
			}
		}).start();
	}
	/**
	 * 删除指定的作品
	 */
	private void delectData(final  String workId ) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Success is only logged. On any status or I/O error a toast is shown, and the
				// finally block reloads own works from page 1 in every case, so the grid reflects
				// the server after each attempt.
				String url = "http://fzone.example:22009/F-ZoneService/work/boka"+"?workId="+workId;
				HttpDelete request = null;
				request = new HttpDelete(url);
				Log.i("main", "删除"+url);
				HttpResponse response;
				
				try {
					response = CustomerHttpClient.getHttpClient().execute(request);
					int statusCode = response.getStatusLine().getStatusCode();
					if (HttpStatus.SC_OK == statusCode) {
						String content = EntityUtils.toString(response.getEntity());
						if (null != content && !content.equals("")) {
							if (content.equals("true")) {
								Log.i("main", "删除成功！！！");
							}
						}
					} else if (HttpStatus.SC_NOT_FOUND == statusCode) {
						showMsg("服务器不支持，请联系管理员升级后重试");
					} else {
						showMsg("服务器异常 ,代码【" + statusCode + "】");
					}
				} catch (IOException e) {
					e.printStackTrace();
					showMsg("连接服务器失败");
				} finally {
					request.abort();
					getMyData(2);
				}

			}
		}).start();
		
	}
	
	
	/**
	 *	加载我的的作品
	 *	参数typ=0代表初始化，=1代表加载更多，=2代表刷新
	 * */
	private void getMyData(final int typ ) {		
		// Same flow as getData, but for the user's own works, using mypage and myworkLs.
		if (typ==0) {
			progressDialog = ProgressDialog.show(PicCenterActivity.this, "温馨提示", "正在加载,请稍后......", true);
			progressDialog.setCancelable(true);
		} 
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();// 下面有handler

				HttpGet request = null;
				try {
					String custid = sp.getString("serverCode", "");
					String compid = ClientContext.getClientContext().getCompid();
					String empid = ClientContext.getClientContext().getUserId();
					int newpage=0;
					if(typ==0){
						mypage=1;
						newpage = mypage;
					}else if(typ==1){
						newpage = mypage+1;
					}else if(typ==2){
						mypage=1;
						newpage = mypage;
					}
					Looper.myLooper().quit();
					// Unlike the other works query, this one has no exclude parameter.
					String url = "http://fzone.example:22009/F-ZoneService//work?pageSize="+pageSize+"&pageIndex="+ newpage+"&custId="+custid+"&compId="+compid+"&empId="+empid;
					request = new HttpGet(url); 
					HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
					int statusCode = response.getStatusLine().getStatusCode();
					if (HttpStatus.SC_OK == statusCode) {
						String content = EntityUtils.toString(response.getEntity());
						if (null != content && !"".equals(content)) {
							Gson gson = new Gson();
							List<View_Work> ls = null;
							try {
								ls = gson.fromJson(content,
										new TypeToken<List<View_Work>>() {}.getType());
							} catch (JsonParseException e) {
								e.printStackTrace();
								showMsg("数据解析失败");
							}
							postFetched(myworkLs, ls, typ == 1);
							if(typ==1)
							{
								mypage=mypage+1;
							}
							nomoredata=false;
							showFPics(myworkLs);
						}else{
							nomoredata=true;
							showMsg("没有更多数据了");
						}
						
					} else if (HttpStatus.SC_NOT_FOUND == statusCode) {
						showMsg("服务器不支持，请联系管理员升级后重试");
					} else {
						showMsg("服务器异常 ,代码【" + statusCode + "】");
					}
				} catch (IOException e) {
					e.printStackTrace();
					showMsg("连接服务器失败");
				} finally {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (request != null) {
						request.abort();
					}
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							resetPullToReresh();
						}
					});
				}
				Looper.loop();
			}
		}).start();
	}
	
	
	/**
	 * Replaces the grid's list with what was fetched, or adds to it when more was loaded, on the UI
	 * thread, so it changes before showFPics posts its redraw.
	 */
	private void postFetched(final List<View_Work> list, final List<View_Work> fetched, final boolean more) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!more) {
					list.clear();
				}
				if (fetched != null) {
					list.addAll(fetched);
				}
			}
		});
	}

	/**
	 * Fills in missing real names by matching each work's empId against ham01List
	 * case-insensitively. Exceptions for a single pair, such as a null empId, are swallowed so the
	 * rest still match. The grid is then rebound and scrolled to the top.
	 */
	private void showFPics(final List<View_Work> workls) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				if(workls!=null&&workls.size()!=0){
					if (ham01List != null && ham01List.size() > 0) {// 解析员工名称
						for (View_Work vw : workls) {
							if(PicUtil.isnull(vw.getRealName()))
							for (Ham01Bean h01 : ham01List) {
								try {
									if (vw.getEmpId().equalsIgnoreCase(h01.getHaa01c())) {
										vw.setRealName(h01.getHaa02c());
									}
								} catch (Exception e) {
								}
							}
						}
					}
					// 0 is View.VISIBLE; the empty branch uses 8, which is View.GONE.
					gridv.setVisibility(0);
					fpgridAdapter.setBeanList(workls);
					fpgridAdapter.notifyDataSetChanged();
					gridv.setSelection(0);
					setFooterHeight(0);
					nomoredata = false;
					if (radio_notmywork.isChecked()) {
						// A page short of full means the end was reached. For example, with
						// pageSize 10 and page 2, holding 17 works (fewer than 20) sets
						// nomoredata.
						if(workls.size()<pageSize*page)
						{
							nomoredata =true;
						}
					}
					else {
						if(workls.size()<pageSize*mypage)
						{
							nomoredata =true;
						}	
					}
				}else{
					// With no works, the grid is hidden and the footer is opened to 60 px. The
					// text set after updateFooter(2) replaces its "no more data" message.
					gridv.setVisibility(8);
					updateFooter(2);
					setFooterHeight(60);
					mFooterTextView.setText("没有数据");
				}
				
			}
		});
		
	}
		/**
		 * Safe to call from the loader threads because the Toast is built inside a Runnable posted
		 * to the UI handler.
		 */
		public void showMsg(final String msg) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(PicCenterActivity.this, msg, Toast.LENGTH_SHORT)
					.show();
				}
			});
		}
		
	/**
	 * 重置下拉刷新相关状态
	 */
	private void resetPullToReresh(){
		// A counter at or above the maximum means a refresh was triggered. The counter is zeroed
		// and the reset is retried 500 ms later, so the "refreshing" header stays up briefly
		// before the second call hides it.
		if(timetofresh>=maxtofresh)
		{
			timetofresh = 0;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					resetPullToReresh();
				}
			}, 500);
			return;
		}
		onrefresh = false;
		mLastY = -1.0f;
		mHeadProg.setProgress(0);
		mHeadProg.setIndeterminate(false);
		mHeadTV.setText("下拉刷新");
		mHeadLL.setVisibility(View.GONE);
		titleLL.setVisibility(View.VISIBLE);
		timetofresh = 0;
	}
	/**
	 * 下拉的时候刷新相关数据
	 */
	private void updatePullToRefresh(float percentagePulled){
		if (View.GONE == mHeadLL.getVisibility()) {
			Animation an = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
			mHeadLL.startAnimation(an);
			titleLL.setVisibility(View.GONE);
			mHeadLL.setVisibility(View.VISIBLE);
		}
		if(timetofresh<maxtofresh)
		{
			mHeadProg.setProgress(timetofresh++);
		}else
		{
			// The counter goes past the maximum here (to 31), which stops further ACTION_MOVE
			// handling and makes the reset take its delayed branch.
			timetofresh++;
			mHeadTV.setText("正在刷新......");
			mHeadProg.setIndeterminate(true);
			onrefresh = true;
			if(radio_mywork.isChecked()){
				getMyData(2);
			}else{
				getData(2);
			}
		}
	}
	
	/**
	 * 0 shows the load-more button, 1 shows a loading spinner with text, and 2 shows the
	 * end-of-data text with no button.
	 */
	private void updateFooter(int typ){
		if(typ==0)
		{
			mFooterLoadingView.setVisibility(View.GONE);
			btn_more.setVisibility(View.VISIBLE);
			mFooterTextView.setVisibility(View.GONE);
		}else if(typ==1)
		{
			mFooterLoadingView.setVisibility(View.VISIBLE);
			btn_more.setVisibility(View.GONE);
			mFooterTextView.setText("正在刷新……");
			mFooterTextView.setVisibility(View.VISIBLE);
		}else if(typ==2)
		{
			mFooterLoadingView.setVisibility(View.GONE);
			btn_more.setVisibility(View.GONE);
			mFooterTextView.setText("没有更多的数据了");
			mFooterTextView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Height 0 collapses the footer and 60 opens it; the same LayoutParams object is reused for
	 * every call.
	 */
	private void setFooterHeight(int height){
		mFooterViewParams.height = height;
		mFooterView.setLayoutParams(mFooterViewParams);
	}
	public boolean oTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mFirstY = ev.getRawY();
			mLastY = mFirstY;
			break;
		// Nothing happens on release while a refresh runs. Releasing before the bar is full
		// cancels the pull and hides the header.
		case MotionEvent.ACTION_UP:
			if(!onrefresh)
			{
				if(timetofresh<maxtofresh)
				{
					resetPullToReresh();
				}
				float tmp = ev.getRawY()-mFirstY;
				// An upward swipe of more than 40 px between press and release, with the last item
				// visible, opens the footer. Any other release collapses it.
				if(tmp<-40)
				{
					int commlastp = gridv.getLastVisiblePosition();
					int commlistsize = 0;
					// Guards the list size read; if it fails, the size stays 0 and no footer is
					// shown.
					try
					{
						if (radio_notmywork.isChecked()) {
							 commlistsize =workLs.size();
						}
						else if (radio_mywork.isChecked()) {
							commlistsize =myworkLs.size();
						}	
					}catch(Exception e)
					{
						
					}
					if (commlistsize > 0
							&& commlastp >= commlistsize - 1)
					{
						setFooterHeight(60);
						if(nomoredata)
						{
							updateFooter(2);
						}else
						{
							updateFooter(0);
						}
						
					}
				} else
				{
					setFooterHeight(0);
				}
			}
            break;
		case MotionEvent.ACTION_MOVE:
			// Once the counter passes the maximum, moves are ignored until resetPullToReresh
			// zeroes it. Only downward moves of more than 1 px with the first item visible advance
			// the pull.
			if(timetofresh<=maxtofresh)
			{
				final float deltaY = ev.getRawY() - mLastY;
				
				mLastY = ev.getRawY();
				if (gridv.getFirstVisiblePosition() == 0 && !onrefresh && deltaY > 1.0f) {
					updatePullToRefresh(deltaY);
				}
			}
			break;
		default:
			break;
		}
		// The caller discards this value; the touch listener always returns false.
		return super.onTouchEvent(ev);
	}
	/**
	 * Opens the single-picture screen for the tapped work, passing the bean as JSON under
	 * "objbean". Request code 100 makes onActivityResult reload the list when that screen closes.
	 */
	private final class toSinglePicF implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			if(id!=-1)
			{
				View_Work bean = (View_Work)parent.getItemAtPosition(position);
				if(bean!=null)
				{
					Intent intent = new Intent(PicCenterActivity.this,EmpPicSingleActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("objbean", new Gson().toJson(bean));
					intent.putExtras(bundle);
					startActivityForResult(intent, 100);
					overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
			}
			
		}
	}

}
