/*
 * Builds a message-center screen with three panels, push messages, chat conversations and
 * contacts, and radio buttons show one panel at a time. Each panel is filled by a worker thread
 * that POSTs form parameters to the push-message server, reads the JSON reply with org.json and
 * Gson, and posts UI changes back through the shared Handler. The chat panel comes from two
 * requests in sequence: getWhoChatList fetches the latest message per partner and then calls
 * getUnreadChat, and showChatList merges the unread counts into that list. Touch events on the
 * message and chat lists go to oTouchEvent1, which drives a pull-down refresh header and a pull-up
 * footer with a load-more button. The page counter, the in-flight flag, the refresh counters and
 * progressDialog are shared between the UI thread and these workers.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.difinition.ChatUnreadListAdapter;
import com.rentelor.empclient.difinition.ContactsAdapter;
import com.rentelor.empclient.difinition.GetPicsTask;
import com.rentelor.empclient.difinition.Ham01TextWatcher;
import com.rentelor.empclient.difinition.PushMsgListAdapter;
import com.rentelor.empclient.entities.ChatContent;
import com.rentelor.empclient.entities.ChatUnread;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.entities.TuiMessages;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.service.ServiceImp;
import com.rentelor.empclient.util.GymTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

/**
 * 留言中心页面
 * 
 */
@SuppressWarnings("unused")
public class MsgCenterActivity1 extends Activity {

	/**
	 * The three panels below are switched by the radio handlers so that exactly one is visible;
	 * updatePullToRefresh and onResume check which one is visible to decide what to reload.
	 */
	private LinearLayout ll_chat_show;// 用户最新留言
	private LinearLayout ll_msg_show;// 公司通知信息
	private LinearLayout ll_contacts;// 通讯录部分
	private Button btn_more;// 主页推广信息more按钮
	private Button btn_back;// 返回
	private RadioButton radio_getmsg;
	private RadioButton radio_chat;
	private RadioButton radio_contacts;
	private EditText empView;// 搜索框
	private LinearLayout mHeadLL; // header layout
	private TextView mHeadTV; // title text
	private ProgressBar mHeadProg; // progresss bar
	private LinearLayout titleLL; // 下拉刷新提示总控件
	private ListView list_chat;// 聊天
	private ListView listMsg;// 消息
	private ListView listContacts;// 联系人

	/**
	 * Preferences file read for "serverCode", which becomes custid; an empty value makes every
	 * request method stop before sending.
	 */
	private SharedPreferences sp; // index配置文件
	private List<Ham01Bean> ham01List; // 联系人信息
	/**
	 * Latest message per conversation as returned by getWhoChatList; showChatList turns it into
	 * listChat, and deleteChat removes entries from both lists.
	 */
	private List<ChatContent> listChatWho; // 聊天谁
	private List<ChatUnread> listChat; // 聊天
	/**
	 * Non-null only while the push-message detail popup is open; ItemClickListener opens a new
	 * popup only when this is null.
	 */
	private PopupWindow mPopupWin; // 查看消息详细信息的窗体
	
	
	/**
	 * Read once in onCreate and used by the chat requests and by showChatList to tell which side
	 * of a message is this user.
	 */
	private String custid;
	private String mycompid;
	private String myid;

	private List<TuiMessages> listMess;
	private PushMsgListAdapter msgAda;
	private ChatUnreadListAdapter chatAda;
	private ContactsAdapter empAdapter; // 联系人列表适配器
	/**
	 * Maps a user id to a display name; showChatList and startChat use it for name prefixes and
	 * the chat title.
	 */
	private Map<String, String> ham01Map;

	private ProgressDialog progressDialog;// 加载进度条
	private TextView footerTV;// 列表尾部控件(没有查到更多数据！)
	private View footer; // table尾部

	/**
	 * Created during construction on the main thread, so every Runnable the workers post through
	 * it runs on the UI thread.
	 */
	private Handler handler = new Handler();// 用户实现线程同步
	// 上拉加载定义部分
	private int page = 1;
	/**
	 * Set only from the server's strMess field: "1" makes it true, any other non-empty value
	 * except "0" makes it false, and "0" or a missing value leaves it as it was.
	 */
	private boolean nomoredata = false;

	// 上拉加载定义结束
	// 下拉加载定义部分
	int down1 = 0;
	int up1 = 0;
	/**
	 * -1 means no reference Y yet; oTouchEvent1 seeds it from the first event it sees, and
	 * resetPullToReresh clears it back to -1.
	 */
	float mLastY = -1;
	/**
	 * Raw Y of the last ACTION_DOWN; on ACTION_UP the difference from it tells whether the finger
	 * swiped up more than 40 px.
	 */
	float mFirstY = -1;
	int cishu = 0;
	/**
	 * Number of qualifying downward move events needed to trigger a refresh; it is also the header
	 * progress bar's maximum, so the bar fills as timetofresh approaches it.
	 */
	int maxtofresh = 30;
	/**
	 * Counts downward move events while the header is pulled; updatePullToRefresh increments it
	 * and resetPullToReresh zeroes it.
	 */
	int timetofresh = 0;
	/**
	 * True from the moment a refresh fires until resetPullToReresh runs; while true, ACTION_UP
	 * skips the header reset and the footer logic.
	 */
	boolean onrefresh = false;
	/**
	 * The chat list is fetched automatically only on the first press of the chat tab; later
	 * reloads come from onResume or from a pull-down refresh.
	 */
	boolean firstinchat = true;
	/**
	 * Pull-up footer whose height setFooterHeight switches between 0 (hidden) and 60 (shown).
	 */
	private LinearLayout mFooterView; // footer layout
	private TextView mFooterTextView; // normal text view
	private View mFooterLoadingView; // loading view
	private LinearLayout.LayoutParams mFooterViewParams;

	/**
	 * 1 while a getmsg request is in flight; see getmsg.
	 */
	int nowing = 0;
	/**
	 * Row that showMsgList scrolls to after loading; oTouchEvent1 stores the last visible row here
	 * when it offers the load-more button.
	 */
	private int nowlocation; // 现在停留的列表页行号

	// 下拉加载定义结束
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_center);

		// Missing entries default to empty strings, which the request methods treat as "not logged
		// in".
		sp = getSharedPreferences("EmpClient", Activity.MODE_PRIVATE);
		ham01Map = ClientContext.getClientContext().getHam01Map();
		custid = sp.getString("serverCode", "");
		mycompid = ClientContext.getClientContext().getCompid();
		myid = ClientContext.getClientContext().getUserId();

		titleLL = (LinearLayout) findViewById(R.id.title_content);
		mHeadLL = (LinearLayout) findViewById(R.id.ptr_content);
		mHeadProg = (ProgressBar) findViewById(R.id.ptr_progress);
		mHeadTV = (TextView) findViewById(R.id.ptr_text);
		// Keeps the progress bar's range equal to the number of move events that trigger a
		// refresh.
		mHeadProg.setMax(maxtofresh);
		radio_chat = (RadioButton) findViewById(R.id.radio_chat);
		radio_contacts = (RadioButton) findViewById(R.id.radio_contacts);
		radio_getmsg = (RadioButton) findViewById(R.id.radio_getmsg);
		
		ll_msg_show = (LinearLayout) findViewById(R.id.ll_msg_show);
		ll_chat_show = (LinearLayout) findViewById(R.id.ll_chat_show);
		ll_contacts = (LinearLayout) findViewById(R.id.ll_contacts);
		list_chat = (ListView) findViewById(R.id.list_chat);
		listMsg = (ListView) findViewById(R.id.list_pushmsg);
		listContacts = (ListView) findViewById(R.id.list_contacts);
		empView = (EditText) findViewById(R.id.emp_search_et);
		mFooterView = (LinearLayout) findViewById(R.id.pullup_footer_pum);
		mFooterTextView = (TextView) findViewById(R.id.pullup_footer_text_pum);
		mFooterLoadingView = findViewById(R.id.pullup_footer_loading_pum);
		mFooterViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		btn_more = (Button) findViewById(R.id.load_more_pum);
		btn_back = (Button) findViewById(R.id.btn_close_push);

		// A separate footer view is inflated for each list because one view can be attached to
		// only one parent.
		footer = getLayoutInflater().inflate(R.layout.footer_emp_tatol_g, null);
		// 绑定列表footer
		listMsg.addFooterView(footer);
		listContacts.addFooterView(getLayoutInflater().inflate(R.layout.footer_emp_tatol_g, null));
		list_chat.addFooterView(getLayoutInflater().inflate(R.layout.footer_emp_tatol_g, null));

		// msgAda is still null here; getmsg later builds the real adapter and showMsgList installs
		// it.
		listMsg.setAdapter(msgAda);
		footerTV = (TextView) findViewById(R.id.footerTV_emp_tatol);

		// 联系人部分
		empAdapter = new ContactsAdapter(MsgCenterActivity1.this,
				ham01List); // 初始化适配器
		listContacts.setAdapter(empAdapter);
		empView.addTextChangedListener(new Ham01TextWatcher(empAdapter,
				ham01List));
		listContacts.setOnItemClickListener(new empItemClickListener());// 联系人点击监听器
		// 联系人部分完毕

		radio_getmsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ll_chat_show.setVisibility(View.GONE);
				ll_msg_show.setVisibility(View.VISIBLE);
				ll_contacts.setVisibility(View.GONE);

			}
		});

		radio_chat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ll_chat_show.setVisibility(View.VISIBLE);
				ll_msg_show.setVisibility(View.GONE);
				ll_contacts.setVisibility(View.GONE);
				// Loads the chat list only on the first press, then clears the flag so later
				// presses just switch panels.
				if (firstinchat) {
					getWhoChatList();
					firstinchat = false;
				}
			}
		});

		radio_contacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ll_chat_show.setVisibility(View.GONE);
				ll_msg_show.setVisibility(View.GONE);
				ll_contacts.setVisibility(View.VISIBLE);
				// Contacts are fetched again on every press of the contacts tab.
				getContacts();

			}
		});

		// Both list listeners return false so the list still scrolls and handles clicks;
		// updatePullToRefresh removes these listeners during a refresh and resetPullToReresh
		// installs them again.
		list_chat.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				oTouchEvent1(event);
				return false;
			}
		});

		listMsg.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				oTouchEvent1(event);
				return false;
			}
		});

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MsgCenterActivity1.this.finish();
				MsgCenterActivity1.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_right_out);
			}
		});

		listMsg.setOnItemClickListener(new ItemClickListener());// 点击监听器

		btn_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Requests the next page of push messages (type 1).
				getmsg(1);
			}
		});

		// Initial load: type 0 resets the page counter before requesting.
		getmsg(0);
		getChatFromLocal();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on return from ChatActivity as well; refreshes unread counts only when the chat
		// panel is visible, merging them into the existing listChatWho.
		if (ll_chat_show.getVisibility() == View.VISIBLE) {
			getUnreadChat(1);
		}
	}

	private void getChatFromLocal() {

	}

	private void getContacts() {
		// Shows a cancelable progress dialog, fetches the employee list on a worker thread, builds
		// a new adapter there and hands display to showHam01Data; any exception becomes a
		// network-failure toast, and the finally block always dismisses the dialog and clears the
		// field.
		progressDialog = ProgressDialog.show(MsgCenterActivity1.this, "温馨提示",
				"数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {

			public void run() {
				try {
					ham01List = ServiceImp.getEmployData1(mycompid);
					empAdapter = new ContactsAdapter(
							MsgCenterActivity1.this, ham01List); // 初始化适配器

					showHam01Data(); // 将员工数据显示在联系人界面上
				} catch (Exception e) {
					e.printStackTrace();
					showMsg("网络连接失败！");
				} finally {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
			}
		}).start();
	}

	public void showHam01Data() {
		// Runs on the UI thread. An empty list only changes the footer text; otherwise the new
		// adapter is installed and the search box gets a watcher bound to that adapter and list.
		handler.post(new Runnable() {
			public void run() {
				if (ham01List.size() == 0) {
					footerTV.setText("没有数据");
				} else {
					listContacts.setAdapter(empAdapter);
					footerTV.setText("已到底");
					empView.addTextChangedListener(new Ham01TextWatcher(
							empAdapter, ham01List));
					listContacts.setOnItemClickListener(new empItemClickListener());
				}
			}
		});

	}

	// 获得最后留了言的人员列表
	private void getWhoChatList() {
		// Shows the progress dialog, then on a worker thread fetches the latest message for each
		// conversation of this user and, on HTTP 200, chains getUnreadChat so showChatList can
		// merge both results.
		progressDialog = ProgressDialog.show(MsgCenterActivity1.this, "温馨提示",
				"数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {

			public void run() {
				final String servURLName = ClientContext
						.getPushMsgServerUrlContextname();
				String result = "";
				// Without server code, company id or user id no request is made: the user gets a
				// toast, the header is reset and the dialog is closed.
				if ("".equals(custid) || "".equals(mycompid) || "".equals(myid)) {
					showMsg("服务器信息获取失败！");
					handler.post(new Runnable() {

						@Override
						public void run() {
							resetPullToReresh();
						}
					});
					if (progressDialog != null) {
						progressDialog.cancel();
					}
				} else {

					HttpPost post = null;
					try {
						post = new HttpPost(
								servURLName
										+ "/notification.do?action=getWhoChatList");
						List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
						// The server identifies this user by comptoid and ctoid, the receiving
						// side's company and id.
						paramsList.add(new BasicNameValuePair("custid", custid));
						paramsList.add(new BasicNameValuePair("comptoid",
								mycompid));
						paramsList.add(new BasicNameValuePair("ctoid", myid));

						HttpEntity entity = new UrlEncodedFormEntity(
								paramsList, HTTP.UTF_8);
						post.setEntity(entity);
						HttpResponse response = CustomerHttpClient
								.getHttpClient().execute(post);
						int statusCode = response.getStatusLine()
								.getStatusCode();
						// Reset before the status check, so a non-200 reply or a parse failure
						// leaves an empty list rather than stale data.
						listChatWho = new ArrayList<ChatContent>();
						if (HttpStatus.SC_OK == statusCode) {
							result = EntityUtils.toString(response.getEntity());
							result = result.trim();
							if (result == null || "".equals(result)) {
								showMsg("没有查询到数据！");
							}
							Gson g = new Gson(); // Gson解析JSON
							JSONObject jsonParser = new JSONObject(result);

							// The reply must be a JSON object with a "listChat" field; if it is
							// missing, get throws and the outer catch shows the failure toast.
							result = jsonParser.get("listChat").toString();
							if (result == null || "".equals(result)) {
								showMsg("没有查询到数据！");
							} else {
								try {
									Type type = new TypeToken<List<ChatContent>>() {
									}.getType();
									listChatWho = g.fromJson(result, type);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							// Called only after an HTTP 200, so the unread merge always sees the
							// list just fetched; getUnreadChat starts its own thread.
							getUnreadChat(1);
						}
					} catch (Exception e) {
						e.printStackTrace();
						showMsg("获取留言列表失败！");
					} finally {
						// Runs on every path through the try: the dialog closes and the header
						// reset is posted to the UI thread.
						post.abort();
						if (progressDialog != null) {
							progressDialog.cancel();
						}
						handler.post(new Runnable() {

							@Override
							public void run() {
								resetPullToReresh();
							}
						});
					}
				}
			}
		}).start();
	}

	private void getUnreadChat(final int typ) {
		// Fetches unread counts per partner on its own worker thread using the same three identity
		// fields as getWhoChatList, parses the "listChat" array into ChatUnread objects and passes
		// them to showChatList.
		new Thread(new Runnable() {

			public void run() {
				final String servURLName = ClientContext
						.getPushMsgServerUrlContextname();
				String result = "";
				if ("".equals(custid) || "".equals(mycompid) || "".equals(myid)) {
					showMsg("服务器信息获取失败！");
					if (progressDialog != null) {
						progressDialog.cancel();
					}
				} else {

					HttpPost post = null;
					try {
						post = new HttpPost(
								servURLName
										+ "/notification.do?action=getUnreadChatList");
						List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
						paramsList.add(new BasicNameValuePair("custid", custid));
						paramsList.add(new BasicNameValuePair("comptoid",
								mycompid));
						paramsList.add(new BasicNameValuePair("ctoid", myid));

						HttpEntity entity = new UrlEncodedFormEntity(
								paramsList, HTTP.UTF_8);
						post.setEntity(entity);
						HttpResponse response = CustomerHttpClient
								.getHttpClient().execute(post);
						int statusCode = response.getStatusLine()
								.getStatusCode();
						// Starts empty so showChatList still gets a non-null list when the body
						// cannot be parsed.
						List<ChatUnread> listUnread = new ArrayList<ChatUnread>();
						if (HttpStatus.SC_OK == statusCode) {
							result = EntityUtils.toString(response.getEntity());
							result = result.trim();
							if (result == null || "".equals(result)) {
								showMsg("没有查询到数据！");
							}
							Gson g = new Gson(); // Gson解析JSON
							JSONObject jsonParser = new JSONObject(result);

							result = jsonParser.get("listChat").toString();
							if (result == null || "".equals(result)) {
								showMsg("没有查询到数据！");
							} else {
								try {
									Type type = new TypeToken<List<ChatUnread>>() {
									}.getType();
									listUnread = g.fromJson(result, type);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							// Called on this worker thread; showChatList builds the merged list
							// here and posts only the adapter change to the UI thread.
							showChatList(listUnread);
						}
					} catch (Exception e) {
						e.printStackTrace();
						showMsg("获取留言列表失败！");
					} finally {
						post.abort();
						if (progressDialog != null) {
							progressDialog.cancel();
						}
						handler.post(new Runnable() {

							@Override
							public void run() {
								resetPullToReresh();
							}
						});
					}
				}
			}
		}).start();
	}

	// 显示未读聊天记录列表
	public void showChatList(List<ChatUnread> list) {
		// 将两个列表做整合
		listChat = new ArrayList<ChatUnread>();
		// Converts each latest-message record into an entry keyed by the other party. Example with
		// mycompid A and myid u1: a record from A/u1 to B/u7 becomes compid B, cfromid u7 with the
		// text prefixed by 我：; a record from A/u3 to A/u1 becomes A/u3 with the sender's name
		// prefixed when ham01Map knows it.
		if (listChatWho != null && listChatWho.size() > 0) {
			for (ChatContent cc : listChatWho) {
				ChatUnread cu = new ChatUnread();
				cu.setCustid(cc.getCustid());
				if (mycompid.equalsIgnoreCase(cc.getCompid()) && myid.equalsIgnoreCase(cc.getCfromid())) {// 我自己说最新的一句话
					cu.setCompid(cc.getComptoid());
					cu.setCfromid(cc.getCtoid());
					cu.setCmessage("我：" + cc.getCmessage());
				} else if (mycompid.equalsIgnoreCase(cc.getComptoid()) && myid.equalsIgnoreCase(cc.getCtoid())){//别人说最新的一句话
					cu.setCompid(cc.getCompid());
					cu.setCfromid(cc.getCfromid());
					if (mycompid.equalsIgnoreCase(cc.getCompid())) { // 对方是同一家公司
						try {
							String cname = ham01Map.get(cc.getCfromid());
							// A null name, the literal string "null" or an empty name all count as
							// unknown, and the message is shown without a prefix.
							if(cname != null && !"null".equalsIgnoreCase(cname) && !"".equals(cname)){
								cu.setCmessage(cname + "：" + cc.getCmessage());
							} else {
								cu.setCmessage(cc.getCmessage());
							}
						} catch (Exception e) {
							cu.setCmessage(cc.getCmessage());
						}
					}else{
						cu.setCmessage(cc.getCmessage());
					}
				}

				// A sender name is attached only when the partner belongs to this user's company,
				// because ham01Map holds only this company's staff.
				if (mycompid.equalsIgnoreCase(cu.getCompid())) { // 对方是同一家公司				
					try {
						cu.setCfromname(ham01Map.get(cu.getCfromid()));
					} catch (Exception e) {
						cu.setCfromname("");
					}
				}
				// Date reformatted through GymTool with format type 4 for the list row.
				cu.setCreated_date(GymTool.formatDateTimeWithTyp(
						cc.getCreated_date(), 4));
				listChat.add(cu);
			}
			// For each merged entry, scans the unread list for the same company and partner id and
			// copies its count, plus its message and date when they are not blank; a later match
			// overwrites an earlier one, and entries with null ids throw and are skipped by the
			// catch.
			if (list != null && list.size() > 0) {
				for (ChatUnread cc : listChat) { // 查看有没有有个未读的纪录匹配上
					for (ChatUnread cu : list) {
						try {
							if (cc.getCompid().equalsIgnoreCase(cu.getCompid()) &&
								cc.getCfromid().equalsIgnoreCase(cu.getCfromid())) {
								cc.setCount(cu.getCount());
							} else {
								continue;
							}
						} catch (Exception e1) {
							continue;
						}
						try {
							if (cu.getCmessage() != null
									&& cu.getCmessage().trim().length() > 0) {
								cc.setCmessage(cu.getCmessage());
							}
						} catch (Exception e2) {
						}
						try {
							if (cu.getCreated_date() != null
									&& cu.getCreated_date().trim().length() > 0) {
								cc.setCreated_date(cu.getCreated_date());
							}
						} catch (Exception e3) {
						}
					}
				}
			}
		} else {
			// With no latest-message records the unread list is shown as is, which may be null or
			// empty.
			listChat = list;
		}

		// The adapter is built on the calling worker thread; only setAdapter and the listeners run
		// on the UI thread.
		chatAda = new ChatUnreadListAdapter(
				MsgCenterActivity1.this, listChat,
				R.layout.chat_unread_list_item); // 初始化适配器
		handler.post(new Runnable() {

			@Override
			public void run() {
				list_chat.setAdapter(chatAda);
				// Item click and long-press listeners are attached only when there is at least one
				// row.
				if (listChat == null || listChat.size() == 0) {
					footerTV.setText("没有数据");
				} else {
					footerTV.setText("已到底");
					list_chat.setOnItemClickListener(new chatItemClickListener());// 联系人点击监听器
					list_chat.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {

						public boolean onItemLongClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Header and footer rows report id -1, so a long press on the
							// footer does nothing.
							if (id == -1) {
								return false;
							} else {
								ChatUnread bean = (ChatUnread) parent
										.getItemAtPosition(position);
								if (bean != null) {
									String compid = bean.getCompid();
									String cfromid = bean.getCfromid();
									if (compid == null
											|| compid.trim().equals("")
											|| cfromid == null
											|| cfromid.trim().equals("")) {
										CommonTools.showShortToast(
												MsgCenterActivity1.this, "资料有误");
									} else {
										DeleteDialog(compid, cfromid);
									}
								}
							}
							// Returning true consumes the long press so no item click follows it.
							return true;
						}
					});
				}
			}
		});

	}

	private void DeleteDialog(final String compid, final String cfromid) {
		// Asks for confirmation; only the positive button calls deleteChat, and the negative
		// button just closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				MsgCenterActivity1.this);
		builder.setMessage("我要删除留言");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("提示");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteChat(compid, cfromid);
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.create().show();
	}

	private void deleteChat(final String compid, final String cfromid) {
		// Deletes the conversation with one partner on the server, then removes it locally on the
		// UI thread; ids are read again here into locals that shadow the fields.
		progressDialog = ProgressDialog.show(MsgCenterActivity1.this, "温馨提示",
				"数据正在加载,请耐心等待......", true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {
			public void run() {
				String custid = sp.getString("serverCode", "");
				String mycompid = ClientContext.getClientContext().getCompid();
				String myid = ClientContext.getClientContext().getUserId();
				final String servURLName = ClientContext
						.getPushMsgServerUrlContextname();

				String result = "";
				if ("".equals(custid) || "".equals(mycompid) || "".equals(myid)) {
					showMsg("服务器信息获取失败！");
					if (progressDialog != null) {
						progressDialog.cancel();
					}
				} else {

					HttpPost post = null;
					try {
						post = new HttpPost(servURLName
								+ "/notification.do?action=deleteChatWithUserid");
						List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
						paramsList.add(new BasicNameValuePair("custid", custid)); // 公司编码
						paramsList.add(new BasicNameValuePair("compid", compid)); // 对方公司编码
						paramsList.add(new BasicNameValuePair("cfromid", cfromid)); // 对方Id
						paramsList.add(new BasicNameValuePair("comptoid", mycompid)); // 公司编码
						paramsList.add(new BasicNameValuePair("ctoid", myid)); // 本人Id

						HttpEntity entity = new UrlEncodedFormEntity(
								paramsList, HTTP.UTF_8);
						post.setEntity(entity);
						HttpResponse response = CustomerHttpClient
								.getHttpClient().execute(post);
						if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							result = EntityUtils.toString(response.getEntity());
							result = result.trim();
							// Only a body equal to "success", ignoring case, counts as deleted;
							// any other 200 body shows the retry message.
							if ("success".equalsIgnoreCase(result)) {
								showMsg("删除成功!");
								
								handler.post(new Runnable() {
									@Override
									public void run() {
										// 从listChatWho和listChat中去除该项
										try {
											// Removes the first record that involves the partner
											// in either direction; the break right after remove
											// stops iteration, which avoids a
											// ConcurrentModificationException from the for-each
											// loop.
											for (ChatContent cc : listChatWho) {												
												if (compid.equalsIgnoreCase(cc.getCompid()) &&
													cfromid.equalsIgnoreCase(cc.getCfromid())){
													listChatWho.remove(cc);
													break;
												} else if (compid.equalsIgnoreCase(cc.getComptoid()) &&
														cfromid.equalsIgnoreCase(cc.getCtoid())){
														listChatWho.remove(cc);
														break;
												}
											}
										} catch (Exception e) {
										}
										
										try {
											for (ChatUnread cu : listChat){
												if (compid.equalsIgnoreCase(cu.getCompid()) &&
														cfromid.equalsIgnoreCase(cu.getCfromid())){
													listChat.remove(cu);
													break;
												}
											}
										} catch (Exception e) {
										}
										
										// The adapter gets the changed list and redraws without a
										// new request.
										chatAda.setBeanList(listChat);
										chatAda.notifyDataSetChanged();
									}
								});
							} else {
								showMsg("删除失败，请稍后重试！");
							}
						} else {
							showMsg("网络连接失败！");
						}
					} catch (Exception e) {

						e.printStackTrace();
						showMsg("网络连接失败！");
					} finally {
						if (progressDialog != null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
						// post stays null if the HttpPost constructor threw, so it is checked
						// before abort.
						if (post != null) {
							post.abort();
						}
					}
				}
			}
		}).start();
	}

	// 从聊天列表listview点入后执行该方法
	private void startChat(final String cid, final String cfid) {
		// ham01Map.get returns null for an unknown id, so youname is null then; only an exception
		// makes it fall back to the id.
		String youname="";
		try {
			youname = ham01Map.get(cfid);
		} catch (Exception e) {
			youname = cfid;
		}
		
		// 将交流详细内容入栈
		Intent intent = new Intent();
		intent.setClass(MsgCenterActivity1.this, ChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("youcompid", cid);
		bundle.putString("youid", cfid);
		bundle.putString("youname", youname);
		intent.putExtras(bundle);
		// Opens ChatActivity with request code 100; onResume refreshes unread counts when the user
		// returns.
		startActivityForResult(intent, 100);
		MsgCenterActivity1.this.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_right_out);
	}

	// 获取新推广消息
	private void getmsg(final int typ) {
		// Only one getmsg request runs at a time. nowing is set here on the calling thread and
		// cleared when the worker ends (its finally block or its early return), so calls made
		// while a request is running are dropped.
		if (nowing == 0) {
			nowing = 1;
		} else {
			return;
		}

		new Thread(new Runnable() {

			public void run() {
				// Identity and server values are read again on each call rather than taken from
				// the fields.
				String custid, compid, userid, usertype, termtype;

				custid = sp.getString("serverCode", "");
				compid = ClientContext.getClientContext().getCompid();
				userid = ClientContext.getClientContext().getUserId();
				usertype = ClientContext.getClientType();
				termtype = ClientContext.getTerminalType();
				final String servURLName = ClientContext
						.getPushMsgServerUrlContextname();

				String fucompid = ClientContext.getClientContext().getFucompid();
				// Clears nowing before returning so later calls are not blocked; the finally block
				// below is not reached on this path.
				if ("".equals(custid) || "".equals(compid) || "".equals(userid)) {
					showMsg("服务器信息异常，请重新登录！");
					nowing = 0;
					handler.post(new Runnable() {
						@Override
						public void run() {
							resetPullToReresh();
						}
					});
					return;
				}

				String result = "";
				HttpPost post = null;
				try {
					post = new HttpPost(servURLName
							+ "/tuimessages.do?action=new_getTuiMessages");
					List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
					paramsList.add(new BasicNameValuePair("custid", custid));
					paramsList.add(new BasicNameValuePair("compid", compid));
					paramsList
							.add(new BasicNameValuePair("fucompid", fucompid));
					paramsList.add(new BasicNameValuePair("userid", userid));
					paramsList
							.add(new BasicNameValuePair("usertype", usertype));
					paramsList
							.add(new BasicNameValuePair("termtype", termtype));

					// Maps the request type to a page number; any type other than 0, 1 or 2 sends
					// page 0.
					int page1;
					page1 = 0;
					if (typ == 0) { // 数据初始化
						page = 1;
						page1 = page + 1;
					} else if (typ == 1) { // 向上（下一页）
						page1 = page + 1;
					} else if (typ == 2) { // 向下（上一页）
						page1 = page;
					}
					paramsList.add(new BasicNameValuePair("page", page1 + ""));

					HttpEntity entity = new UrlEncodedFormEntity(paramsList,
							"utf-8");
					post.setEntity(entity);

					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(post);

					int statusc = response.getStatusLine().getStatusCode();
					// Reset before the status check, so any failure leaves an empty list.
					listMess = new ArrayList<TuiMessages>();
					if (HttpStatus.SC_OK == statusc) {

						result = EntityUtils.toString(response.getEntity());
						result = result.trim();
						if (result == null || "".equals(result)) {
							showMsg("没有查询到数据！");
						} else {
							Gson g = new Gson(); // Gson解析JSON
							JSONObject jsonParser = new JSONObject(result);
							// A reply without strMess throws inside this try, leaving result
							// empty, so nomoredata keeps its previous value.
							result = "";
							try {
								result = jsonParser.get("strMess")
										.toString();
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							// strMess为1表示没有更多数据
							if (result != null && !"".equals(result) && !"0".equals(result)) {
								if ("1".equals(result)) {
									nomoredata = true;
								} else {
									nomoredata = false;
								}
							}

							// "listMess" is required; without it get throws, the outer catch shows
							// the failure toast and no list is shown.
							result = jsonParser.get("listMess")
									.toString();
							Log.i("listMess", "listMess-------------"
									+ result);
							if (result != null && !"".equals(result)) {
								try {
									Type type = new TypeToken<List<TuiMessages>>() {
									}.getType();
									listMess = g.fromJson(result, type);
								} catch (Exception e) {
									e.printStackTrace();
								}
								// The page advances for types 0 and 1 even if Gson fails, while a
								// pull-down refresh (type 2) reloads the same page.
								if (typ != 2) {
									page = page + 1;
								}
							} else {
								showMsg("没有查询到数据！");
							}

							// The adapter is built on this worker thread and installed by
							// showMsgList on the UI thread.
							msgAda = new PushMsgListAdapter(
									MsgCenterActivity1.this, listMess,
									R.layout.pushmsg_list_item); // 初始化适配器
							showMsgList(listMess);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					showMsg("获取信息列表失败！");
				} finally {
					// Runs on every path after the HttpPost exists: it releases the in-flight flag
					// and posts a footer collapse and a header reset.
					post.abort();
					nowing = 0;
					cishu = 0;
					handler.post(new Runnable() {
						@Override
						public void run() {
							setFooterHeight(0);
							resetPullToReresh();
						}
					});
				}
			}
		}).start();
	}

	public void showMsgList(final List<TuiMessages> list) {
		// Always installs the current msgAda; when rows exist it scrolls to nowlocation, the row
		// recorded when the load-more footer appeared.
		handler.post(new Runnable() {
			public void run() {
				if (list == null || list.size() == 0) {
					listMsg.setAdapter(msgAda);
					footerTV.setText("没有查到数据！");
				} else {
					listMsg.setAdapter(msgAda);
					listMsg.setSelection(nowlocation);
					footerTV.setText("已到底");
				}
			}
		});
	}

	/**
	 * Opens a full-screen popup with the clicked push message; clicks are ignored while a popup is
	 * already open or when the row has no item, such as the footer.
	 */
	private final class ItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			@SuppressWarnings("unchecked")
			ListView mListView = (ListView) parent;
			TuiMessages bean = (TuiMessages) mListView
					.getItemAtPosition(position);
			if (mPopupWin == null && bean != null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

				View contentView = inflater.inflate(
						R.layout.pushmsg_popwindow, null);

				mPopupWin = new PopupWindow(contentView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				mPopupWin.setAnimationStyle(R.style.PopupAnimation);

				Button cancelBtn = (Button) contentView.findViewById(R.id.btn_cancel_pp);
				TextView title_tv = (TextView) contentView.findViewById(R.id.tv_title_pp);
				TextView message_tv = (TextView) contentView.findViewById(R.id.tv_message_pp);
				TextView author_tv = (TextView) contentView.findViewById(R.id.tv_author_pp);
				TextView dtime_tv = (TextView) contentView.findViewById(R.id.tv_dtime_pp);
				ImageView img_iv = (ImageView) contentView.findViewById(R.id.iv_img_pp);

				if (bean != null) {
					title_tv.setText(bean.getTitle());
					message_tv.setText(bean.getMessage());
					author_tv.setText(bean.getUserid());
					dtime_tv.setText(bean.getCreated_date());

					// The picture is fetched asynchronously only for positive ids; GetPicsTask
					// receives a key made of the temp prefix, the id, the picture type and a
					// "::tui" suffix.
					if (bean.getId() > 0) {
						String exeStr = ClientContext.PIC_TUISONG_TEMP
								+ bean.getId() + bean.getPicstype() + "::tui";
						GetPicsTask task = new GetPicsTask(img_iv, null);
						task.execute(exeStr);
					}
				}

				// 使其聚集
				mPopupWin.setFocusable(true);
				// 刷新状态
				mPopupWin.update();
				// Shown centered over the list, 20 px above the middle.
				mPopupWin.showAtLocation(parent, Gravity.CENTER, 0, -20);

				cancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing mPopupWin after dismissal lets the next item click open a new
						// popup.
						if (mPopupWin != null && mPopupWin.isShowing()) {
							mPopupWin.dismiss();
							mPopupWin = null;
						}
					}
				});

				// Focusable in touch mode so the title can receive key events; back or menu closes
				// the popup, and returning false lets the key event carry on.
				title_tv.setFocusableInTouchMode(true);
				title_tv.setOnKeyListener(new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
								&& mPopupWin != null && mPopupWin.isShowing()) {
							mPopupWin.dismiss();
							mPopupWin = null;
						}
						return false;
					}
				});
			}
		}
	}

	/**
	 * Opens a chat with the row's partner; a blank company or partner id only shows a toast.
	 */
	private class chatItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			@SuppressWarnings("unchecked")
			ListView mListView = (ListView) parent;
			final ChatUnread bean = (ChatUnread) mListView
					.getItemAtPosition(position);
			if (bean != null) {
				String compid = bean.getCompid();
				String cfromid = bean.getCfromid();
				if (compid == null || compid.trim().equals("") || cfromid == null
						|| cfromid.trim().equals("")) {
					CommonTools.showShortToast(MsgCenterActivity1.this, "资料有误");
				} else {
					startChat(compid, cfromid);
				}
			}
		}
	}

	// 为联系人列表点击事件设置监听器
	class empItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			@SuppressWarnings("unchecked")
			ListView mListView = (ListView) parent;
			Ham01Bean bean = (Ham01Bean) mListView
					.getItemAtPosition(position);
			if (bean != null) {
				String compid = bean.getHaa00c();
				String cfromid = bean.getHaa01c();
				if (compid == null || compid.trim().equals("") || cfromid == null
						|| cfromid.trim().equals("")) {
					CommonTools.showShortToast(MsgCenterActivity1.this, "资料有误");
				} else {
					startChat(compid, cfromid);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	/**
	 * 显示提示信息
	 * 
	 */
	private void showMsg(final String str) {
		// Posts the toast to the UI thread so worker threads can call it directly.
		handler.post(new Runnable() {
			public void run() {
				CommonTools.showShortToast(MsgCenterActivity1.this, str);
			}
		});
	}

	/**
	 * finish loading. reset header view
	 */
	private void resetPullToReresh() {
		// Called on the UI thread, either from oTouchEvent1 or posted by the workers; restores the
		// header to its idle state.
		onrefresh = false;
		mLastY = -1;
		// UI reset
		mHeadProg.setProgress(0);
		mHeadProg.setIndeterminate(false);
		mHeadTV.setText("下拉刷新");
		mHeadLL.setVisibility(View.GONE);
		titleLL.setVisibility(View.VISIBLE);

		// After a completed refresh (counter at or past the maximum) the calling thread waits one
		// second before the counter is cleared.
		if (timetofresh >= maxtofresh) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		}
		timetofresh = 0;
		// Puts back the touch listeners that updatePullToRefresh removed when the refresh fired.
		list_chat.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				oTouchEvent1(event);
				return false;
			}
		});

		listMsg.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				oTouchEvent1(event);
				return false;
			}
		});
	}

	/**
	 * reset header view to update pull state
	 * 
	 * @param percentagePulled
	 *            : float
	 */
	private void updatePullToRefresh(float percentagePulled) {

		// The first qualifying move event swaps the title bar for the animated refresh header.
		if (View.GONE == mHeadLL.getVisibility()) {
			Animation an = AnimationUtils.loadAnimation(this,
					R.anim.grow_from_top);
			mHeadLL.startAnimation(an);
			titleLL.setVisibility(View.GONE);
			mHeadLL.setVisibility(View.VISIBLE);
		}
		// Each call counts one move event, whatever the pull distance. With maxtofresh 30, calls 1
		// to 30 set progress 0 to 29, and the 31st call (adds 30) starts the refresh.
		int adds = timetofresh++;
		if (adds < maxtofresh) {
			mHeadProg.setProgress(adds);
		} else {
			mHeadTV.setText("正在刷新......");
			mHeadProg.setIndeterminate(true);
			onrefresh = true;

			// Removing the listeners stops further move events from counting while the reload
			// runs; the reload depends on which panel is visible.
			list_chat.setOnTouchListener(null);
			listMsg.setOnTouchListener(null);
			if (ll_msg_show.getVisibility() == View.VISIBLE) {
				getmsg(2);
			}
			if (ll_chat_show.getVisibility() == View.VISIBLE) {
				getWhoChatList();
			}
		}
	}

	// state : 0-normal,1-processing,2-no more data
	private void updateFooter(int state) {
		// 0 shows the load-more button, 1 shows the loading view with text, and 2 shows the "no
		// more data" text.
		if (state == 0) {
			mFooterLoadingView.setVisibility(View.GONE);
			btn_more.setVisibility(View.VISIBLE);
			mFooterTextView.setVisibility(View.GONE);
		} else if (state == 1) {
			mFooterLoadingView.setVisibility(View.VISIBLE);
			btn_more.setVisibility(View.GONE);
			mFooterTextView.setText("正在刷新……");
			mFooterTextView.setVisibility(View.VISIBLE);
		} else if (state == 2) {
			mFooterLoadingView.setVisibility(View.GONE);
			btn_more.setVisibility(View.GONE);
			mFooterTextView.setText("没有更多的数据了");
			mFooterTextView.setVisibility(View.VISIBLE);
		}
	}

	// height : footer;s height (0 ==> no footer)
	private void setFooterHeight(int footerHeight) {
		// A height of 0 hides the pull-up footer; oTouchEvent1 uses 60 to show it.
		mFooterViewParams.height = footerHeight;
		mFooterView.setLayoutParams(mFooterViewParams);
	}

	public boolean oTouchEvent1(MotionEvent ev) {
		// Seeds the reference Y so the first move after a reset does not measure from -1.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mFirstY = ev.getRawY();
			mLastY = mFirstY;
			break;
		case MotionEvent.ACTION_UP:
			// While a refresh runs, lifting the finger changes nothing; otherwise an incomplete
			// pull (counter below max) collapses the header.
			if (!onrefresh) {
				if (timetofresh < maxtofresh) {
					resetPullToReresh();
				}
				// An upward swipe of more than 40 px near the end of the message list shows the
				// footer. Example: 20 messages with last visible position 20 (the footer row)
				// gives 20 >= 19, so the footer appears.
				if ((ev.getRawY() - mFirstY) < -40) {
					int lastp = listMsg.getLastVisiblePosition();
					int pcount = 0;
					try {
						pcount = listMess.size();
					} catch (Exception e) {
					}
					if (pcount > 0 && lastp >= pcount - 1) {
						setFooterHeight(60);
						if (nomoredata) {
							updateFooter(2);
						} else {
							nowlocation = lastp;
							updateFooter(0);
						}
					}
				} else {
					setFooterHeight(0);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:

			// Counts only while the counter has not passed the maximum; deltaY is the movement
			// since the previous event.
			if (timetofresh <= maxtofresh) {
				final float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// The header may be pulled when the visible list has its first row visible. Only
				// downward moves of more than 1 px count.
				if ((ll_msg_show.getVisibility() == View.VISIBLE && listMsg.getFirstVisiblePosition() != 0)
						|| (ll_chat_show.getVisibility() == View.VISIBLE && list_chat.getFirstVisiblePosition() != 0)) {
					// do nothing
				} else {
					// first item is showing, header's shown
					if (!onrefresh && deltaY > 1.0f) {
						updatePullToRefresh(deltaY);
					}
				}
			}
			break;
		}
		// Returns Activity.onTouchEvent's result, which the list listeners ignore since they
		// always return false.
		return super.onTouchEvent(ev);
	}
}
