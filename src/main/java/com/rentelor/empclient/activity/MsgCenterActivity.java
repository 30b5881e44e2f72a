package com.rentelor.empclient.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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
import com.jeff.view.BadgeView;
import com.rentelor.empclient.difinition.ChatUnreadListAdapter;
import com.rentelor.empclient.difinition.ContactsAdapter;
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
import com.rentelor.empclient.util.PicUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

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

public class MsgCenterActivity extends BaseActivity {
	private LinearLayout titleLL, mHeadLL, ll_msg_show, ll_chat_show,
			ll_contacts;
	private TextView mHeadTV;
	private ProgressBar mHeadProg;
	private RadioButton radio_chat, radio_contacts;
	private ListView list_chat, listMsg, listContacts;
	private ContactsAdapter empAdapter;
	private ChatUnreadListAdapter chatAda;
	private PushMsgListAdapter msgAda;
	private List<TuiMessages> listMess;
	private List<ChatUnread> listChat;
	private List<ChatContent> listChatWho;
	private List<Ham01Bean> ham01List = new ArrayList<Ham01Bean>();
	private List<Ham01Bean> h01OtherLs = new ArrayList<Ham01Bean>();// 已查询的外部员工
	private View mFooterLoadingView, chatfooter, empfooter, msgfooter;
	private TextView mFooterTextView, msgfooterTV, empfooterTV, chatfooterTV;
	private Button btn_more;
	private LinearLayout mFooterView;
	private LinearLayout.LayoutParams mFooterViewParams;
	private ProgressDialog progressDialog;
	private EditText empView;
	private SharedPreferences sp;
	private String custid, mycompid, myid;
	private int page = 1; // 第一页
	private boolean nomoredata = false;
	/**
	 * -1 marks "no touch seen yet"; oTouchEvent1 seeds it from the first event and
	 * resetPullToReresh restores it.
	 */
	float mLastY = -1;
	float mFirstY = -1;
	/**
	 * Number of qualifying downward move events a pull needs before a refresh starts; it is also
	 * the header progress bar's maximum.
	 */
	int maxtofresh = 30;
	int timetofresh = 0;
	boolean onrefresh = false;
	BadgeView bvchat, bvmsg;
	private PopupWindow mPopupWin;// 弹出窗口
	boolean firstinmsg = true, firstincontact = true, firstinchat = true;
	private ArrayList<String> imgs;

	/**
	 * Created while the activity is constructed on the main thread, so everything posted here runs
	 * on the UI thread. what == 1 comes from the polling timer and starts an unread-chat fetch,
	 * which makes its own thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				getUnreadChat(0);
				break;
			}
			super.handleMessage(msg);
		}
	};

	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_center);
		sp = getSharedPreferences("EmpClient", Context.MODE_PRIVATE);
		imgs = new ArrayList<String>();

		custid = sp.getString("serverCode", "");
		mycompid = ClientContext.getClientContext().getCompid();
		myid = ClientContext.getClientContext().getUserId();

		titleLL = (LinearLayout) findViewById(R.id.title_content);
		mHeadLL = (LinearLayout) findViewById(R.id.ptr_content);
		mHeadProg = (ProgressBar) findViewById(R.id.ptr_progress);
		mHeadTV = (TextView) findViewById(R.id.ptr_text);
		mHeadProg.setMax(maxtofresh);
		radio_chat = (RadioButton) findViewById(R.id.radio_chat);
		radio_contacts = (RadioButton) findViewById(R.id.radio_contacts);
		bvchat = new BadgeView(this, radio_chat);
		bvchat.setText(" ");
		bvchat.setHeight(17);
		bvchat.setWidth(17);
		new BadgeView(this, radio_contacts);
		ll_msg_show = (LinearLayout) findViewById(R.id.ll_msg_show);
		ll_chat_show = (LinearLayout) findViewById(R.id.ll_chat_show);
		ll_contacts = (LinearLayout) findViewById(R.id.ll_contacts);
		list_chat = (ListView) findViewById(R.id.list_chat);
		listMsg = (ListView) findViewById(R.id.list_pushmsg);
		listContacts = (ListView) findViewById(R.id.list_contacts);
		empView = (EditText) findViewById(R.id.emp_search_et);
		// 上拉加载更多
		mFooterView = (LinearLayout) findViewById(R.id.pullup_footer_pum);
		mFooterTextView = (TextView) findViewById(R.id.pullup_footer_text_pum);
		mFooterLoadingView = findViewById(R.id.pullup_footer_loading_pum);
		mFooterViewParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		btn_more = (Button) findViewById(R.id.load_more_pum);
		// 消息
		msgfooter = getLayoutInflater().inflate(
				R.layout.footer_nodata_trade_history, null);
		listMsg.addFooterView(msgfooter);
		msgfooterTV = (TextView) findViewById(R.id.footerTV_trade_history);
		// 员工
		empfooter = getLayoutInflater().inflate(R.layout.footer_emp_tatol_g,
				null);
		listContacts.addFooterView(empfooter);
		empfooterTV = (TextView) findViewById(R.id.footerTV_emp_tatol);
		// 聊天
		chatfooter = getLayoutInflater().inflate(
				R.layout.footer_nodata_prj_account, null);
		list_chat.addFooterView(chatfooter);
		chatfooterTV = (TextView) findViewById(R.id.footerTV_prj_account);

		msgAda = new PushMsgListAdapter(this, listMess,
				R.layout.pushmsg_list_item);
		listMsg.setAdapter(msgAda);
		listMsg.setOnItemClickListener(new ItemClickListener());
		chatAda = new ChatUnreadListAdapter(this, listChat,
				R.layout.chat_unread_list_item);
		list_chat.setAdapter(chatAda);
		list_chat.setOnItemClickListener(new chatItemClickListener());
		list_chat.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// ListView reports id -1 for the added footer row; returning false leaves that
				// long press unhandled.
				boolean flag = true;
				if (arg3 == -1)
					flag = false;
				else {
					ChatUnread bean = (ChatUnread) (arg0
							.getItemAtPosition(position));
					if (bean != null) {
						String compid = bean.getCompid();
						String cfromid = bean.getCfromid();
						if (compid == null || compid.trim().equals("")
								|| cfromid == null || cfromid.trim().equals("")) {
							CommonTools.showShortToast(MsgCenterActivity.this,
									"资料有误");
						} else
							DeleteDialog(compid, cfromid);
					}
				}
				return flag;
			}
		});
		ham01List = ServiceImp.getEmployData1(mycompid);
		empAdapter = new ContactsAdapter(MsgCenterActivity.this, ham01List);
		listContacts.setAdapter(empAdapter);
		empView.addTextChangedListener(new Ham01TextWatcher(empAdapter,
				ham01List));
		listContacts.setOnItemClickListener(new empItemClickListener());
		radio_chat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_chat_show.setVisibility(View.VISIBLE);
				ll_msg_show.setVisibility(View.GONE);
				ll_contacts.setVisibility(View.GONE);
				radio_chat.setChecked(true);
				radio_contacts.setChecked(false);
				// Opening the chat pane clears the unread flag so setHint hides the chat badge.
				Editor ed = sp.edit();
				ed.putInt("chatnum", 0);
				ed.commit();
				setHint();
			}
		});
		radio_contacts.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_chat_show.setVisibility(View.GONE);
				ll_msg_show.setVisibility(View.GONE);
				ll_contacts.setVisibility(View.VISIBLE);
				radio_chat.setChecked(false);
				radio_contacts.setChecked(true);
				// Contacts are pushed to the adapter only on the first visit; later visits reuse
				// what the adapter already holds.
				if (firstincontact) {
					firstincontact = false;
					showHam01Data();
				}
			}
		});
		list_chat.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				oTouchEvent1(event);
				return false;
			}
		});
		btn_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateFooter(1);
				getmsg(1);
			}
		});
		getChatFromLocal();
	}

	private void setHint() {
		// Only the value 1 shows the badge; any other stored value hides it. The "setHint"
		// broadcast goes out on every call, whether or not the badge changed.
		int chatnum = sp.getInt("chatnum", 0);// 0 没有 1 有一些
		if (chatnum == 1)
			bvchat.show();
		else
			bvchat.hide();
		sendBroadcast(new Intent("setHint"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		setHint();
		// Polling starts 120000 ms after each resume and repeats every 120000 ms. onPause cancels
		// the timer and sets it to null, so polling runs only while the activity is in the
		// foreground.
		if (timer == null) {
			timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			};
			timer.schedule(task, 1000 * 120, 1000 * 120);
		}
		if (ll_chat_show.getVisibility() == View.VISIBLE) {
			// The first chat visit loads the full conversation list, which then loads unread items
			// itself. Later resumes refresh only the unread items, against the cached listChatWho.
			if (firstinchat) {
				firstinchat = false;
				getWhoChatList();
			} else {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getUnreadChat(1);
					}
				}).start();
			}
		}
	}

	private void getChatFromLocal() {

	}

	@Override
	public void onPause() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	private void getContacts(final String cid) {
		progressDialog = ProgressDialog.show(this, "温馨提示", "数据正在加载,请耐心等待......",
				true);
		progressDialog.setCancelable(true);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ham01List = new ArrayList<Ham01Bean>();
					ham01List = ServiceImp.getEmployData1(cid);
					showHam01Data();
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
		});
		thread.start();
	}

	public void showHam01Data() {
		handler.post(new Runnable() {
			public void run() {
				if (ham01List == null || ham01List.size() == 0) {
					empfooterTV.setText("没有数据");
				} else {
					empfooterTV.setText("已到底");
					empAdapter.setStaffPerList(ham01List);
					empAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Fetches every conversation involving this user, then calls getUnreadChat so showChatList can
	 * merge both sets. The three ids must be non-empty, or no request is sent.
	 */
	private void getWhoChatList() {
		progressDialog = ProgressDialog.show(this, "温馨提示", "数据正在加载,请耐心等待......",
				true);
		progressDialog.setCancelable(true);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String servURLName = ClientContext
						.getPushMsgServerUrlContextname();
				if (!("".equals(custid) || "".equals(mycompid) || ""
						.equals(myid))) {
					HttpPost httpPost = null;
					try {
						httpPost = new HttpPost(servURLName
								+ "/notification.do?action=getWhoChatList");
						List params = new ArrayList();
						params.add(new BasicNameValuePair("custid", custid));
						params.add(new BasicNameValuePair("comptoid", mycompid));
						params.add(new BasicNameValuePair("ctoid", myid));
						// 编码参数
						HttpEntity entity = new UrlEncodedFormEntity(params,
								HTTP.UTF_8);
						httpPost.setEntity(entity);
						HttpResponse httpResponse = CustomerHttpClient
								.getHttpClient().execute(httpPost);
						// 若状态为200返回
						int statusCode = httpResponse.getStatusLine()
								.getStatusCode();
						// Reset before the status check, so a non-200 reply leaves an empty
						// conversation list, and no unread fetch follows.
						listChatWho = new ArrayList<ChatContent>();
						if (HttpStatus.SC_OK == statusCode) {
							String result = EntityUtils.toString(httpResponse
									.getEntity()).trim();
							if (result == null || "".equals(result)) {
								showMsg("没有查询到数据！");
							}
							Gson gson = new Gson();
							JSONObject jsObj = new JSONObject(result);
							String listMessTem = jsObj.get("listChat")
									.toString();
							if (listMessTem == null || "".equals(listMessTem)) {
								showMsg("没有查询到数据！");
							} else {
								try {
									listChatWho = gson.fromJson(listMessTem,
											new TypeToken<List<ChatContent>>() {
											}.getType());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Must come after listChatWho is assigned, because showChatList reads
							// it to build the merged list.
							getUnreadChat(1);
						}
					} catch (Exception e) {
						e.printStackTrace();
						showMsg("获取列表失败！");
					} finally {
						// Aborting in finally releases the connection on success and on failure
						// alike.
						if (httpPost != null)
							httpPost.abort();
						if (progressDialog != null) {
							progressDialog.cancel();
							progressDialog = null;
						}
						handler.post(new Runnable() {
							@Override
							public void run() {
								resetPullToReresh();
							}
						});
					}
				} else {
					showMsg("服务器信息获取失败！");
					if (progressDialog != null)
						progressDialog.cancel();
				}
			}
		});

		thread.start();
	}

	/**
	 * Fetches unread chat items on a worker thread. A non-200 status still reaches showChatList,
	 * with an empty list.
	 */
	private void getUnreadChat(final int typ) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String servURLName = ClientContext
						.getPushMsgServerUrlContextname();
				if (!("".equals(custid) || "".equals(mycompid) || ""
						.equals(myid))) {
					HttpPost httpPost = null;
					try {
						httpPost = new HttpPost(servURLName
								+ "/notification.do?action=getUnreadChatList");
						List params = new ArrayList();
						params.add(new BasicNameValuePair("custid", custid));
						params.add(new BasicNameValuePair("comptoid", mycompid));
						params.add(new BasicNameValuePair("ctoid", myid));
						HttpEntity entity = new UrlEncodedFormEntity(params,
								HTTP.UTF_8);
						httpPost.setEntity(entity);
						HttpResponse httpResponse = CustomerHttpClient
								.getHttpClient().execute(httpPost);
						// 若状态为200返回
						int statusCode = httpResponse.getStatusLine()
								.getStatusCode();
						List<ChatUnread> pushMessageList = new ArrayList<ChatUnread>();
						if (HttpStatus.SC_OK == statusCode) {
							String result = EntityUtils.toString(httpResponse
									.getEntity()).trim();
							if (result == null || "".equals(result)) {
								showMsg("没有查询到数据！");
							}
							Gson gson = new Gson();
							JSONObject jsObj = new JSONObject(result);
							String listMessTem = jsObj.get("listChat")
									.toString();
							if (listMessTem == null || "".equals(listMessTem)) {
								showMsg("没有查询到数据！");
							} else {
								try {
									pushMessageList = gson.fromJson(
											listMessTem,
											new TypeToken<List<ChatUnread>>() {
											}.getType());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						showChatList(pushMessageList);

					} catch (Exception e) {
						e.printStackTrace();
						showMsg("获取留言列表失败！");
					} finally {
						if (httpPost != null)
							httpPost.abort();
						if (progressDialog != null)
							progressDialog.cancel();
						handler.post(new Runnable() {
							@Override
							public void run() {
								resetPullToReresh();
							}
						});
					}
				} else {
					showMsg("服务器信息获取失败！");
					if (progressDialog != null)
						progressDialog.cancel();
				}
			}
		});

		thread.start();
	}

	/**
	 * Builds listChat from unread items plus any conversation that has no unread item for the same
	 * (compid, cfromid) pair, compared case-insensitively. If no conversations are cached, the
	 * unread list is used as it is, which may be null. Called off the UI thread; only the adapter
	 * update is posted.
	 */
	public void showChatList(List<ChatUnread> list) {
		listChat = new ArrayList<ChatUnread>();
		if (listChatWho != null && listChatWho.size() > 0) {
			if (list != null && list.size() > 0) {
				for (ChatUnread cu : list) {
					String aachatfrom;
					// Only senders from this user's own company get a display name here. On any
					// exception the name falls back to the raw sender id.
					if (mycompid.equalsIgnoreCase(cu.getCompid())) {
						try {
							aachatfrom = getEmpName(cu.getCompid(),
									cu.getCfromid());
							cu.setCfromname(aachatfrom);
						} catch (Exception e) {
							cu.setCfromname(cu.getCfromid());
						}
					}
					cu.setCreated_date(GymTool.formatDateTimeWithTyp(
							cu.getCreated_date(), 4));
					listChat.add(cu);
				}
			}
			for (ChatContent cc : listChatWho) {
				boolean notin = true;
				for (ChatUnread cu : listChat) {
					try {
						if (cc.getCompid().equalsIgnoreCase(cu.getCompid())) {
							if (cc.getCfromid().equalsIgnoreCase(
									cu.getCfromid())) {
								notin = false;
								break;
							}
						}
					} catch (Exception e) {
					}
				}
				if (notin) {
					ChatUnread cu = new ChatUnread();
					String aachatfrom = "";
					cu.setCustid(cc.getCustid());
					// Each row is oriented so compid/cfromid name the other party. Example: with
					// mycompid "A" and myid "u1", a message A/u1 → B/u2 becomes a row for B/u2,
					// and the text gets a prefix marking it as sent by me. Rows where this user is
					// neither side keep no compid/cfromid, so the click handlers reject them.
					if (mycompid.equalsIgnoreCase(cc.getCompid()) && myid.equalsIgnoreCase(cc.getCfromid())) {
						cu.setCompid(cc.getComptoid());
						cu.setCfromid(cc.getCtoid());
						cu.setCmessage("我：" + cc.getCmessage());
						try {
							aachatfrom = getEmpName(cc.getComptoid(),
									cc.getCtoid());
							cu.setCfromname(aachatfrom);
						} catch (Exception e) {
							cu.setCfromname(cc.getCtoid());
						}
					} else if (mycompid.equalsIgnoreCase(cc.getComptoid()) && myid.equalsIgnoreCase(cc.getCtoid())) {
						cu.setCompid(cc.getCompid());
						cu.setCfromid(cc.getCfromid());
						cu.setCmessage(cc.getCmessage());
						try {
							aachatfrom = getEmpName(cc.getCompid(),
									cc.getCfromid());
							cu.setCfromname(aachatfrom);
						} catch (Exception e) {
							cu.setCfromname(cc.getCfromid());
						}
					}
					cu.setCreated_date(GymTool.formatDateTimeWithTyp(
							cc.getCreated_date(), 4));
					listChat.add(cu);
				}
			}
		} else {
			listChat = list;
		}
		handler.post(new Runnable() {
			public void run() {
				if (listChat == null || listChat.size() == 0) {
					chatfooterTV.setText("没有数据");
				} else {
					chatfooterTV.setText("已到底");
					chatAda.setBeanList(listChat);
					chatAda.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Returns the display name for an employee id, or the id unchanged when isnull rejects either
	 * argument or no match is found. Own-company names come from ham01List, which is loaded on
	 * demand if empty. Other companies go through getEmpNameNet.
	 */
	private String getEmpName(String cid, String cfromid) {
		if (!PicUtil.isnull(cid) && !PicUtil.isnull(cfromid)) {
			if (cid.equalsIgnoreCase(mycompid)) {
				if (ham01List == null || ham01List.size() == 0)
					ham01List = ServiceImp.getEmployData1(mycompid);
				if (ham01List != null && ham01List.size() != 0) {
					for (Ham01Bean h01 : ham01List) {
						if (cfromid.equalsIgnoreCase(h01.getHaa01c())) {
							cfromid = h01.getHaa02c();
							break;
						}
					}
				}
			} else {
				cfromid = getEmpNameNet(cid, cfromid);
			}
		}
		return cfromid;
	}

	/**
	 * h01OtherLs caches employees of other companies, matched by haa00c. If the company is already
	 * cached but the employee is not in it, the id is returned without another fetch. Otherwise
	 * the company's list is fetched, appended, and the lookup runs once against the fetched list.
	 */
	private String getEmpNameNet(String cid, String cfromid) {
		if (h01OtherLs != null && h01OtherLs.size() > 0) {
			boolean comphasin = false;
			for (Ham01Bean h01 : h01OtherLs) {
				if (cid.equalsIgnoreCase(h01.getHaa00c())) {
					comphasin = true;
					if (cfromid.equalsIgnoreCase(h01.getHaa01c())) {
						cfromid = h01.getHaa02c();
						return cfromid;
					}
				}
			}
			if (comphasin)
				return cfromid;
		}
		if (h01OtherLs == null || h01OtherLs.size() == 0)
			h01OtherLs = new ArrayList<Ham01Bean>();
		List<Ham01Bean> hlstem = ServiceImp.getEmployData1(cid);
		if (hlstem != null) {
			h01OtherLs.addAll(hlstem);
			for (Ham01Bean h01 : hlstem) {
				if (cid.equalsIgnoreCase(h01.getHaa00c())
						&& cfromid.equalsIgnoreCase(h01.getHaa01c())) {
					return h01.getHaa02c();
				}
			}
		}
		return cfromid;
	}

	private void DeleteDialog(final String compid, final String cfromid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("我要删除留言");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("提示");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteChat(compid, cfromid);
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.create().show();
	}

	/**
	 * Credentials are read again at call time into locals that hide the fields. Only a body equal
	 * to "success" (any case) counts as deleted.
	 */
	private void deleteChat(final String compid, final String cfromid) {
		progressDialog = ProgressDialog.show(this, "温馨提示", "数据正在加载,请耐心等待......",
				true);
		progressDialog.setCancelable(true);
		Thread thread = new Thread(new Runnable() {
			public void run() {
				String custid = sp.getString("serverCode", "");
				String mycompid = ClientContext.getClientContext().getCompid();
				String myid = ClientContext.getClientContext().getUserId();
				String servURLName = ClientContext
						.getPushMsgServerUrlContextname();
				if (!("".equals(custid) || "".equals(mycompid) || ""
						.equals(myid))) {
					HttpPost httpPost = null;
					try {
						httpPost = new HttpPost(
								servURLName
										+ "/notification.do?action=deleteChatWithUserid");
						List params = new ArrayList();
						params.add(new BasicNameValuePair("custid", custid));
						params.add(new BasicNameValuePair("compid", compid));
						params.add(new BasicNameValuePair("cfromid", cfromid));
						params.add(new BasicNameValuePair("comptoid", mycompid));
						params.add(new BasicNameValuePair("ctoid", myid));
						HttpEntity entity = new UrlEncodedFormEntity(params,
								HTTP.UTF_8);
						httpPost.setEntity(entity);
						HttpResponse httpResponse = CustomerHttpClient
								.getHttpClient().execute(httpPost);
						int statusCode = httpResponse.getStatusLine()
								.getStatusCode();
						if (HttpStatus.SC_OK == statusCode) {
							String result = EntityUtils.toString(
									httpResponse.getEntity()).trim();
							if ("success".equalsIgnoreCase(result)) {
								showMsg("删除成功!");
								handler.post(new Runnable() {
									@Override
									public void run() {
										try {
											for (ChatContent cc : listChatWho) {
												// && binds tighter than ||, so this matches a
												// conversation where the pair is either the sender
												// or the recipient.
												if (compid.equalsIgnoreCase(cc
														.getCompid())
														&& cfromid
																.equalsIgnoreCase(cc
																		.getCfromid())
														|| compid
																.equalsIgnoreCase(cc
																		.getComptoid())
														&& cfromid
																.equalsIgnoreCase(cc
																		.getCtoid())) {
													// Breaking right after remove() is required.
													// Continuing the for-each loop after a structural
													// change would throw
													// ConcurrentModificationException. Only the first
													// match is removed.
													listChatWho.remove(cc);
													break;
												}
											}
										} catch (Exception e) {
										}
										try {
											for (ChatUnread chu : listChat) {
												if (compid.equalsIgnoreCase(chu
														.getCompid())
														&& cfromid
																.equalsIgnoreCase(chu
																		.getCfromid())) {
													listChat.remove(chu);
													break;
												}
											}
										} catch (Exception e) {
										}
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
						if (httpPost != null)
							httpPost.abort();
					}
				} else {
					showMsg("服务器信息获取失败！");
					if (progressDialog != null)
						progressDialog.cancel();
				}
			}
		});
		thread.start();
	}

	private void startChat(String cid, String cfid) {
		String youname = getEmpName(cid, cfid);
		Intent intent = new Intent();
		intent.setClass(MsgCenterActivity.this, ChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("youcompid", cid);
		bundle.putString("youid", cfid);
		bundle.putString("youname", youname);
		intent.putExtras(bundle);
		// Request code 100 marks a return from ChatActivity.
		startActivityForResult(intent, 100);
		this.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_right_out);
	}

	/**
	 * typ 0 is the first load: it shows a dialog and resets page to 1. typ 1 requests the next
	 * page. typ 2 reloads the current page, as a pull refresh does.
	 */
	private void getmsg(final int typ) {
		if (typ == 0) {
			progressDialog = ProgressDialog.show(this, "温馨提示",
					"数据正在加载,请耐心等待......", true);
			progressDialog.setCancelable(true);
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String fucompid = ClientContext.getClientContext()
						.getFucompid();
				String usertype = ClientContext.getClientType();
				String termtype = ClientContext.getTerminalType();
				String servURLName = ClientContext
						.getPushMsgServerUrlContextname();
				if (!("".equals(custid) || "".equals(mycompid) || ""
						.equals(myid))) {
					HttpPost httpPost = null;
					try {
						httpPost = new HttpPost(
								servURLName
										+ "/tuimessages.do?action=new_getTuiMessages");
						List params = new ArrayList();
						params.add(new BasicNameValuePair("custid", custid));
						params.add(new BasicNameValuePair("compid", mycompid));
						params.add(new BasicNameValuePair("fucompid", fucompid));
						params.add(new BasicNameValuePair("userid", myid));
						params.add(new BasicNameValuePair("usertype", usertype));
						params.add(new BasicNameValuePair("termtype", termtype));
						// Example: with page 3, typ 1 sends 4 and page becomes 4 only once a
						// non-empty listMess string arrives. typ 2 sends 3, and typ 0 sends 1.
						int newpage = 0;
						if (typ == 0) {
							page = 1;
							newpage = page;
						} else if (typ == 1) {
							newpage = page + 1;
						} else if (typ == 2)
							newpage = page;
						params.add(new BasicNameValuePair("page", newpage + ""));
						HttpEntity entity = new UrlEncodedFormEntity(params,
								HTTP.UTF_8);
						httpPost.setEntity(entity);
						// 发送请求
						HttpResponse httpResponse = CustomerHttpClient
								.getHttpClient().execute(httpPost);
						// 若状态为200返回
						int statusCode = httpResponse.getStatusLine()
								.getStatusCode();
						listMess = new ArrayList<TuiMessages>();
						if (HttpStatus.SC_OK == statusCode) {
							String result = EntityUtils.toString(
									httpResponse.getEntity()).trim();
							if (result == null || "".equals(result)) {
								showMsg("没有查询到数据！");
							}
							Gson gson = new Gson();
							JSONObject jsObj = new JSONObject(result);
							String strMess = "";
							try {
								strMess = jsObj.get("strMess").toString();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// strMess "1" sets nomoredata, and any other non-empty value except
							// "0" clears it. "0", an empty value or a missing key leave the flag
							// as it was.
							if (strMess != null && !"".equals(strMess)
									&& !"0".equals(strMess)) {
								if ("1".equals(strMess))
									nomoredata = true;
								else
									nomoredata = false;
							}
							String listMessTem = jsObj.get("listMess")
									.toString();
							Log.i("listMess",
									"listMess------------------"
											+ listMessTem);
							if (listMessTem == null || "".equals(listMessTem)) {
								showMsg("没有查询到数据！");
							} else {
								try {
									listMess = gson.fromJson(listMessTem,
											new TypeToken<List<TuiMessages>>() {
											}.getType());
								} catch (Exception e) {
									e.printStackTrace();
								}
								// page moves forward only here, so a failed or empty next-page
								// request can be retried with the same number.
								if (typ == 1)
									page++;
							}
							showMsgList(listMess);
						} else if (404 == statusCode) {
							showMsg("服务器不支持，请联系管理员升级后重试");
						} else {
							showMsg("服务器异常 ,代码【" + statusCode + "】");
						}
					} catch (Exception e) {
						e.printStackTrace();
						showMsg("获取信息列表失败！");
					} finally {
						if (httpPost != null)
							httpPost.abort();
						if (progressDialog != null) {
							progressDialog.cancel();
							progressDialog = null;
						}
						handler.post(new Runnable() {
							@Override
							public void run() {
								resetPullToReresh();
							}
						});
					}
				} else {
					showMsg("服务器信息获取失败！");
					if (progressDialog != null)
						progressDialog.cancel();
				}
			}
		});

		thread.start();
	}

	/**
	 * Shows a page of pushed messages on the UI thread. The footer is collapsed only when the list
	 * has items. The message count is reset to 0 either way, then the badges are refreshed.
	 */
	public void showMsgList(final List<TuiMessages> list) {
		handler.post(new Runnable() {
			public void run() {
				if (list == null || list.size() == 0) {
					msgfooterTV.setText("没有数据！");
				} else {
					msgAda.setStaffPerList(list);
					msgAda.notifyDataSetChanged();
					setFooterHeight(0);
					msgfooterTV.setText("");
				}
				Editor ed = sp.edit();
				ed.putInt("msgnum", 0);
				ed.commit();
				setHint();
			}
		});
	}

	/**
	 * Back and menu both finish with RESULT_OK. Returning false leaves other keys to default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				|| (keyCode == KeyEvent.KEYCODE_MENU)) {
			Intent intent = new Intent(MsgCenterActivity.this,
					MainActivity.class);
			setResult(RESULT_OK, intent);
			this.finish();
			this.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_right_out);
		}
		return false;
	}

	private void showMsg(final String str) {
		handler.post(new Runnable() {
			public void run() {
				CommonTools.showShortToast(MsgCenterActivity.this, str);
			}
		});
	}

	/**
	 * Restores the header after a pull, on the UI thread. It also re-attaches the touch listeners
	 * that updatePullToRefresh removed when a refresh started, and attaches the listMsg listener
	 * for the first time.
	 */
	private void resetPullToReresh() {
		onrefresh = false;
		mLastY = -1;
		mHeadProg.setProgress(0);
		mHeadProg.setIndeterminate(false);
		mHeadTV.setText("下拉刷新");
		mHeadLL.setVisibility(View.GONE);
		titleLL.setVisibility(View.VISIBLE);
		// The 500 ms pause applies only after a completed pull. The ACTION_UP path calls this only
		// below the threshold.
		if (timetofresh >= maxtofresh) {
			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}
		}
		timetofresh = 0;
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
	 * Each qualifying move event advances the bar one step. With maxtofresh 30, moves 1–30 set
	 * progress 0–29, and the 31st starts the refresh: timetofresh becomes 31, which then blocks
	 * further moves.
	 */
	private void updatePullToRefresh(float percentagePulled) {
		if (View.GONE == mHeadLL.getVisibility()) {
			Animation an = AnimationUtils.loadAnimation(this,
					R.anim.grow_from_top);
			mHeadLL.startAnimation(an);
			titleLL.setVisibility(View.GONE);
			mHeadLL.setVisibility(View.VISIBLE);
		}
		if (timetofresh++ < maxtofresh) {
			mHeadProg.setProgress(timetofresh - 1);
		} else {
			mHeadTV.setText("正在刷新......");
			mHeadProg.setIndeterminate(true);
			onrefresh = true;
			// Touch listeners are removed while loading so no second pull can start;
			// resetPullToReresh re-attaches them.
			list_chat.setOnTouchListener(null);
			listMsg.setOnTouchListener(null);
			if (ll_msg_show.getVisibility() == View.VISIBLE)
				getmsg(2);
			if (ll_chat_show.getVisibility() == View.VISIBLE)
				getWhoChatList();
		}
	}

	/**
	 * typ 0 shows the "more" button, typ 1 shows loading text, typ 2 shows the no-more-data text.
	 * Other values change nothing.
	 */
	private void updateFooter(int typ) {
		if (typ == 0) {
			mFooterLoadingView.setVisibility(View.GONE);
			btn_more.setVisibility(View.VISIBLE);
			mFooterTextView.setVisibility(View.GONE);
		} else if (typ == 1) {
			mFooterLoadingView.setVisibility(View.VISIBLE);
			btn_more.setVisibility(View.GONE);
			mFooterTextView.setText("正在刷新……");
			mFooterTextView.setVisibility(View.VISIBLE);
		} else if (typ == 2) {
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

	/**
	 * Shared touch handler for both lists. Its listeners return false, so the lists still scroll
	 * normally.
	 */
	public boolean oTouchEvent1(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mFirstY = ev.getRawY();
			mLastY = mFirstY;
			break;
		case MotionEvent.ACTION_MOVE:
			// 下拉刷新
			if (timetofresh <= maxtofresh) {
				final float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				if (ll_msg_show.getVisibility() == View.VISIBLE
						&& listMsg.getFirstVisiblePosition() == 0
						&& onrefresh != true && deltaY > 1) {
					updatePullToRefresh(deltaY);
				} else if (ll_chat_show.getVisibility() == View.VISIBLE
						&& list_chat.getFirstVisiblePosition() == 0
						&& onrefresh != true && deltaY > 1) {
					updatePullToRefresh(deltaY);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (onrefresh != true) {
				if (timetofresh < maxtofresh)
					resetPullToReresh();
				// 加载更多
				if (ev.getRawY() - mFirstY < -40) {
					int lastp = listMsg.getLastVisiblePosition();
					int pcount = 0;
					try {
						pcount = listMess.size();
					} catch (Exception e) {
					}
					if (pcount > 0) {
						// The added footer row also has a position, so lastp can equal pcount.
						if (lastp >= (pcount - 1)) {
							setFooterHeight(60);
							if (nomoredata) {
								updateFooter(2);
							} else
								updateFooter(0);
						}
					}
				} else {
					setFooterHeight(0);
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	// 信息列表点击事件处理
	private final class ItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ListView mListView = (ListView) parent;
			// 根据位置获得点击的bean
			TuiMessages bean = (TuiMessages) mListView
					.getItemAtPosition(position);
			// 用一个弹出式窗口显示详细信息
			if (mPopupWin == null && bean != null) {
				View contentView = ((LayoutInflater) MsgCenterActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.pushmsg_popwindow, null);
				// 创建一个PopupWindow
				mPopupWin = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
				mPopupWin.setAnimationStyle(R.style.inandout);
				Button cancelBtn = (Button) contentView
						.findViewById(R.id.btn_cancel_pp);
				TextView title_tv = (TextView) contentView
						.findViewById(R.id.tv_title_pp);
				TextView message_tv = (TextView) contentView
						.findViewById(R.id.tv_message_pp);
				TextView author_tv = (TextView) contentView
						.findViewById(R.id.tv_author_pp);
				TextView dtime_tv = (TextView) contentView
						.findViewById(R.id.tv_dtime_pp);
				final ImageView img_iv = (ImageView) contentView
						.findViewById(R.id.iv_img_pp);
				// 弹出窗口显示数据
				if (bean != null) {
					title_tv.setText(bean.getTitle());
					message_tv.setText(bean.getMessage());
					author_tv.setText(bean.getUserid());
					dtime_tv.setText(bean.getCreated_date());
					// The image is shown only when haspic is "1" and the id is positive. If no
					// bitmap comes back, the image view keeps its layout default. The tag holds
					// the download address that the click handler passes on.
					if ("1".equals(bean.getHaspic()) && bean.getId() > 0) {
						Bitmap bm = PicUtil.getPicsWithId(2, bean.getId() + "",
								false);
						if (bm != null) {
							img_iv.setVisibility(View.VISIBLE);
							img_iv.setTag("http://api.example:22005/apn/tuimessages.do?action=downTuiPic&tsid="
									+ bean.getId());
							img_iv.setImageBitmap(bm);
						}
					} else
						img_iv.setVisibility(View.GONE);
				}
				mPopupWin.setFocusable(true);
				mPopupWin.update();
				// 显示PopupWindow
				mPopupWin.showAtLocation(parent, Gravity.CENTER, 0, -20);
				// 关闭窗口
				cancelBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mPopupWin != null && mPopupWin.isShowing()) {
							mPopupWin.dismiss();
							mPopupWin = null;
						}
					}
				});
				// The title must be focusable in touch mode to receive the back/menu key events
				// that close the popup.
				title_tv.setFocusableInTouchMode(true);
				title_tv.setOnKeyListener(new OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if ((keyCode == KeyEvent.KEYCODE_BACK)
								|| (keyCode == KeyEvent.KEYCODE_MENU)) {
							if (mPopupWin != null && mPopupWin.isShowing()) {
								mPopupWin.dismiss();
								mPopupWin = null;
							}
						}
						return false;
					}
				});
				img_iv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Cleared first so the viewer receives only this message's image.
						imgs.clear();
						imgs.add(img_iv.getTag().toString());
						Log.i("main", "员工终端集合"+ imgs.toString());
						MsgCenterActivity.this.startActivityForResult(
								new Intent(MsgCenterActivity.this,LargePicActivity.class).putStringArrayListExtra("imageUrls", imgs),
								1);
					}
				});
			}
		}
	}

	// 聊天列表点击
	private class chatItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ListView mListView = (ListView) parent;
			ChatUnread bean = (ChatUnread) (mListView
					.getItemAtPosition(position));
			// Opening any chat row clears the unread flag before the ids are checked.
			if (bean != null) {
				Editor ed = sp.edit();
				ed.putInt("chatnum", 0);
				ed.commit();
				setHint();
				String compid = bean.getCompid();
				String cfromid = bean.getCfromid();
				if (compid == null || compid.trim().equals("") || cfromid == null || cfromid.trim().equals(""))
					CommonTools.showShortToast(MsgCenterActivity.this, "资料有误");
				else
					startChat(compid, cfromid);
			}
		}
	}

	// 员工列表点击
	class empItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long arg3) {
			ListView mListView = (ListView) parent;
			Ham01Bean bean = (Ham01Bean) (mListView.getItemAtPosition(position));
			if (bean != null) {
				String compid = bean.getHaa00c();
				String cfromid = bean.getHaa01c();
				if (compid == null || compid.trim().equals("")
						|| cfromid == null || cfromid.trim().equals(""))
					CommonTools.showShortToast(MsgCenterActivity.this, "资料有误");
				else
					startChat(compid, cfromid);
			}
		}
	}
}
