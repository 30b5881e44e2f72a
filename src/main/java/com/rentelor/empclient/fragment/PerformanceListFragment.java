/*
 * Shows one employee's performance for a day or a month as a pull-to-refresh list with two totals,
 * virtual performance and commission. Constructor arguments choose the queried categories and the
 * date range. initData builds the request, list and adapter; initView sets the title and marks the
 * fragment prepared; bindDataToView wires up refresh and item clicks. A pull calls
 * getStaffPerformance, whose callbacks fill staffPerformanceList, update the totals, or post
 * message codes that handleMessageCallBack turns into empty or error views. mHasLoadedOnce, shared
 * with lazyLoad, stops a loaded page from reloading while letting network failures retry, and
 * JoinToPK posts data the host supplies through setJoinPKIntentData.
 */
package com.rentelor.empclient.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.activity.PerformanceItemDetailsActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.adapter.PerformanceDataAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.JoinPKIntentData;
import com.rentelor.empclient.bean.JoinPKPostData;
import com.rentelor.empclient.bean.PerformancePostData;
import com.rentelor.empclient.bean.StaffPerformance;
import com.rentelor.empclient.callback.PkJoinListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PerformanceListFragment extends BaseFragment implements PkJoinListener {
    @Bind(R.id.performance_num)
    TextView performanceNumTv;
    @Bind(R.id.count_virtual_performance)
    TextView countVirtualPerformanceTv;
    @Bind(R.id.count_commission)
    TextView countCommissionTv;

    /**
     * Selects the queried categories in initData and the title in initView. Only 42 to 45 are
     * handled, so the default 37 leaves both unset. JoinToPK does nothing when this is 38.
     */
    private int showType = 37;
    /**
     * 37 queries a single day; any other value, including the default 42, queries the whole month
     * containing selectDate.
     */
    private int selectType = 42;
    private Date selectDate = new Date();

    @Bind(R.id.pull_refresh_view)
    PullToRefreshListView pullRefreshView;
    private PerformanceDataAdapter performanceDataAdapter;
    /**
     * Backs the adapter and holds only named rows, because a row with an empty name is treated as
     * the summary total instead.
     */
    private List<StaffPerformance> staffPerformanceList;
    private PerformancePostData performancePostData;
    /**
     * Source of the PK post. It stays null until setJoinPKIntentData is called, and JoinToPK
     * refuses to post while it is null.
     */
    private JoinPKIntentData joinPKIntentData;
    @Bind(R.id.empty_layout)
    View emptyLayout;


    public PerformanceListFragment() {
    }

    /**
     * The arguments live only in fields, not in a Bundle, so an instance the system recreates
     * through the no-argument constructor falls back to the field defaults.
     */
    @SuppressLint("ValidFragment")
    public PerformanceListFragment(int showType, int selectType, Date selectDate) {
        this.showType = showType;
        this.selectType = selectType;
        this.selectDate = selectDate;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.performance_show_layout, null);
    }

    @Override
    protected void lazyLoad() {
        // Loads only after initView has set isPrepared, while the page is visible, and until a
        // response has been parsed as success or failure; a transport error clears mHasLoadedOnce
        // so a later visit tries again.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        LogUtils.logError("业绩明细lazyLoad");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullRefreshView.k();
            }
        }, 300);
    }

    private void getStaffPerformance() {
        // Without a network, mHasLoadedOnce is cleared so that lazyLoad will try again on a later
        // visit.
        if (!haveNet(true)) {
            mHasLoadedOnce = false;
            return;
        }
        ApiClient.postRequest(performancePostData, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ApiClient.parseResponse("获取员工业绩汇总接口", s, new TypeToken<BaseResponse<List<StaffPerformance>>>() {
                        }.getType(),
                        new ResultCallback<List<StaffPerformance>>() {
                            @Override
                            public void success(String s, List<StaffPerformance> staffPerformances) {
                                getBaseActivity().printfSuccessData(s, staffPerformances);
                                // Both a successful and a parsed failed response count as loaded;
                                // only transport errors and a missing network let lazyLoad reload.
                                mHasLoadedOnce = true;
                                //没有数据
                                if (ListUtils.isEmpty(staffPerformances)) {
                                    //提示无数据
                                    handler.sendEmptyMessage(7);
                                    return;
                                }
                                //有数据,则隐藏空布局
                                hideEmptyView();
                                StaffPerformance totalPerformance = null;
                                // The list is cleared in place because the adapter was constructed
                                // with this same instance and is refreshed through
                                // notifyDataSetChanged.
                                staffPerformanceList.clear();
                                //赋值新数据
                                for (StaffPerformance staffPerformance : staffPerformances) {
                                    // A row with an empty name becomes the summary and is kept out
                                    // of the list; if several arrive, the last one wins. For
                                    // example, rows A, B and one unnamed row give a two-item list
                                    // plus a total.
                                    if (ListUtils.isEmptyText(staffPerformance.getName())) {
                                        totalPerformance = staffPerformance;
                                    } else {
                                        staffPerformanceList.add(staffPerformance);
                                    }
                                }
                                performanceDataAdapter.notifyDataSetChanged();
                                // totalPerformance is null when no unnamed row came back, and
                                // refreshShowData then sums the listed rows itself.
                                refreshShowData(totalPerformance);
                            }

                            @Override
                            public void failed(String s, int code, String msg) {
                                getBaseActivity().otherError(s, code, msg);
                                // Code 8 clears the list and totals and shows the data-error view.
                                handler.sendEmptyMessage(8);
                                mHasLoadedOnce = true;
                            }
                        });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getBaseActivity().serverError(error, "获取员工业绩汇总接口");
                mHasLoadedOnce = false;
                // Code 6 clears the list and totals and shows the server-error view.
                handler.sendEmptyMessage(6);
            }
        }, httpTag);

    }


    /**
     * Fills the two total labels. If a summary row exists, its values are used as they are.
     * Otherwise each listed row's values are rounded to two decimals through formatTwoDecimals and
     * parseDoubleSafe before being summed, so rows with virtual performance 10.50 and 4.25 give
     * 14.75. The two sources are never mixed.
     */
    private void refreshShowData(StaffPerformance totalPerformance) {
        double countVirtualPerformance = 0;
        double countCommission = 0;
        if (totalPerformance == null) {
            for (StaffPerformance staffPerformance : staffPerformanceList) {
                //虚拟业绩
                double vperf = NumberUtils.parseDoubleSafe(NumberUtils.formatTwoDecimals(staffPerformance.getVperf()));
                //佣金
                double comm = NumberUtils.parseDoubleSafe(NumberUtils.formatTwoDecimals(staffPerformance.getComm()));
                countVirtualPerformance += vperf;
                countCommission += comm;
            }
        } else {
            //虚拟业绩
            double vperf = NumberUtils.parseDoubleSafe(NumberUtils.formatTwoDecimals(totalPerformance.getVperf()));
            //佣金
            double comm = NumberUtils.parseDoubleSafe(NumberUtils.formatTwoDecimals(totalPerformance.getComm()));
            countVirtualPerformance = vperf;
            countCommission = comm;
        }
        countVirtualPerformanceTv.setText(NumberUtils.formatTwoDecimals(countVirtualPerformance));
        countCommissionTv.setText(NumberUtils.formatTwoDecimals(countCommission));
    }

    @Override
    public void initData() {
        super.initData();
        LogUtils.logError(handler.toString());
        // The list, adapter and request must exist before bindDataToView attaches the adapter and
        // before any refresh calls getStaffPerformance.
        staffPerformanceList = new ArrayList<>();
        performanceDataAdapter = new PerformanceDataAdapter(getBaseActivity(), R.layout.performance_day_month_details, staffPerformanceList);
        performancePostData = new PerformancePostData();
        //员工编号
        performancePostData.setEmpIdTo(AppGlobalData.userInfoData.userId);
        performancePostData.setEmpIdFrom(AppGlobalData.userInfoData.userId);
        //集计条件
        switch (showType) {
            case 42:
                showAllPerformance();
                break;
            case 43:
                showCardPerformance();
                break;
            case 44:
                showProjectPerformance();
                break;
            case 45:
                showProductPerformance();
                break;
        }
        //时间条件
        setData();
    }

    @Override
    public void initView() {
        super.initView();
        setPullToRefreshView(pullRefreshView);
        setEmptyView(emptyLayout);
        // Only pulling from the start is enabled; both listener methods run the same reload
        // anyway.
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //设置业绩类型名称
        switch (showType) {
            case 42:
                performanceNumTv.setText("所有业绩");
                break;
            case 43:
                performanceNumTv.setText("卡金业绩");
                break;
            case 44:
                performanceNumTv.setText("项目业绩");
                break;
            case 45:
                performanceNumTv.setText("产品业绩");
                break;
        }
        // isPrepared has to be set before lazyLoad is called, or its guard returns at once.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        pullRefreshView.setAdapter(performanceDataAdapter);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                getStaffPerformance();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                getStaffPerformance();
            }
        });
        pullRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of staffPerformanceList indexes, so position 1
                // opens the first row.
                startPerformanceDetailsActivity(position - 1);
            }
        });
    }

    private void startPerformanceDetailsActivity(int position) {
        Intent intent = new Intent(getBaseActivity(),PerformanceItemDetailsActivity.class);
        // The row travels as JSON under the key performanceItemData, which the details screen must
        // read back.
        intent.putExtra("performanceItemData", GsonUtils.toJson2(staffPerformanceList.get(position)));
        startActivity(intent);
    }

    /**
     * 显示卡金业绩
     */
    private void showCardPerformance() {
        performancePostData.setMode("0");
        performancePostData.setIncCard("1");
        performancePostData.setIncService("0");
        performancePostData.setIncGoods("0");
    }

    /**
     * 显示所有业绩
     */
    private void showAllPerformance() {
        performancePostData.setMode("0");
        performancePostData.setIncCard("1");
        performancePostData.setIncService("1");
        performancePostData.setIncGoods("1");
    }

    /**
     * 设置集计条件
     */
    private void setData() {
        //按天
        if (selectType == 37) {
            // Day mode sends selectDate as both ends in yyyyMMdd. Month mode sends the first and
            // last day of selectDate's month in yyyy-MM-dd, so a date in March gives March 1 to
            // March 31.
            performancePostData.setDateTo(DateUtils.format3(selectDate, "yyyyMMdd"));
            performancePostData.setDateFrom(DateUtils.format3(selectDate, "yyyyMMdd"));
        } else {
            //按月
            performancePostData.setDateFrom(DateUtils.format3(DateUtils.getFirstDayOfMonth(selectDate), "yyyy-MM-dd"));
            performancePostData.setDateTo(DateUtils.format3(DateUtils.getLastDayOfMonth(selectDate), "yyyy-MM-dd"));
        }
    }

    /**
     * 显示产品业绩
     */
    private void showProductPerformance() {
        performancePostData.setMode("0");
        performancePostData.setIncCard("0");
        performancePostData.setIncService("0");
        performancePostData.setIncGoods("1");
    }

    /**
     * 显示项目业绩
     */
    private void showProjectPerformance() {
        performancePostData.setMode("0");
        performancePostData.setIncCard("0");
        performancePostData.setIncService("1");
        performancePostData.setIncGoods("0");
    }

    /**
     * JoinToPK can post only after this has been called; the data is used as given, without
     * checking its fields.
     */
    public void setJoinPKIntentData(JoinPKIntentData joinPKIntentData) {
        this.joinPKIntentData = joinPKIntentData;
    }

    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        // Codes 6, 7, 8 and 9 each empty the list and reset both totals to a formatted zero, then
        // show, in that order, the server-error, no-data, data-error and no-network view. Code 4
        // calls k on the list view.
        switch (msg.what) {
            case 4:
                pullRefreshView.k();
                break;
            case 6:
                performanceDataAdapter.clear();
                countVirtualPerformanceTv.setText(NumberUtils.formatTwoDecimals(0d));
                countCommissionTv.setText(NumberUtils.formatTwoDecimals(0d));
                showDefaultServersErrorView();
                break;
            case 9:
                performanceDataAdapter.clear();
                countVirtualPerformanceTv.setText(NumberUtils.formatTwoDecimals(0d));
                countCommissionTv.setText(NumberUtils.formatTwoDecimals(0d));
                showDefaultNetErrorView();
                break;
            case 7:
                performanceDataAdapter.clear();
                countVirtualPerformanceTv.setText(NumberUtils.formatTwoDecimals(0d));
                countCommissionTv.setText(NumberUtils.formatTwoDecimals(0d));
                showNoneDataView();
                break;
            case 8:
                performanceDataAdapter.clear();
                countVirtualPerformanceTv.setText(NumberUtils.formatTwoDecimals(0d));
                countCommissionTv.setText(NumberUtils.formatTwoDecimals(0d));
                showDataErrorErrorView();
                break;
            default:
                break;
        }
    }

    @Override
    public void JoinToPK() {
        // Returns without any message when showType is 38.
        if (showType == 38) {
            return;
        }
        //没有数据
        if (ListUtils.isEmpty(staffPerformanceList)) {
            showToast("当前无业绩!");
            return;
        }
        //有数据但是用户信息没有
        if (joinPKIntentData == null) {
            showToast("员工信息不全,无法加入PK!");
            return;
        }
        // The amounts come from joinPKIntentData, not from the loaded list, so they reflect
        // whatever the host supplied.
        final JoinPKPostData joinPKPostData = new JoinPKPostData();
        joinPKPostData.setEmpname(joinPKIntentData.getUserName());
        joinPKPostData.setEmpmobile(joinPKIntentData.getUserPhone());
        joinPKPostData.setCardamt(joinPKIntentData.getCardPerformance());
        joinPKPostData.setProjamt(joinPKIntentData.getProjectPerformance());
        joinPKPostData.setProdamt(joinPKIntentData.getProductPerformance());
        joinPKPostData.setPdate(joinPKIntentData.getSelectDateFormat());
        joinPKPostData.setAction("saveYejiPK");
        //总佣金
        joinPKPostData.setTotalamt(joinPKIntentData.getTotalComm());
        showDialog();
        ApiClient.postRequest(joinPKPostData, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                hideDialog();
                getBaseActivity().printfSuccessData(s, "加入pk接口");
                showToast("加入pk成功!");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getBaseActivity().serverError(error, "加入pk接口");
            }
        }, httpTag);
    }
}
