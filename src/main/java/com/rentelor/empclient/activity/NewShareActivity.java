/*
 * Shows a paged list of shared works fetched as JSON over HTTP and bound to an XListView through
 * NewShareAdapter, which wraps workLs directly. initData, onRefresh and onLoadMore each run
 * network calls on a worker thread. List changes, toasts and adapter notifications are posted back
 * to the UI thread through runOnUiThread or mHandler. getDataCount sets pageCount, which caps how
 * far onLoadMore pages forward. A page-1 load replaces the list and later pages append to it.
 * Tapping any row launches another installed app by package name, or offers a dialog to download
 * it.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.difinition.NewShareAdapter;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.service.HttpClientService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 最新分享
 */
@SuppressWarnings("all")
public class NewShareActivity extends Activity implements XListView.IXListViewListener {
	
	private final String TAG = "NewShareActivity";
	
	private Spinner shareChangeSp;//最新分享类型
	private ArrayAdapter<String> shareChangeAdapter;
	private List<String> shareTypes = new ArrayList<String>();
	/**
	 * Set to 1 for the first spinner item and 2 for any other. It is only compared with its
	 * previous value so that re-selecting the same type skips a reload.
	 */
	private int shareType = 1;
	/**
	 * Created by initData and dismissed and nulled in getData's finally block, so only the first
	 * getData call after initData closes it.
	 */
	private ProgressDialog progressDialog;
	private Button myWorkBtn ;
	private Button btn_upload ;//上传
	/**
	 * Shared by the click handlers, openApp and goToDownloadFzone; each one overwrites it before
	 * starting an activity.
	 */
	Intent intent ;
	private XListView mListView;
	/**
	 * Built on the UI thread in onCreate, so runnables that worker threads post here run on the UI
	 * thread.
	 */
	private Handler mHandler;
	//每页数据条数
	private int pageSize = 10;
	//页码
	private int pageIndex = 1;
	//记录总页数
	private int pageCount = 0;
	/**
	 * 承载最新分享的列表
	 */
	private List<View_Work> workLs = new ArrayList<View_Work>();
	
	/**
	 * Holds the same workLs instance, so every change to workLs needs a notifyDataSetChanged on
	 * the UI thread.
	 */
	private NewShareAdapter workAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_share);
		
		mListView = (XListView) findViewById(R.id.xListView);
		// Enables the footer whose pull calls onLoadMore.
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The clicked position is ignored, so every row leads to the same app launch or
			// download dialog.
			if(CommonTools.checkApkExist(NewShareActivity.this, "com.rentelor.fzone.activity"))
				openApp("com.rentelor.fzone.activity");
			else
			  createAlertDialog();
			}
		});
		
		myWorkBtn = (Button) findViewById(R.id.btn_my_work);
		btn_upload = (Button) findViewById(R.id.btn_upload_main);
		
	    btn_upload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent = new Intent(NewShareActivity.this,PicUploadActivity.class);
				intent.putExtra("fromNewshare", 1); 
				startActivity(intent);
				
			}
	    	
	    });
		
		myWorkBtn.setOnClickListener(new  View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				intent = new Intent(NewShareActivity.this,MyProductionActivity.class);
			    startActivityForResult(intent, 100);
			}
		});
		
		shareTypes.add("全国分享");
		shareTypes.add("同城分享");
		shareChangeAdapter = new ArrayAdapter<String>(this, R.layout.my_spinner, shareTypes);
		shareChangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		shareChangeSp = (Spinner)findViewById(R.id.sp_share_change);
		shareChangeSp.setAdapter(shareChangeAdapter);
		// The spinner also reports its initial selection, position 0, after layout. shareType
		// already starts at 1, so oldType matches and the early return avoids a second load on top
		// of the one at the end of onCreate.
		shareChangeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,final int position, long id) {
				int oldType = shareType;
				if(position==0) {
					shareType = 1;
				} else {
					shareType = 2;
				}
				if(shareType == oldType) {
					return;
				}

				initData();
			}

			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		// The adapter, listener and handler must exist before initData, because its worker posts
		// to mHandler and notifies workAdapter.
		workAdapter = new NewShareAdapter(this, workLs, R.layout.new_share_item);
		mListView.setAdapter(workAdapter);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		initData();
	}
	
	public void createAlertDialog() {
		new AlertDialog.Builder(NewShareActivity.this).setTitle("想看更多详情需要安装发界，请点击确定前往下载。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						goToDownloadFzone();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				}).create()// 创建对话框
				.show();// 显示对话框
	}
	
	
	private void goToDownloadFzone() {
		intent = new Intent();
	    // The first attempt names the stock browser activity explicitly. If that component is
	    // absent, ActivityNotFoundException is caught, the component is cleared and the same VIEW
	    // intent is resolved by the system instead.
	    intent.setAction("android.intent.action.VIEW");  
	    Uri content_url = Uri.parse("http://www.maker.example/downloads/F-Zone.apk");   
	    intent.setData(content_url);   
	    intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");   
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setComponent(null);
			startActivity(intent);
		}
	}
	
	/**
	 * 打开app 根据包名
	 * @param packagename
	 */
	private void openApp(String packagename) {
        // getPackageInfo throws if the package is not installed. The launcher query then finds the
        // package's entry activity, which is started through an explicit ComponentName.
        try {
            // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等  
        	PackageInfo pi = getPackageManager().getPackageInfo(packagename, 0);
        	//创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        	Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        	resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        	resolveIntent.setPackage(pi.packageName);
        	// 通过getPackageManager()的queryIntentActivities方法遍历  
        	List<ResolveInfo> apps = getPackageManager().queryIntentActivities(resolveIntent, 0);
        	// On an empty result, next() throws NoSuchElementException, and the catch below turns
        	// that into a log line.
        	ResolveInfo ri = apps.iterator().next();
        	if (ri != null) {
        		String className = ri.activityInfo.name;
        		// 通过类名构建一个Intent  
                intent = new Intent(Intent.ACTION_MAIN);
                // 设置Category
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(packagename, className);
                intent.setComponent(cn);
                startActivity(intent);
        	}   
        } catch (Exception e) {
            Log.e(TAG, "打开应用失败！包名：" +packagename);
        }
	}

	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// 构造ProgressDialog对象
		progressDialog = ProgressDialog.show(this, "温馨提示", "正在加载,请稍后......", true);
		progressDialog.setCancelable(true);
         // The count is fetched before page 1 so that pageCount is ready for onLoadMore. getData
         // posts its list update through runOnUiThread before this runnable is posted, so the
         // notify and scroll-to-top run after the new items are in place.
         Thread mThread = new Thread(new Runnable() {
        	 
             public void run() {  
            	// Gives the worker thread a message queue, which any Handler created on this
            	// thread requires.
            	Looper.prepare();
                getDataCount();
            	getData(1);
                mHandler.post(new Runnable() {  
                    public void run() {  
                        // notify data set changed.  
                    	workAdapter.notifyDataSetChanged();
                    	setListViewPos();
                    }  
                });  
            }  
        });  
        mThread.start();
	}
	
	private void setListViewPos() {
		// Only scrolls when rows have been laid out.
		if(mListView.getChildCount()>0){	
			mListView.setSelection(0);
		}
	}

	/**
	 * 获取最新分享数据
	 * @param page 页码
	 */
	private void getData(final int page) {
		HttpGet request = null;
		try {
				// For example, page 2 with pageSize 10 requests pageSize=10&pageIndex=2.
				String url = "http://dns.maker.example:22009/F-ZoneService/"
						+ "/work?pageSize="+pageSize+"&pageIndex="+page;

				request = new HttpGet(url);
				Log.d(TAG + " url ", url);
				HttpResponse response = CustomerHttpClient.getHttpClient()
						.execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				if (HttpStatus.SC_OK == statusCode) {
					String buf = EntityUtils.toString(response.getEntity());
					if (buf != null && !"".equals(buf)) {
						Gson gson = new Gson();
						final List<View_Work> ls = gson.fromJson(buf,new TypeToken<List<View_Work>>() {}.getType());
						runOnUiThread(new Runnable() { // the list changes on the UI thread, together with its notify
							public void run() {
						// Page 1 replaces the list and resets pageIndex, so a refresh restarts
						// paging. Other pages append.
						if(page == 1) {
							workLs.clear();
							pageIndex = 1;
						} 
						workLs.addAll(ls);
						workAdapter.notifyDataSetChanged();
							}
						});
					} else {
						// An empty body is treated as the end of the data.
						showMsg("没有更多数据了");
					}
				} else if (HttpStatus.SC_NOT_FOUND == statusCode) {
					showMsg("服务器不支持，请联系管理员升级后重试");
				} else {
					showMsg("服务器异常 ,代码【" + statusCode + "】");
				}
		} catch (IOException urlException) {
			urlException.printStackTrace();
			showMsg("连接服务器失败");
		} finally {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (request != null) {
				// Releases the connection whether the request succeeded, failed or threw.
				request.abort();
			}
		}
	}
	
	/**
	 * 获取最新分享总数并计算总页数
	 */
	private void getDataCount() {
		String strURL = "";
		// Builds the base address followed by /work/count.
		strURL = String.format("http://%s%s", "dns.maker.example:22009/F-ZoneService","/work/count");
		String result = "";
		int fansListCount = 0;
		try {
			Log.d(TAG + " getDataCount url ", strURL);
			result = HttpClientService.executeHttpGet(strURL);
			// With 23 items and pageSize 10, 23 % 10 = 3 > 0, so pageCount = 2 + 1 = 3. With 20
			// items the remainder is 0 and pageCount is 2. A non-numeric body throws, and
			// pageCount keeps its previous value.
			fansListCount = Integer.parseInt(result);
			if (fansListCount % pageSize > 0) {
				// 页数递增
				pageCount = (fansListCount / pageSize) + 1;
			} else {
				pageCount = fansListCount / pageSize;
			}
		} catch (Exception e) {
			Log.e("加载最新分享数据错误", e.getMessage());
		}
	}
	
	/**
	 * Posts through mHandler, so worker threads can call it.
	 */
	public void showMsg(final String msg) {
		mHandler.post(new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(NewShareActivity.this, msg, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	/**
	 * Hides both the pull-to-refresh header and the load-more footer indicators.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		  new Thread(new Runnable() {
			  public void run() {
				  getData(1);
				  mHandler.post(new Runnable() {
					  public void run() {
						  workAdapter.notifyDataSetChanged();
						  onLoad();
					  }
				  });
			  }
		  }).start();
	}

	@Override
	public void onLoadMore() {
		  // The fetch starts after a 2000 ms delay. pageIndex is incremented before the check:
		  // with pageCount 3 and pageIndex 3 it becomes 4, nothing is fetched, and only the
		  // indicators are stopped.
		  mHandler.postDelayed(new Runnable() {  
	          public void run() {
			  new Thread(new Runnable() {
				  public void run() {
			  if(++pageIndex <= pageCount) {
					getData(pageIndex) ;
			     } 
					mHandler.post(new Runnable() {
						public void run() {
							workAdapter.notifyDataSetChanged();
							onLoad();
						}
					});
				  }
			  }).start();
	          }  
	      }, 2000);  
	}

}
