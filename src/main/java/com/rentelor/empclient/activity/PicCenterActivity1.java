/*
 * Shows photo entries in a grid or a list, loading pages of them from the server by HTTP POST and
 * filtering the loaded set in memory by keyword. Loads run on a background thread guarded by
 * nowing. That thread fills the static plist, updates page and nomoredata, and passes the list to
 * showPics, which builds the adapter for the visible view and posts setAdapter to the main-thread
 * handler. Touch gestures on either view drive a pull-down header (its state kept in cishu) that
 * refreshes the current page, and a footer that offers a load-more button. A popup switches the
 * view mode, the owner of the works, the photo type and the ordering.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.difinition.PicGridAdapter;
import com.rentelor.empclient.difinition.PicListAdapter;
import com.rentelor.empclient.entities.EmpPics;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CustomerHttpClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PicCenterActivity1 extends Activity {

	/**
	 * Preferences file "EmpClient"; only its serverCode entry is read, and it is sent as custid on
	 * every load.
	 */
	private SharedPreferences sp;
	/**
	 * Created with the activity on the main thread, so runnables posted here run on the main
	 * thread; this is how the loader thread reaches the views.
	 */
	private Handler handler = new Handler();

	/**
	 * At most one of the two adapters is non-null after a display; showPics builds the one for
	 * whichever view is visible and nulls the other.
	 */
	private PicGridAdapter pgridAdapter;
	private PicListAdapter plistAdapter;

	// 图片列表数据
	public static List<EmpPics> plist;

	/**
	 * When true, showPics opens the slideshow activity instead of filling a view; only the PPT
	 * menu item sets it, and every load and search clears it first.
	 */
	private boolean pptshow = false;
	/**
	 * Page counter for the server; getPics shows how each load type turns it into the requested
	 * page.
	 */
	private int page = 1;
	/**
	 * Static flag read in onResume: when it is raised, the next resume reloads the current page
	 * and lowers the flag.
	 */
	public static boolean isfresh = false;
	/**
	 * Set from the server's strMess reply; chooses between the load-more button and the
	 * no-more-data text in the footer.
	 */
	private boolean nomoredata = false;

	/**
	 * Shared by loads and item taps; whichever finishes first (the loader's finally block or
	 * onResume) dismisses it and nulls the field.
	 */
	private ProgressDialog progressDialog;

	private ListView lv_allpics;
	private GridView gridv;
	private Button btn_search;
	private Button btn_upload;
	private ImageButton btn_getpics;
	private ImageButton btn_viewchange;
	private EditText edt_suoyin;
	private TextView mingzi;

	// 动态刷新相关变量及组件
	private LinearLayout mHeaderView;
	private TextView mHeaderTextView;
	private ImageView mHeaderArrowView;
	private View mHeaderLoadingView;
	private LinearLayout.LayoutParams mHeaderViewParams;
	/**
	 * Turns the pull-down arrow from 180 to 0 degrees about its centre in 250 ms; fill-after keeps
	 * the arrow at its final angle.
	 */
	private RotateAnimation mRotate180To0Animation;
	// 图片列表的FooterView
	private Button btn_more;
	private LinearLayout mFooterView;
	private TextView mFooterTextView;
	private View mFooterLoadingView;
	private LinearLayout.LayoutParams mFooterViewParams;

	/**
	 * Photo type picked in the popup (zheng, bei, ce or all); null until one is chosen.
	 */
	private String wtype;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_main);
		sp = getSharedPreferences("EmpClient", Context.MODE_PRIVATE);

		mHeaderViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mRotate180To0Animation = new RotateAnimation(180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotate180To0Animation.setDuration(250);
		mRotate180To0Animation.setFillAfter(true);

		btn_more = (Button) findViewById(R.id.load_more_pm);
		mFooterView = (LinearLayout) findViewById(R.id.pullup_footer_pm);
		mFooterTextView = (TextView) findViewById(R.id.pullup_footer_text_pm);
		mFooterLoadingView = findViewById(R.id.pullup_footer_loading_pm);

		mFooterViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		gridv = (GridView) findViewById(R.id.gridv_allpics_main);
		btn_upload = (Button) findViewById(R.id.btn_upload_main);
		edt_suoyin = (EditText) findViewById(R.id.emppic_search_et);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_getpics = (ImageButton) findViewById(R.id.btn_getpics_main);
		btn_viewchange = (ImageButton) findViewById(R.id.btn_viewchange_main);
		lv_allpics = (ListView) findViewById(R.id.lv_allpics_main);
		mingzi = (TextView) findViewById(R.id.mingzi);
		mHeaderView = (LinearLayout) findViewById(R.id.ptr_content);
		mHeaderTextView = (TextView) findViewById(R.id.ptr_text);
		mHeaderArrowView = (ImageView) findViewById(R.id.ptr_arrow);
		mHeaderLoadingView = findViewById(R.id.ptr_progress);

		// Pressing the keyboard's search action filters the loaded list; returning true consumes
		// only that action, so other editor actions keep their default handling.
		edt_suoyin.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag = false;
				int key = EditorInfo.IME_ACTION_SEARCH;
				if (actionId == key) {
					String keyword = v.getText().toString();
					searchPic(keyword);
					flag = true;
				}
				return flag;
			}
		});

		btn_search.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String keyword = edt_suoyin.getText().toString();
				searchPic(keyword);
			}
		});

		btn_upload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it_upload = new Intent(PicCenterActivity1.this,
						PicUploadActivity.class);
				startActivity(it_upload);
			}
		});

		btn_getpics.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type 0 restarts paging from the beginning.
				getPics(0);
			}
		});

		btn_viewchange.setOnClickListener(new viewChange());

		// Both views forward touches to oTouchEvent for the pull gestures but return false, so the
		// views still scroll and fire item clicks.
		gridv.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				oTouchEvent(event);
				return false;
			}
		});
		lv_allpics.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				oTouchEvent(event);
				return false;
			}
		});

		btn_more.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Type 1 asks for the page after the current one.
				getPics(1);
			}
		});

		// Starts in grid mode; showPics picks its adapter from which view is visible, so this must
		// be set before the first load.
		lv_allpics.setVisibility(View.GONE);
		gridv.setVisibility(View.VISIBLE);

		pptshow = false;
		getPics(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the dialog opened by toSinglePic before PicSingleActivity started, or any dialog
		// left open by an interrupted load.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (isfresh) {
			pptshow = false;
			// Type 2 re-requests the current page without advancing the counter.
			getPics(2);
			isfresh = false;
		}
	}

	/**
	 * Filters the already loaded plist in memory and makes no request. Matching is a
	 * case-sensitive substring test on title or description.
	 */
	private void searchPic(String keyword) {
		pptshow = false;
		List<EmpPics> elist = new ArrayList<EmpPics>();
		if (keyword != null && keyword.trim().length() > 0) {
			// Words are OR-ed: each word appends every picture it matches, so for "red car" a
			// picture titled "red car" is appended once for each word and appears twice.
			if (keyword.contains(" ")) {
				String[] words = keyword.split(" ");
				for (String word : words) {
					// Consecutive spaces make split return empty pieces, and those are skipped.
					if (word != null && !"".equals(word)) {
						for (EmpPics pic : plist) {
							if ((pic.getWtitle() != null && pic.getWtitle()
									.contains(word))
									|| (pic.getWdesc() != null && pic
											.getWdesc().contains(word))) {
								elist.add(pic);
							}
						}
					}
				}
			} else {
				String word = keyword.trim();
				for (EmpPics pic : plist) {
					if ((pic.getWtitle() != null && pic.getWtitle().contains(
							word))
							|| (pic.getWdesc() != null && pic.getWdesc()
									.contains(word))) {
						elist.add(pic);
					}
				}
			}
		} else {
			// A blank or null keyword shows the whole loaded list again.
			elist = plist;
		}
		// An empty result leaves the current view unchanged and only shows a toast.
		if (elist == null || elist.size() <= 0) {
			showMsg("没有检索到任何数据");
		} else {
			showPics(elist);
		}
	}

	/**
	 * Chooses the owner from the title text: colleagues' works send empta=1, own works send
	 * nothing extra.
	 */
	private void getPics(int typ) {
		if ("同事作品".equals(mingzi.getText().toString())) {
			getPics(typ, 1, wtype);
		} else {
			getPics(typ, 0, wtype);
		}

	}

	/**
	 * Runs one page load on a new thread: typ 0 starts over, 1 loads the next page, 2 reloads the
	 * current one. Calls made while nowing is 1 are dropped, not queued.
	 */
	private void getPics(final int typ, final int empTa, final String wtype) {

		pptshow = false;

		// 同一时间只允许一个加载任务
		if (nowing == 0) {
			// Set here on the main thread and cleared in the loader's finally block, so it stays 1
			// for the whole request, including failures.
			nowing = 1;
			progressDialog = ProgressDialog.show(PicCenterActivity1.this,
					"温馨提示", "数据正在加载,请耐心等待......", true);
			progressDialog.setCancelable(true);
			new Thread(new Runnable() {
				public void run() {
					HttpPost request = null;
					String custid = sp.getString("serverCode", "");
					String compid = ClientContext.getClientContext().getCompid();
					String empid = ClientContext.getClientContext().getUserId();
					String servURLName = ClientContext
							.getPushMsgServerUrlContextname();
					// The static list is replaced at the start of each load, so until a response
					// is parsed, plist and any search over it see an empty list, even if the
					// request then fails.
					plist = new ArrayList<EmpPics>();
					nomoredata = false;

					try {
						request = new HttpPost(servURLName
								+ "/picture.do?action=getPhotoList");

						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("custid", custid));
						params.add(new BasicNameValuePair("compid", compid));
						params.add(new BasicNameValuePair("empid", empid));

						if (empTa == 1) {
							params.add(new BasicNameValuePair("empta", "1"));
						}

						// 用于记录本次作品要查询第几页
						int newpage = 0;

						// Worked example: typ 0 sets page to 1 and sends 2; after a successful
						// parse page becomes 2. A following typ 1 sends 3 and advances page to 3,
						// while typ 2 sends the current value and leaves it.
						if (typ == 0) {
							page = 1;
							newpage = page + 1;
						} else if (typ == 1) {
							newpage = page + 1;
						} else if (typ == 2) {
							newpage = page;
						}

						params.add(new BasicNameValuePair("page", newpage
								+ ""));

						UrlEncodedFormEntity entity;
						entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
						request.setEntity(entity);
						HttpClient client = CustomerHttpClient.getHttpClient();
						HttpResponse serverPage = client.execute(request);
						// Non-200 responses skip all handling and only the finally block runs, so
						// the view keeps its old adapter while plist is already empty.
						if (serverPage.getStatusLine().getStatusCode() == 200) {
							String result = EntityUtils.toString(
									serverPage.getEntity()).trim();
							// An empty or NODATA body clears the view; returning here still runs
							// finally, which collapses the header and footer.
							if (result == null || "".equals(result)
									|| "NODATA".equals(result)) {
								showMsg("没有查询到数据！");
								showPics(plist);
								return;
							}

							// 下面是通过json转换为EmpPics对象集合
							Gson gson = new Gson();
							JSONObject jb = new JSONObject(result); // 转换为JSONObject
							String retr = "";
							// A missing strMess is tolerated and leaves retr empty.
							try {
								retr = jb.get("strMess").toString();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// strMess "1" means no more pages; any other non-empty value except
							// "0" clears the flag, and "0" or a missing value leaves the false set
							// at the start of the load.
							if (retr != null && !"".equals(retr)
									&& !"0".equals(retr)) {
								if ("1".equals(retr)) {
									nomoredata = true;
								} else {
									nomoredata = false;
								}
							}

							// A missing listPics key throws here and lands in the outer catch,
							// which reports it as a network failure.
							String allPics = jb.get("listPics").toString();
							if (allPics == null || "".equals(allPics)
									|| "NODATA".equals(allPics)) {
								showMsg("没有查询到数据！");
								// State 3 shows the upload hint in a 50 px header; because cishu
								// is 3, finally skips collapsing it.
								cishu = 3;
								handler.post(new Runnable() {
									public void run() {
										setHeaderHeight(50);
										updateHeader();
									}
								});
								showPics(plist);
								return;
							}
							// A non-empty list resets the pull-down state, so finally collapses
							// the header.
							cishu = 0;
							try {
								Type type = new TypeToken<List<EmpPics>>() {
								}.getType();
								plist = gson.fromJson(allPics, type);
								// Refreshes (typ 2) keep the page counter; page advances only when
								// parsing succeeds.
								if (typ != 2) {
									page++;
								}
							} catch (Exception e) {
								// A parse failure leaves plist as the empty list created above,
								// and that empty list is then shown.
								e.printStackTrace();
							}
							showPics(plist);
						}

					} catch (Exception e) {
						e.printStackTrace();
						showMsg("网络连接失败！");
					} finally {
						if (progressDialog != null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
						if (request != null) {
							request.abort();
						}
						nowing = 0;
						// Every outcome except the no-data hint collapses the header and footer on
						// the main thread.
						if (cishu != 3) {
							cishu = 0;
							handler.post(new Runnable() {
								public void run() {
									setHeaderHeight(0);
									setFooterHeight(0);
								}
							});
						}
					}
				}
			}).start();
		}

	}

	// 本次显示图片插入的位置！
	private int nowlocation;

	/**
	 * Redisplays the full loaded list, dropping any search filter.
	 */
	private void showPics() {
		showPics(plist);
	}

	/**
	 * Remembers the first visible position of whichever view is showing, so a reload keeps the
	 * scroll place and the slideshow opens there. It reads view state and builds adapters on the
	 * calling thread, which for loads is the loader thread; only setAdapter is posted to the
	 * handler.
	 */
	private void showPics(List<EmpPics> eplist) {
		if (lv_allpics.getVisibility() == View.VISIBLE) {
			nowlocation = lv_allpics.getFirstVisiblePosition();
		} else if (gridv.getVisibility() == View.VISIBLE) {
			nowlocation = gridv.getFirstVisiblePosition();
		}

		if (pptshow) {
			Intent it_ppt = new Intent();
			it_ppt.setClass(this, PicPPTActivity.class);
			// Only the position is passed in the intent.
			it_ppt.putExtra("position", nowlocation);
			startActivityForResult(it_ppt, 100);
		} else {
			if (lv_allpics.getVisibility() == View.VISIBLE) {
				pgridAdapter = null;
				plistAdapter = new PicListAdapter(this, eplist,
						R.layout.pic_view_list_item);
				showPicList(eplist);
			} else if (gridv.getVisibility() == View.VISIBLE) {
				plistAdapter = null;
				pgridAdapter = new PicGridAdapter(this, eplist, gridv);
				showPicGridV(eplist);
			}
		}
	}

	/**
	 * Installs plistAdapter on the main thread; when there are items it also restores the scroll
	 * position and routes taps to toSinglePic. An empty or null list only installs the adapter.
	 */
	public void showPicList(final List<EmpPics> list) {
		handler.post(new Runnable() {
			@Override
			public void run() {

				if (list == null || list.size() == 0) {
					lv_allpics.setAdapter(plistAdapter);
				} else {
					lv_allpics.setAdapter(plistAdapter);
					lv_allpics.setSelection(nowlocation);
					lv_allpics.setOnItemClickListener(new toSinglePic());
				}

			}
		});
	}

	/**
	 * Grid counterpart of showPicList, using pgridAdapter.
	 */
	public void showPicGridV(final List<EmpPics> list) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (list == null || list.size() == 0) {
					gridv.setAdapter(pgridAdapter);
				} else {
					gridv.setAdapter(pgridAdapter);
					gridv.setSelection(nowlocation);
					gridv.setOnItemClickListener(new toSinglePic());
				}
			}
		});
	}

	/**
	 * Shows the toast through the handler, so it can be called from the loader thread.
	 */
	public void showMsg(final String msg) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(PicCenterActivity1.this, msg, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	/**
	 * Renders the pull-down header for cishu: 1 shows the arrow and pull hint, 2 a spinner while
	 * refreshing, 3 the upload hint when the server had no works. State 0 changes nothing because
	 * the header is collapsed then.
	 */
	private void updateHeader() {
		if (cishu == 1) {
			mHeaderArrowView.setVisibility(View.VISIBLE);
			mHeaderLoadingView.setVisibility(View.GONE);

			mHeaderTextView.setText("下拉刷新，上推取消");
			mHeaderArrowView.startAnimation(mRotate180To0Animation);
		} else if (cishu == 2) {
			mHeaderArrowView.clearAnimation();
			mHeaderArrowView.setVisibility(View.INVISIBLE);
			mHeaderLoadingView.setVisibility(View.VISIBLE);

			mHeaderTextView.setText("正在刷新……");
		} else if (cishu == 3) {
			mHeaderArrowView.clearAnimation();
			mHeaderArrowView.setVisibility(View.GONE);
			mHeaderLoadingView.setVisibility(View.GONE);

			mHeaderTextView.setText("没有数据？建议您【上传】自己的作品！");
		}
	}

	/**
	 * Height 0 hides the header; 50 shows it.
	 */
	private void setHeaderHeight(int height) {
		mHeaderViewParams.height = height;
		mHeaderView.setLayoutParams(mHeaderViewParams);
	}

	/**
	 * Footer states: 0 shows the load-more button, 1 a spinner with refreshing text, 2 the
	 * no-more-data text.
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

	/**
	 * Height 0 hides the footer; oTouchEvent opens it at 60.
	 */
	private void setFooterHeight(int height) {
		mFooterViewParams.height = height;
		mFooterView.setLayoutParams(mFooterViewParams);
	}

	/**
	 * Y positions of the last finger down and finger up, in pixels, used to measure a swipe.
	 */
	int down1 = 0;
	int up1 = 0;
	/**
	 * Pull-down state shared by touch handling, the loader and updateHeader: 0 idle, 1 header
	 * shown and waiting for a second pull, 2 refreshing, 3 no-data hint.
	 */
	int cishu = 0;
	/**
	 * Load guard: 1 while a request runs, 0 otherwise.
	 */
	int nowing = 0;

	/**
	 * Judges a gesture only on finger up, using delta = up1 - down1: more than 60 px down is a
	 * pull and more than 60 px up is a push. Example: down at 500 and up at 420 gives -80, which
	 * collapses the header and, if the last item is visible, opens the footer.
	 */
	public boolean oTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down1 = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			up1 = (int) event.getY();
			System.out.println("上推？" + ((up1 - down1) < 0));
			if (up1 - down1 < -60) {
				setHeaderHeight(0);
				cishu = 0;
			} else {
				int firstp = gridv.getFirstVisiblePosition();
				// Reads the grid's first visible position. The first pull at the top shows the
				// header (state 1); a second pull starts a refresh of the current page (state 2).
				if (firstp == 0 && (up1 - down1) > 60) {
					if (cishu == 0) {
						setHeaderHeight(50);
						cishu = 1;
						updateHeader();
					} else if (cishu == 1) {
						cishu = 2;
						updateHeader();
						getPics(2);
					}
				}
			}

			if (up1 - down1 > 60) {
				setFooterHeight(0);
			} else {
				int lastp = gridv.getLastVisiblePosition();
				int pcount = 0;
				// plist can be null before any load; the catch then leaves pcount at 0, so the
				// footer never opens.
				try {
					pcount = plist.size();
				} catch (Exception e) {
				}

				// Opens the footer only when the last loaded item is visible and the swipe went
				// upward; it shows the load-more button unless the server said there are no more
				// pages.
				if (pcount > 0 && lastp >= pcount - 1) {
					if ((up1 - down1) < -60) {
						setFooterHeight(60);
						if (nomoredata) {
							updateFooter(2);
						} else {
							updateFooter(0);
						}
					}
				}

			}
			break;
		}
		// The view listeners ignore this result and return false themselves.
		return super.onTouchEvent(event);
	}

	/**
	 * Opens PicSingleActivity for a tapped picture, passing its empid, wid, zuid and wname as
	 * strings, and skips rows whose id is -1. The progress dialog opened here is dismissed in
	 * onResume when the user returns.
	 */
	private final class toSinglePic implements OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (id != -1) {
				progressDialog = ProgressDialog.show(PicCenterActivity1.this,
						"温馨提示", "数据正在加载,请耐心等待......", true);
				progressDialog.setCancelable(true);
				EmpPics bean = (EmpPics) parent.getItemAtPosition(position);
				if (bean != null) {
					String empid = bean.getEmpid();
					Long wid = bean.getWid();
					Long zuid = bean.getZuid();
					String wname = bean.getWname();
					Intent it_single = new Intent(PicCenterActivity1.this,
							PicSingleActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("empid", empid);
					bundle.putString("wid", wid.toString());
					bundle.putString("zuid", zuid.toString());
					bundle.putString("wname", wname);
					it_single.putExtras(bundle);
					startActivityForResult(it_single, 100);
				}
			}
		}
	}

	// 显示方式、类型及作品归属切换的弹出菜单
	private class viewChange implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Builds the popup anew on each click; the radio button for the current view is
			// pre-checked, and the owner button is labelled with the opposite owner.
			View contentView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.pic_view_change, null);
			final PopupWindow pop = new PopupWindow(contentView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

			RadioButton btn_list = (RadioButton) contentView
					.findViewById(R.id.btn_list_view_change);
			RadioButton btn_lue = (RadioButton) contentView
					.findViewById(R.id.btn_lue_view_change);
			RadioButton btn_ppt = (RadioButton) contentView
					.findViewById(R.id.btn_ppt_view_change);
			RadioButton btn_zheng = (RadioButton) contentView
					.findViewById(R.id.btn_zheng_view_change);
			RadioButton btn_bei = (RadioButton) contentView
					.findViewById(R.id.btn_bei_view_change);
			RadioButton btn_ce = (RadioButton) contentView
					.findViewById(R.id.btn_ce_view_change);
			RadioButton btn_all = (RadioButton) contentView
					.findViewById(R.id.btn_all_view_change);
			RadioButton btn_pingfen = (RadioButton) contentView
					.findViewById(R.id.btn_pingfen_change);
			RadioButton btn_whose = (RadioButton) contentView
					.findViewById(R.id.btn_whose_view_change);
			if ("同事作品".equals(mingzi.getText().toString())) {
				btn_whose.setText("我的作品");
			} else {
				btn_whose.setText("同事作品");
			}

			if (lv_allpics.getVisibility() == View.VISIBLE) {
				btn_list.setChecked(true);
			} else if (gridv.getVisibility() == View.VISIBLE) {
				btn_lue.setChecked(true);
			}

			// Giving PopupWindow a background lets it close on outside touches and the back key.
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.showAsDropDown(btn_viewchange);

			btn_list.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					pop.dismiss();
					// Switching views rebuilds the adapter from the full loaded list, dropping any
					// search filter.
					lv_allpics.setVisibility(View.VISIBLE);
					gridv.setVisibility(View.GONE);
					pptshow = false;
					showPics();
				}
			});
			btn_lue.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					pop.dismiss();
					lv_allpics.setVisibility(View.GONE);
					gridv.setVisibility(View.VISIBLE);
					pptshow = false;
					showPics();
				}
			});
			btn_ppt.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					// Sets the flag before showPics so that it launches the slideshow at the
					// current scroll position.
					pptshow = true;
					pop.dismiss();
					showPics();
				}
			});
			btn_pingfen.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					pop.dismiss();
					pptshow = false;
					// Sorts the shared plist in place: equal zancount falls back to the larger wid
					// first; otherwise it reverses EmpPics' own compareTo.
					Collections.sort(plist, new Comparator<EmpPics>() {
						public int compare(EmpPics lhs, EmpPics rhs) {
							if (lhs.getZancount().equals(rhs.getZancount())) {
								return rhs.getWid().compareTo(lhs.getWid());
							} else {
								return rhs.compareTo(lhs);
							}
						}
					});
					showPics(plist);
				}
			});

			btn_whose.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					// Toggles the owner title and reloads from the first page for the new owner;
					// getPics(int) reads this same title later, so paging stays with that owner.
					if ("同事作品".equals(mingzi.getText().toString())) {
						mingzi.setText("我的作品");
						getPics(0, 0, wtype);
					} else {
						mingzi.setText("同事作品");
						getPics(0, 1, wtype);
					}
					pop.dismiss();
				}
			});

			// 正面照片
			btn_zheng.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					// Each type button stores its type and reloads from the first page for the
					// current owner.
					wtype = "zheng";
					if ("同事作品".equals(mingzi.getText().toString())) {
						getPics(0, 1, wtype);
					} else {
						getPics(0, 0, wtype);
					}
					pop.dismiss();
				}
			});
			// 背面照片
			btn_bei.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					wtype = "bei";
					if ("同事作品".equals(mingzi.getText().toString())) {
						getPics(0, 1, wtype);
					} else {
						getPics(0, 0, wtype);
					}
					pop.dismiss();
				}
			});
			btn_ce.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					wtype = "ce";
					if ("同事作品".equals(mingzi.getText().toString())) {
						getPics(0, 1, wtype);
					} else {
						getPics(0, 0, wtype);
					}
					pop.dismiss();
				}
			});

			// 全部照片
			btn_all.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					wtype = "all";
					if ("同事作品".equals(mingzi.getText().toString())) {
						getPics(0, 1, wtype);
					} else {
						getPics(0, 0, wtype);
					}
					pop.dismiss();
				}
			});

		}

	}

}
