/*
 * Shows the user's pushed messages in a pull-to-refresh list and opens a full-screen popup with
 * one message's details when a row is tapped. onCreate builds the views, reads the customer code
 * and user and organisation ids, attaches the adapter, then loads page 1 behind a progress dialog.
 * getmsg posts a form request on a background thread, parses the JSON "listMess" array with Gson
 * and hands the list back to the UI thread through handler. The page counter, the progress dialog
 * and the open popup are fields shared by the loader, the list callbacks and the popup handlers.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.R;
import com.rentelor.empclient.difinition.PushMsgListAdapter;
import com.rentelor.empclient.entities.TuiMessages;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.PicUtil;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class InformationActivity extends Activity implements IXListViewListener,OnClickListener{

	private SharedPreferences sp;
	private String custid;//客户代码
	private List<TuiMessages> listMess;
	
	XListView listMsg;
	private PushMsgListAdapter msgAda;

	/**
	 * Created with the activity on the main thread, so every Runnable posted to it (toasts, list
	 * updates, delayed refresh) runs on the UI thread.
	 */
	Handler handler = new Handler() {};//页面修改UI线程消息
	private ProgressDialog progressDialog;// 提示框
	
	private String myid; // 用户id
	private String mycompid;//用户当前机构id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information);
		initView();
		initData();
		
		// 获取推送消息
		getmsg(0);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
	
		findViewById(R.id.btn_back).setOnClickListener(this);
		
		listMsg = (XListView)this.findViewById(R.id.list_pushmsg);
		listMsg.setXListViewListener(this);
		listMsg.setPullLoadEnable(true);
		
		imgs = new ArrayList<String>();
		
		listMsg.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick( AdapterView<?> parent,
					View arg1, int position, long arg3) {
				ListView mListView=(ListView) parent;
				TuiMessages bean =(TuiMessages) mListView.getItemAtPosition(position);
				// Only one popup is built at a time; mPopupWin is set back to null when the cancel
				// button or the back or menu key closes it, which lets the next tap open a new
				// one.
				if(mPopupWin == null && bean!=null){
						//信息显示弹出框
					    View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
			                    R.layout.pushmsg_popwindow, null);
					    mPopupWin = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
			                    LayoutParams.FILL_PARENT);
					    
					    mPopupWin.setAnimationStyle(R.style.inandout);
					    
					    Button cancelBtn = (Button) contentView.findViewById(R.id.btn_cancel_pp);
					    TextView title_tv = (TextView) contentView.findViewById(R.id.tv_title_pp);
					    TextView message_tv = (TextView) contentView.findViewById(R.id.tv_message_pp);
					    TextView author_tv = (TextView) contentView.findViewById(R.id.tv_author_pp);
					    TextView dtime_tv = (TextView) contentView.findViewById(R.id.tv_dtime_pp);
					    final ImageView img_iv = (ImageView)contentView.findViewById(R.id.iv_img_pp);
					    if(bean!=null){
						    title_tv.setText(bean.getTitle());
						    message_tv.setText(bean.getMessage());
						    author_tv.setText(bean.getUserid());
						    dtime_tv.setText(bean.getCreated_date());
						    // A picture is fetched only when haspic is "1" and the id is positive;
						    // otherwise the image view is hidden.
						    if("1".equals(bean.getHaspic()) && bean.getId()>0){
						    	Bitmap bm = PicUtil.getPicsWithId(2, bean.getId()+"", false);
						    	// 1、img_iv.getTag() 客户端的 img_iv 如果恰好循环使用，
						    	// 就有可能出现图像覆盖的问题
						    	// 2、文件加载要做线程处理，大文件加载如果在主UI线程处理，并发操作会非常影响UI的流畅性
						    	if(bm!=null){
						    		img_iv.setVisibility(View.VISIBLE);
						    		// The tag keeps the picture's download address; the image
						    		// click handler reads it back and passes it to
						    		// LargePicActivity.
						    		img_iv.setTag("http://push.example:22005/apn/tuimessages.do?action=downTuiPic&tsid="+bean.getId());//图片下载地址
						    		img_iv.setImageBitmap(bm);
						    	}
						    }else{
						    	img_iv.setVisibility(View.GONE);
						    }
					    }
					    // Focusable lets the popup take key events, so the back and menu handling
					    // on the title view below can see them.
					    mPopupWin.setFocusable(true);
					    mPopupWin.update();
					    mPopupWin.showAtLocation(parent,  Gravity.CENTER, 0, -20);
					    
					    cancelBtn.setOnClickListener(new OnClickListener() {
						    @Override
				            public void onClick(View v) {
				                if(mPopupWin != null && mPopupWin.isShowing()){
				                    mPopupWin.dismiss();
				                    mPopupWin=null;    
				                } 
				              
				            }
				        });
					    
					    // The title view must be focusable in touch mode to receive key events;
					    // onKey returns false, so the key is never consumed.
					    title_tv.setFocusableInTouchMode(true);  
					    title_tv.setOnKeyListener(new OnKeyListener() {
					    	
					    	@Override
					    	public boolean onKey(View view, int keyCode, KeyEvent event) {
					    		if(keyCode==KeyEvent.KEYCODE_BACK || keyCode==KeyEvent.KEYCODE_MENU){
					    			if(mPopupWin != null && mPopupWin.isShowing()){
					                    mPopupWin.dismiss();
					                    mPopupWin=null;    
					                } 
					    		}
					    		return false;
					    	}
						});
					    // 图片为简单显示：1、没有考虑图片高宽超过屏幕尺寸的远程加载问题
					    // 2、没有提供图片的缩放功能
					   
					    img_iv.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// The list is reused across clicks, so it is cleared first and
								// then holds exactly the one download address stored in the tag;
								// it is sent as "imageUrls" with request code 1.
								imgs.clear();
								imgs.add(img_iv.getTag().toString());
								Log.i("main", "员工终端集合"+imgs.toString());
								startActivityForResult(new Intent(InformationActivity.this,LargePicActivity.class).putStringArrayListExtra("imageUrls", imgs), 1);
							}
						});
					}
				}
			});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Missing preferences read as an empty customer code, which getmsg rejects before any
		// request is sent.
		sp=this.getSharedPreferences("EmpClient", Context.MODE_PRIVATE);
		custid=sp.getString("serverCode","");//客户代码
		
		mycompid=ClientContext.getClientContext().getCompid();
		myid=ClientContext.getClientContext().getUserId();
		
		msgAda=new PushMsgListAdapter(this, listMess, R.layout.pushmsg_list_item);
		listMsg.setAdapter(msgAda);
	}
	
	/**
	 * Last page confirmed loaded; typ 0 resets it to 1 and typ 1 advances it only after a
	 * successful parse.
	 */
	private int page = 1;
	/**
	 * typ 0 is the first load (shows the dialog, resets page), 1 loads the next page, 2 reloads
	 * the current page. Example: with page 3, typ 1 requests page 4 and sets page to 4 after
	 * parsing succeeds, while typ 2 requests page 3 again.
	 */
	private void getmsg(final int typ){
		if(typ==0){
			progressDialog = ProgressDialog.show(InformationActivity.this,"温馨提示", "数据正在加载,请耐心等待......", true);  
			progressDialog.setCancelable(true); 
		}
		new Thread(new Runnable(){
			public void run(){
				ClientContext clientContext = ClientContext.getClientContext();
				String fucompid = clientContext.getFucompid();
				String usertype = ClientContext.getClientType();
				String termtype = ClientContext.getTerminalType();
				String servURLName = ClientContext.getPushMsgServerUrlContextname();
				
				// Any empty customer, organisation or user id stops the load with a toast and
				// closes the progress dialog without sending a request.
				if("".equals(custid) || "".equals(mycompid) || "".equals(myid)){//客户代码|公司id|员工id
					showMsg("服务器信息获取失败！");
					
					if(progressDialog!=null){
						progressDialog.cancel();
					}
					return ;
				}
				
				HttpPost httpPost=null;
				try{
					httpPost = new HttpPost(servURLName + "/tuimessages.do?action=new_getTuiMessages");
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					nvps.add(new BasicNameValuePair("custid",custid));
					nvps.add(new BasicNameValuePair("compid",mycompid));
					nvps.add(new BasicNameValuePair("fucompid",fucompid));
					nvps.add(new BasicNameValuePair("userid",myid));
					nvps.add(new BasicNameValuePair("usertype",usertype));
					nvps.add(new BasicNameValuePair("termtype",termtype));
					int n = 0;
					if(typ==0){
						page = 1;
						n = page;
					}else if(typ==1){
						// 下一页，成功后再更新 page
						n = page + 1;
					} else if(typ==2){
						n = page;
					}
					nvps.add(new BasicNameValuePair("page",n+""));
					HttpEntity entity = new UrlEncodedFormEntity(nvps,"UTF-8");
					httpPost.setEntity(entity);
					
					HttpResponse httpResponse = CustomerHttpClient.getHttpClient().execute(httpPost);
					StatusLine statusLine = httpResponse.getStatusLine();
					int statuscode = statusLine.getStatusCode();
					// Reset before the status check, so a failed or empty response leaves listMess
					// as an empty list rather than the previous page.
					listMess=new ArrayList<TuiMessages>();
					if (200 == statuscode) {
						String result = EntityUtils.toString(httpResponse.getEntity()).trim();
						if(result==null || "".equals(result)){
							showMsg("没有查询到数据！");
							return ;
						}
						Gson gson = new Gson();
						JSONObject jsonObject = new JSONObject(result);
						try{
							jsonObject.get("strMess").toString();
						}catch(Exception e){
							e.printStackTrace();
						}
						try{
							String jsonString = jsonObject.get("listMess").toString();
							Log.i("listMess", "listMess------------------"+jsonString);
							
							if(jsonString==null || "".equals(jsonString)){
								showMsg("没有查询到数据！");
								return ;
							}
							try{
								// Only a successful parse reaches showMsgList; a parse error shows
								// a toast and returns before page can be advanced.
								listMess=gson.fromJson(jsonString, new TypeToken<List<TuiMessages>>(){}.getType());
								showMsgList(listMess);
							}catch(Exception e){
								e.printStackTrace();
								showMsg("获取信息列表失败！");
								return ;
							}
							try{
								// Advancing page here, after parsing, means a failed next-page
								// request is retried with the same number on the next load-more.
								if(typ==1){
									page = page+1;
								}
							}catch(Exception e){
								e.printStackTrace();
							}
						}catch(Exception e){
							e.printStackTrace();
							showMsg("获取信息列表失败！");
						} 
					} else if (404 == statuscode) {
						showMsg("服务器不支持，请联系管理员升级后重试");
					} else {
						showMsg("服务器异常 ,代码【"+ statuscode+"】");
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					showMsg("获取信息列表失败！");
				} finally {
					// Runs on every path, including the early returns: the request is aborted to
					// release its connection and the dialog is closed and cleared so a later typ 0
					// load can create a new one.
					if (httpPost != null)
						httpPost.abort();
					if(progressDialog!=null){
						progressDialog.cancel();
						progressDialog = null;
					}
				}
				
			}
		}).start();
	
	}
	
	/**
	 * 页面信息提示
	 */
	private void showMsg(final String str) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				CommonTools.showShortToast(InformationActivity.this, str);// 页面提示信息。。
			}
		});
	}
	
	/**
	 * Posted to the UI thread because the adapter must be changed there; a null or empty list
	 * leaves the rows already shown unchanged.
	 */
	public void showMsgList(final List<TuiMessages> list){
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(list!=null && list.size()!=0){
					msgAda.setStaffPerList(list);
					msgAda.notifyDataSetChanged();
				}
			}
		});
	}

	private PopupWindow mPopupWin;
	private ArrayList<String> imgs;
	
	/**
	 * 结束刷新和加载状态
     */  
    private void onLoad() {  
        // Resets both pull-to-refresh and load-more indicators and labels the last refresh time.
        listMsg.stopRefresh();  
        listMsg.stopLoadMore();  
        listMsg.setRefreshTime("刚刚");  
    }  

	@Override
	public void onRefresh() {
		// After a 2-second delay on the UI thread, the current page is reloaded; onLoad runs as
		// soon as the background thread starts, not when its result arrives.
		handler.postDelayed(new Runnable() {
	          
            @Override  
            public void run() {  
            	getmsg(2);
                onLoad(); 
            }  
        }, 2000);  
	}

	@Override
	public void onLoadMore() {
		// Same delay and indicator handling as onRefresh, but requests the page after the current
		// one.
		handler.postDelayed(new Runnable() {
	          
            @Override  
            public void run() {  
            	getmsg(1);
                onLoad(); 
            }  
        }, 2000);  
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Back closes the screen with RESULT_CANCELED and plays the left-exit animation.
			case R.id.btn_back: {
				setResult(RESULT_CANCELED);
				finish();
				overridePendingTransition(0, R.anim.fight_exchange_left);
			}
			break;
		}
	}

}
