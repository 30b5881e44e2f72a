/*
 * Shows a performance summary table with rows for cards, services, goods and a grand total, each
 * with turnover, virtual performance, firm performance and commission. initData decodes two JSON
 * intent extras into a list of per-category beans and a server summary bean, then getCount sums
 * the list into commissionCountData. bindDataToView writes those values into the TextViews and
 * picks the commission source by software type. Both extras must be present, since getCount and
 * bindDataToView read the decoded objects directly.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.R;
import com.rentelor.empclient.bean.CollectionPkBean;
import com.rentelor.empclient.bean.PerformanceCountBean;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.Arrays;
import java.util.List;

public class PerformanceCountActivity extends BaseActivity {
	@Bind(R.id.card_turnover)
	TextView cardTurnover;
	@Bind(R.id.card_virtual_performance)
	TextView cardVirtualPerformance;
	@Bind(R.id.card_firm_performance)
	TextView cardFirmPerformance;
	@Bind(R.id.card_commission)
	TextView cardCommission;
	@Bind(R.id.service_turnover)
	TextView serviceTurnover;
	@Bind(R.id.service_virtual_performance)
	TextView serviceVirtualPerformance;
	@Bind(R.id.service_firm_performance)
	TextView serviceFirmPerformance;
	@Bind(R.id.service_commission)
	TextView serviceCommission;
	@Bind(R.id.market_turnover)
	TextView marketTurnover;
	@Bind(R.id.market_virtual_performance)
	TextView marketVirtualPerformance;
	@Bind(R.id.market_firm_performance)
	TextView marketFirmPerformance;
	@Bind(R.id.market_commission)
	TextView marketCommission;
	@Bind(R.id.count_turnover)
	TextView countTurnover;
	@Bind(R.id.count_virtual_performance)
	TextView countVirtualPerformance;
	@Bind(R.id.count_firm_performance)
	TextView countFirmPerformance;
	@Bind(R.id.count_commission)
	TextView countCommission;
	@Bind(R.id.tv_xu)
	TextView tv_xu;
	@Bind(R.id.tv_shi)
	TextView tv_shi;

	private List<CollectionPkBean> localCountData;// 本地汇总数据：0卡项、1商品、2服务
	private PerformanceCountBean serviceCountData;// 提成汇总数据
	private CollectionPkBean commissionCountData;// 本地汇总数据的合计
	private List<String> softTypeTags;// 使用本地提成的软件类型

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.performance_count_layout);

        //隐藏虚业绩、实业绩
        if(MainApp.retryIntervalSec==0){
            // When MainApp.retryIntervalSec is 0, only the two column headers and the virtual and
            // firm cells of the four rows are hidden; turnover and commission stay visible.
            tv_xu.setVisibility(View.GONE);
            tv_shi.setVisibility(View.GONE);
            cardVirtualPerformance.setVisibility(View.GONE);
            cardFirmPerformance.setVisibility(View.GONE);
            serviceVirtualPerformance.setVisibility(View.GONE);
            serviceFirmPerformance.setVisibility(View.GONE);
            marketVirtualPerformance.setVisibility(View.GONE);
            marketFirmPerformance.setVisibility(View.GONE);
            countVirtualPerformance.setVisibility(View.GONE);
            countFirmPerformance.setVisibility(View.GONE);
        }
	}

	@Override
	public void initView() {
		super.initView();
		setLeftButtonIcon(R.mipmap.icon_return, 0);
		setTitle("业绩汇总");
	}

	@Override
	public void bindDataToView() {
		super.bindDataToView();
		// Performance cells always come from the local list and its total; only the commission
		// cells depend on the branch below.
		setCountData();
		// softTypeTags holds "3" and "4", so a software type of "4" takes local commissions while
		// "1" or a null type falls to the server bean; List.contains compares with equals, so the
		// type must match as an exact string.
		if (softTypeTags.contains(serviceCountData.getSoftWareType()))
			setLocalCommission();
		else
			setServiceCommission();
	}

	/**
	 * Copies the server-computed commissions straight into the four cells; the total here is the
	 * bean's getTotalComm, not a sum of the three rows.
	 */
	private void setServiceCommission() {
		cardCommission.setText(NumberUtils.formatTwoDecimals(serviceCountData
				.getCardComm()));
		serviceCommission.setText(NumberUtils.formatTwoDecimals(serviceCountData
                .getProjComm()));
		marketCommission.setText(NumberUtils.formatTwoDecimals(serviceCountData
                .getProdComm()));
		countCommission.setText(NumberUtils.formatTwoDecimals(serviceCountData
                .getTotalComm()));
	}

	/**
	 * Indexes 0, 2 and 1 fill the card, service and goods rows. The total comes from getCount's
	 * sum over every list entry, so entries beyond index 2 count in the total without a row of
	 * their own.
	 */
	private void setLocalCommission() {
		cardCommission.setText(NumberUtils.formatTwoDecimals(localCountData.get(0).getCommission()
				+ ""));
		serviceCommission.setText(NumberUtils.formatTwoDecimals(localCountData.get(2).getCommission()
				+ ""));
		marketCommission.setText(NumberUtils.formatTwoDecimals(localCountData.get(1).getCommission()
				+ ""));
		countCommission.setText(NumberUtils.formatTwoDecimals(commissionCountData.getCommission()
				+ ""));
	}

	/**
	 * Performance figures go through formatOneDecimal while commissions use formatTwoDecimals,
	 * each value becoming a String by concatenation with "". The list needs at least three
	 * entries, or get(2) throws IndexOutOfBoundsException.
	 */
	private void setCountData() {
		/*卡项*/
		cardFirmPerformance.setText(NumberUtils.formatOneDecimal(localCountData.get(0).getFirmPerformance()
				+ ""));//实业绩
		cardTurnover.setText(NumberUtils.formatOneDecimal(localCountData.get(0).getTurnover()
				+ ""));//营业额
		cardVirtualPerformance.setText(NumberUtils.formatOneDecimal(localCountData.get(0).getVirtualPerformance()
				+ ""));//虚业绩

		/*服务*/
		serviceFirmPerformance.setText(NumberUtils.formatOneDecimal(localCountData.get(2).getFirmPerformance()
				+ ""));//实业绩
		serviceTurnover.setText(NumberUtils.formatOneDecimal(localCountData.get(2).getTurnover()
				+ ""));//营业额
		serviceVirtualPerformance.setText(NumberUtils.formatOneDecimal(localCountData.get(2).getVirtualPerformance()
				+ ""));//虚业绩

		/*商品*/
		marketFirmPerformance.setText(NumberUtils.formatOneDecimal(localCountData.get(1).getFirmPerformance()
				+ ""));//实业绩
		marketTurnover.setText(NumberUtils.formatOneDecimal(localCountData.get(1).getTurnover()
				+ ""));//营业额
		marketVirtualPerformance.setText(NumberUtils.formatOneDecimal(localCountData.get(1).getVirtualPerformance()
				+ ""));//虚业绩

		/*合计*/
		countFirmPerformance.setText(NumberUtils.formatOneDecimal(commissionCountData.getFirmPerformance()
				+ ""));//实业绩
		countTurnover.setText(NumberUtils.formatOneDecimal(commissionCountData.getTurnover()
				+ ""));//营业额
		countVirtualPerformance.setText(NumberUtils.formatOneDecimal(commissionCountData.getVirtualPerformance()
				+ ""));//虚业绩
	}

	/**
	 * Adds each item's turnover, virtual, firm performance and commission to what
	 * commissionCountData already holds, in place. For example, turnovers of 100, 50 and 20 raise
	 * the total turnover by 170. A second call would add them again, which is why initData creates
	 * a fresh bean right before calling it.
	 */
	private void getCount() {
		for (CollectionPkBean item : localCountData) {
			commissionCountData.setTurnover(commissionCountData.getTurnover()
					+ item.getTurnover());
			commissionCountData.setVirtualPerformance(commissionCountData
					.getVirtualPerformance() + item.getVirtualPerformance());
			commissionCountData.setFirmPerformance(commissionCountData.getFirmPerformance() + item.getFirmPerformance());
			commissionCountData.setCommission(commissionCountData.getCommission() + item.getCommission());
		}
	}

	@Override
	public void initData() {
		super.initData();
		// These are the software types whose commissions are taken from local data rather than the
		// server bean; Arrays.asList wraps this array as a fixed-size list.
		String[] softTypes = { "3", "4" };
		commissionCountData = new CollectionPkBean();// 存放本地汇总数据的合计
		softTypeTags = Arrays.asList(softTypes);
		// The TypeToken keeps the element type, so Gson builds CollectionPkBean objects for the
		// list; the cast is unchecked. When the extra is missing or empty, localCountData stays
		// null.
		if (getIntent() != null
				&& !TextUtils
				.isEmpty(getIntent().getStringExtra("localCountData")))
			localCountData = (List<CollectionPkBean>) GsonUtils.fromJsonType(
					getIntent().getStringExtra("localCountData"),
					new TypeToken<List<CollectionPkBean>>() {
					}.getType());

		if (getIntent() != null
				&& !TextUtils.isEmpty(getIntent().getStringExtra(
						"serviceCountData")))
			serviceCountData = GsonUtils.fromJson(getIntent()
					.getStringExtra("serviceCountData"),
					PerformanceCountBean.class);

		// This must follow both decodes and the creation of commissionCountData, since it iterates
		// localCountData and writes into the total bean.
		getCount();
	}

	@Override
	public void clickLeftButtonMenu() {
		// After the base handling, the back arrow leaves the screen through onBackPressed.
		super.clickLeftButtonMenu();
		onBackPressed();
	}
}
