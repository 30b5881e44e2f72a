/*
 * Lists the logged-in employee's performance rows for a chosen day range and compares locally
 * summed totals against a server summary. initData sets both dates to today and fixes the employee
 * id, and bindDataToView wires the listeners. Pull down, pull up or the query button all lead to
 * queryPerformance, which posts mode "0" and refills performanceList. Date taps record clickTag
 * and open a dialog whose result checkData validates before updating startDateTime and
 * endDateTime. The right menu posts mode "1" through getCountPerformance for the range of the rows
 * on screen. Both requests reuse the single postData object, so each call sets every field it
 * needs again.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.adapter.StaffPerformanceAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.CollectionPkBean;
import com.rentelor.empclient.bean.PerformanceCountBean;
import com.rentelor.empclient.bean.PerformancePostData;
import com.rentelor.empclient.bean.StaffPerformance;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PerformanceInfoActivity extends BaseActivity {

    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.tv_xu)
    TextView tv_xu;
    @Bind(R.id.tv_shi)
    TextView tv_shi;
    @Bind(R.id.query_performance)
    Button queryPerformanceBtn;
    @Bind(R.id.pull_refresh_view)
    PullToRefreshListView pullRefreshView;
    @Bind(R.id.empty_layout)
    LinearLayout emptyView;

    private StaffPerformanceAdapter staffPerformanceAdapter;

    /**
     * Rows shown by the adapter; queryPerformance clears and refills this same object rather than
     * replacing it.
     */
    private List<StaffPerformance> performanceList;

    /**
     * Shared request body for both the detail query and the summary query; the employee ids are
     * set once in initData.
     */
    private PerformancePostData postData;

    /**
     * 起始时间
     */
    private String startDateTime;

    /**
     * 结束时间
     */
    private String endDateTime;

    /**
     * Date range of the rows currently held in performanceList
     */
    private String loadedDateFrom;

    /**
     * loadedDateFrom and loadedDateTo are only set when a query returns rows, so they can lag
     * behind startDateTime and endDateTime if the user picks new dates without querying.
     */
    private String loadedDateTo;

    /**
     * 点击开始时间或者结束时间标志
     */
    private int clickTag;

    /**
     * actionId values that checkGetCollectionPKData counts as card rows ("0", "1"); serviceTagList
     * holds the service values ("9", "30").
     */
    private List<String> cardTagList;

    private List<String> serviceTagList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_details_layout);
        // When MainApp.retryIntervalSec is 0 the tv_xu and tv_shi labels are hidden; otherwise
        // they keep the visibility set in the layout.
        if (MainApp.retryIntervalSec == 0) {
            tv_xu.setVisibility(View.GONE);
            tv_shi.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The list must exist before the adapter is built on it below.
        performanceList = new ArrayList<>();
        //充值卡标志
        String[] tag = new String[]{"0", "1"};
        //服务标志
        String[] tag2 = new String[]{"9", "30"};
        cardTagList = Arrays.asList(tag);
        serviceTagList = Arrays.asList(tag2);
        // Both ends start at today in yyyy-MM-dd form, so the first query covers a single day.
        startDateTime = DateUtils.format3(new Date(), "yyyy-MM-dd");
        endDateTime = DateUtils.format3(new Date(), "yyyy-MM-dd");
        staffPerformanceAdapter = new StaffPerformanceAdapter(this, R.layout.performance_item, performanceList);
        postData = new PerformancePostData();
        // The from and to ids are both the current user's id, so every query here is limited to
        // that one employee.
        postData.setEmpIdFrom(AppGlobalData.userInfoData.userId);
        postData.setEmpIdTo(AppGlobalData.userInfoData.userId);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("业绩明细");
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        setRightTextTitle("业绩汇总", 0);
        setPullToRefreshView(pullRefreshView);
        setEmptyView(emptyView);
        startTime.setText(startDateTime);
        endTime.setText(endDateTime);
    }


    @Override
    public void clickLeftButtonMenu() {
        super.clickLeftButtonMenu();
        onBackPressed();
    }

    @Override
    public void clickRightTextMenu() {
        super.clickRightTextMenu();
        // performanceList is only filled in the branch that also sets loadedDateFrom and
        // loadedDateTo. A non-empty list therefore means a loaded range exists for the summary
        // request.
        if (performanceList.size() == 0) {
            showToast("没有业绩数据!");
            return;
        }
        getCountPerformance();
    }

    /**
     * 获取当前的业绩汇总
     */
    private void getCountPerformance() {
        if (!haveNet(false)) {
            return;
        }
        // Mode "1" asks for the summary instead of detail rows.
        postData.setIncCard("1");
        postData.setIncService("1");
        postData.setIncGoods("1");
        postData.setMode("1");
        // The summary uses the range of the rows being displayed, not the current picker values.
        // The server totals then cover the same days as the local totals they are compared with.
        postData.setDateFrom(loadedDateFrom);
        postData.setDateTo(loadedDateTo);
        showDialog();
        ApiClient.postPerformance(postData, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                hideDialog();
                // The anonymous TypeToken subclass keeps the generic type
                // BaseResponse<PerformanceCountBean> for the parser.
                Type type = new TypeToken<BaseResponse<PerformanceCountBean>>() {
                }.getType();
                ApiClient.parseResponse("获取汇总数据", s, type, new ResultCallback<PerformanceCountBean>() {
                    @Override
                    public void success(String response, PerformanceCountBean performanceCountBean) {
                        // A successful but null summary opens nothing.
                        if (performanceCountBean != null) {
                            printfSuccessData(response, performanceCountBean);
                            //本地业绩
                            List<CollectionPkBean> collectionPkList = getCollectionPKData(performanceList);
                            //服务器对比业绩
                            startPerformanceCountActivity(collectionPkList, performanceCountBean);
                        }
                    }

                    @Override
                    public void failed(String response, int code, String msg) {
                        otherError(response, code, msg);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                serverError(volleyError, "获取汇总数据");
            }
        }, httpTag);
    }

    /**
     * 开始汇总界面
     */
    private void startPerformanceCountActivity(List<CollectionPkBean> list, PerformanceCountBean countBean) {
        Intent intent = new Intent();
        // Both sides travel as JSON strings under "localCountData" and "serviceCountData" for
        // PerformanceCountActivity to read.
        intent.putExtra("localCountData", GsonUtils.toJson2(list));
        intent.putExtra("serviceCountData", GsonUtils.toJson2(countBean));
        intent.setClass(this, PerformanceCountActivity.class);
        startActivity(intent);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        queryPerformanceBtn.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        queryPerformanceBtn.setOnClickListener(this);
        pullRefreshView.setAdapter(staffPerformanceAdapter);
        // Both pull directions run the same full query, which replaces the list, so there is no
        // paging.
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                queryPerformance();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                queryPerformance();
            }
        });
        pullRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startPerformanceItemActivity(position);
            }
        });
        // After 300 ms the handler calls pullRefreshView.k(), the same call message 4 makes for
        // the query button.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullRefreshView.k();
            }
        }, 300);
    }

    /**
     * 启动业绩明细界面
     */
    private void startPerformanceItemActivity(int position) {
        Intent intent = new Intent();
        // The click position is shifted by one to index performanceList. For example, position 1
        // opens performanceList.get(0).
        intent.putExtra("performanceItemData", GsonUtils.toJson2(performanceList.get(position - 1)));
        intent.setClass(this, PerformanceItemDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * 查询员工业绩
     */
    private void queryPerformance() {
        if (!haveNet(true)) {
            return;
        }
        postData.setIncCard("1");
        postData.setIncService("1");
        // The dates are copied into finals so the success callback records the range this request
        // used, even if the user changes the pickers while it is in flight.
        postData.setDateFrom(startDateTime);
        postData.setDateTo(endDateTime);
        final String queryDateFrom = startDateTime;
        final String queryDateTo = endDateTime;
        // Mode "0" asks for detail rows.
        postData.setMode("0");
        postData.setIncGoods("1");
        ApiClient.postPerformance(postData, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Type t = new TypeToken<BaseResponse<List<StaffPerformance>>>() {
                }.getType();
                ApiClient.parseResponse("查询员工业绩", s, t, new ResultCallback<List<StaffPerformance>>() {
                    @Override
                    public void success(String response, List<StaffPerformance> staffPerformances) {
                        printfSuccessData(response, staffPerformances);
                        // An empty result only shows the no-data view through message 7. The
                        // loaded range is left unchanged, and this branch does not clear
                        // performanceList itself.
                        if (ListUtils.isEmptyList(staffPerformances)) {
                            handler.sendEmptyMessage(7);
                        } else {
                            hideEmptyView();
                            performanceList.clear();
                            loadedDateFrom = queryDateFrom;
                            loadedDateTo = queryDateTo;
                            // Rows with an empty name are dropped. If 5 rows arrive and one has an
                            // empty name, the list holds 4. The loaded range is still updated even
                            // if every row is dropped.
                            for (StaffPerformance s : staffPerformances) {
                                if (ListUtils.isEmptyString(s.getName())) {
                                    continue;
                                }
                                performanceList.add(s);
                            }
                            staffPerformanceAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(String response, int code, String msg) {
                        otherError(response, code, msg);
                        // Message 8 is a parsed failure response; message 6 below is a transport
                        // error from Volley.
                        handler.sendEmptyMessage(8);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                serverError(volleyError, "查询员工业绩");
                handler.sendEmptyMessage(6);
            }
        }, httpTag);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.start_time:
                clickTag = 35;
                showDateDialog("");
                break;
            case R.id.end_time:
                clickTag = 36;
                showDateDialog("");
                break;
            case R.id.query_performance:
                handler.sendEmptyMessage(4);
                break;
        }
    }

    /**
     * 获取日期
     */
    public void getDateFormatString() {
        // Copies the label texts back into the fields, so the fields always follow what the labels
        // show after a valid pick.
        startDateTime = startTime.getText().toString();
        endDateTime = endTime.getText().toString();
    }


    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        // Messages 6 to 9 each clear the adapter before showing their error or empty view. Message
        // 9 is not sent from this class.
        switch (msg.what) {
            case 4:
                pullRefreshView.k();
                break;
            case 6:
                staffPerformanceAdapter.clear();
                showDefaultServersErrorView();
                break;
            case 7:
                staffPerformanceAdapter.clear();
                showNoneDataView();
                break;
            case 8:
                staffPerformanceAdapter.clear();
                showDataErrorErrorView();
                break;
            case 9:
                staffPerformanceAdapter.clear();
                showDefaultNetErrorView();
                break;
        }
    }

    @Override
    public void showDateResult(String date) {
        // A null or empty dialog result is ignored and keeps the current dates.
        if (!ListUtils.isEmptyString(date)) {
            checkData(date);
        }
    }

    /**
     * Checks are ordered as follows: first the date must lie within 62 days before today and not
     * after today, then it must keep start not after end. A result of -62 still passes, while -63
     * is rejected. Equal start and end dates pass both ordering checks, since 0 is neither above
     * nor below 0.
     */
    private void checkData(String date) {
        Date date1 = DateUtils.parse2(date, "yyyy-MM-dd");
        Date startDate = DateUtils.parse2(startDateTime, "yyyy-MM-dd");
        Date endDate = DateUtils.parse2(endDateTime, "yyyy-MM-dd");
        if (DateUtils.daysBetween(new Date(), date1) < -62) {
            showToast("不能查询两个月之前的日期!");
            return;
        }
        if (DateUtils.daysBetween(new Date(), date1) > 0) {
            showToast("不能查询后面的日期!");
            return;
        }
        if (clickTag == 35) {
            // The start date is compared with the stored end date.
            if (DateUtils.daysBetween(endDate, date1) > 0) {
                showToast("开始时间不能大于结束时间!");
                return;
            }
            startTime.setText(date);
        } else {
            // The end date is compared with the stored start date.
            if (DateUtils.daysBetween(startDate, date1) < 0) {
                showToast("结束时间不能小于开始时间!");
                return;
            }
            endTime.setText(date);
        }
        // Runs only after a successful setText, so a rejected pick leaves both fields as they
        // were.
        getDateFormatString();
    }


    /**
     * 获取本地业绩汇总
     */
    private List<CollectionPkBean> getCollectionPKData(List<StaffPerformance> performances) {
        // The returned order is always card, service, goods, with three beans even when no row
        // falls into a bucket.
        List<CollectionPkBean> list = new ArrayList<>();
        //充值卡
        CollectionPkBean cardBean = new CollectionPkBean();
        //服务
        CollectionPkBean serviceBean = new CollectionPkBean();
        //商品
        CollectionPkBean goodsBean = new CollectionPkBean();
        list.add(cardBean);
        list.add(serviceBean);
        list.add(goodsBean);
        // Each row is added to exactly one bucket. For example, rows with actionId "0" and comm
        // "1.5" and actionId "1" and comm "2" give card commission 3.5. Any actionId outside both
        // tag lists counts as goods. The mapping is tpref to firmPerformance, vperf to
        // virtualPerformance and amt to turnover.
        for (StaffPerformance staffPerformance : performances) {
            if (cardTagList.contains(staffPerformance.getActionId())) {//充值卡
                cardBean.setCommission(cardBean.getCommission() + NumberUtils.parseDoubleSafe(staffPerformance.getComm()));
                cardBean.setFirmPerformance(cardBean.getFirmPerformance() + NumberUtils.parseDoubleSafe(staffPerformance.getTpref()));
                cardBean.setVirtualPerformance(cardBean.getVirtualPerformance() + NumberUtils.parseDoubleSafe(staffPerformance.getVperf()));
                cardBean.setTurnover(cardBean.getTurnover() + NumberUtils.parseDoubleSafe(staffPerformance.getAmt()));
            } else if (serviceTagList.contains(staffPerformance.getActionId())) {//服务
                serviceBean.setCommission(serviceBean.getCommission() + NumberUtils.parseDoubleSafe(staffPerformance.getComm()));
                serviceBean.setFirmPerformance(serviceBean.getFirmPerformance() + NumberUtils.parseDoubleSafe(staffPerformance.getTpref()));
                serviceBean.setVirtualPerformance(serviceBean.getVirtualPerformance() + NumberUtils.parseDoubleSafe(staffPerformance.getVperf()));
                serviceBean.setTurnover(serviceBean.getTurnover() + NumberUtils.parseDoubleSafe(staffPerformance.getAmt()));
            } else {//商品
                goodsBean.setCommission(goodsBean.getCommission() + NumberUtils.parseDoubleSafe(staffPerformance.getComm()));
                goodsBean.setFirmPerformance(goodsBean.getFirmPerformance() + NumberUtils.parseDoubleSafe(staffPerformance.getTpref()));
                goodsBean.setVirtualPerformance(goodsBean.getVirtualPerformance() + NumberUtils.parseDoubleSafe(staffPerformance.getVperf()));
                goodsBean.setTurnover(goodsBean.getTurnover() + NumberUtils.parseDoubleSafe(staffPerformance.getAmt()));
            }
        }
        return list;
    }
}
