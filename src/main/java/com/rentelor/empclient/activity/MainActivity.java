/*
 * Hosts five tab pages in a pager that ignores touch, so a bottom radio group is the only way to
 * switch pages. initData builds the fragment list, and its order fixes the page indices. initView
 * hands that list to the pager adapter, and bindDataToView wires the group so each checked button
 * selects its page and is remembered in currentCheckedId for onResume to restore. Once wired, it
 * asks the server for a system notice to show in a dialog. When the stored user has no job title,
 * it also offers a list of titles and uploads the chosen one.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.d.a_2;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.adapter.IndexTabAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.JobTitle;
import com.rentelor.empclient.bean.NoticeBean;
import com.rentelor.empclient.callback.MultiValueListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.dialog.DialogJobTitle;
import com.rentelor.empclient.fragment.AgreementNewFragment;
import com.rentelor.empclient.fragment.BaseFragment;
import com.rentelor.empclient.fragment.DeskFragment;
import com.rentelor.empclient.fragment.MallsFragment;
import com.rentelor.empclient.fragment.MeInformationFragment;
import com.rentelor.empclient.fragment.PerformanceFragment;
import com.rentelor.empclient.view.NoscrollViewpager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

	@Bind(R.id.main_index_viewpager) protected NoscrollViewpager mViewPager;

	@Bind(R.id.tabs) protected RadioGroup radioGroup;
	@Bind(R.id.id_tab_bottom_performance) protected RadioButton mTabBtnPerformance;
	@Bind(R.id.id_tab_shop) protected RadioButton mTabBtnShop;

	protected FragmentPagerAdapter mAdapter;
	/**
	 * Pages in tab order: 0 performance, 1 agreement, 2 malls, 3 desk, 4 me; the tab switch in
	 * bindDataToView relies on these positions.
	 */
	protected List<BaseFragment> mFragments;
	/**
	 * Kept as a field, apart from the list, so onResume and onActivityResult can call into the me
	 * page directly.
	 */
	MeInformationFragment meInformation;

	/**
	 * Radio button id of the tab last selected, which onResume checks again; it is 0 until
	 * onCreate sets it to the performance tab.
	 */
	private int currentCheckedId=0;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
		currentCheckedId = R.id.id_tab_bottom_performance;
	}

	@Override public void initView() {
		super.initView();
		// With five pages, a limit of 5 keeps every page alive, so switching tabs does not
		// recreate fragments.
		mViewPager.setOffscreenPageLimit(5);// 设置预加载页面数
		mAdapter = new IndexTabAdapter(context, mFragments, getSupportFragmentManager());

		// Marks the first tab as selected to match the pager's first page.
		mTabBtnPerformance.setChecked(true);
		// The shop tab also sends clicks to the activity's onClick, on top of the group's
		// checked-change listener.
		mTabBtnShop.setOnClickListener(this);
	}

	@Override protected void onResume() {
		super.onResume();
		// Re-checking the remembered id restores the selected tab; when it differs from the
		// checked one, the group's listener moves the pager to the matching page.
		radioGroup.check(currentCheckedId);
		try {
			// The me page is told to resume explicitly whenever it is the current tab; any
			// exception from that call is printed and swallowed so resuming continues.
			if (currentCheckedId == R.id.id_tab_bottom_me) {
				meInformation.onResume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override public void initData() {
		super.initData();
		isHaveFragment = true;
		mFragments = new ArrayList<BaseFragment>();
		PerformanceFragment performanceTab = new PerformanceFragment();
		AgreementNewFragment gowelAgreementFagment = new AgreementNewFragment();
		MallsFragment goodsTypeListFagment = new MallsFragment();
		DeskFragment productionFagment = new DeskFragment();
		meInformation = new MeInformationFragment();

		mFragments.add(performanceTab);
		mFragments.add(gowelAgreementFagment);
		mFragments.add(goodsTypeListFagment);
		mFragments.add(productionFagment);
		mFragments.add(meInformation);
	}

	@Override public void bindDataToView() {
		mViewPager.setAdapter(mAdapter);
		//ViewPager设置不能点击切换页面
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so swiping never changes the page; only
				// setCurrentItem calls from the tabs do.
				return true;
			}
		});

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each known button id maps to its page index and is saved in currentCheckedId,
				// and false switches without a scroll animation. An unknown id leaves both the
				// page and currentCheckedId unchanged. Example: checking the shop tab shows page
				// 2, the malls fragment.
				switch (checkedId) {
				case R.id.id_tab_bottom_performance:
					currentCheckedId = checkedId;
					mViewPager.setCurrentItem(0, false);
					break;
				case R.id.id_tab_bottom_agreement:
					mViewPager.setCurrentItem(1, false);
					currentCheckedId = checkedId;
					break;
				case R.id.id_tab_shop:
					mViewPager.setCurrentItem(2, false);
					currentCheckedId = checkedId;
					break;
				case R.id.id_tab_bottom_production:
					mViewPager.setCurrentItem(3, false);
					currentCheckedId = checkedId;
					break;
				case R.id.id_tab_bottom_me:
					mViewPager.setCurrentItem(4, false);
					currentCheckedId = checkedId;
					break;
				}
			}
		});

		//首页
		mViewPager.setCurrentItem(0, false);
		//获取系统公告
		getSystemNotice();
		// The title picker is offered only when the stored user info has an empty job title.
		if (ListUtils.isStringEmpty(AppGlobalData.userInfoData.jobTitle)) {
			getJobTitle();
		}
	}

	@Override public void onBackPressed() {
		// Back is routed to clickBackExit instead of the default finish.
		clickBackExit();
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 2323 are forwarded, and only to the me page; other codes
		// stop after the base handling.
		if (requestCode == 2323) {
			meInformation.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 获取系统公告
	 */
	private void getSystemNotice() {
		// Network errors and failed results are ignored. Only a successful parse with non-null
		// data shows the notice dialog.
		ApiClient.getSystemNotice(new Response.Listener<String>() {
			@Override public void onResponse(String response) {
				ApiClient
						.parseResponse("系统公告", response, new TypeToken<BaseResponse<NoticeBean>>() {}.getType(), new ResultCallback<NoticeBean>() {
							@Override public void failed(String returnMsg, int statusCode, String errorCode) {
							}

							@Override public void success(String returnMsg, NoticeBean data) {
								if (data != null) {
									popSystemNoticeDialog(data);
								}
							}
						});
			}
		}, new Response.ErrorListener() {
			@Override public void onErrorResponse(VolleyError error) {
			}
		}, httpTag);
	}

	/**
	 * 系统公告提示框
	 */
	private void popSystemNoticeDialog(final NoticeBean notice) {
		// The dialog text is the title, or the content when the title is empty.
		String showContent = notice.getTitle();
		if (ListUtils.isStringEmpty(showContent)) {
			showContent = notice.getContent();
		}
		final a_2 dialog = new a_2(MainActivity.this);
		dialog.a("系统公告").b(showContent).a("知道了", "详情").showAnim(new com.flyco.a.a.a_2()).dismissAnim(new com.flyco.a.e.a_2());
		dialog.show();
		// Both listeners dismiss the dialog and mark the notice read on the server; only the
		// second also opens the notice.
		dialog.a(new com.flyco.dialog.b.a_2() {
			@Override public void onBtnClick() {
				dialog.dismiss();
				ApiClient.markNoticeRead(notice.getId());//调接口。标注这个消息已读。
			}
		}, new com.flyco.dialog.b.a_2() {
			@Override public void onBtnClick() {
				dialog.dismiss();
				ApiClient.markNoticeRead(notice.getId());//调接口。标注这个消息已读。
				startSystemNoticeActivity(notice);
			}
		});
	}

	private void startSystemNoticeActivity(NoticeBean notice) {
		// A non-empty url is opened in H5Activity. Otherwise the whole notice is serialized to
		// JSON and passed with type 52 for NoticeItemShowActivity to show.
		if (!ListUtils.isStringEmpty(notice.getUrl())) {//有可能是H5页面链接
			Intent intent = new Intent(MainActivity.this, H5Activity.class);
			intent.putExtra("htmlUrl", notice.getUrl());
			startActivity(intent);
		} else {
			Intent intent = new Intent(MainActivity.this, NoticeItemShowActivity.class);
			intent.putExtra("type", 52);
			intent.putExtra("data", GsonUtils.toJson2(notice));
			startActivity(intent);
		}
	}

	/**
	 * Kept so that a successful upload can dismiss the picker that offered the title.
	 */
	private DialogJobTitle dialogTitle;

	/**
	 * 获取所有员工职称列表
	 */
	private void getJobTitle() {
		// Failures and empty lists are ignored. With at least one title a picker dialog opens, and
		// the first value it reports is uploaded.
		ApiClient.getJobTitle(new Response.Listener<String>() {
			@Override public void onResponse(String jsonObject) {
				ApiClient.parseResponse("员工职称", jsonObject, new TypeToken<BaseResponse<List<JobTitle>>>() {}.getType(), new ResultCallback<List<JobTitle>>() {
					@Override public void success(String info, List<JobTitle> datas) {
						if (!ListUtils.isListEmpty(datas)) {
							dialogTitle = new DialogJobTitle(MainActivity.this, datas, new MultiValueListener() {
								@Override public void clicking(String... v) {
									uploadJobTitle(v[0]);
								}
							});
							dialogTitle.show();
						}
					}

					@Override public void failed(String returnMsg, int statusCode, String errorCode) {
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override public void onErrorResponse(VolleyError volleyError) {
			}
		}, httpTag);
	}

	private void uploadJobTitle(String jobTitle) {
		// Unlike the silent fetches, each outcome here shows a toast, and this code dismisses the
		// picker only on success.
		ApiClient.uploadJobTitle(jobTitle, new Response.Listener<String>() {
			@Override public void onResponse(String response) {
				ApiClient.parseResponse("员工职称更新", response, new TypeToken<BaseResponse<List<JobTitle>>>() {}.getType(), new ResultCallback<List<JobTitle>>() {
					@Override public void success(String info, List<JobTitle> datas) {
						showToast("更新成功");
						if (dialogTitle != null && dialogTitle.isShowing()) {
							dialogTitle.dismiss();
						}
					}

					@Override public void failed(String returnMsg, int statusCode, String errorCode) {
						showToast("更新失败");
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override public void onErrorResponse(VolleyError error) {
				showToast("网络异常");
			}
		});
	}
}
