/*
 * Shows one performance row passed in as JSON under the extra "performanceItemData" by the list
 * screen. initData parses the extra into staffPerformanceData, and initView copies its values into
 * the labels. If the extra is missing or empty, the field stays null and the labels keep their
 * layout text.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.rentelor.empclient.bean.StaffPerformance;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.NumberUtils;

/**
 * 业绩详情
 */
public class PerformanceItemDetailsActivity extends BaseActivity {

    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.order_num)
    TextView orderNum;
    @Bind(R.id.code)
    TextView code;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.pay_way)
    TextView payWay;
    @Bind(R.id.turnover)
    TextView turnover;
    @Bind(R.id.virtual_performance)
    TextView virtualPerformance;
    @Bind(R.id.firm_performance)
    TextView firmPerformance;
    @Bind(R.id.commission)
    TextView commission;
    @Bind(R.id.num)
    TextView num;

    /**
     * Null unless initData parsed a non-empty "performanceItemData" extra.
     */
    private StaffPerformance staffPerformanceData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_item_details);
    }


    @Override
    public void initView() {
        super.initView();
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        setTitle("业绩详情");
        if (staffPerformanceData != null) {
            date.setText(staffPerformanceData.getSerDate());
            type.setText(staffPerformanceData.getActionName());
            orderNum.setText(staffPerformanceData.getBillId());
            code.setText(staffPerformanceData.getCode());
            name.setText(staffPerformanceData.getName());
            payWay.setText(staffPerformanceData.getPayWay());
            // Money values are formatted to two decimals, while the quantity on the num label is
            // shown as its raw string.
            commission.setText(NumberUtils.formatTwoDecimals(staffPerformanceData.getComm()));
            turnover.setText(NumberUtils.formatTwoDecimals(staffPerformanceData.getAmt()));
            virtualPerformance.setText(NumberUtils.formatTwoDecimals(staffPerformanceData.getVperf()));
            firmPerformance.setText(NumberUtils.formatTwoDecimals(staffPerformanceData.getTpref()));
            num.setText(staffPerformanceData.getQuan());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Both a missing intent and an empty string skip parsing, leaving staffPerformanceData
        // null.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("performanceItemData"))) {
            staffPerformanceData = GsonUtils.fromJson(getIntent().getStringExtra("performanceItemData"), StaffPerformance.class);
        }
    }

    @Override
    public void clickLeftButtonMenu() {
        super.clickLeftButtonMenu();
        onBackPressed();
    }
}
