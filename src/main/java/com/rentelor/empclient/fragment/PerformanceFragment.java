/*
 * Shows one staff member's commission and virtual performance for a chosen day, with a seven-day
 * chart, an ad banner and entry points into PK comparisons. A ViewPager of 62 identical pages
 * stands for the dates from 60 days back to tomorrow. Swiping or picking a date sets selectDate,
 * and getOneData then fetches that day, stores it in staffPerData and renders it through
 * showPerData. The chart request and the PK flow read the same selectDate and the figures already
 * on screen, and the PK flow caches the employee name, phone and total between clicks. Loading
 * starts in lazyLoad once initView has marked the view prepared, and banner autoplay follows the
 * fragment's visibility.
 */
package com.rentelor.empclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.materialdatetimepicker.date.DatePickerDialog;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshScrollView;
import com.rentelor.empclient.activity.BaseActivity;
import com.rentelor.empclient.activity.H5Activity;
import com.rentelor.empclient.activity.PerformanceDayPKActivity;
import com.rentelor.empclient.activity.PerformanceInfoActivity;
import com.rentelor.empclient.activity.PerformanceRankingActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.adapter.GlideImageLoader;
import com.rentelor.empclient.bean.Banners;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.JoinPKInfo;
import com.rentelor.empclient.bean.JoinPKIntentData;
import com.rentelor.empclient.bean.StaffPer;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.view.RiseNumberTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 我的业绩
 */
public class PerformanceFragment extends BaseFragment {
	/**
	 * Becomes true only when more than one banner arrives; onVisible restarts autoplay only in
	 * that case.
	 */
	boolean canCycle = false;
	@Bind(R.id.ad_layout)
	RelativeLayout adLayout;
	@Bind(R.id.banner)
	Banner banner;

	@Bind(R.id.vp_perform)
	ViewPager vp_perform;
	@Bind(R.id.ll_load7)
	LinearLayout ll_load7;
	@Bind(R.id.btn_load7)
	Button btn_load7;
	@Bind(R.id.iv_refresh)
	ImageView iv_refresh;
	@Bind(R.id.pull_refresh_view)
	PullToRefreshScrollView scrollView;
	@Bind(R.id.emp_time_today)
	TextView empTimeToday;// 当日
	@Bind(R.id.emp_today_royalty_money)
	RiseNumberTextView empTodayRoyaltyMoney;// 总额提成
	@Bind(R.id.emp_today_royalty_che)
	ImageButton empTodayRoyaltyChe;// 总额提成小车车

	@Bind(R.id.emp_today_kajinxuyeji)
	TextView empTodayKajinxuyeji;// 卡金虚业绩
	@Bind(R.id.emp_today_kajinxuyeji_che)
	LinearLayout empTodayKajinxuyejiChe;// 卡金虚业绩小车车
	@Bind(R.id.emp_today_kajingticheng)
	TextView empTodayKajingticheng;// 卡金提成
	@Bind(R.id.emp_today_kajingticheng_che)
	LinearLayout empTodayKajingtichengChe;// 卡金提成车

	@Bind(R.id.emp_today_xiangmuxuyeji)
	TextView empTodayXiangmuxuyeji;// 项目虚业绩
	@Bind(R.id.emp_today_xiangmuxuyeji_che)
	LinearLayout empTodayXiangmuxuyejiChe;// 项目虚业绩车车
	@Bind(R.id.emp_today_xiangmuticheng)
	TextView empTodayXiangmuticheng;// 项目提成
	@Bind(R.id.emp_today_xiangmuticheng_che)
	LinearLayout empTodayXiangmutichengChe;// 项目提成车车

	@Bind(R.id.emp_today_chanpingxuyeji)
	TextView empTodayChanpingxuyeji;// 产品虚业绩
	@Bind(R.id.emp_today_chanpingxuyeji_che)
	LinearLayout empTodayChanpingxuyejiChe;// 产品虚业绩车车
	@Bind(R.id.emp_today_chanpingticheng)
	TextView empTodayChanpingticheng;// 产品提成
	@Bind(R.id.emp_today_chanpingticheng_che)
	LinearLayout empTodayChanpingtichengChe;// 产品提成车车

	@Bind(R.id.chart)
	LineChartView chart;// 折线图
	@Bind(R.id.pb_cht)
	ProgressBar pb_cht; // 进度

	/**
	 * The single record currently on screen. Each day load replaces it, or it becomes an all-zero
	 * record when the result is empty or the request fails.
	 */
	private StaffPer staffPerData;
	/**
	 * Must use the same string format as the entries of selectDates, because popDataDialog finds
	 * the pager position with indexOf on this value.
	 */
	private String selectDate;
	/**
	 * End date of the chart's seven-day window, copied from selectDate each time the chart is
	 * requested.
	 */
	private String lastDate;
	/**
	 * PK total cached with empmobile and empname. getOneData sets it to null, so gotoPKActivity
	 * fetches again after every day change.
	 */
	private String totalNum;
	private String empmobile;
	private String empname;
	/**
	 * Banners in display order; the click handler uses the banner's position to index this list.
	 */
	private List<Banners> banLs;
	private List<String> selectDates;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent view; the fragment's container attaches the result.
		return inflater.inflate(R.layout.performance_layout, null);
	}

	@Override
	public void initView() {
		super.initView();
		setTitle("我的业绩");
		setLeftTextTitle("经典入口", 0);
		setRightTextTitle("业绩排行", 0);

		Date date = new Date();
		selectDates = new ArrayList<String>();
		// Builds 62 entries. Offset -60 lands at index 0, offset 0 (today) at index 60, and offset
		// +1 (tomorrow) at index 61.
		for (int a = -60; a <= 1; a++) {
			String temDi = DateUtils.formatDate(DateUtils.addDays(date, a));
			selectDates.add(temDi);
		}
		// Keeps one page on each side alive. All pages are the same layout, so this only affects
		// how many are inflated.
		vp_perform.setOffscreenPageLimit(1);
		vp_perform.setAdapter(new TempPagerAdapter());
		// Index size-2 = 60 is today. It is selected before plis is attached, so this first
		// selection does not start a second day load.
		vp_perform.setCurrentItem(selectDates.size() - 2, false);
		vp_perform.addOnPageChangeListener(plis);

		scrollView.setScrollingWhileRefreshingEnabled(true);
		// Only pull-down is active, which is why onPullUpToRefresh is left empty.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		banner.setBannerStyle(1);
		banner.setImageLoader(new GlideImageLoader(400, 100));
		banner.setDelayTime(3500);
		banner.setIndicatorGravity(7);
		banner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				// Clicks before the banners have loaded do nothing. Only entries with H5Status 1
				// and a non-empty URL open the web page.
				if (!ListUtils.isEmpty(banLs)) {
					Banners bas = banLs.get(position);
					if (bas.getH5Status() == 1) {
						try {
							String htmlUrl = bas.getH5Url();
							String Title_webview = bas.getTypeName();
							if (!TextUtils.isEmpty(htmlUrl)) {
								Intent intent = new Intent(getBaseActivity(),
										H5Activity.class);
								intent.putExtra("title", Title_webview);
								intent.putExtra("htmlUrl", htmlUrl);
								startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});

		// The day shown first is today, and the chart window starts on the same day.
		selectDate = DateUtils.today();
		lastDate = selectDate;
		// lazyLoad only loads when the fragment is also visible and has not yet loaded. Setting
		// the flag here lets a later visibility change trigger the first load.
		isPrepared = true;
		lazyLoad();

	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		// mHasLoadedOnce is set to true after a successful day load, so becoming visible again
		// does not fetch the data again.
		if (isPrepared && isVisible && !mHasLoadedOnce) {
			getBannerAd();
			getOneData();
		}
	}

	/**
	 * 折线图的数据
	 */
	private void getLineChatData() {
		// The load-seven-days button is swapped for the refresh icon, and the chart is hidden
		// behind the progress bar until the response arrives.
		ll_load7.setVisibility(View.GONE);
		iv_refresh.setVisibility(View.VISIBLE);
		chart.setVisibility(View.GONE);
		pb_cht.setVisibility(View.VISIBLE);
		// Removed for the whole request so that page changes do not start day loads while the
		// chart loads. Every outcome below adds it back.
		vp_perform.removeOnPageChangeListener(plis);// 注销监听器
		// The page at request time, which is selected again when the chart data arrives.
		final int temItem = vp_perform.getCurrentItem();
		lastDate = selectDate;
		Date lastDt = DateUtils.parseDate(lastDate);

		// 获取七个日期
		String t1 = "";
		String t2 = "";
		// Runs for i = -6..0 and produces seven yyyyMMdd strings ending on lastDate. t1 keeps the
		// earliest one, and t2 collects ",d1,d2,...,d7".
		for (int i = -6; i < 1; i++) {
			String temDate = DateUtils.format3(DateUtils.addDays(lastDt, i),
					"yyyyMMdd");
			if (i == -6) {
				t1 = temDate;
			}
			t2 = t2 + "," + temDate;
		}
		// Drops the leading comma, leaving "d1,...,d7" for the request.
		t2 = t2.substring(1);
		ApiClient.getLineChartData(t1, lastDate, t2, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("一周业绩", response,
						new TypeToken<BaseResponse<List<StaffPer>>>() {
						}.getType(), new ResultCallback<List<StaffPer>>() {
							@Override
							public void success(String responseContent,
									List<StaffPer> result) {
								try {
									// With no data, the chart stays hidden and only the progress
									// bar is cleared, but the load still counts as done below.
									if (ListUtils.isEmpty(result)) {
										if (pb_cht != null)
											pb_cht.setVisibility(View.GONE);
										if (scrollView != null)
											scrollView.onRefreshComplete();
										showToast("近一周业绩为0");
									} else {
										showBroken(result);
										if (chart != null)
											chart.setVisibility(View.VISIBLE);
										if (pb_cht != null)
											pb_cht.setVisibility(View.GONE);
										if (vp_perform != null)
											vp_perform.setCurrentItem(temItem); // 选中原来的
									}
									mHasLoadedOnce = true;
									if (scrollView != null)
										scrollView.onRefreshComplete();
									if (vp_perform != null)
										vp_perform.addOnPageChangeListener(plis);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void failed(String returnCode, int status,
									String message) {
								try {
									// Failure clears the flag, so the next lazyLoad may try again.
									mHasLoadedOnce = false;
									if (scrollView != null)
										scrollView.onRefreshComplete();
									if (pb_cht != null)
										pb_cht.setVisibility(View.GONE);
									if (vp_perform != null)
										vp_perform.addOnPageChangeListener(plis);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					mHasLoadedOnce = false;
					if (scrollView != null)
						scrollView.onRefreshComplete();

					if (pb_cht != null)
						pb_cht.setVisibility(View.GONE);
					if (vp_perform != null)
						vp_perform.addOnPageChangeListener(plis);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, httpTag);
	}

	/**
	 * 获取一个日期的数据
	 */
	private void getOneData() {
		showDialog();
		// Snapshot of the date this request is for. A response that arrives after the user has
		// moved to another day is dropped.
		final String reqDate = selectDate;
		// Cleared so that the next PK action works out its total from this day's figures instead
		// of the previous day's.
		totalNum = null;
		ApiClient.getDayPerformance(DateUtils.toDashedDate(selectDate),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						hideDialog();
						// hideDialog has already run, so a dropped stale response still removes
						// the loading dialog.
						if (!reqDate.equals(selectDate))
							return;
						ApiClient.parseResponse(
								"一天的业绩",
								response,
								new TypeToken<BaseResponse<List<StaffPer>>>() {
								}.getType(),
								new ResultCallback<List<StaffPer>>() {
									@Override
									public void success(
											String responseContent,
											List<StaffPer> result) {
										try {
											if (ListUtils.isEmpty(result)) {
												initStaffPerData();
											} else {
												// Only the first record of the list is shown; any
												// others are ignored.
												staffPerData = result.get(0);
											}
											showPerData();
										} catch (Exception e) {
											e.printStackTrace();
										}
										mHasLoadedOnce = true;
										if (scrollView != null)
											scrollView.onRefreshComplete();
									}

									@Override
									public void failed(String responseContent,
											int status, String message) {
										// A failed parse shows zeros instead of keeping the
										// previous day's numbers.
										try {
											initStaffPerData();
										} catch (Exception e) {
											e.printStackTrace();
										}
										if (scrollView != null)
											scrollView.onRefreshComplete();
									}
								});
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						hideDialog();
						if (!reqDate.equals(selectDate))
							return;
						try {
							initStaffPerData();
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (scrollView != null)
							scrollView.onRefreshComplete();
					}
				}, httpTag);
	}

	/**
	 * Replaces the current record with one whose seven amounts are all "0", then renders it at
	 * once.
	 */
	public void initStaffPerData() {
		staffPerData = new StaffPer();
		staffPerData.setCardVperf("0");
		staffPerData.setProjVperf("0");
		staffPerData.setGoodVperf("0");
		staffPerData.setCardComm("0");
		staffPerData.setProjComm("0");
		staffPerData.setGoodComm("0");
		staffPerData.setTotalComm("0");

		showPerData();
	}

	/**
	 * 为控件赋值
	 */
	void showPerData() {
		// A day difference of 0 means the chosen day is today, which gets a fixed label; any other
		// day shows its date string.
		if (DateUtils.daysBetween(DateUtils.parseDate(selectDate), new Date()) == 0) {
			empTimeToday.setText("今日提成(元)");
		} else {
			empTimeToday.setText(selectDate);
		}
		// initStaffPerData fills the field, so the reads below never see null.
		if (staffPerData == null) {
			initStaffPerData();
		}
		try {
			double d = NumberUtils.parseDoubleSafe(staffPerData.getTotalComm());
			// Starts the count-up animation towards the total; an unparsable value falls back to
			// showing "0".
			empTodayRoyaltyMoney.setEndNumber((float) d).start();
		} catch (Exception e) {
			empTodayRoyaltyMoney.setText("0");
		}

		// After 700 ms the animated text is overwritten with the two-decimal form. staffPerData is
		// read when the runnable runs, so if a newer day has loaded by then, that day's total is
		// the one shown.
		handler.postDelayed(new Runnable() {
			public void run() {
				try {
					String value = NumberUtils.formatTwoDecimals(staffPerData
							.getTotalComm());
					empTodayRoyaltyMoney.setText(value);
				} catch (Exception e) {
					empTodayRoyaltyMoney.setText("0");
				}
			}
		}, 700);

		// One failing value stops the rest of these six setText calls, which then keep their
		// previous text.
		try {
			empTodayKajinxuyeji.setText(NumberUtils
					.formatTwoDecimals(staffPerData.getCardVperf()));// 卡金虚业绩
			empTodayXiangmuxuyeji.setText(NumberUtils
					.formatTwoDecimals(staffPerData.getProjVperf()));// 项目虚业绩
			empTodayChanpingxuyeji.setText(NumberUtils
					.formatTwoDecimals(staffPerData.getGoodVperf()));// 产品虚业绩

			empTodayKajingticheng.setText(NumberUtils
					.formatTwoDecimals(staffPerData.getCardComm()));// 卡金提成
			empTodayXiangmuticheng.setText(NumberUtils
					.formatTwoDecimals(staffPerData.getProjComm()));// 项目提成
			empTodayChanpingticheng.setText(NumberUtils
					.formatTwoDecimals(staffPerData.getGoodComm()));// 产品提成
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void bindDataToView() {
		super.bindDataToView();
		// Each *Che layout and the total-commission views route their clicks to onClick, which
		// picks the action by view id.
		empTodayKajinxuyejiChe.setOnClickListener(this);// 卡金虚业绩小车车
		empTodayKajingtichengChe.setOnClickListener(this);// 卡金提成
		empTodayXiangmuxuyejiChe.setOnClickListener(this);// 项目虚业绩
		empTodayChanpingxuyejiChe.setOnClickListener(this);// 产品虚业绩
		empTodayXiangmutichengChe.setOnClickListener(this);// 项目提成
		empTodayChanpingtichengChe.setOnClickListener(this);// 产品提成
		empTodayRoyaltyChe.setOnClickListener(this);// 总提成小车车
		empTodayRoyaltyMoney.setOnClickListener(this);// 总提成

		btn_load7.setOnClickListener(this);
		iv_refresh.setOnClickListener(this);
		// Stays hidden until getLineChatData first runs; after that it serves as the chart's
		// reload button.
		iv_refresh.setVisibility(View.GONE);

		scrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// A pull reloads only the selected day; the chart is reloaded only from
						// its button or icon.
						String label = DateUtils.currentTimeString();
						// Update the LastUpdatedLabel
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						getOneData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
					}
				});

	}

	/**
	 * Turns the records into chart inputs. For totals 50, 120 and 30 the running maximum becomes
	 * 120, so the top of the Y axis is 130. If every total is below 80, the top is 90.
	 */
	public void showBroken(List<StaffPer> result) {
		int[] datas = new int[result.size()];
		// The floor for the Y-axis maximum, so small totals do not stretch the chart.
		double myYUp = 80;
		double[] garr = new double[result.size()];
		for (int a = 0; a < result.size(); a++) {
			StaffPer tmp = result.get(a);
			if (tmp != null) {
				if (NumberUtils.parseDoubleSafe(tmp.getTotalComm()) >= myYUp)
					myYUp = NumberUtils.parseDoubleSafe(tmp.getTotalComm());

				garr[a] = NumberUtils.parseDoubleSafe(tmp.getTotalComm());

				try {
					// Characters 6–7 are the day digits of a yyyyMMdd string, so "07" becomes 7. A
					// null record or a parse failure leaves both the value and the label at 0.
					datas[a] = Integer.parseInt(tmp.getDate().substring(6, 8));
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
		generateData(myYUp + 10, datas, garr);
	}

	/**
	 * Plots the point at x = index with height garr[a], labels that x position with datas[a]
	 * followed by "号", and fixes the Y range to 0..Yup.
	 */
	private void generateData(double Yup, int[] datas, double[] garr) {
		chart.setVisibility(View.VISIBLE);
		pb_cht.setVisibility(View.GONE);
		List<Line> lines = new ArrayList<Line>();
		List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
		List<PointValue> mPointValues = new ArrayList<PointValue>();
		for (int a = 0; a < garr.length; a++) {
			mPointValues.add(new PointValue(a, (float) garr[a]));
			mAxisXValues.add(new AxisValue(a).setLabel(datas[a] + "号"));
		}
		Line line = new Line(mPointValues);
		line.setColor(ContextCompat.getColor(getBaseActivity(), R.color.system_bg));
		line.setStrokeWidth(1);
		line.setPointRadius(3);
		line.setHasLabels(true);
		lines.add(line);
		LineChartData data = new LineChartData(lines);
		Axis axisX = new Axis(mAxisXValues);
		axisX.setName("日期");
		axisX.setHasLines(true);
		axisX.setHasTiltedLabels(false);
		data.setAxisXBottom(axisX);
		Axis axisY = new Axis().setHasLines(true);
		axisY.setName("金额(元)");
		data.setAxisYLeft(axisY);
		chart.setLineChartData(data);
		// With zoom off, the viewport set below stays fixed.
		chart.setZoomEnabled(false);

		// 纵轴上限取最大值加余量，下限为 0
		Viewport port = chart.getMaximumViewport();
		port.set(port.left, (float) Yup, port.right, 0);
		chart.setMaximumViewport(port);
		chart.setCurrentViewport(port);
	}

	/**
	 * 左顶部菜单
	 */
	@Override
	public void clickLeftTextMenu() {
		super.clickLeftTextMenu();
		// 去经典入口
		startActivity(new Intent(getActivity(), PerformanceInfoActivity.class));
	}

	/**
	 * 右顶部菜单
	 */
	@Override
	public void clickRightTextMenu() {
		super.clickRightTextMenu();
		// 去业绩排行
		startActivity(new Intent(getActivity(), PerformanceRankingActivity.class));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// PK type codes by row: 42 for the total, 43 for both card rows, 44 for both project rows,
		// and 45 for both product rows.
		switch (v.getId()) {
		case R.id.btn_load7:
			getLineChatData(); // 去获取7天的数据
			break;
		case R.id.emp_today_royalty_money:// 总提成
			// This path always calls the server, unlike gotoPKActivity, which uses the cached
			// values when it has them.
			getJoinPkInfo(42);// 点击整个日期进行PK
			break;
		case R.id.emp_today_royalty_che:// 总提成
			popDataDialog();
			break;
		case R.id.emp_today_kajinxuyeji_che:// 卡金虚业绩车车
			gotoPKActivity(43);
			break;
		case R.id.emp_today_kajingticheng_che:// 卡金提成车车
			gotoPKActivity(43);
			break;
		case R.id.emp_today_xiangmuxuyeji_che:// 项目虚业绩车车
			gotoPKActivity(44);
			break;
		case R.id.emp_today_xiangmuticheng_che:// 项目提成车车
			gotoPKActivity(44);
			break;
		case R.id.emp_today_chanpingxuyeji_che:// 产品虚业绩车车
			gotoPKActivity(45);
			break;
		case R.id.emp_today_chanpingticheng_che:// 产品提成车车
			gotoPKActivity(45);
			break;
		case R.id.iv_refresh:
			getLineChatData(); // 去获取7天的数据
			break;

		default:
			break;
		}
	}

	/**
	 * Uses the network lookup until all three cached values are present; until the next day load,
	 * the cached total is reused as it is.
	 */
	private void gotoPKActivity(int typeTag) {
		if (TextUtils.isEmpty(empmobile) || TextUtils.isEmpty(empname)
				|| TextUtils.isEmpty(totalNum)) {
			// 里面含有跳转逻辑进行pk
			getJoinPkInfo(typeTag);
		} else {
			startPkActivity(totalNum, empmobile, empname, typeTag);
		}
	}

	/**
	 * 加入PK
	 */
	private void getJoinPkInfo(final int typeTag) {
		((BaseActivity) getBaseActivity()).dialog.show("正在获取pk数据...");
		// AppGlobalData.userInfoData must already be set when this runs, because its ids are read
		// here without a check.
		String compId = AppGlobalData.userInfoData.compId;
		String empId = AppGlobalData.userInfoData.userId;
		String custId = AppGlobalData.userInfoData.custId;
		ApiClient.getPkInfo(custId, compId, empId, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				getBaseActivity().printfSuccessData("pk数据", response);
				hideDialog();
				ApiClient.parseResponse("获取pk数据接口", response,
						new TypeToken<BaseResponse<JoinPKInfo>>() {
						}.getType(), new ResultCallback<JoinPKInfo>() {
							@Override
							public void success(String responseContent,
									JoinPKInfo result) {
								// A null result shows a toast and does not open the PK screen.
								if (result == null) {
									showToast("员工信息不全,无法加入PK!");
									return;
								}
								getBaseActivity().printfSuccessData(
										responseContent, result);
								empmobile = result.getHaa20c();
								empname = result.getHaa02c();
								// The total is the sum of the card, product and project virtual
								// performance as displayed on screen, not TotalComm. For "12.50",
								// "3.00" and "0.00" it is 15.5, stored as the string "15.5".
								totalNum = String.valueOf(NumberUtils.parseDoubleSafe(NumberUtils
										.formatTwoDecimals(empTodayKajinxuyeji
												.getText().toString()))
										+ NumberUtils
												.parseDoubleSafe(NumberUtils
														.formatTwoDecimals(empTodayChanpingxuyeji
																.getText()
																.toString()))
										+ NumberUtils
												.parseDoubleSafe(NumberUtils
														.formatTwoDecimals(empTodayXiangmuxuyeji
																.getText()
																.toString())));
								startPkActivity(totalNum, empmobile, empname,
										typeTag);
							}

							@Override
							public void failed(String responseContent,
									int status, String message) {
								getBaseActivity().otherError(responseContent,
										status, message);
							}
						});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				getBaseActivity().serverError(error, "获取pk数据接口");
			}
		}, httpTag);
	}

	/**
	 * Stores the three values so that a later gotoPKActivity can skip the network lookup, then
	 * opens the PK screen.
	 */
	private void startPkActivity(String totalNum2, String userPhone,
			String userName, int tag) {
		// 保存起来
		this.empmobile = userPhone;
		this.empname = userName;
		this.totalNum = totalNum2;

		Intent intent = new Intent(getActivity(), PerformanceDayPKActivity.class);
		JoinPKIntentData data = new JoinPKIntentData();
		data.setUserName(userName);
		data.setUserPhone(userPhone);
		data.setType(tag);
		data.setTotalComm(totalNum2);
		// The selected date is passed with any dashes removed.
		data.setSelectDateFormat(selectDate.replaceAll("-", ""));
		data.setCardPerformance(empTodayKajinxuyeji.getText().toString());
		data.setProjectPerformance(empTodayXiangmuxuyeji.getText().toString());
		data.setProductPerformance(empTodayChanpingxuyeji.getText().toString());
		// The whole payload is passed as a single JSON string under the "data" extra.
		intent.putExtra("data", GsonUtils.toJson(data));
		startActivity(intent);
	}

	public void popDataDialog() {
		DatePickerDialog dp = DatePickerDialog.newInstance(
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(String date) {
						if (!TextUtils.isEmpty(date)) {
							Date d2 = DateUtils.parse2(date, "yyyy-MM-dd");
							// Days from now to the picked date. Values above 0 are rejected as
							// future days, and values of -60 or less as outside the range.
							int day = DateUtils.daysBetween(new Date(), d2);
							if (day <= -60) {
								showToast("不能超过两个月的查询范围!");
							} else if (day > 0) {
								showToast("不能查看大于当前日期的业绩");
							} else {
								selectDate = date;
								// The day is loaded by plis when the pager moves to this position,
								// not directly here.
								int position = selectDates.indexOf(selectDate);
								vp_perform.setCurrentItem(position, false);
							}
						}
					}
				}, selectDate);
		dp.show(getFragmentManager());
	}

	/**
	 * Every page is the same layout with no content tied to its date. The pages only serve as
	 * swipe targets, and selectDates supplies their count.
	 */
	private class TempPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return selectDates.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			LinearLayout child = (LinearLayout) LayoutInflater
					.from(getContext()).inflate(
							R.layout.day_commission_show_layout, null);
			child.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping any page starts a total-commission PK (type 42) for the selected
					// day.
					getJoinPkInfo(42);// 点击整个日期进行PK
				}
			});
			// The page is added to the container here and removed in destroyItem, so the view
			// itself serves as the key object.
			view.addView(child);
			return child;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// A page matches only its own view, because instantiateItem returns the view as the
			// key.
			return arg0 == arg1;
		}
	}

	ViewPager.OnPageChangeListener plis = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Index 61 (tomorrow) bounces back one page, and index 0 bounces to 1. Only positions
			// 1..60 select a day and load it.
			if (position >= (selectDates.size() - 1)) {// 当前日期
				showToast("不能查看大于当前日期的业绩");
				vp_perform.setCurrentItem(position - 1);
			} else if (position == 0) {// 第一个
				showToast("查询范围不能超过两个月!");
				vp_perform.setCurrentItem(1);
			} else {
				selectDate = selectDates.get(position);
				getOneData();
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	private void getBannerAd() {
		// Reset until the new banner list arrives, so autoplay does not resume on stale data.
		canCycle = false;
		banner.setVisibility(View.GONE);
		ApiClient.getBanners(1, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("获取首页展示广告", response,
						new TypeToken<BaseResponse<List<Banners>>>() {
						}.getType(), new ResultCallback<List<Banners>>() {
							@Override
							public void success(String responseContent,
									List<Banners> result) {
								// An empty list leaves adLayout unchanged and the banner hidden.
								if (!ListUtils.isEmpty(result)) {
									adLayout.setVisibility(View.VISIBLE);
									banLs = result;
									if (result.size() > 1)
										canCycle = true;
									try {
										banner.setImages(result);
										banner.start();
										banner.setVisibility(View.VISIBLE);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}

							@Override
							public void failed(String responseContent,
									int status, String message) {
								// A failure hides the whole ad area and reports the error through
								// the activity.
								adLayout.setVisibility(View.GONE);
								getBaseActivity().otherError(responseContent,
										status, message);
							}
						});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				adLayout.setVisibility(View.GONE);
				getBaseActivity().serverError(error, "获取首页展示广告");
			}
		}, httpTag);
	}

	@Override
	protected void onInvisible() {
		// Autoplay pauses whenever the fragment is hidden.
		if (banner != null)
			banner.stopAutoPlay();
		super.onInvisible();
	}

	@Override
	protected void onVisible() {
		// Autoplay resumes only if there is more than one banner to cycle.
		if (banner != null && canCycle)
			banner.startAutoPlay();
		super.onVisible();
	}

	@Override
	public void onStop() {
		// Autoplay also stops when the fragment stops.
		if (banner != null)
			banner.stopAutoPlay();
		super.onStop();
	}

}
