/*
 * Shows a paged list of pushed messages fetched from a server, with a pull-down header for
 * refreshing, a footer with a load-more button, and a popup showing one message. onCreate wires
 * the views and listeners and starts the first load with getmsg(0). getmsg posts form parameters
 * on a worker thread, parses the JSON reply with Gson and hands the new adapter to the UI thread
 * through handler. Touch releases on the list go to oTouchEvent, which moves the header through
 * the states kept in cishu and shows or hides the footer. The fields page, nomoredata, nowing,
 * cishu, listMess and nowlocation are shared between the UI thread and the loader thread.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.difinition.GetPicsTask;
import com.rentelor.empclient.difinition.PushMsgListAdapter;
import com.rentelor.empclient.entities.TuiMessages;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CustomerHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class MessCenterActivity extends Activity {
	/**
	 * Back, load-more and reload buttons; btn_more is shown or hidden by updateFooter.
	 */
	private Button btn_back;
	private Button btn_more;
	private Button getmsgBtn;
	private LinearLayout mHeaderView;
	private LinearLayout.LayoutParams mHeaderViewParams;
	private TextView mHeaderTextView;
	private ImageView mHeaderArrowView;
	private View mHeaderLoadingView;
	private RotateAnimation mRotate180To0Animation;

	private LinearLayout mFooterView;
	private LinearLayout.LayoutParams mFooterViewParams;
	private TextView mFooterTextView;
	private View mFooterLoadingView;

	private PushMsgListAdapter msgAda;
	private List<TuiMessages> listMess;

	private ListView listMsg;
	private SharedPreferences sp;
	private ProgressDialog progressDialog;
	private Handler handler = new Handler();
	private PopupWindow mPopupWin;
	/**
	 * Page counter sent to the server; getmsg(0) resets it to 1, then each successful load other
	 * than a refresh adds one.
	 */
	private int page = 1;
	private boolean nomoredata = false;// 服务器页是否获取完所有内容标志

	/**
	 * Raw Y positions of the last touch down and up; their difference decides the gesture in
	 * oTouchEvent.
	 */
	int down1 = 0;
	int up1 = 0;
	/**
	 * Header state: 0 hidden, 1 shown and waiting for a second pull, 2 refreshing.
	 */
	int cishu = 0;
	int nowing = 0;// 正在刷新的程序标志
	/**
	 * List position restored by showMsgList after the adapter is swapped.
	 */
	private int nowlocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pushmsg);
		this.sp = getSharedPreferences("EmpClient", MODE_PRIVATE);
		/* 列表滚动列表设定 */
		mHeaderView = (LinearLayout) findViewById(R.id.pulldown_header);
		mHeaderTextView = (TextView) findViewById(R.id.pulldown_header_text);
		mHeaderArrowView = (ImageView) findViewById(R.id.pulldown_header_arrow);
		mHeaderLoadingView = findViewById(R.id.pulldown_header_loading);

		mHeaderViewParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		mRotate180To0Animation = new RotateAnimation(180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mRotate180To0Animation.setDuration(250);
		mRotate180To0Animation.setFillAfter(true);

		btn_more = (Button) findViewById(R.id.load_more_pum);
		mFooterView = (LinearLayout) findViewById(R.id.pullup_footer_pum);
		mFooterTextView = (TextView) findViewById(R.id.pullup_footer_text_pum);
		mFooterLoadingView = findViewById(R.id.pullup_footer_loading_pum);
		mFooterViewParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		listMsg = (ListView) findViewById(R.id.list_pushmsg);
		getmsgBtn = (Button) findViewById(R.id.btn_getmsg);
		listMsg.setAdapter(msgAda);
		listMsg.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the ListView still scroll and deliver item clicks after the
				// gesture is recorded.
				oTouchEvent(event);
				return false;
			}
		});
		/** 返回按键事件 */
		btn_back = (Button) findViewById(R.id.btn_close_push);
		getmsgBtn.setOnClickListener(new getmsgClickListener());
		listMsg.setOnItemClickListener(new ItemClickListener());
		btn_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				// Called right after finish so the closing screen slides out to the right.
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		});
		btn_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getmsg(1);
			}
		});
		/* 自动获取信息 */
		getmsg(0);
	}

	/**
	 * 信息获取函数
	 * 
	 * @param type
	 *            0:初次显示，重头获取信息 1：查看更多，顺序下载信息 2：刷新显示，重新获取当前页数据
	 */
	private void getmsg(final int type) {
		// nowing lets only one load run at a time; a second call while it is 1 does nothing, and
		// it is cleared when the load ends or is skipped.
		if (nowing == 0) {
			nowing = 1;
			progressDialog = ProgressDialog.show(MessCenterActivity.this,
					"温馨提示", "数据正在加载,请耐心等待......", true);
			progressDialog.setCancelable(true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					HttpPost request = null;
					// An empty stored serverCode fails the check below, so no request is sent.
					String custid = sp.getString("serverCode", "");
					String compid = ClientContext.getClientContext().getCompid();
					String userid = ClientContext.getClientContext().getUserId();
					String usertype = ClientContext.getClientType();
					String termtype = ClientContext.getTerminalType();
					String servURLName = ClientContext.getPushMsgServerUrlContextname();
					String fucompid = ClientContext.getClientContext().getFucompid();
					// If custid, compid or userid is empty the request is skipped; that branch
					// clears only the dialog and nowing, leaving cishu and the header height as
					// they are.
					if (!("".equals(custid)) && !("".equals(compid))
							&& !("".equals(userid))) {
						try {
							request = new HttpPost(servURLName+ "/tuimessages.do?action=" + "new_getTuiMessages");
							List<NameValuePair> pairs = new ArrayList<NameValuePair>();
							pairs.add(new BasicNameValuePair("custid", custid));
							pairs.add(new BasicNameValuePair("compid", compid));
							pairs.add(new BasicNameValuePair("fucompid", fucompid));
							pairs.add(new BasicNameValuePair("userid", userid));
							pairs.add(new BasicNameValuePair("usertype",usertype));
							pairs.add(new BasicNameValuePair("termtype",termtype));
							int newpage = 0;
							// Example: getmsg(0) sends page 2 and leaves page at 2; getmsg(1) then
							// sends 3 and sets page to 3; getmsg(2) sends 3 again and keeps page
							// at 3.
							if (type == 0) {
								page = 1;
								newpage = page + 1;
							} else if (type == 1) {
								newpage = page + 1;
							} else if (type == 2) {
								newpage = page;
							}
							pairs.add(new BasicNameValuePair("page", newpage + ""));
							HttpEntity entity = new UrlEncodedFormEntity(pairs,
									HTTP.UTF_8);
							request.setEntity(entity);
							HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
							int statusCode = response.getStatusLine().getStatusCode();
							// Reset before the status check, so a non-200 reply leaves listMess
							// empty and oTouchEvent then sees a count of 0.
							listMess = new ArrayList<TuiMessages>();
							if (HttpStatus.SC_OK == statusCode) {
								String jsonStr = EntityUtils.toString(response.getEntity()).trim();
								if (jsonStr == null || ("".equals(jsonStr))) {
									showWarnMsg("没有查询到数据！", 4000);
								} else {
									Gson gson = new Gson();
									JSONObject returnObj = new JSONObject(
											jsonStr);
									String strMess = "";
									try {
										strMess = returnObj.get("strMess").toString();
									} catch (Exception e) {
										e.printStackTrace();
									}
									// strMess "1" marks the last page; any other non-empty value
									// except "0" clears the flag, and an empty string or "0"
									// leaves it as it was.
									if (strMess != null && !"".equals(strMess) && !"0".equals(strMess)) {
										if ("1".equals(strMess)) {
											nomoredata = true;
										} else {
											nomoredata = false;
										}
									}
									// A missing listMess key throws a JSONException, which ends in
									// the outer catch and its failure toast.
									String listMessin = returnObj.get("listMess").toString();
									Log.i("listMess","listMess-------------"+ listMessin);
									if (listMessin == null || "".equals(listMessin)) {
										showWarnMsg("没有查询到数据！", 4000);
									} else {
										// If parsing fails, the error goes to the outer handler, so
										// page is not advanced and the adapter is not rebuilt.
										try {
											listMess = gson.fromJson(listMessin,new TypeToken<List<TuiMessages>>() {}.getType());
										} catch (Exception e) {
											throw e;
										}
										// A refresh reloads the same page, so the counter is
										// advanced only for the initial load and load more.
										if (type != 2) {
											page++;
										}
										// The adapter is built from this response's list alone, so
										// each load replaces the displayed rows instead of adding
										// to them.
										msgAda = new PushMsgListAdapter(MessCenterActivity.this,listMess, R.layout.pushmsg_list_item);
										showMsgList(listMess);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							showWarnMsg("获取信息列表失败！", 4000);
						} finally {
							if (request != null) {
								// Aborting releases the connection whether the request succeeded
								// or failed.
								request.abort();
							}
							progressDialog.cancel();
							nowing = 0;
							cishu = 0;
							// Layout changes are posted to the UI thread; collapsing both header
							// and footer together with cishu = 0 returns the pull gesture to its
							// start.
							handler.post(new Runnable() {
								@Override
								public void run() {
									setHeaderHeight(0);
									setFooterHeight(0);
								}
							});
						}
					}else{
						showWarnMsg("服务器信息异常，请重新登录！", 4000);
						progressDialog.cancel();
						nowing = 0;
					}
				}
			}).start();
		}
	}

	/**
	 * ListView在UI线程中显示数据
	 */
	public void showMsgList(final List<TuiMessages> list) {
		// Posted through handler because getmsg calls this from its worker thread; msgAda is read
		// when the runnable runs.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (list == null || list.size() == 0) {
					/* 没有找到数据 */
					listMsg.setAdapter(msgAda);
				} else {
					listMsg.setAdapter(msgAda);
					listMsg.setSelection(nowlocation);// 定位到之前显示的位置
				}
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Requests a garbage collection before the activity is torn down.
		System.gc();
		super.onDestroy();
	}

	/** 弹出信息函数集合 */
	private void showWarnMsg(final String msg, final int timeout) {
		// Posting to the UI thread makes this callable from the loader thread; the toast always
		// uses LENGTH_LONG.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MessCenterActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	private void updateHeader() {
		// Values of cishu other than 1 or 2 leave the header unchanged.
		if (cishu == 1) {
			mHeaderArrowView.setVisibility(View.VISIBLE);
			mHeaderLoadingView.setVisibility(View.GONE);
			mHeaderTextView.setText("下拉刷新，上推取消");
			// The arrow turns from 180 to 0 degrees in 250 ms and keeps its final angle because
			// fillAfter is set.
			mHeaderArrowView.startAnimation(mRotate180To0Animation);
		} else if (cishu == 2) {
			mHeaderArrowView.clearAnimation();
			mHeaderArrowView.setVisibility(View.INVISIBLE);
			mHeaderLoadingView.setVisibility(View.VISIBLE);
			mHeaderTextView.setText("正在刷新……");
		}
	}

	/**
	 * Reuses one params object; 0 hides the header and oTouchEvent uses 50 to show it.
	 */
	private void setHeaderHeight(int height) {
		mHeaderViewParams.height = height;
		mHeaderView.setLayoutParams(mHeaderViewParams);
	}

	/**
	 * Condition 0 shows the load-more button, 1 a spinner with a loading text, 2 the no-more-data
	 * text.
	 */
	private void updateFooter(int condition) {
		if (condition == 0) {
			mFooterLoadingView.setVisibility(View.GONE);
			btn_more.setVisibility(View.VISIBLE);
			mFooterTextView.setVisibility(View.GONE);
		} else if (condition == 1) {
			mFooterLoadingView.setVisibility(View.VISIBLE);
			btn_more.setVisibility(View.GONE);
			mFooterTextView.setText("正在刷新……");
			mFooterTextView.setVisibility(View.VISIBLE);
		} else if (condition == 2) {
			mFooterLoadingView.setVisibility(View.GONE);
			btn_more.setVisibility(View.GONE);
			mFooterTextView.setText("没有更多的数据了");
			mFooterTextView.setVisibility(View.VISIBLE);
		}
	}

	private void setFooterHeight(int height) {
		mFooterViewParams.height = height;
		mFooterView.setLayoutParams(mFooterViewParams);
	}

	public boolean oTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down1 = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP: {
			up1 = (int) event.getY();
			// 自动隐藏显示头尾的功能
			if (up1 - down1 < -40) {
				setHeaderHeight(0);
				cishu = 0;
			} else {
				int firstp = listMsg.getFirstVisiblePosition();
				// Example: down at y=100, up at y=170 gives 70; with the first row visible, the
				// first such pull shows the header and the second starts getmsg(2).
				if (firstp == 0 && (up1 - down1 > 50) ) {
					if (cishu == 0) {
						setHeaderHeight(50);
						cishu = 1;
						updateHeader();
					} else if (cishu == 1) {
						cishu = 2;
						updateHeader();
						// firstp is 0 here, so a refresh returns to the top of the list.
						nowlocation = firstp;// 记录操作之前页面位置，刷新完成之后定位到操作之前的页面
						getmsg(2);
					}
				}
			}

			// A downward drag over 40 pixels hides the footer; otherwise an upward drag over 40
			// pixels at the last row shows it.
			if (up1 - down1 > 40) {
				setFooterHeight(0);
			} else {
				int lastp = listMsg.getLastVisiblePosition();
				int pcount = 0;
				try {
					// listMess is null until the first load assigns it; the resulting exception is
					// swallowed and pcount stays 0, so no footer is shown.
					pcount = listMess.size();
				} catch (Exception e) {
				}
				// Example: with 10 messages and last visible index 9, dragging up from y=300 to
				// y=240 gives -60 and shows the 60-pixel footer.
				if (pcount > 0 && lastp >= pcount - 1
						&& (up1 - down1 < -40)) {
					setFooterHeight(60);
					if(nomoredata){
						updateFooter(2);					
					}else{
						nowlocation = lastp;// 记录操作之前页面位置，刷新完成之后定位到操作之前的页面
						updateFooter(0);
					}
				}
			}
		}
			break;
		}
		// Passes the event to Activity.onTouchEvent; the list's touch listener ignores this
		// result.
		return super.onTouchEvent(event);
	}

	/** 自定义点击事件响应**/
	private final class getmsgClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			getmsg(0);
		}
	}

	/** 自定义列表点击事件响应 **/
	private final class ItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ListView mListView = (ListView) parent;
			TuiMessages bean = (TuiMessages) mListView.getItemAtPosition(position);
			// Only one popup at a time: mPopupWin stays non-null while it is open and is cleared
			// by both dismiss paths below.
			if (mPopupWin == null && bean !=null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View contentView = inflater.inflate(R.layout.pushmsg_popwindow,null);

				mPopupWin = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
				mPopupWin.setAnimationStyle(R.style.PopupAnimation);
				Button cancelBtn = (Button) contentView.findViewById(R.id.btn_cancel_pp);
				TextView title_tv = (TextView) contentView.findViewById(R.id.tv_title_pp);
				TextView message_tv = (TextView) contentView.findViewById(R.id.tv_message_pp);
				TextView author_tv = (TextView) contentView.findViewById(R.id.tv_author_pp);
				TextView dtime_tv = (TextView) contentView.findViewById(R.id.tv_dtime_pp);
				ImageView img_iv = (ImageView) contentView.findViewById(R.id.iv_img_pp);
				if (bean !=null) {
					title_tv.setText(bean.getTitle());
					message_tv.setText(bean.getMessage());
					author_tv.setText(bean.getUserid());
					dtime_tv.setText(bean.getCreated_date());
					// The image is requested only for messages with a positive id; the key is
					// built from the id, the picture type and a fixed suffix.
					if (bean.getId()>0){
						String exeStr = ClientContext.PIC_TUISONG_TEMP + bean.getId() + bean.getPicstype() + "::tui";
						GetPicsTask task = new GetPicsTask(img_iv, null);
						task.execute(exeStr);
					}
				}
				// A focusable popup receives key events, which the listener on title_tv uses to
				// close it.
				mPopupWin.setFocusable(true);
				mPopupWin.update();
				// Centered over the list, shifted 20 pixels up.
				mPopupWin.showAtLocation(parent, Gravity.CENTER, 0, -20);
				cancelBtn.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (mPopupWin != null && mPopupWin.isShowing()) {
							mPopupWin.dismiss();
							mPopupWin = null;
						}
					}
				});
				// Letting the title take focus in touch mode lets its key listener receive Back
				// and Menu presses.
				title_tv.setFocusableInTouchMode(true);
				title_tv.setOnKeyListener(new OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode , KeyEvent event) {
						if((keyCode == KeyEvent.KEYCODE_BACK ||keyCode == KeyEvent.KEYCODE_MENU )&& mPopupWin != null && mPopupWin.isShowing()){
							mPopupWin.dismiss();
							mPopupWin = null;
						}
						// Returning false lets the key event continue after the popup is closed.
						return false;
					}
				});
			}
		}
	}
}
