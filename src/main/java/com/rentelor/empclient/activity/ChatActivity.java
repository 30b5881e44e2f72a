/*
 * Shows a chat between the signed-in user and one peer, identified by the company id and user id
 * passed in the intent extras. onCreate checks the extras, wires the views, loads history with
 * queryChatLs(0) and schedules a Timer. Every 20 seconds the Timer posts message 1, and the
 * handler answers it with queryChatLs(1), which fetches rows past lastid. Sending posts to the
 * server on a new thread, and an "ok-" reply makes sendSuccess append the row locally. Network
 * calls run on worker threads, while list, adapter and view changes are posted to the handler,
 * where lasttime decides whether each row shows its time label.
 */
package com.rentelor.empclient.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.entities.ChatContent;
import com.rentelor.empclient.entities.ChatEntity;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.GymTool;
import com.rentelor.empclient.util.PicUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity {
	
	// 发送按钮
	private Button sendButton = null;
	private EditText contentEditText = null;
	private ListView chatListView = null;
	
	/**
	 * The one list shared with the adapter; rows are only appended, always inside handler-posted
	 * runnables.
	 */
	private List<ChatEntity> chatList = null;
	private ChatAdapter chatAdapter = null;
	
	private ProgressDialog progressDialog;
	
	private TextView pname ;
	
	private Button backBtn = null;
	
	/**
	 * Peer identity, read from the extras in onCreate and sent as comptoid/ctoid.
	 */
	private String youcompid;
	private String youid;
	/**
	 * Read once when the activity object is built; used for the self-chat check, as POST fields
	 * and to decide the direction of each row.
	 */
	private String mycompid = ClientContext.getClientContext().getCompid();
	private String myid = ClientContext.getClientContext().getUserId();
	
	// 最后显示的记录id
	private String lastid = "0";
	/**
	 * Serializes fetch threads, so each fetch sends the lastid left by the previous one instead of
	 * two fetches reading the same value and appending the same rows twice.
	 */
	private final Object queryLock = new Object();
	private int minute = 2; // 超过该分钟数将重新显示时间
	/**
	 * Chat time of the last appended row, or empty before any row; each new row's time is compared
	 * with it to decide whether its label shows.
	 */
	private String lasttime = "";
	
	/**
	 * Server code sent as custid with every request; an empty value blocks both fetch and send.
	 */
	private String custid;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题，一定要在setContentView之前调用
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置对应的XML布局文件
		this.setContentView(R.layout.chat);
		
		pname = (TextView) findViewById(R.id.tv_personname);
		
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// Missing extras end the screen before any view wiring or timer scheduling.
		if (bundle == null) {
			showMsg("参数异常");
			this.finish();
			return;
		}
		youcompid = bundle.getString("youcompid");
		youid = bundle.getString("youid");
		if(PicUtil.isnull(youcompid)||PicUtil.isnull(youid)){
			showMsg("参数异常");
			this.finish();
			return;
		}
		// The case-insensitive match on both ids stops a user from chatting with themselves.
		if(mycompid.equalsIgnoreCase(youcompid) && myid.equalsIgnoreCase(youid)){
			showMsg("不允许与自己留言");
			this.finish();
			return;
		}
		String youname = bundle.getString("youname");
		pname.setText(youname);

		custid = CommonTools.getServerCode(this);
		
		backBtn = (Button) findViewById(R.id.btn_backmain);
		contentEditText = (EditText) findViewById(R.id.et_content);
		sendButton = (Button) findViewById(R.id.btn_send);
		
		chatListView = (ListView) findViewById(R.id.chat_listview);
		
		// 当软键盘出现的时候设置ListView自动滚动到最后一行
		final View decorView = getWindow().getDecorView();
		// Runs on every layout pass. For example, a visible height of 1000 in a 1920-high window
		// gives 0.52, which is below 0.8, so the keyboard counts as shown and the list jumps to
		// the last row.
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				decorView.getWindowVisibleDisplayFrame(rect);
				// 可视区域高度
				int displayHight = rect.bottom - rect.top;
				// 屏幕高度
				int hight = decorView.getHeight();
				// 判断可视区域高度小于屏幕高度的80%时可以看作是软键盘显示了
				boolean visible = ((double) displayHight / hight < 0.8 ? true : false);
				if (visible) {
					if (chatList != null && chatList.size() > 0){
						chatListView.setSelection(chatList.size() - 1);
					}
				}
			}
		});  

		// The list exists before the adapter is built, so both refer to the same instance from the
		// start.
		chatList = new ArrayList<ChatEntity>();
		chatAdapter = new ChatAdapter(this, chatList);
		chatListView.setAdapter(chatAdapter);
	
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input is trimmed first, so whitespace-only text counts as empty; 121 or more
				// characters are rejected before anything is sent.
				String message = contentEditText.getText().toString().trim();
				if ("".equals(message)) {
					showMsg("请填写消息内容！");
					return ;
				}
				if(message.length()>120){
					showMsg("消息内容过长！");
					return ;
				}
				
				// 隐藏输入法
				hideSoftKey(v);
				// 发送
				send(message);
			}
		});
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		// First load passes typ 0, so the user's own past messages are kept. The timer's first
		// refresh comes 20 seconds later.
		queryChatLs(0);
		// 每20秒刷新一次
		timer.schedule(task, 20000,20000);
	}
	
	/**
	 * Created with the activity, so its messages and posted runnables run on the thread that built
	 * it, the one that touches views.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				queryChatLs(1);
				break;
			}     
			super.handleMessage(msg);
		}
	};

	Timer timer = new Timer();
	
	/**
	 * Runs on the Timer's own thread, so it only sends a message instead of touching views or
	 * starting the fetch itself.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message();     
			message.what = 1;     
			handler.sendMessage(message);
		}
	};
	
	@Override
	protected void onDestroy(){
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
		super.onDestroy();
	}
	
	/**
	 * sendChat only starts a thread, so this catch sees only failures to start it; network errors
	 * are reported inside through sendWrong.
	 */
	private void send(String content) {
		try {
			sendChat(content);
		}catch (Exception e) {
			showMsg("发送失败");
		}
		
	}
	
	/**
	 * typ 1 is the timer refresh. It drops the user's own new messages, because sendSuccess has
	 * already shown them.
	 */
	private void queryChatLs(int typ){
		
		new Thread(new Runnable() {
			public void run() {
				synchronized (queryLock) {
				HttpPost httpet = null;
				try{
					String servURLName = ClientContext.getPushMsgServerUrlContextname();
					
					// Every id must be non-empty, or a toast reports the failure and no request is
					// made.
					if (!"".equals(custid)
							&& !"".equals(mycompid)
							&& !"".equals(myid)
							&& !"".equals(youcompid)
							&& !"".equals(youid)) {
						
						try {
							
							httpet = new HttpPost(servURLName+ "/notification.do?action=getChatList");

							// 参数
							List<NameValuePair> nvps = new ArrayList<NameValuePair>();
							nvps.add(new BasicNameValuePair("custid", custid));
							nvps.add(new BasicNameValuePair("compid", mycompid));
							nvps.add(new BasicNameValuePair("cfromid", myid));
							nvps.add(new BasicNameValuePair("comptoid", youcompid));
							nvps.add(new BasicNameValuePair("ctoid", youid));
							// The highest chat id seen so far; it starts at "0" and grows as rows
							// arrive.
							nvps.add(new BasicNameValuePair("lastid", lastid));

							HttpEntity entity = new UrlEncodedFormEntity(nvps, HTTP.UTF_8);
							httpet.setEntity(entity);
							
							HttpClient httpClient = CustomerHttpClient
									.getHttpClient();
							HttpResponse response = httpClient
									.execute(httpet);
							int statusCode = response.getStatusLine()
									.getStatusCode();

							if (HttpStatus.SC_OK == statusCode) {
								String resultstr = EntityUtils.toString(
										response.getEntity()).trim();
								
								// An empty or NODATA reply returns early; the finally block still
								// aborts the request and cancels any dialog.
								if (PicUtil.isnull(resultstr)
										|| "NODATA".equalsIgnoreCase(resultstr)) {
									return;
								}
								
								Gson gson = new Gson();
								// The reply is a JSON object whose listChat field holds the rows.
								// A Gson parse failure leaves the list empty, and the code returns
								// below.
								JSONObject jsonObject = new JSONObject(resultstr);
								List<ChatContent> listChat = new ArrayList<ChatContent>();
								String listChatStr = jsonObject.get(
										"listChat").toString();
								
								if(PicUtil.isnull(listChatStr)||"NODATA".equalsIgnoreCase(listChatStr)){
									return;
								}
								
								try{
									listChat = gson.fromJson(listChatStr, new TypeToken<List<ChatContent>>() {}.getType());
								}catch(Exception e){
									e.printStackTrace();
								}
								
								if(listChat==null||listChat.size()==0){
									return;
								}
								
								final List<ChatEntity> added = new ArrayList<ChatEntity>();
								for(ChatContent cc:listChat){
									try{
										// Trace with lastid "40" and typ 1: row 41 from me raises
										// lastid to 41 and is skipped; row 42 from the peer raises
										// it to 42 and is added. With typ 0 both are added. Rows
										// with a null id or an id not above lastid are still
										// added.
										if(cc.getId()!=null && cc.getId()>Long.parseLong(lastid)){
											lastid = ""+cc.getId();
											if(typ==1 && myid.equals(cc.getCfromid())){
												continue;
											}
										}
									}catch(Exception e){
										
									}
									
									ChatEntity ce = new ChatEntity();
									// A row addressed to me counts as incoming, which picks the
									// chat_from_item layout in the adapter.
									if(myid.equals(cc.getCtoid())) ce.setComeMsg(true);
									else ce.setComeMsg(false);
									ce.setChatid(cc.getId());
									ce.setContent(cc.getCmessage());
									String ctime = cc.getCreated_date();
									ce.setChatTime(ctime);
									added.add(ce);
								}
								
								// The new rows, the adapter and the ListView change on the main thread
								// through the handler. The adapter is given the same list instance it
								// already holds.
								handler.post(new Runnable(){
									@Override
									public void run() {
										// A result of 1 hides a row's time label; any other result
										// shows it. lasttime then moves to this row so the next row is
										// compared against it. This runs on the main thread, in list
										// order, like sendSuccess.
										for(ChatEntity ce:added){
											if(GymTool.datetime2Compare(lasttime,ce.getChatTime(),"",minute)==1){
												ce.setShowTime(false);
											}else{
												ce.setShowTime(true);
											}
											lasttime = ce.getChatTime();
										}
										// The adapter already holds this list, so setChatLs passes
										// the same reference; notifyDataSetChanged redraws and
										// setSelection scrolls to the newest row.
										chatList.addAll(added);
										chatAdapter.setChatLs(chatList);
										chatAdapter.notifyDataSetChanged();
										if (chatList != null && chatList.size() > 0){
											chatListView.setSelection(chatList.size() - 1);
										}
									}
								});
								
							}
						} catch (Exception e) {
							e.printStackTrace();
							// showMsg posts the toast through the handler, since this code runs on
							// a worker thread.
							showMsg("查询消息时出现错误！");
						}

					} else {
						showMsg("留言对象信息获取失败！");
					}
				}finally{
					// The nested finally still cancels the dialog if abort throws.
					try {
						if (httpet != null) {
							httpet.abort();
						}
					} finally {
						if (progressDialog != null) {
							progressDialog.cancel();
						}
					}
				}
				}
				
			}
		}).start();
	}
	
	/**
	 * Not guarded by queryLock, so a send can run while a fetch is in progress.
	 */
	private void sendChat(final String cmessage){
		new Thread(new Runnable() {
			public void run() {
				HttpPost httpet = null;
				try{
				String servURLName = ClientContext.getPushMsgServerUrlContextname();
				
				if (!"".equals(custid)
						&& !"".equals(mycompid)
						&& !"".equals(myid)
						&& !"".equals(youcompid)
						&& !"".equals(youid)) {
					try {
						
						httpet = new HttpPost(servURLName
								+ "/notification.do?action=saveChat");

						// 参数
						List<NameValuePair> nvps = new ArrayList<NameValuePair>();
						nvps.add(new BasicNameValuePair("custid", custid));
						nvps.add(new BasicNameValuePair("compid", mycompid));
						nvps.add(new BasicNameValuePair("cfromid", myid));
						nvps.add(new BasicNameValuePair("comptoid", youcompid));
						nvps.add(new BasicNameValuePair("ctoid", youid));
						nvps.add(new BasicNameValuePair("cmessage", cmessage));

						HttpEntity entity = new UrlEncodedFormEntity(nvps, HTTP.UTF_8);
						httpet.setEntity(entity);
						
						HttpClient httpClient = CustomerHttpClient
								.getHttpClient();
						// Sets the content charset on the client returned by getHttpClient before
						// it executes the request.
						httpClient.getParams().setParameter(
								CoreProtocolPNames.HTTP_CONTENT_CHARSET,
								Charset.forName("UTF-8"));
						HttpResponse response = httpClient
								.execute(httpet);
						int statusCode = response.getStatusLine()
								.getStatusCode();

						if (HttpStatus.SC_OK == statusCode) {
							// 返回的是记录id
							String resultstr = EntityUtils.toString(
									response.getEntity()).trim();
							
							// A reply of "ok-57" splits on "k-" into "o" and "57", giving ctid 57.
							// If the number fails to parse, ctid stays 0 and the row is still
							// appended.
							long ctid = 0;
							if(resultstr.contains("ok-")){
								try{
									String strs[] = resultstr.split("k-");
									ctid = Long.parseLong(strs[1]);
								}catch(Exception e){
									
								}
								sendSuccess(ctid, cmessage);
							}
							// An empty or NODATA reply counts as a failed save.
							if (PicUtil.isnull(resultstr)
									|| "NODATA".equalsIgnoreCase(resultstr)) {
								sendWrong();
							}
						}else{
							sendWrong();
						}
					} catch (Exception e) {
						e.printStackTrace();
						sendWrong();
					}

				} else {
					showMsg("留言对象信息获取失败！");
					if (progressDialog != null) {
						progressDialog.cancel();
					}
				}
				}finally{
					if (httpet != null) {
						httpet.abort();
					}
				}
			}

		}).start();
	}
	/**
	 * Only shows a toast; no row is added and the input text stays.
	 */
	private void sendWrong() {
		showMsg("留言保存失败！");
	}

	/**
	 * Appends the sent message as an outgoing row stamped with the local current time, uses the
	 * same lasttime rule as a fetch, and then clears the input.
	 */
	private void sendSuccess(final long ctid,final String content){
		handler.post(new Runnable(){
			@Override
			public void run() {
				ChatEntity ce = new ChatEntity();
				ce.setChatid(ctid);
				String ctime = GymTool.getCurrDateAndTime();
				ce.setChatTime(ctime);
				ce.setContent(content);
				ce.setComeMsg(false);
				// A result of 1 means the label is hidden, as in the fetch path; lasttime then
				// moves to this row.
				if(GymTool.datetime2Compare(lasttime,ctime,"",minute)==1){
					ce.setShowTime(false);
				}else{
					ce.setShowTime(true);
				}
				lasttime = ctime;
				chatList.add(ce);
				chatAdapter.setChatLs(chatList);
				chatAdapter.notifyDataSetChanged();
				if (chatList != null && chatList.size() > 0){
					chatListView.setSelection(chatList.size() - 1);
				}
				contentEditText.setText("");
			}
		});
	}
	
	/**
	 * Can be called from any thread, because the toast is always posted to the handler.
	 */
	public void showMsg(final String msg){
		handler.post(new Runnable(){
			@Override
			public void run() {
				CommonTools.showShortToast(ChatActivity.this, msg);
			}
		});
	}
	
	/**
	 * Two view types, incoming and outgoing, use different layouts. Since getViewTypeCount returns
	 * 2, the ListView hands getView only views of the same type, so a recycled view always has the
	 * right layout.
	 */
	private class ChatAdapter extends BaseAdapter {
		private Context context = null;
		private List<ChatEntity> chatLs = null;
		private LayoutInflater inflater = null;
		// 别人来的消息
		private int COME_MSG = 0;
		// 发向别人的消息
		private int TO_MSG = 1;
		
		public ChatAdapter(Context context, List<ChatEntity> chatLs) {
			super();
			this.context = context;
			this.chatLs = chatLs;
			this.inflater = LayoutInflater.from(this.context);
			// Resets lasttime, so the first row is compared against an empty string.
			lasttime = "";
		}

		@Override
		public int getCount() {
			return chatLs == null ? 0 : chatLs.size();
		}

		@Override
		public Object getItem(int position) {
			return chatLs.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id; the chat id is not used here.
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			ChatEntity entity = chatLs.get(position);
			if (entity.isComeMsg()) {
				return COME_MSG;
			} else {
				return TO_MSG;
			}
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChatHolder chatHolder = null;
			ChatEntity ce = (ChatEntity) getItem(position);
			if(ce != null){
				// New views are inflated once per recycled slot, and their child views are cached
				// in a ChatHolder kept in the tag.
				if (convertView == null) {
					chatHolder = new ChatHolder();
					if (ce.isComeMsg()) {
						convertView = inflater.inflate(R.layout.chat_from_item, null);
					} else {
						convertView = inflater.inflate(R.layout.chat_to_item, null);
					}
					chatHolder.timeTextView = (TextView) convertView.findViewById(R.id.tv_time);
					chatHolder.contentTextView = (TextView) convertView.findViewById(R.id.tv_content);
					chatHolder.userImageView = (ImageView) convertView.findViewById(R.id.iv_user_image);
					chatHolder.send_wrong_show = (ImageView)convertView.findViewById(R.id.send_wrong_show);
					convertView.setTag(chatHolder);
				}else{
					chatHolder = (ChatHolder) convertView.getTag();
				}

				String ctime = ce.getChatTime();
				// The time text is always set, because recycled views carry an earlier row's text;
				// showTime controls only whether it is visible.
				chatHolder.timeTextView.setText(ctime);
				if(ce.isShowTime()){
					chatHolder.timeTextView.setVisibility(View.VISIBLE);
				}else{
					chatHolder.timeTextView.setVisibility(View.GONE);
				}
				chatHolder.contentTextView.setText(ce.getContent());
				String imageUrl = "";
				if( ce.isComeMsg()){
					// Builds the head-image key from the ids of whoever sent the row and passes it
					// to PicUtil.showEmpHead.
					imageUrl = "3::"+youcompid+"::"+youid;
				}else{
					imageUrl = "3::"+mycompid+"::"+myid;
				}
				PicUtil.showEmpHead(chatHolder.userImageView, imageUrl);
				convertView.setTag(chatHolder);
			}
			return convertView;
		}
		

		private class ChatHolder {
			private TextView timeTextView;
			private TextView contentTextView;
			private ImageView userImageView;
			private ImageView send_wrong_show;
		}

		/**
		 * Replaces the list reference; the callers in this activity pass the list the adapter
		 * already holds.
		 */
		private void setChatLs(List<ChatEntity> chatLs) {
			this.chatLs = chatLs;
		}
	}

}
