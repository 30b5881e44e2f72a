/*
 * Shows one work (its front, side, back and group pictures) passed in as JSON, together with the
 * creator's rank figures, the work's comments and a grid of the owner's other works. onCreate
 * decodes the View_Work into bean. initView then wires the listeners, and showZuPic fills the
 * detail panel and image URLs from bean. After that getEmpDesc loads rank data, and setAvatar
 * picks an avatar source from the custid/compid/empid fields that showZuPic has just set. Network
 * calls run on plain threads and hand results to the UI thread through the shared handler, so
 * fields such as fList, listComt, comment, commentWorkId and progressDialog are written off the UI
 * thread and read on it. Three radio buttons switch between the detail, comment and other panels,
 * and the comment and other panels are fetched the first time they are shown.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.R;
import com.rentelor.empclient.difinition.CommentListAdapter;
import com.rentelor.empclient.difinition.FPicGridAdapter;
import com.rentelor.empclient.entities.F_User;
import com.rentelor.empclient.entities.View_Comment;
import com.rentelor.empclient.entities.View_Rank;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.PicUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

//员工作品详情
public class EmpPicSingleActivity extends Activity {
	/**
	 * Created while the activity is constructed on the main thread, so every Runnable posted to it
	 * (showMsg, showEmpDesc, showComment, showPics) runs on the UI thread.
	 */
	private Handler handler = new Handler();

	private ImageView imgFront, imgSide, imgBack;
	/**
	 * Rebuilt by showZuPic each time a work is displayed; together with groupURL they are the four
	 * entries of imgList.
	 */
	String frontURL, sideURL, backURL;
	String groupURL; // 组图片地址
	private Button btn_back;

	private SharedPreferences sp; // 本地存储
	private View_Work bean;

	// 员工信息
	private TextView emp_name, row_number_fz, work_score_fz, work_count_fz,
			fans_count_fz, emp_level_fz;
	/**
	 * Rank rows from getEmpDesc; showEmpDesc only ever reads the first row.
	 */
	private List<View_Rank> fList;

	private Button btn_share, btn_comment;

	// 图片标题、评分、描述、时间；
	private TextView et_title, et_score, et_desc, et_dtime;

	// 详情、评论、其他
	private RadioButton radio_detail, radio_comment, radio_other;

	// 可以滚动
	private ListView lv_comment;
	private GridView gv_other;
	// 评论
	private List<View_Comment> listComt;

	// 对应三部分
	private LinearLayout ll_detail, ll_comment, ll_other;

	// 员工图片和昵称
	private ImageView emp_headshot;

	private LinearLayout heng_ll;

	// 页脚文字
	private TextView footerTV;

	// 显示图片URL列表数据
	private ArrayList<String> imgList = new ArrayList<String>();
	/**
	 * Footer row attached to lv_comment; its text is switched by showComment between an end marker
	 * and a no-comments note.
	 */
	private View footer;

	/**
	 * The owner of the displayed work, copied from bean by showZuPic; empty until then.
	 * getEmpOther, setAvatar and showGrid read them.
	 */
	private String custid = "", compid = "", empid = "";

	private FPicGridAdapter fpgridAdapter;
	private CommentListAdapter comtAdapter;

	/**
	 * Make viewShowHide fetch the comment and other panels only once each; toSinglePic sets
	 * firstcomment back to true so a newly picked work reloads its comments, while firstother is
	 * never reset.
	 */
	private boolean firstcomment = true, firstother = true;
	/**
	 * Shared by goComment, getComment and getEmpOther; whichever worker finishes dismisses it, and
	 * getComment and getEmpOther also null it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * The comment being written. It is kept after a failed post, so the next dialog opens
	 * pre-filled, and is cleared to "" only after the server confirms.
	 */
	private String comment = "";
	/**
	 * commentWorkId is the displayed work's id as text, set in showZuPic; commentUserId is the
	 * commenter's id, taken from ClientContext or looked up by queryFzoneUserId.
	 */
	private String commentWorkId, commentUserId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_single_emp);
		sp = getSharedPreferences("EmpClient", MODE_PRIVATE);
		this.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (null == bundle) {
			this.finish();
			showMsg("系统异常，请稍后重试");
		} else {
			// 获得由上一页传过来的对象信息
			String objbean = bundle.getString("objbean");
			Gson gson = new Gson();
			bean = gson.fromJson(objbean, new TypeToken<View_Work>() {
			}.getType());
			// A null bean (e.g. Gson given a missing "objbean" string) or a work or creator id of
			// zero or below aborts the screen. Otherwise the calls below must stay in order, since
			// setAvatar reads the custid field that showZuPic sets.
			if (null == bean || bean.getWorkId() <= 0
					|| bean.getCreateUserId() <= 0) {
				showMsg("作品信息获取失败，请稍后重试");
				this.finish();
				this.overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
				return;
			}
			//定义控件并注册监听事件
			initView();
			//显示图片
			showZuPic();
			//获取员工个人信息排名信息等
			getEmpDesc();
			//设置头像
			setAvatar(emp_headshot);
			//设置昵称
			emp_name.setText(bean.getRealName());
		}
	}

	/**
	 * Looks up the views and attaches listeners; it must run before showZuPic, which writes into
	 * these views and calls radio_detail.performClick.
	 */
	private void initView() {
		// 员工信息
		emp_headshot = (ImageView) this.findViewById(R.id.emp_headshot);
		emp_name = (TextView) this.findViewById(R.id.emp_name);
		work_count_fz = (TextView) this.findViewById(R.id.work_count_fz);
		work_score_fz = (TextView) this.findViewById(R.id.work_score_fz);
		emp_level_fz = (TextView) this.findViewById(R.id.emp_level_fz);
		fans_count_fz = (TextView) this.findViewById(R.id.fans_count_fz);
		row_number_fz = (TextView) this.findViewById(R.id.row_number_fz);
		// 返回、评论、分享按钮
		btn_share = (Button) this.findViewById(R.id.btn_share);
		btn_comment = (Button) this.findViewById(R.id.btn_comment);
		btn_back = (Button) this.findViewById(R.id.btn_backmain_single);
		// 标题、评分、描述、时间
		et_title = (TextView) this.findViewById(R.id.tv_title_single);
		et_score = (TextView) this.findViewById(R.id.tv_score_single);
		et_desc = (TextView) this.findViewById(R.id.tv_desc_single);
		et_dtime = (TextView) this.findViewById(R.id.tv_dtime_single);

		// 详情、评论、其他
		radio_detail = (RadioButton) this.findViewById(R.id.radio_detail);
		radio_comment = (RadioButton) this.findViewById(R.id.radio_comment);
		radio_other = (RadioButton) this.findViewById(R.id.radio_other);

		// 对应的三部分
		ll_detail = (LinearLayout) this.findViewById(R.id.ll_detail);
		ll_comment = (LinearLayout) this.findViewById(R.id.ll_comment);
		ll_other = (LinearLayout) this.findViewById(R.id.ll_other);

		lv_comment = (ListView) this.findViewById(R.id.listv_comment);
		gv_other = (GridView) this.findViewById(R.id.gridv_other);
		// footer
		footer = getLayoutInflater().inflate(R.layout.footer_emp_tatol_g, null);
		lv_comment.addFooterView(footer);

		footerTV = (TextView) findViewById(R.id.footerTV_emp_tatol);
		// 图片显示
		heng_ll = (LinearLayout) this.findViewById(R.id.heng_img_show);
		imgFront = (ImageView) this.findViewById(R.id.imgFront);
		// Tags 0, 1 and 2 are the start page passed to LargePicActivity and match the positions of
		// the front, side and back URLs in imgList.
		imgFront.setTag(0);
		imgFront.setOnClickListener(new imageClick());
		imgSide = (ImageView) this.findViewById(R.id.imgSide);
		imgSide.setTag(1);
		imgSide.setOnClickListener(new imageClick());
		imgBack = (ImageView) this.findViewById(R.id.imgBack);
		imgBack.setTag(2);
		imgBack.setOnClickListener(new imageClick());

		btn_share.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGrid();
			}
		});
		// 显示详情
		radio_detail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				viewShowHide(1);
			}
		});

		// 显示评论
		radio_comment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				viewShowHide(2);
			}
		});
		// 显示员工其他作品
		radio_other.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				viewShowHide(3);
			}
		});

		// 返回主界面
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EmpPicSingleActivity.this.finish();
				// activity切换动画
				EmpPicSingleActivity.this.overridePendingTransition(
						android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		});

		// 弹出评论
		btn_comment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showCommentDialog();
			}
		});
	}

	/**
	 * 获取用户排名信息 线程处理 耗时操作：从服务去获取数据
	 */
	private void getEmpDesc() {

		// Runs the rank request off the UI thread; the only way results reach the views is the
		// handler post in showEmpDesc.
		new Thread(new Runnable() {
			public void run() {
				HttpGet request = null;
				try {
					// These are the signed-in employee's ids, from prefs and ClientContext. They
					// are kept in locals, apart from the fields that showZuPic fills from bean.
					String custid = sp.getString("serverCode", "");
					String compid = ClientContext.getClientContext().getCompid();
					String empid = ClientContext.getClientContext().getUserId();
					// 地址
					String url = "http://fzone.example:22009/F-ZoneService/rank/empRank?custId="
							+ custid + "&compId=" + compid + "&empId=" + empid;
					request = new HttpGet(url);
					HttpResponse response = CustomerHttpClient
							.getHttpClient().execute(request);
					// fList is reset before the status check, so a non-200 reply leaves it empty
					// and showEmpDesc is not called. A JSON error also leaves it empty, and
					// showEmpDesc then returns early.
					fList = new ArrayList<View_Rank>();
					if (200 == response.getStatusLine().getStatusCode()) {
						String content = EntityUtils.toString(response
								.getEntity());
						// An empty body shows nothing; the labels keep whatever text the layout
						// gave them.
						if (null == content || "".equals(content)) {

						} else {
							Gson gson = new Gson();
							try {
								fList = gson.fromJson(content,
										new TypeToken<List<View_Rank>>() {
										}.getType());
							} catch (Exception e) {
								e.printStackTrace();
							}
							showEmpDesc();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					showMsg("网络连接失败！");
				} finally {
					if (request != null) {
						// Aborting in finally releases the request's connection whichever branch
						// was taken, including after a successful read.
						request.abort();
					}
				}
			}
		}).start();
	}

	/**
	 * 显示员工的描述信息
	 */
	private void showEmpDesc() {
		// Reads fList when the Runnable runs on the UI thread, not when it is posted.
		handler.post(new Runnable() {
			public void run() {
				if (null == fList || fList.size() == 0)
					return;
				View_Rank vr = fList.get(0);
				if (null != vr) {
					row_number_fz.setText(vr.getRowNumber() + "");
					fans_count_fz.setText(vr.getFansCount() + "");
					work_count_fz.setText(vr.getWorkCount() + "");
					work_score_fz.setText(vr.getWorkScore() + "");
					// When PicUtil.isnull reports the level text as missing, the label is hidden
					// instead of being left blank.
					if (PicUtil.isnull(vr.getLevelDesc())) {
						emp_level_fz.setVisibility(View.GONE);
					} else {
						emp_level_fz.setVisibility(View.VISIBLE);
						emp_level_fz.setText(vr.getLevelDesc());
					}
				}
			}
		});

	}

	/**
	 * Builds a dialog that only its buttons can close; it reuses the comment field so text from a
	 * failed attempt reappears.
	 */
	private void showCommentDialog() {
		// 创建对话框创建器
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// 获得布局
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		LinearLayout ll_dig = (LinearLayout) inflater.inflate(
				R.layout.emp_pic_comment, null);

		// 设置对话框布局
		builder.setView(ll_dig);

		final EditText et_pwd = (EditText) ll_dig.findViewById(R.id.et_comment_epic);
		if (comment != null && comment.length() > 0) {
			et_pwd.setText(comment);
		}

		builder.setCancelable(false)
				.setTitle("请输入您的评论！")
				// 设置常用的 positive/negative 按钮
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Stored trimmed in the field before the length check, because
								// goComment reads it from the field on its worker thread.
								comment = et_pwd.getText().toString().trim();
								if (comment.length() == 0) {
									showMsg("请输入您的评论");
								} else {
									// 提交评论并显示
									goComment();
								}
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Cancelling leaves the comment field as it was before the dialog opened.
						dialog.cancel();
					}
				});
		// 创建一个对话框
		AlertDialog alert = builder.create();
		alert.setIcon(android.R.drawable.ic_menu_edit);
		alert.show();
	}

	/**
	 * 显示对应的内容
	 */
	private void viewShowHide(int typ) {
		// Every panel starts hidden and only the chosen one is made visible, so a typ other than
		// 1, 2 or 3 hides all three.
		int detailVisibility = View.GONE;
		int commentVisibility = View.GONE;
		int otherVisibility = View.GONE;
		if (typ == 1) {
			detailVisibility = View.VISIBLE;
		} else if (typ == 2) {
			commentVisibility = View.VISIBLE;
			if (firstcomment) {
				// 获取评论
				getComment();
				// The flag is cleared as soon as the fetch starts, so a failed load is not retried
				// by selecting the tab again.
				firstcomment = false;
			}
		} else if (typ == 3) {
			otherVisibility = View.VISIBLE;
			if (firstother) {
				// 获取员工其余图片
				getEmpOther();
				firstother = false;
			}
		}
		ll_detail.setVisibility(detailVisibility);
		ll_comment.setVisibility(commentVisibility);
		ll_other.setVisibility(otherVisibility);

	}

	/**
	 * 评论
	 */
	private void goComment() {
		// The progress dialog is created here on the UI thread; the worker below closes it when
		// the post ends.
		progressDialog = ProgressDialog.show(this, "温馨提示", "数据正在加载,请耐心等待......",
				true);
		progressDialog.setCancelable(true);

		new Thread(new Runnable() {
			public void run() {
				// This gives the worker thread a message queue. Looper.loop further down runs that
				// queue, which is quit first so the loop returns.
				Looper.prepare();
				//获取评论人userid
				commentUserId = ClientContext.getClientContext()
						.getFzoneUserId();
				if (commentUserId == null
						|| commentUserId.trim().length() == 0) {
					queryFzoneUserId();
				}

				// Still blank after the lookup means the id could not be found, and the else
				// branch reports it without posting.
				if (null != commentUserId
						&& commentUserId.trim().length() != 0) {
					String servURLName = "http://fzone.example:22009/F-ZoneService/";
					// 给远程服务器发送请求
					HttpPost request = null;
					try {
						// 请求
						request = new HttpPost(servURLName + "workComment");
						// 参数
						List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
						/* 参数 */
						paramsList.add(new BasicNameValuePair("commentWorkId",
								commentWorkId));
						paramsList.add(new BasicNameValuePair("commentUserId",
								commentUserId));
						paramsList.add(new BasicNameValuePair("commentDesc",
								comment));
						// 实体
						HttpEntity entity = new UrlEncodedFormEntity(
								paramsList, "utf-8");
						request.setEntity(entity);
						HttpClient client = CustomerHttpClient.getHttpClient();
						HttpResponse response = client.execute(request);
						int statusCode = response.getStatusLine()
								.getStatusCode();
						if (200 == statusCode) {
							String content = EntityUtils.toString(
									response.getEntity()).trim();
							// An empty body or "false" is a failure, and any body containing
							// "true" is a success; any other body shows no message. Returning here
							// still runs the finally block but skips the Looper calls below.
							if (null == content || "".equalsIgnoreCase(content)
									|| "false".equalsIgnoreCase(content)) {
								showMsg("评论失败，请稍后重试");
								return;
							} else if (content.contains("true")) {
								showMsg("评论成功");
								// 清空评论，在加载
								comment = "";
								// Reloads the list on a new thread with the same commentWorkId, so
								// the new comment appears.
								getComment();
							}
						} else {
							showMsg("评论失败，请稍后重试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						showMsg("评论失败，请稍后重试");
					} finally {
						if (null != request) {
							request.abort();
						}
						if (null != progressDialog) {
							// Only cancelled here, not nulled, so getComment's finally may dismiss
							// the same dialog again.
							progressDialog.cancel();
						}
					}

					Looper.myLooper().quit();
					Looper.loop();
				} else {
					showMsg("获取评论信息失败，请稍后重试！");
					if (null != progressDialog) {
						progressDialog.cancel();
						// Nulled here so later dismiss calls skip it.
						progressDialog = null;
					}
				}
			}
		}).start();
	}

	/**
	 * 获取所有的评论信息
	 */
	private void getComment() {
		new Thread(new Runnable() {
			public void run() {
				String servURLName = "http://fzone.example:22009/F-ZoneService/";
				// 给远程服务器发送请求
				HttpGet request = null;
				try {
					// 请求
					request = new HttpGet(servURLName
							+ "workComment?parentId=0&workId=" + commentWorkId);
					// Reset before the request, so listComt is an empty list whenever the fetch
					// fails.
					listComt = new ArrayList<View_Comment>();
					HttpResponse response = CustomerHttpClient
							.getHttpClient().execute(request);
					if (response.getStatusLine().getStatusCode() == 200) {
						String content = EntityUtils.toString(
								response.getEntity()).trim();
						Gson gson = new Gson();
						// An empty body or "NODATA" counts as failure; showComment is then not
						// called, so the footer text and adapter stay unchanged.
						if (null == content || "".equals(content)
								|| "NODATA".equals(content)) {
							showMsg("数据获取失败！");
						} else {
							listComt = gson.fromJson(content,
									new TypeToken<List<View_Comment>>() {
									}.getType());
							// showComment is reached only when the body parsed, and it receives
							// the list as a parameter rather than reading the field later.
							showComment(listComt);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					showMsg("网络连接失败！");
				} finally {
					// Closes whichever shared progress dialog is open, including one opened by
					// goComment.
					if (null != progressDialog) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (null != request) {
						request.abort();
					}
				}
			}
		}).start();
	}

	/**
	 * 显示评论内容
	 */
	private void showComment(final List<View_Comment> listComt) {
		// The adapter is built on the calling worker thread and attached to the list on the UI
		// thread below.
		comtAdapter = new CommentListAdapter(this, listComt,
				R.layout.comment_list_item);

		handler.post(new Runnable() {
			public void run() {
				// setChecked changes only the radio state and does not fire its click listener, so
				// the visible panel is not switched here.
				radio_comment.setChecked(true);

				// A non-empty list gets the end-of-list footer text; an empty or null list gets
				// the no-comments text.
				if (null != listComt && listComt.size() != 0) {
					footerTV.setText("已到底");
				} else {
					footerTV.setText("没有评论");
				}

				lv_comment.setAdapter(comtAdapter);
			}
		});
	}

	/**
	 * 查询评论人的userId
	 */
	private void queryFzoneUserId() {

		// Runs on the caller's thread and blocks it. On success it sets commentUserId and caches
		// it in ClientContext; on any failure commentUserId keeps its value.
		String custid1 = sp.getString("serverCode", "");
		String mycompid = ClientContext.getClientContext().getCompid();
		String myid = ClientContext.getClientContext().getUserId();
		// 给远程服务器发送请求
		HttpGet request = null;
		try {
			// 地址
			String url = "http://fzone.example:22009/F-ZoneService/user/boka?custId="
					+ custid1 + "&compId=" + mycompid + "&empId=" + myid;
			request = new HttpGet(url);
			HttpResponse response = CustomerHttpClient
					.getHttpClient().execute(request);
			if (200 == response.getStatusLine().getStatusCode()) {
				String content = EntityUtils.toString(response.getEntity());
				if (null == content || "".equals(content)) {

				} else {
					Gson gson = new Gson();
					try {
						if (!"".equals(content)) {
							F_User fu = (F_User) gson.fromJson(content,
									new TypeToken<F_User>() {
									}.getType());
							if (fu != null) {
								// The numeric user id is appended to "" to turn it into the string
								// form used in the form post.
								commentUserId = fu.getUserId() + "";
								ClientContext.getClientContext()
										.setFzoneUserId(commentUserId);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			showMsg("网络连接失败！");
		} finally {
			if (request != null) {
				request.abort();
			}
		}
	}

	/**
	 * 加载员工其余作品信息--异步
	 */
	private void getEmpOther() {
		// Fetches only page 1 (newpage is fixed) of six works for the owner of the work shown when
		// the tab was first opened.
		progressDialog = ProgressDialog.show(this, "温馨提示", "正在加载,请稍后......",
				true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				HttpGet hget = null;
				HttpResponse hresponse;
				int newpage = 1;
				try {
					// 地址设置
					String serurl = "http://fzone.example:22009/F-ZoneService//work?pageSize=6&pageIndex="
							+ newpage + "&custId=" + custid + "&compId="
							+ compid + "&empId=" + empid;
					hget = new HttpGet(serurl);
					hresponse = CustomerHttpClient
							.getHttpClient().execute(hget);
					int statusCode = hresponse.getStatusLine().getStatusCode();
					// 判断返回值
					if (200 == statusCode) {
						String wfj = EntityUtils.toString(hresponse.getEntity());
						// An empty body, a 404 and any other non-200 code each get their own
						// message, and only a parsed list reaches showPics.
						if (null == wfj || "".equals(wfj)) {
							showMsg("没有更多数据了");
						} else {
							Gson gson = new Gson();
							List<View_Work> workLs = gson.fromJson(wfj,
									new TypeToken<List<View_Work>>() {
									}.getType());
							showPics(workLs);
						}
					} else if (404 == statusCode) {
						showMsg("服务器不支持，请联系管理员升级后重试");
					} else {
						showMsg("服务器异常 ,代码【" + statusCode + "】");
					}
				} catch (Exception e) {
					e.printStackTrace();
					showMsg("连接服务器失败");
				} finally {
					if (null != progressDialog) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (null != hget) {
						hget.abort();
					}
				}
				Looper.myLooper().quit();
				Looper.loop();
			}
		}).start();
	}

	/**
	 * 加载更多处理完后，在页面中加载显示
	 */
	private void showPics(final List<View_Work> workLs) {
		// The adapter is built on the worker thread; the item click listener is attached only when
		// the list has entries.
		fpgridAdapter = new FPicGridAdapter(this, workLs);
		handler.post(new Runnable() {
			public void run() {
				if (null == workLs || workLs.size() == 0) {
					gv_other.setAdapter(fpgridAdapter);
				} else {
					gv_other.setAdapter(fpgridAdapter);
					gv_other.setOnItemClickListener(new toSinglePic());
				}
			}
		});
	}

	/**
	 * Picking a grid item makes it the displayed work in place. An item id of -1 is ignored.
	 */
	private final class toSinglePic implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (id == -1)
				return;
			View_Work vw = (View_Work) parent.getItemAtPosition(position);
			if (null != vw) {
				bean = vw;
				// showZuPic also clicks the detail radio, so the view returns to the detail panel.
				// firstcomment is reset so comments reload for the new work, while the header
				// stats and avatar are left as they were.
				showZuPic();
				firstcomment = true;
			}
		}
	}

	/**
	 * 获取作品描述信息
	 */
	private String getWorkDesc() {
		// Joins one label for each of seven attribute ids, each followed by "、" except the price
		// label; an id outside a switch's cases adds nothing. E.g. face 0, amount 2, style 1, type
		// 3, color 1, age 1, price 2 gives "圆脸、稀少、中发、优雅、暖色、20-30、200-400". Any exception returns
		// whatever was built so far.
		String result = "";
		try {
			switch (bean.getFaceStyleId()) {
			case 0:
				result += "圆脸、";
				break;
			case 1:
				result += "长脸型、";
				break;
			case 2:
				result += "正方形、";
				break;
			case 3:
				result += "正三角形、";
				break;
			case 4:
				result += "倒三角形、";
				break;
			case 5:
				result += "菱形、";
				break;
			case 6:
				result += "椭圆形、";
				break;
			default:
				break;
			}

			switch (bean.getHairAmountId()) {
			case 0:
				result += "稠密、";
				break;
			case 1:
				result += "中等、";
				break;
			case 2:
				result += "稀少、";
				break;
			default:
				break;

			}

			switch (bean.getHairStyleId()) {
			case 0:
				result += "长发、";
				break;
			case 1:
				result += "中发、";
				break;
			case 2:
				result += "短发、";
				break;
			default:
				break;

			}

			switch (bean.getHairTypeId()) {
			case 0:
				result += "可爱、";
				break;
			case 1:
				result += "时尚、";
				break;
			case 2:
				result += "青春、";
				break;
			case 3:
				result += "优雅、";
				break;
			case 4:
				result += "柔美、";
				break;
			case 5:
				result += "知性、";
				break;
			case 6:
				result += "浪漫、";
				break;
			case 7:
				result += "华丽、";
				break;
			case 8:
				result += "摩登、";
				break;

			default:
				break;

			}

			switch (bean.getHairColorId()) {
			case 0:
				result += "冷色、";
				break;
			case 1:
				result += "暖色、";
				break;
			case 2:
				result += "中性、";
				break;
			case 3:
				result += "时尚色、";
				break;
			default:
				break;

			}

			switch (bean.getAgeGroupId()) {
			case 0:
				result += "20以下、";
				break;
			case 1:
				result += "20-30、";
				break;
			case 2:
				result += "30-40、";
				break;
			case 3:
				result += "40-50、";
				break;
			case 4:
				result += "50以上、";
				break;

			default:
				break;

			}

			switch (bean.getPriceGroupId()) {
			case 0:
				result += "100以下";
				break;
			case 1:
				result += "100-200";
				break;
			case 2:
				result += "200-400";
				break;
			case 3:
				result += "400-600";
				break;
			case 4:
				result += "600以上";
				break;

			default:
				break;

			}

		} catch (Exception ee) {

		}

		return result;
	}

	/**
	 * 显示作品信息及正、侧、背面图片
	 */
	private void showZuPic() {
		// These fields are derived from bean first because the URLs below, setAvatar, showGrid and
		// the comment calls all read them.
		commentWorkId = bean.getWorkId() + "";
		custid = bean.getCustId();
		compid = bean.getCompId();
		empid = bean.getEmpId();
		et_title.setText(bean.getWorkTitle());
		et_score.setText(bean.getWorkScore() + "");
		try {
			// Keeps the first 16 characters, which for a "yyyy-MM-dd HH:mm:ss" value drops the
			// seconds. A null or shorter value throws, and the label keeps its previous text.
			et_dtime.setText(bean.getCreateDate().substring(0, 16));
		} catch (Exception e) {
			// 不处理
		}
		// 显示描述
		String desc = getWorkDesc();
		et_desc.setText(desc);
		// 简介
		radio_detail.performClick();
		Bitmap originalImage = null;
		// A zuId of 0 addresses the three views by workId and type name; otherwise a group
		// endpoint is used with its own type names. The group picture below always uses workId.
		if(bean.getZuId()==0){
			frontURL = String.format("http://%s%s?workId=%s&imageType=%s",
					"fzone.example:22009/F-ZoneService",
					"/workImage/imageByType", commentWorkId, "Front");
			sideURL = String.format("http://%s%s?workId=%s&imageType=%s",
					"fzone.example:22009/F-ZoneService",
					"/workImage/imageByType", commentWorkId, "Side");
			backURL = String.format("http://%s%s?workId=%s&imageType=%s",
					"fzone.example:22009/F-ZoneService",
					"/workImage/imageByType", commentWorkId, "Back");
		
		}else{
			frontURL = String.format("http://%s%s?zuId=%d&wType=%s",
					"fzone.example:22009/F-ZoneService",
					"/empPics/imageByType", bean.getZuId(), "zheng");
			sideURL = String.format("http://%s%s?zuId=%d&wType=%s",
					"fzone.example:22009/F-ZoneService",
					"/empPics/imageByType", bean.getZuId(), "ce");
			backURL = String.format("http://%s%s?zuId=%d&wType=%s",
					"fzone.example:22009/F-ZoneService",
					"/empPics/imageByType", bean.getZuId(), "bei");
			
		}
		groupURL = String.format("http://%s%s?workId=%s&imageType=%s",
				"fzone.example:22009/F-ZoneService", "/workImage/imageByType",
				commentWorkId, "Group");
		// Cleared first so a newly picked work replaces the old URLs. Index 3 holds the group
		// picture, which has no thumbnail on this screen.
		imgList.clear();
		imgList.add(frontURL);
		imgList.add(sideURL);
		imgList.add(backURL);
		imgList.add(groupURL);
		int notification = 9;
		boolean isSave = true;
		// Each thumbnail falls back to the bundled placeholder when PicUtil returns null.
		originalImage = PicUtil.getPicsWithId(notification, frontURL, isSave);
		if (originalImage == null) {
			originalImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.atompic);
		}
		imgFront.setImageBitmap(originalImage);
		originalImage = PicUtil.getPicsWithId(notification, sideURL, isSave);
		if (originalImage == null) {
			originalImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.atompic);
		}
		imgSide.setImageBitmap(originalImage);
		originalImage = PicUtil.getPicsWithId(notification, backURL, isSave);
		if (originalImage == null) {
			originalImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.atompic);
		}
		imgBack.setImageBitmap(originalImage);

	}

	// 获取头像
	private void setAvatar(ImageView imgAvatar) {
		// Chooses one of three sources. An empty custid fetches the avatar by the creator's user
		// id. A custid equal to the stored serverCode loads locally with key "3::compid::empid".
		// Any other custid downloads from the deployment looked up for the stored serverCode.
		String strURL;
		int notification = 9;
		Bitmap bm = null;
		// 是否保存
		boolean isSave = true;
		if (custid != null && !custid.equals("")) {
			// 当前客户code，从SP中查询，如果与对应则表现明这个是自己的
			String custid1 = sp.getString("serverCode", "");
			if (custid.equalsIgnoreCase(custid1)) {
				// 直接从本地找
				String picPassConfig = "3::" + compid + "::" + empid;
				bm = PicUtil.getPicMess(3, picPassConfig, isSave, false);
			} else {
				String deploy = ClientContext.getDeployFromBokaClient(custid1);
				strURL = String.format(
						"http://%s%s?compid=%s&stype=%s&wpid=%s", deploy,
						"/downloadPic.action", compid, 3, empid);
				bm = PicUtil.getPicsWithId(notification, strURL, isSave);
			}
		} else {
			strURL = String.format("http://%s%s/%d",
					"fzone.example:22009/F-ZoneService",
					"/user/avatar",
					bean.getCreateUserId());
			bm = PicUtil.getPicsWithId(notification, strURL, isSave);
		}

		// When no bitmap was obtained, the view keeps its current image.
		if (bm != null) {
			imgAvatar.setImageBitmap(bm);
		}
	}

	/**
	 * Writes the bitmap, or the placeholder when it is null, to ClientContext.PIC_UPLOAD_TEMP at
	 * quality 100 on a background thread.
	 */
	private void saveSharePic(Bitmap originalImage) {
		Bitmap newImage;
		if (originalImage == null) {
			newImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.atompic);
		} else {
			newImage = originalImage;
		}
		new Thread(new Runnable() {
			public void run() {
				PicUtil.savePic(newImage, 100, ClientContext.PIC_UPLOAD_TEMP);
			}
		}).start();
	}

	/**
	 * 显示宫格菜单
	 */
	private void showGrid() {
		// Builds the share title and text from the creator's name and a link made from custid,
		// compid and commentWorkId; the attached image is read from ClientContext.PIC_UPLOAD_TEMP.
		OnekeyShare oks = new OnekeyShare();
		String shareTitle = String.format("%s作品分享", bean.getRealName());
		String shareURL = String
				.format("http://share.example/Wechats/share.jsp?custid=%s&compid=%s&workid=%s",
						custid, compid, commentWorkId);
		// title标题
		oks.setTitle(shareTitle);
		oks.setText(shareTitle + " " + "详情:" + shareURL);
		// 分享链接
		oks.setUrl(shareURL);
		// imagePath是本地的图片路径
		oks.setImagePath(ClientContext.PIC_UPLOAD_TEMP);// 确保SDcard下面存在此张图片
		oks.setNotification(R.drawable.notification,
				getString(R.string.app_name));
		oks.setSilent(false);
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * 大图预览
	 */
	private class imageClick implements View.OnClickListener {
		// 大图预览
		public void onClick(View v) {
			// Passes all four URLs, and uses the tapped view's tag as the page to open first.
			Intent intent = new Intent(EmpPicSingleActivity.this,
					LargePicActivity.class);
			intent.putStringArrayListExtra("imageUrls", imgList);
			intent.putExtra("page", Integer.valueOf(v.getTag().toString()));
			startActivity(intent);
			EmpPicSingleActivity.this.overridePendingTransition(
					R.anim.push_left_in, R.anim.push_right_out);
		}
	}

	/**
	 * The share SDK is initialised on every resume and stopped once in onDestroy.
	 */
	protected void onResume() {
		ShareSDK.initSDK(this);
		super.onResume();
	}

	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		System.gc();
		super.onDestroy();
	}

	/**
	 * Back and menu both close the screen with a slide. Returning false reports the key as
	 * unhandled, so the default handling still runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU) {
			EmpPicSingleActivity.this.finish();
			EmpPicSingleActivity.this.overridePendingTransition(
					R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

	/**
	 * Posts the toast through handler, so worker threads can call it directly.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			public void run() {
				CommonTools.showShortToast(EmpPicSingleActivity.this, msg);
			}
		});
	}

}
