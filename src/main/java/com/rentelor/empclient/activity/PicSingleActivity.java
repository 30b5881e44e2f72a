/*
 * Shows one employee's picture group in a gallery, fills its work-step text, and lets the viewer
 * share, edit or delete pictures. onCreate reads empid, zuid and wid from the intent extras and
 * calls getZupic, whose worker thread first runs getStep (work id and steps), then fetches the
 * picture list and the group image, and hands off to showPic on the UI thread through the handler.
 * Selecting a gallery item copies that picture's fields into the form and records oldUrl and
 * imageUrl, which sharing and single-picture deletion later use. When the pictures belong to
 * another employee, tarence switches the request user type and hides the edit and delete menu
 * entries.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.difinition.GalleryView;
import com.rentelor.empclient.difinition.Image3in1AdapterF;
import com.rentelor.empclient.entities.EmpPics;
import com.rentelor.empclient.entities.F_Work;
import com.rentelor.empclient.entities.F_WorkStep;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.PicUtil;

import java.io.File;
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
import org.json.JSONObject;

public class PicSingleActivity extends Activity {
	// 定义审查中心中要展示的图片列表
	public static List<EmpPics> plist = new ArrayList<EmpPics>();
	private GalleryView gallery;
	private Image3in1AdapterF adapter;
	private TextView tV_zancount;
	private TextView tV_imgtitle;
	private Button btn_upload;// 保存修改
	private Button btn_back;// 返回键
	private ImageButton btn_menu;// 菜单
	private EditText et_empid;// 对上员工编号
	private EditText et_wid;// 图片编号
	private EditText et_title;// 图片标题
	private EditText et_desc;// 作品要求
	private EditText et_dtime;// 提交时间
	/**
	 * Created during construction on the main thread, so every post from a worker thread runs on
	 * the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Holds the selected picture's wid; appended to imageUrl it forms the cached file name used by
	 * sharing and deletion.
	 */
	private String oldUrl;
	private String imageUrl;
	private ProgressDialog progressDialog;
	/**
	 * True when empid differs from the logged-in user id; the viewer is then looking at another
	 * employee's pictures.
	 */
	private boolean tarence = false;
	private String empid = "";
	private String zuid = "";
	private SharedPreferences sp;
	/**
	 * Stays 0 until the first onResume, which lets that first resume skip dismissing the loading
	 * dialog.
	 */
	private int backhere=0;
	/**
	 * Filled by getStep; used in the group-image URL and in the gallery's workid + ".group" entry.
	 */
	private String workid="";
	/**
	 * Written on the worker thread before showPic posts, so the UI runnable reads a finished
	 * value.
	 */
	private Bitmap groupBm;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.pic_single);
		System.gc();
		// 初始化UI
		ShareSDK.initSDK(this);
		tV_zancount = (TextView) findViewById(R.id.tV_zancount_single);
		tV_imgtitle = (TextView) findViewById(R.id.tv_img_title_single);
		btn_back = (Button) findViewById(R.id.btn_backmain_single);
		btn_menu = (ImageButton) findViewById(R.id.btn_menuchange_single);
		btn_upload = (Button) findViewById(R.id.btn_upload_single);
		et_empid = (EditText) findViewById(R.id.editText_empid_single);
		et_wid = (EditText) findViewById(R.id.editText_wid_single);
		et_title = (EditText) findViewById(R.id.editText_title_single);
		et_desc = (EditText) findViewById(R.id.editText_desc_single);
		et_dtime = (EditText) findViewById(R.id.editText_dtime_single);
		btn_upload.setOnClickListener(new uploadPic());
		btn_menu.setOnClickListener(new viewChange());
		sp = getSharedPreferences("EmpClient", MODE_PRIVATE);
		// Cleared on entry; only a successful edit or the deletion of the last picture sets it
		// back to true.
		PicCenterActivity.isfresh = false;
		// 页面传递参数接收

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		empid = bundle.getString("empid");
		zuid = bundle.getString("zuid");
		String wid = bundle.getString("wid");
		// The extras must carry "empid"; a null value would throw here before anything loads.
		if (!empid.equals(ClientContext.getClientContext().getUserId())) {
			tarence = true;
		}
		// 初始化作品信息
		gallery = (GalleryView) findViewById(R.id.mygallery);
		// getZupic's worker thread calls getStep first, so workid is set before the group-image
		// URL is built.
		getZupic(wid);
		et_empid.setText(empid);
		// 结束初始化UI

		// 返回键监听
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PicSingleActivity.this.finish();
				PicSingleActivity.this.overridePendingTransition(
						android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		});
	}

	/**
	 * Runs on getZupic's worker thread, so it may block on two sequential GETs. A non-200 reply or
	 * any exception leaves workid as it was and the step text unchanged, with only a stack trace
	 * printed.
	 */
	private void getStep(final String zuid) {
		final String servURLName = "http://service.example:22009/F-ZoneService/";
		HttpClient client = CustomerHttpClient.getHttpClient();
		HttpGet hg = new HttpGet(servURLName + "work/getByZuId?zuId=" + zuid);
		HttpResponse hr;
		try {
			hr = client.execute(hg);
			if (hr.getStatusLine().getStatusCode() == 200) {
				String returnStr = EntityUtils.toString(hr.getEntity()).trim();
				Gson gson = new Gson();
				F_Work fw=gson.fromJson(returnStr, F_Work.class);
				// Concatenating with "" turns the id into text; PicUtil.isnull then decides
				// whether it counts as missing.
				workid=fw.getWorkId()+"";
				if(PicUtil.isnull(workid)){
					showMsg("作品编号获取失败，请重试");
					// Finishing here does not stop the calling thread, which still goes on to
					// request the picture list.
					finish();
				}else{
					try {
						HttpGet hg1 = new HttpGet(servURLName + "workStep?workId=" + workid);
						HttpResponse hr1 = client.execute(hg1);
						if (hr1.getStatusLine().getStatusCode() == 200) {
							String returnStr1 = EntityUtils.toString(hr1.getEntity()).trim();
							// The step endpoint returns a JSON array, hence the TypeToken for a
							// typed list.
							List<F_WorkStep> stepls = gson.fromJson(returnStr1, new TypeToken<List<F_WorkStep>>() {}.getType());
							String desc = "";
							for (F_WorkStep fws : stepls) {
								try {
									// Each step becomes one line, e.g. step 2 with description
									// "Rinse" adds "2.Rinse\n"; a failing step is skipped and the
									// rest still append.
									desc += fws.getStepNo() + "." + fws.getStepDesc() + "\n";
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Copied to a final local so the posted runnable can read it; views
							// may only be touched on the UI thread.
							final String stepText = desc;
							handler.post(new Runnable() {
								public void run() {
									et_desc.setText(stepText);
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onResume() {
		// The first resume is skipped so the loading dialog from getZupic stays up until the load
		// ends. Later resumes, such as returning from LargePicActivity, dismiss any dialog still
		// left open.
		if (backhere > 0 && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		backhere=1;
		super.onResume();
	}

	/**
	 * Pairs with ShareSDK.initSDK in onCreate.
	 */
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		System.gc();
		super.onDestroy();
	}

	// 获取作品数据库图片
	private void getZupic(final String wid) {
		// Cancelable, so the user can dismiss it while the worker thread keeps running.
		progressDialog = ProgressDialog.show(this, "温馨提示", "数据正在加载,请耐心等待......",
				true);
		progressDialog.setCancelable(true);
		new Thread(new Runnable() {
			public void run() {
				getStep(zuid);
				String servURLName = ClientContext
						.getPushMsgServerUrlContextname();
				String usertype = ClientContext.getClientType();
				if (tarence) {
					usertype = "22";
				}
				HttpPost hp = null;
				// Reset before the request, so a failed load leaves an empty list rather than the
				// previous activity's pictures.
				plist = new ArrayList<EmpPics>();
				try {
					hp = new HttpPost(servURLName + "/picture.do?"
							+ "action=getZuPicList");
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("wid", wid));
					nameValuePairs.add(new BasicNameValuePair("zuid", zuid));
					nameValuePairs
							.add(new BasicNameValuePair("usertype", usertype));
					HttpEntity httpEntity = new UrlEncodedFormEntity(
							nameValuePairs, "UTF-8");
					hp.setEntity(httpEntity);
					HttpResponse hr = CustomerHttpClient.getHttpClient()
							.execute(hp);
					if (hr.getStatusLine().getStatusCode() == 200) {
						String content = EntityUtils.toString(hr.getEntity())
								.trim();
						// An empty body or the literal NODATA means no list; the gallery is then
						// never built.
						if (content == null || "".equals(content)
								|| "NODATA".equals(content)) {
							showMsg("数据提交失败！");
							return;
						}
						Gson gson = new Gson();
						// JSON字符串转换为对象
						JSONObject listobj = new JSONObject(content);
						// A missing listPics key makes get throw, which lands in the catch and
						// shows the network-failure message.
						Object listObj = listobj.get("listPics");
						String listMess = listObj.toString();
						if (listMess == null || "".equals(listMess)
								|| "NODATA".equals(listMess)) {
							showMsg("数据提交失败！");
							return;
						}
						System.out.println("listMess---" + listMess);
						plist = gson.fromJson(listMess,
								new TypeToken<List<EmpPics>>() {
								}.getType());
						// Fetched on this thread because it is network I/O; an empty workid, left
						// when getStep failed, yields an empty workId parameter.
						groupBm = PicUtil.getUrlBitMap("http://service.example:22009/F-ZoneService/workImage/imageByType?workId=" + workid + "&imageType=Group", true);
						showPic();
					}
				} catch (Exception e) {
					e.printStackTrace();
					showMsg("网络连接失败！");
				} finally {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					if (hp != null) {
						// Aborting releases the connection back to the shared client whether or
						// not the body was read.
						hp.abort();
					}
				}
			}
		}).start();
	}

	/**
	 * One string per gallery item, given in the same order to the adapter and to LargePicActivity.
	 */
	List<String> piclist = null;

	private void showPic() {
		handler.post(new Runnable() {
			public void run() {
				piclist = new ArrayList<String>();
				// An empty or null picture list still yields one "" item, so the gallery is never
				// empty.
				if (plist == null || plist.size() == 0) {
					piclist.add("");
				} else {
					for (EmpPics ep : plist) {
						piclist.add(ep.getWid() + "");
					}
				}
				// The group image fetched in getZupic only decides whether the group entry is
				// added; a null bitmap leaves it out.
				Bitmap bm=groupBm;
				// Example: pictures with wids 5 and 6 and a fetched group bitmap give ["5", "6",
				// workid + ".group"].
				if (bm != null) {
					piclist.add(workid + ".group");
				}
				adapter = new Image3in1AdapterF(PicSingleActivity.this, null, piclist);
				adapter.createReflectedImages();
				gallery.setAdapter(adapter);
				gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapter,
							View view, int position, long id) {
						// Positions beyond plist, such as the group entry or the "" placeholder,
						// make get throw; the empty catch leaves the form showing the previous
						// selection.
						if (position >= 0) {
							EmpPics ep = null;
							try {
								ep = plist.get(position);
							} catch (Exception e) {
							}
							if (ep != null) {
								try {
									String wid = ep.getWid().toString();
									String wname = ep.getWname().toString();
									et_wid.setText(wid);
									et_title.setText(ep.getWtitle());
									et_dtime.setText(ep.getCreated_date());
									tV_zancount.setText(ep.getZancount());
									oldUrl = wid;
									imageUrl = wname;
									// The wtype value picks the caption; any value other than
									// zheng, bei or ce gets the group-photo caption. deletePic
									// later compares against the front caption.
									if ("zheng".equalsIgnoreCase(ep.getWtype())) {
										tV_imgtitle.setText("作品正面");
									} else if ("bei".equalsIgnoreCase(ep
											.getWtype())) {
										tV_imgtitle.setText("作品背面");
									} else if ("ce".equalsIgnoreCase(ep
											.getWtype())) {
										tV_imgtitle.setText("作品侧面");
									}else{
										tV_imgtitle.setText("作品合影");
									}
								} catch (Exception e2) {
								}
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				gallery.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String picid = "";
						try {
							picid = piclist.get(position);
						} catch (Exception e) {
							e.printStackTrace();
						}
						Intent intent = new Intent();
						// The whole list and the tapped position are passed, so LargePicActivity
						// can page from that item.
						intent.putStringArrayListExtra("imageUrls", (ArrayList<String>) piclist).putExtra("page", position);
						intent.setClass(PicSingleActivity.this,
								LargePicActivity.class);
						startActivityForResult(intent, 100);
						PicSingleActivity.this.overridePendingTransition(
								android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				});
			}
		});
	}

	/**
	 * type 0 deletes the selected picture and type 1 the whole group; type 0 on the front picture
	 * escalates to a group delete, because the front caption is checked here and again after the
	 * server replies.
	 */
	private void deletePic(final int type) {
		String strmess = "您确定要删除本张图片吗？";
		// Captured once so the dialog text, the request and the cleanup all use the caption shown
		// when the menu was opened.
		final String imgTitle = tV_imgtitle.getText().toString();
		if (type == 0 && "作品正面".equals(imgTitle)) {
			strmess = "删除作品正面图时，会删除整组图片，是否继续？";
		} else if (type == 1) {
			strmess = "您确定要删除本组图片吗？";
		}
		new AlertDialog.Builder(this)
				.setTitle("确认框")
				.setMessage(strmess)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						progressDialog = ProgressDialog.show(
								PicSingleActivity.this, "温馨提示",
								"数据正在加载,请耐心等待......", true);
						progressDialog.setCancelable(true);
						new Thread(new Runnable() {
							public void run() {
								// The wid comes from the form, i.e. the last gallery selection,
								// not from plist.
								String wid = et_wid.getText().toString();
								String servURLName = ClientContext
										.getPushMsgServerUrlContextname();
								HttpPost hp = null;
								try {
									hp = new HttpPost(servURLName
											+ "/picture.do?"
											+ "action=deletePhoto");
									List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
									nameValuePairs.add(new BasicNameValuePair(
											"wid", wid));
									// Sending zuid alongside wid is what asks the server to delete
									// the whole group.
									if ((type == 0 && "作品正面".equals(imgTitle))
											|| type == 1) {
										nameValuePairs
												.add(new BasicNameValuePair(
														"zuid", zuid));
									}
									HttpEntity httpEntity = new UrlEncodedFormEntity(
											nameValuePairs, "utf-8");
									hp.setEntity(httpEntity);
									HttpResponse hr = CustomerHttpClient
											.getHttpClient().execute(hp);
									if (hr.getStatusLine().getStatusCode() == 200) {
										String content = EntityUtils.toString(
												hr.getEntity()).trim();
										if (content == null
												|| "".equals(content)) {
											showMsg("删除失败！");
											return;
										}
										JSONObject json = new JSONObject(
												content);
										// Success is judged by a non-empty strMess that is not
										// NODATA, not just the HTTP status.
										Object objD = json.get("strMess");
										if (objD == null
												|| "".equals(objD.toString())
												|| "NODATA".equals(objD
														.toString())) {
											showMsg("删除失败！");
											return;
										}
										showMsg("删除成功");
										// 如果删除的作品正面，删除整个作品所有的图片
										if ((type == 0 && "作品正面"
												.equals(imgTitle)) || type == 1) {
											// Removes both the full-size and the thumbnail cached
											// copy of every picture in the group; a failure on one
											// file is ignored so the loop continues.
											for (EmpPics ep : plist) {
												try {
													deleteTempFile(
															ClientContext.PIC_YUAN_TEMP,
															ep.getWid()
																	+ ep.getWname());
													deleteTempFile(
															ClientContext.PIC_SMALL_TEMP,
															ep.getWid()
																	+ ep.getWname());
												} catch (Exception e) {
												}
											}
											plist = null;
										} else if (type == 0) {
											// The cached files are named oldUrl + imageUrl, so
											// they are only removed when the form's wid is still
											// the selected picture.
											if (oldUrl.equals(wid)) {
												try {
													deleteTempFile(
															ClientContext.PIC_YUAN_TEMP,
															oldUrl + imageUrl);
													deleteTempFile(
															ClientContext.PIC_SMALL_TEMP,
															oldUrl + imageUrl);
												} catch (Exception e) {
												}
											}
											for (EmpPics ep : plist) {
												if (wid.equals(ep.getWid())) {
													// The break is needed: removing during a for-each
													// would throw on the next iteration.
													plist.remove(ep);
													break;
												}
											}
										}
										// With nothing left to show, the picture center is flagged
										// for refresh and MainActivity is opened in place of this
										// screen.
										if (plist == null || plist.size() == 0) {
											PicCenterActivity.isfresh = true;
											Intent intent = new Intent();
											intent.setClass(
													PicSingleActivity.this,
													MainActivity.class);
											startActivityForResult(intent, 100);
											PicSingleActivity.this.finish();
											PicSingleActivity.this
													.overridePendingTransition(
															android.R.anim.slide_in_left,
															android.R.anim.slide_out_right);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
									// Any failure, including a malformed reply, keeps the picture
									// center from refreshing.
									PicCenterActivity.isfresh = false;
								} finally {
									if (progressDialog != null) {
										progressDialog.dismiss();
										progressDialog = null;
									}
									if (hp != null) {
										hp.abort();
									}
								}
							}
						}).start();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Deletes base + name only if its canonical path stays inside the directory holding base;
	 * otherwise, or if it is absent, nothing happens and no error is raised.
	 */
	private static void deleteTempFile(String base, String name)
			throws IOException {
		// Appending "x" makes the parent the directory of base itself: "/sdcard/pic/" gives
		// "/sdcard/pic", and "/sdcard/pic/tmp_" also gives "/sdcard/pic".
		File dir = new File(base + "x").getAbsoluteFile().getParentFile()
				.getCanonicalFile();
		// Canonical form resolves "..": base "/sdcard/pic/" with name "../a.jpg" becomes
		// "/sdcard/a.jpg", which fails the prefix test below.
		File f = new File(base + name).getCanonicalFile();
		String dirPath = dir.getPath();
		// The trailing separator keeps "/sdcard/pictures/a.jpg" from matching the prefix
		// "/sdcard/pic".
		if (!dirPath.endsWith(File.separator)) {
			dirPath += File.separator;
		}
		if (f.getPath().startsWith(dirPath) && f.exists()) {
			f.delete();
		}
	}

	/**
	 * Builds a new popup menu on every tap of the menu button; its entries share, edit, delete one
	 * picture or delete the group.
	 */
	private class viewChange implements OnClickListener {
		@Override
		public void onClick(View v) {
			LayoutInflater inflater = (LayoutInflater) PicSingleActivity.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View contentView = inflater.inflate(R.layout.pic_single_menu, null);
			PopupWindow popupWindow = new PopupWindow(contentView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			// The fixed 110-pixel height goes with the three entries hidden below, leaving only
			// share.
			if (tarence) {
				popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
						110, true);
			}
			final PopupWindow pop = popupWindow;
			RadioButton btn_share = (RadioButton) contentView
					.findViewById(R.id.btn_share_change);
			RadioButton btn_xg = (RadioButton) contentView
					.findViewById(R.id.btn_xiugai_change);
			RadioButton btn_sc = (RadioButton) contentView
					.findViewById(R.id.btn_shanchu_change);
			RadioButton btn_scall = (RadioButton) contentView
					.findViewById(R.id.btn_shanchuall_change);
			if (tarence) {
				btn_xg.setVisibility(View.GONE);
				btn_sc.setVisibility(View.GONE);
				btn_scall.setVisibility(View.GONE);
			}
			// PopupWindow needs a background before touches outside it or the back key will
			// dismiss it.
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.showAsDropDown(btn_menu);
			btn_share.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
					showGrid(false);
				}
			});
			btn_xg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
					// The dialog is shown and dismissed within this same click, before this
					// activity finishes.
					progressDialog = ProgressDialog.show(PicSingleActivity.this,
							"温馨提示", "数据正在加载,请耐心等待......", true);// 进度条
					progressDialog.setCancelable(true);
					Intent intent = new Intent();
					// forUpdate=yes is the only data passed; PicUploadActivity gets no wid or
					// picture list from here.
					intent.putExtra("forUpdate", "yes");
					intent.setClass(PicSingleActivity.this,
							PicUploadActivity.class);
					startActivityForResult(intent, 100);
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					PicSingleActivity.this.finish();
					PicSingleActivity.this.overridePendingTransition(
							android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);
				}
			});
			btn_sc.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
					deletePic(0);
				}
			});
			btn_scall.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
					deletePic(1);
				}
			});
		}
	}

	/**
	 * Sends the form's wid, title and step text to updatePhoto. On success it flags the picture
	 * center for refresh and replaces this screen with MainActivity.
	 */
	private class uploadPic implements OnClickListener {
		@Override
		public void onClick(View v) {
			progressDialog = ProgressDialog.show(PicSingleActivity.this, "温馨提示",
					"数据正在加载,请耐心等待......", true);
			progressDialog.setCancelable(true);
			new Thread(new Runnable() {
				public void run() {
					String wid = et_wid.getText().toString();
					String wtitle = et_title.getText().toString();
					// This is the step text getStep filled in, including any edits the user made.
					String wdesc = et_desc.getText().toString();
					String servURLName = ClientContext
							.getPushMsgServerUrlContextname();
					HttpPost hp = null;
					try {
						hp = new HttpPost(servURLName + "/picture.do?"
								+ "action=updatePhoto");
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
						nameValuePairs.add(new BasicNameValuePair("wid", wid));
						nameValuePairs.add(new BasicNameValuePair("wtitle",
								wtitle));
						nameValuePairs.add(new BasicNameValuePair("wdesc", wdesc));
						HttpEntity httpEntity = new UrlEncodedFormEntity(
								nameValuePairs, "utf-8");
						hp.setEntity(httpEntity);
						HttpResponse hr = CustomerHttpClient.getHttpClient()
								.execute(hp);
						if (hr.getStatusLine().getStatusCode() == 200) {
							String content = EntityUtils.toString(
									hr.getEntity()).trim();
							if (content == null || "".equals(content)
									|| "NODATA".equals(content)) {
								showMsg("数据修改失败！");
								return;
							}
							JSONObject json = new JSONObject(content);
							// As with deletion, the reply must carry a strMess that is neither
							// empty nor NODATA to count as success.
							Object objD = json.get("strMess");
							if (objD == null || "".equals(objD.toString())
									|| "NODATA".equals(objD.toString())) {
								showMsg("数据修改失败！");
								return;
							}
							showMsg("修改成功");
							PicCenterActivity.isfresh = true;
							Intent intent = new Intent();
							intent.setClass(PicSingleActivity.this,
									MainActivity.class);
							startActivityForResult(intent, 100);
							PicSingleActivity.this.finish();
							PicSingleActivity.this.overridePendingTransition(
									android.R.anim.slide_in_left,
									android.R.anim.slide_out_right);
						}
					} catch (Exception e) {
						e.printStackTrace();
						PicCenterActivity.isfresh = false;
					} finally {
						if (progressDialog != null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
						if (hp != null) {
							hp.abort();
						}
					}
				}
			}).start();
		}
	}

	/**
	 * silent is passed straight to OnekeyShare; the only caller here passes false.
	 */
	private void showGrid(boolean silent) {
		String cname = ClientContext.getClientContext().getCompJName();
		if (cname == null || "".equals(cname)) {
			// Without a company name, a fixed default store name is used in the notification and
			// the text.
			cname = "示例门店";
		}
		String ename = "";
		try {
			// The name map is keyed by employee id; a lookup failure only prints a trace.
			ename = (String) ClientContext.getClientContext().getHam01Map().get(empid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Falls back to the raw employee id when no name is found.
		if (ename == null || "".equals(ename)) {
			ename = empid;
		}
		String ccode = sp.getString("serverCode", "");
		OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.notification, cname + "员工终端");
		// The placeholders are replaced in the order com, emp, code, and com also hits the
		// "(com客户终端)" placeholder. The links are concatenated after the replace calls, so they are
		// never altered.
		oks.setText("这是(com)-(emp)最新创作作品，欢迎下载(com客户终端)，免费申请电子会员卡，连锁代码:(code)"
				.replace("com", cname).replace("emp", ename)
				.replace("code", ccode)
				+ " "
				+ "http://apk.hiapk.com/m/details?id=com.rentelor.customerclient.activity&vcode=10"
				+ " "
				+ "https://itunes.apple.com/cn/app/bo-kas3ke-hu/id611066103?mt=8");
		// Points at the cached thumbnail of the currently selected picture, the same name
		// deletePic clears.
		oks.setImagePath(ClientContext.PIC_SMALL_TEMP + oldUrl + imageUrl);
		oks.setUrl("http://apk.hiapk.com/m/details?id=com.rentelor.customerclient.activity&vcode=10");
		oks.setSilent(silent);
		oks.show(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and menu both close the screen with the push-right animation.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		// Returns false for every key, so no key is reported as consumed.
		return false;
	}

	// 消息提示框方法
	public void showMsg(final String msg) {
		// Posting through the handler lets worker threads call this; the Toast itself is always
		// created on the UI thread.
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(PicSingleActivity.this, msg, Toast.LENGTH_LONG)
						.show();
			}
		});
	}

}
