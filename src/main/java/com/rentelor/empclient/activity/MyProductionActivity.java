/*
 * Shows the signed-in employee's own works and colleagues' works in two pull-to-refresh lists
 * switched by a radio group, under a header with avatar, name, work count, rank, fans and level.
 * Each list is fetched page by page over HTTP on a worker thread, parsed with Gson into a local
 * list, then handed to the main thread through the shared Handler, where the backing list is
 * replaced or appended and its adapter built or notified. An int load type selects first load,
 * next page or reload from page one, and the onrefresh flag stops the pull handlers from starting
 * another fetch until the running one has merged. Long-pressing an own work deletes it and reloads
 * the own list and header stats. A detail screen returning result 2 reloads the list it was opened
 * from.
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
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.entities.View_Rank;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.multialbum.ColleagueAdapter;
import com.rentelor.empclient.multialbum.MyProductionAdapter;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.PicUtil;
import com.rentelor.empclient.util.ShareUtil;
import com.rentelor.view.ShapeImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 
 * 我的作品集
 * 
 */
public class MyProductionActivity extends Activity implements
		XListView.IXListViewListener, View.OnClickListener {

	/**
	 * 标题title
	 */
	private Button btn_back_main, btn_upload_main;
	/**
	 * Preferences file "EmpClient"; every fetch thread reads "serverCode" from it as custId, so it
	 * must be set before any loader starts.
	 */
	private SharedPreferences sp;

	/**
	 * Backing list for MyProductionAdapter, changed only in runnables posted to the main thread so
	 * the adapter never sees a half-filled list; row position p of pr_list maps to index p - 1.
	 */
	private List<View_Work> myworkLs = null;
	/**
	 * Same role for the colleague list and ColleagueAdapter, filled by getData.
	 */
	private List<View_Work> workLs = null;

	/** MHandler **/
	private Handler handler = new Handler();

	/** 作品列表 **/
	private XListView pr_list, pr_fellow_list;

	/** 个人信息 **/
	private TextView tv_empname_more, work_count_fz_z, row_number_fz_z,
			fans_count_fz_z,share_btn;
	private RatingBar work_score_fz_z;

	/**
	 * One field shared by both loaders: only a type 0 load creates a dialog, and the loader's
	 * finally block dismisses it and sets it back to null.
	 */
	private ProgressDialog progressDialog;

	/** 头像 **/
	private ShapeImageView emp_headshot_more;

	private Intent intent;
	/**
	 * The two panes the radio group toggles; its handler shows one and hides the other.
	 */
	private View my_View, colleague;
	/**
	 * Rank rows written by the getEmpWorkDesc thread and read on the main thread by showEmpDesc,
	 * which uses only the first entry.
	 */
	private List<View_Rank> fList;

	/** 页数 **/
	private int mypage = 1, page = 1, pageSize = 10;

	/** 是否正在获取数据 **/
	public boolean onrefresh = false;

	/** 判断同事 **/
	public boolean fellow = false;
	/** 第一次点击同事 **/
	public boolean one = false;

	/**
	 * Both adapters are created only by type 0 loads; the reload and next-page branches only call
	 * notifyDataSetChanged, so those paths need an earlier type 0 load.
	 */
	private ColleagueAdapter colleagueAdapter;
	private MyProductionAdapter productionAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_production);
		// Views must be looked up before the lists and data are set up, because initData's loaders
		// and stats thread write into these views.
		initView();
		myworkLs = new ArrayList<View_Work>();
		workLs = new ArrayList<View_Work>();

		if (getIntent() != null) {
			// The ShowBeauty extra, true when absent, decides whether the back button is shown.
			if (getIntent().getBooleanExtra("ShowBeauty", true)) {
				findViewById(R.id.btn_back_main).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.btn_back_main).setVisibility(View.GONE);
			}
		}

		initData();
	}

	/**
	 * 初始化事件数据
	 */
	private void initView() {

		radio_all = (RadioGroup) findViewById(R.id.radio_all);

		/** 头像 **/
		emp_headshot_more = (ShapeImageView) findViewById(R.id.emp_headshot_mores);
		// Switching tabs only swaps pane visibility and the fellow flag; colleague data is fetched
		// once, on the first selection of that tab.
		radio_all
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.radio_mywork:
							fellow = false;
							my_View.setVisibility(View.VISIBLE);
							colleague.setVisibility(View.GONE);
							break;
						case R.id.radio_notmywork:
							if (!one) {
								getData(0);
								one = true;
							}
							fellow = true;
							my_View.setVisibility(View.GONE);
							colleague.setVisibility(View.VISIBLE);
							break;

						}

					}

				});

		my_View = findViewById(R.id.my_View);
		colleague = findViewById(R.id.colleague);

		pr_fellow_list = (XListView) findViewById(R.id.pr_fellow_list);
		pr_fellow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is not a work row, so the work sits at position - 1; request code 2
				// tells onActivityResult to reload the colleague list.
				if (position > 0) {

					intent = new Intent(MyProductionActivity.this,
							ColleagueDetailActivity.class).putExtra("work",
							(Serializable) workLs.get(position - 1));
					startActivityForResult(intent, 2);
				}

			}
		});
		pr_fellow_list.setXListViewListener(this);
		pr_fellow_list.setPullLoadEnable(true);

		btn_back_main = (Button) findViewById(R.id.btn_back_main);
		btn_back_main.setOnClickListener(this);
		btn_upload_main = (Button) findViewById(R.id.btn_upload_main);
		btn_upload_main.setOnClickListener(this);
		tv_empname_more = (TextView) findViewById(R.id.tv_empname_more);
		work_count_fz_z = (TextView) findViewById(R.id.work_count_fz_z);
		row_number_fz_z = (TextView) findViewById(R.id.row_number_fz_z);
		work_score_fz_z = (RatingBar) findViewById(R.id.work_score_fz_z);
		fans_count_fz_z = (TextView) findViewById(R.id.fans_count_fz_z);

		share_btn = (TextView) findViewById(R.id.share_btn);
		share_btn.setOnClickListener(this);

		pr_list = (XListView) findViewById(R.id.pr_list);
		pr_list.setPullLoadEnable(true);
		pr_list.setXListViewListener(this);

		pr_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position > 0) {

					intent = new Intent(MyProductionActivity.this,
							ColleagueDetailActivity.class).putExtra("work",
							(Serializable) myworkLs.get(position - 1));
					// Request code 1 tells onActivityResult to reload the own list.
					startActivityForResult(intent, 1);
				}
			}
		});

		pr_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Deleting is offered only on own works, and the work id is read from the row's
				// pr_workId text rather than from myworkLs.
				if (position > 0) {

					if (!fellow) {

						final String workId = ((TextView) arg1
								.findViewById(R.id.pr_workId)).getText()
								.toString();

						Log.i("main", "workId" + workId);

						AlertDialog.Builder builder = new AlertDialog.Builder(
								MyProductionActivity.this);
						builder.setMessage("确认删除？")
								.setTitle("删除")
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
											}
										})
								.setPositiveButton(
										"确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Confirming starts the delete; the own list reloads
												// afterwards whatever the server answered.
												delectData(workId);
											}
										});
						AlertDialog alert = builder.create();
						alert.show();
					}
				}
				// Returning true consumes the long press so the item click handler does not also
				// open the detail screen.
				return true;
			}
		});

		my_View = findViewById(R.id.my_View);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 2 triggers a reload from page one of the list that opened the detail
		// screen; other results and request codes leave the lists as they are.
		if (resultCode == 2) {

			if (requestCode == 1) {

				getMyData(MSG_REF);

			} else if (requestCode == 2) {

				getData(MSG_REF);

			}
		}

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Must come before getMyData and getEmpWorkDesc, whose threads read serverCode from it.
		sp = getSharedPreferences("EmpClient", MODE_PRIVATE);

		getMyData(0);

		getEmpWorkDesc();

		// The avatar loads on its own thread because initImagePath may write a file; PicUtil is
		// asked for the key PIC_EMP_TEMP::compid::userId, and only a non-null bitmap is posted to
		// the main thread.
		new Thread() {
			@Override
			public void run() {
				final String compid = ClientContext.getClientContext()
						.getCompid();
				final String wpid = ClientContext.getClientContext().getUserId();
				initImagePath();
				final String imur = ClientContext.PIC_EMP_TEMP + "::" + compid
						+ "::" + wpid;
				final Bitmap btp = PicUtil.getPicMess(3,
						imur, true, true);
				if (btp != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							emp_headshot_more.setImageBitmap(btp);
							// With a null bitmap nothing is posted, so the view keeps the image it
							// had from the layout.
							setHeadImg(btp);
						};
					});
					// 下载用户的头像
				}
			};
		}.start();

		// Any exception while reading the nickname, such as a null bean, leaves the name blank
		// instead of ending the activity.
		try {

			/** 昵称 **/
			Ham01Bean h01 = ClientContext.getClientContext().getHam01Bean();

			tv_empname_more.setText(h01.getHaa02c());
		} catch (Exception e) {

			tv_empname_more.setText("");

		}

	}

	private RadioGroup radio_all;
	/**
	 * Load types for getMyData and getData: 0 is a first load, 1 fetches the next page, 2 reloads
	 * page one; MSG_REF and MSG_REF_UP share the value 2 and take the same branches.
	 */
	private final int MSG_REF = 2;
	private final int MSG_REF_UP = 2;
	private final int MSG_REF_DOWN = 1;

	/**
	 * Stops the refresh and load-more indicators on both lists, not only the visible one, and sets
	 * the refresh time text.
	 */
	private void onLoad() {
		pr_list.stopRefresh();
		pr_list.stopLoadMore();
		pr_list.setRefreshTime("刚刚");

		pr_fellow_list.stopRefresh();
		pr_fellow_list.stopLoadMore();
		pr_fellow_list.setRefreshTime("刚刚");

	}

	@Override
	public void onRefresh() {
		// After two seconds, reloads page one of whichever tab is showing unless a pull-started
		// fetch is still running; fellow is read when the delay ends, not when the pull began.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (!onrefresh) {
					onrefresh = true;

					if (!fellow) {

						getMyData(MSG_REF_UP);

					} else {
						getData(MSG_REF_UP);
					}

				}
			}

		}, 2 * 1000);
	}

	@Override
	public void onLoadMore() {
		Log.i("main", "加载");
		// Same delay and guard as onRefresh, but asks for the next page.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (!onrefresh) {
					onrefresh = true;

					if (!fellow) {

						getMyData(MSG_REF_DOWN);

					} else {

						getData(MSG_REF_DOWN);
					}
				}
			}

		}, 2 * 1000);

	}

	/**
	 * 获取我的作品Data
	 */
	private void getMyData(final int typ) {
		// Results collect here on the worker thread and reach myworkLs only on the main thread.
		final List<View_Work> fetched = new ArrayList<View_Work>();
		// Only a first load shows a cancelable progress dialog.
		if (typ == 0) {
			progressDialog = ProgressDialog.show(MyProductionActivity.this,
					"温馨提示", "正在加载,请稍后......", true);
			progressDialog.setCancelable(true);
		}

		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpGet get = null;

				try {
					final String custid = sp.getString("serverCode",
							"");
					final String compid = ClientContext.getClientContext()
							.getCompid();
					final String empid = ClientContext.getClientContext()
							.getUserId();

					// Example: with mypage 3, type 1 requests page 4, while type 0 or 2 resets
					// mypage to 1 and requests page 1.
					int newpage = 0;
					if (typ == 0) {
						mypage = 1;
						newpage = mypage;
					} else if (typ == MSG_REF_DOWN) {
						newpage = mypage + 1;

					} else if (typ == MSG_REF_UP) {
						mypage = 1;
						newpage = mypage;
					}

					String url = "http://service.example:22009/F-ZoneService//work?" + "pageSize=" + pageSize
							+ "&pageIndex=" + newpage + "&custId=" + custid
							+ "&compId=" + compid + "&empId=" + empid;

					get = new HttpGet(url);
					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(get);
					int code = response.getStatusLine().getStatusCode();

					if (HttpStatus.SC_OK == code) {// 已经获取完执行的操作

						String str = EntityUtils.toString(response.getEntity());

						if (null != str && !"".equals(str)) {

							Gson ms = new Gson();

							List<View_Work> ls = ms.fromJson(str,
									new TypeToken<List<View_Work>>() {
									}.getType());
							// An empty page lowers mypage and a next-page load raises it, so after
							// requesting page 4 mypage ends at 4 if rows came back and stays 3 if
							// none did.
							if (null == ls || ls.size() == 0) {
								mypage--;
							}
							if (ls != null) {
								fetched.addAll(ls);
							}
							Log.i("main", "数据sss" + myworkLs.toString());

							if (typ == MSG_REF_DOWN) {
								mypage++;

							}

						} else {

							// An empty body leaves fetched empty; the finally step still runs its
							// merge.
							showMsg("没有更多数据了");
						}

					} else if (404 == code) {

						showMsg("服务器不支持，请联系管理员升级后重试");
					} else {
						showMsg("服务器异常 ,代码【" + code + "】");
					}
				} catch (IOException e) {
					e.printStackTrace();
					showMsg("连接服务器失败");
				} finally {
					// Runs after success, an HTTP error or an IOException, so the dialog closes,
					// the request is released and the main-thread merge takes place.
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}

					if (get != null) {
						get.abort();
					}
					handler.post(new Runnable() {
						@Override
						public void run() {

							// A next-page load appends; every other type replaces the list, so a
							// reload that fetched nothing clears the shown rows.
							if (typ != MSG_REF_DOWN) {
								myworkLs.clear();
							}
							myworkLs.addAll(fetched);
							// Type 0 builds the adapter around myworkLs itself; later types only
							// notify it, relying on that shared list.
							if (typ == 0) {

								productionAdapter = new MyProductionAdapter(
										MyProductionActivity.this, myworkLs);
								pr_list.setAdapter(productionAdapter);
							} else if (typ == MSG_REF_DOWN) {

								productionAdapter.notifyDataSetChanged();

							} else if (typ == MSG_REF_UP) {

								productionAdapter.notifyDataSetChanged();
							}
							onLoad();
							// Cleared only after the merge, so the next pull can start.
							onrefresh = false;

						}
					});
				}
			}

		}).start();

	}

	/**
	 * 获取同事作品Data
	 */
	private void getData(final int typ) {
		// Mirrors getMyData for colleagues' works, using page, workLs and colleagueAdapter.
		final List<View_Work> fetched = new ArrayList<View_Work>();

		if (typ == 0) {
			progressDialog = ProgressDialog.show(MyProductionActivity.this,
					"温馨提示", "正在加载,请稍后......", true);
			progressDialog.setCancelable(true);
		}

		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpGet get = null;

				try {

					final String custid = sp.getString("serverCode",
							"");
					final String compid = ClientContext.getClientContext()
							.getCompid();
					final String empid = ClientContext.getClientContext()
							.getUserId();

					int newpage = 0;
					if (typ == 0) {
						page = 1;
						newpage = page;
					} else if (typ == MSG_REF_DOWN) {
						newpage = page + 1;

					} else if (typ == MSG_REF_UP) {
						page = 1;
						newpage = page;
					}

					// exclude=1 is the only query difference from the own-works request.
					String url = "http://service.example:22009/F-ZoneService//work?" + "exclude=" + 1
							+ "&pageSize=" + pageSize + "&pageIndex=" + newpage
							+ "&custId=" + custid + "&compId=" + compid
							+ "&empId=" + empid;

					Log.i("main", url);

					get = new HttpGet(url);

					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(get);
					int code = response.getStatusLine().getStatusCode();

					if (HttpStatus.SC_OK == code) {// 已经获取完执行的操作

						String str = EntityUtils.toString(response.getEntity());

						if (null != str && !"".equals(str)) {

							Gson ms = new Gson();

							List<View_Work> ls = ms.fromJson(str,
									new TypeToken<List<View_Work>>() {
									}.getType());

							if (ls != null) {
								fetched.addAll(ls);
							}
							// Same net page rule as getMyData in the other order: an empty next
							// page leaves page unchanged, a non-empty one advances it by one.
							if (typ == MSG_REF_DOWN) {
								page++;

							}
							if (ls == null || ls.size() == 0) {
								page--;
							}

							Log.i("main", String.valueOf(ls));
							Log.i("main", "page" + page);
						} else {

							showMsg("没有更多数据了");
						}
					} else if (404 == code) {

						showMsg("服务器不支持，请联系管理员升级后重试");
					} else {

						showMsg("服务器异常 ,代码【" + code + "】");
					}
				} catch (IOException e) {

					e.printStackTrace();
					showMsg("连接服务器失败");

				} finally {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}

					if (get != null) {
						get.abort();
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Append on next page, replace otherwise, then build or notify
							// colleagueAdapter.
							if (typ != MSG_REF_DOWN) {
								workLs.clear();
							}
							workLs.addAll(fetched);
							if (typ == 0) {

								colleagueAdapter = new ColleagueAdapter(
										MyProductionActivity.this, workLs);

								pr_fellow_list.setAdapter(colleagueAdapter);
							} else if (typ == MSG_REF_DOWN) {

								colleagueAdapter.notifyDataSetChanged();

							} else if (typ == MSG_REF_UP) {

								colleagueAdapter.notifyDataSetChanged();
							}
							onLoad();
							onrefresh = false;

						}
					});
				}
			}
		}).start();

	}

	private void getEmpWorkDesc() {
		new Thread(new Runnable() {

			@Override
			public void run() {

				Log.i("main", "获取该员工在发界中的作品数，评分等 ");

				final String custid = sp.getString("serverCode", "");
				final String compid = ClientContext.getClientContext()
						.getCompid();
				final String wpid = ClientContext.getClientContext().getUserId();

				HttpGet get = null;
				try {
					get = new HttpGet("http://service.example:22009/F-ZoneService/rank/empRank?" + "custId="
							+ custid + "&compId=" + compid + "&empId=" + wpid);

					Log.i("main", "评分" + "http://service.example:22009/F-ZoneService/rank/empRank?" + "custId="
							+ custid + "&compId=" + compid + "&empId=" + wpid);

					// fList is reset before the request; if parsing fails it stays an empty list
					// and showEmpDesc changes nothing.
					fList = new ArrayList<View_Rank>();

					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(get);
					if (HttpStatus.SC_OK == response.getStatusLine()
							.getStatusCode()) {
						/** 返回结果即发界数，评论数，粉丝等信息 **/
						String str = EntityUtils.toString(response.getEntity());

						if (null != str && !"".equals(str)) {

							Gson ms = new Gson();
							// A parse error, or a null result reaching size(), is caught here so
							// showEmpDesc still runs; it checks for null itself.
							try {
								fList = ms.fromJson(str,
										new TypeToken<List<View_Rank>>() {
										}.getType());
								Log.i("main", fList.size() + "");

							} catch (Exception e) {

								e.printStackTrace();
							}

							showEmpDesc();// 显示员工等相关信息
						}
					}

				} catch (IOException e) {
					// 请求在 finally 中中止
				} finally {
					if (get != null) {
						get.abort();
					}
				}
			}
		}).start();
	}

	/*
	 * 显示提示框
	 */
	public void showMsg(final String msg) {
		// Callable from any thread, since the toast is shown through the main-thread handler.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast
						.makeText(MyProductionActivity.this, msg,
								Toast.LENGTH_SHORT).show();

			}
		});
	}

	/*
	 * 显示员工作品数、排名、粉丝数及评分
	 */
	private void showEmpDesc() {
		handler.post(new Runnable() {

			@Override
			public void run() {

				// Only the first rank entry is used; an empty or null list leaves the header
				// fields unchanged.
				if (fList != null && fList.size() != 0) {

					View_Rank vr = fList.get(0);

					if (vr != null) {

						// 作品数量
						work_count_fz_z.setText(vr.getWorkCount() + "");

						// 排名
						row_number_fz_z.setText(vr.getRowNumber() + "");

						// 粉丝数
						fans_count_fz_z.setText(vr.getFansCount() + "");

						// 评分等级
						work_score_fz_z.setRating(vr.getUserLevelId());
					}

				}
			}
		});
	}

	/**
	 * 设置头像
	 * 
	 * @param btp
	 */
	private void setHeadImg(Bitmap btp) {
		// A null bitmap falls back to the headshot drawable as the background.
		if (btp != null) {
			emp_headshot_more.setImageBitmap(btp);
		} else {
			emp_headshot_more.setBackgroundResource(R.drawable.headshot);
		}
	}

	/**
	 * 首次生产头像
	 */
	private void initImagePath() {
		try {
			// Uses the PIC_TEMP folder when external storage is mounted and present, otherwise the
			// app's internal files directory, each with /logo.jpg appended.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				TEST_IMAGE = ClientContext.PIC_TEMP + FILE_NAME;
			} else {
				TEST_IMAGE = getApplication().getFilesDir().getAbsolutePath()
						+ FILE_NAME;
			}
			File file = new File(TEST_IMAGE);
			// The launcher icon is written as a quality-100 JPEG only when the file does not yet
			// exist, so later calls reuse it.
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			// Any failure while choosing or writing the file leaves TEST_IMAGE null.
			TEST_IMAGE = null;
		}
	}

	/**
	 * Static, so every instance sees the path chosen by the latest initImagePath call.
	 */
	public static String TEST_IMAGE = null;
	public static final String FILE_NAME = "/logo.jpg";

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_back_main:
			// Back reports result code 0 and closes the screen.
			setResult(0);
			finish();
			break;
		case R.id.btn_upload_main:
			intent = new Intent(this, PublishWorkActivity.class);
			startActivityForResult(intent, 3);// 跳转到发布作品
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.share_btn:
			
			// The share text is name(company short name) plus a fixed suffix, used as both title
			// and text; the link carries the id, the F-zone user id and share=1, and the avatar
			// view is passed along.
			Ham01Bean h01 = ClientContext.getClientContext().getHam01Bean();
			String userName = h01.getHaa02c();
			String CompJName =ClientContext.getClientContext().getCompJName();
		
			String FzoneUserId=ClientContext.getClientContext().getFzoneUserId();
			
			String Share=userName+"("+CompJName+")"+"作品集  -"+"来自员工终端";
			String id=ClientContext.getClientContext().getLlzgId();
			ShareUtil.showShare(MyProductionActivity.this, Share, Share, "http://m.share.example/html/stylistDetail.html?id="+id+"&userId="+FzoneUserId+"&share=1",null, emp_headshot_more);
			break;
		}
	}

	/**
	 * 删除
	 * 
	 * @param workId
	 */
	private void delectData(final String workId) {
		// Sends a DELETE for the work id on a worker thread; a body of exactly "true" is only
		// logged, with no toast.
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpDelete delete = null;
				try {

					String url = "http://service.example:22009/F-ZoneService/work/boka?" + "workId=" + workId;
					delete = new HttpDelete(url);

					Log.i("main", "删除" + url);

					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(delete);
					int code = response.getStatusLine().getStatusCode();

					if (HttpStatus.SC_OK == code) {// 已经获取完执行的操作

						String str = EntityUtils.toString(response.getEntity());

						if (null != str && !str.equals("") && str.equals("true")) {

							Log.i("main", "删除成功！！！");
						}
					} else if (404 == code) {
						showMsg("服务器不支持，请联系管理员升级后重试");
					} else {
						showMsg("服务器异常 ,代码【" + code + "】");
					}

				} catch (IOException e) {
					e.printStackTrace();
					showMsg("连接服务器失败");
				} finally {
					if (delete != null) {
						delete.abort();
					}
					// Whatever the outcome, the own list reloads from page one and the header
					// stats are fetched again.
					handler.post(new Runnable() {
						@Override
						public void run() {
							getMyData(MSG_REF);
							getEmpWorkDesc();
						}
					});
				}
			}
		}).start();
	}
}
