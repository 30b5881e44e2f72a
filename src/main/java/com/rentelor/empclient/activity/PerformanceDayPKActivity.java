/*
 * Shows a two-page performance list switched by a day/month radio group, with a "加入PK" text action
 * on the title bar. initData decodes the JoinPKIntentData extra and builds a day and a month
 * PerformanceListFragment sharing its type and date. initView hands the fragment list to an
 * IndexTabAdapter, and bindDataToView attaches the adapter and wires the radios to the pages. The
 * title action is forwarded to the day fragment through the PkJoinListener it implements.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.rentelor.empclient.R;
import com.rentelor.empclient.adapter.IndexTabAdapter;
import com.rentelor.empclient.bean.JoinPKIntentData;
import com.rentelor.empclient.callback.PkJoinListener;
import com.rentelor.empclient.fragment.BaseFragment;
import com.rentelor.empclient.fragment.PerformanceListFragment;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.view.NoscrollViewpager;

import java.util.ArrayList;
import java.util.List;

public class PerformanceDayPKActivity extends BaseActivity {
	@Bind(R.id.emp_item_rad_day)
	RadioButton empItemRadDay;
	@Bind(R.id.emp_item_rad_month)
	RadioButton empItemRadMonth;
	@Bind(R.id.emp_item_rad)
	RadioGroup empItemRad;
	@Bind(R.id.performance_viewpager)
	NoscrollViewpager performanceViewpager;

	protected FragmentPagerAdapter mAdapter;
	protected List<BaseFragment> mFragments;

	private JoinPKIntentData pkIntentData;// pk跳转时获取的传参对象
	private PkJoinListener pkCallBack;// 加入Pk选项卡的点击回调接口

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.day_month_performance);
	}

	@Override
	public void initView() {
		super.initView();
		setLeftButtonIcon(R.mipmap.icon_return, 0);
		setRightTextTitle("加入PK", 0);
		// mFragments is passed as it stands now, and initData replaces the field with a new list,
		// so the fragments reach the adapter only when initData has run before this.
		mAdapter = new IndexTabAdapter(context, mFragments,
				getSupportFragmentManager());
	}

	@Override
	public void initData() {
		super.initData();
		isHaveFragment = true;
		// The "data" extra is required: pkIntentData is read below without a check, so a missing
		// extra leaves it null and building the fragments fails.
		if (getIntent() != null
				&& !TextUtils.isEmpty(getIntent().getStringExtra("data")))
			pkIntentData = GsonUtils.fromJson(
					getIntent().getStringExtra("data"),
					JoinPKIntentData.class);
		mFragments = new ArrayList<BaseFragment>();
		// Both fragments get the same type and the same date, parsed with the yyyyMMdd pattern;
		// they differ only in the second argument, 37 versus 38.
		PerformanceListFragment dayFragment = new PerformanceListFragment(pkIntentData.getType(),
				37, DateUtils.parse2(
						pkIntentData.getSelectDateFormat(), "yyyyMMdd"));
		PerformanceListFragment monthFragment = new PerformanceListFragment(pkIntentData.getType(),
				38, DateUtils.parse2(
						pkIntentData.getSelectDateFormat(), "yyyyMMdd"));
		// Only the day fragment receives the PK data and acts as the join callback, so the title
		// action always targets the day list.
		dayFragment.setJoinPKIntentData(pkIntentData);
		pkCallBack = dayFragment;
		mFragments.add(dayFragment);
		mFragments.add(monthFragment);
	}

	@Override
	public void bindDataToView() {
		super.bindDataToView();
		// The day radio is checked before the listener is attached, so this initial check does not
		// run the switch code.
		empItemRadDay.setChecked(true);
		performanceViewpager.setAdapter(mAdapter);
		// A limit of 2 keeps both pages alive while the other one is shown.
		performanceViewpager.setOffscreenPageLimit(2);
		performanceViewpager.setCurrentItem(0);
		empItemRad.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkId) {
				switch (checkId) {
				case R.id.emp_item_rad_day:
					performanceViewpager.setCurrentItem(0,
							false);
					setRightTextTitle("加入PK", 0);
					break;
				case R.id.emp_item_rad_month:
					performanceViewpager.setCurrentItem(1,
							false);
					// Choosing month hides the title action, and choosing day calls
					// setRightTextTitle again with the same text.
					rightTextMenu.setVisibility(View.GONE);
					break;
				}
			}
		});
	}

	@Override
	public void clickLeftButtonMenu() {
		super.clickLeftButtonMenu();
		onBackPressed();
	}

	@Override
	public void clickRightTextMenu() {
		super.clickRightTextMenu();
		joinToPk();
	}

	private void joinToPk() {
		// Delegates to the day fragment assigned in initData.
		pkCallBack.JoinToPK();
	}
}
