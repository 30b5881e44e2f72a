/*
 * Shows a performance ranking of stores or companies for a date range the user picks, in a
 * pull-to-refresh list. initData reads showType from the arguments, derives the request tag from
 * it and sets both dates to today. initView displays those dates, and lazyLoad starts the first
 * refresh. Every refresh, whether pulled or started by the query button, calls queryPerformance.
 * That method clears the list and then refills it from the server reply, or shows an empty, error
 * or no-network view. A date picked in the dialog goes through checkData, which keeps the range
 * within limits before the texts are copied back into startDateTime and endDateTime.
 */
package com.rentelor.empclient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.materialdatetimepicker.date.DatePickerDialog;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.adapter.CompanyAndStoreRankingAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.PerformanceRankingStoreCompany;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description:门店或公司排行
 */
public class CompanyAndStoreRankingFragment extends BaseFragment {

    /**
     * Default value until initData replaces it from the showType argument. getArguments() must be
     * non-null, or initData throws.
     */
    private int showType = 41;

    /**
     * 排行类型
     */
    private int tag = 59;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.query_performance)
    Button queryPerformanceBtn;
    @Bind(R.id.pull_refresh_view)
    PullToRefreshListView pullRefreshView;
    @Bind(R.id.empty_layout)
    LinearLayout emptyView;

    private List<PerformanceRankingStoreCompany> performanceRankingData;
    private CompanyAndStoreRankingAdapter companyAndStoreRankingAdapter;
    private String startDateTime;
    private String endDateTime;
    /**
     * 35 when the start date was tapped and 36 for the end date. checkData reads it to decide
     * which text to update.
     */
    private int clickTag;//点击标记，设置时间有用到

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.company_ranking_layout, null);
    }

    @Override
    public void initView() {
        super.initView();
        // Hands the list and the empty layout to BaseFragment, whose view helpers are called from
        // queryPerformance.
        setPullToRefreshView(pullRefreshView);
        setEmptyView(emptyView);
        // Pull-up is disabled, matching the empty onPullUpToRefresh.
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        startTime.setText(startDateTime);
        endTime.setText(endDateTime);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            // Starts the refresh after 300 ms. The query itself runs from the refresh listener.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullRefreshView.setRefreshing();
                }
            }, 300);
        }
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        queryPerformanceBtn.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        pullRefreshView.setAdapter(companyAndStoreRankingAdapter);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                queryPerformance();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    private void queryPerformance() {
        // Without a network, the refresh is stopped and the list emptied before any request is
        // made.
        if(!haveNet(true)){
            showNoNetLayout();
            return;
        }
        // Dashes are stripped, so yyyy-MM-dd is sent as yyyyMMdd, along with the tag derived from
        // showType.
        ApiClient.queryRankingPerformance(startDateTime.replace("-",""), endDateTime.replace("-",""), tag,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner stops and old rows are dropped before parsing, so a failed
                        // parse leaves an empty list rather than stale ranking rows.
                        pullRefreshView.onRefreshComplete();
                        companyAndStoreRankingAdapter.clear();
                        Type type = new TypeToken<BaseResponse<List<PerformanceRankingStoreCompany>>>() {
                        }.getType();
                        ApiClient.parseResponse("获取门店或公司排行", response, type, new ResultCallback<List<PerformanceRankingStoreCompany>>() {
                            @Override
                            public void success(String msg, List<PerformanceRankingStoreCompany> data) {
                                // Set even when the list is empty, so lazyLoad will not query
                                // again on its own. Only a failure clears it.
                                mHasLoadedOnce=true;
                                getBaseActivity().printfSuccessData(msg, data);
                                if (ListUtils.isEmpty(data)) {
                                    showToast("暂无排行数据!");
                                    showNoneDataView();
                                } else {
                                    hideEmptyView();
                                    companyAndStoreRankingAdapter.addAll(data);
                                }
                            }

                            @Override
                            public void failed(String msg, int code, String data) {
                                getBaseActivity().otherError(msg, code, data);
                                // Clearing the flag lets the next lazyLoad retry automatically.
                                mHasLoadedOnce=false;
                                companyAndStoreRankingAdapter.clear();
                                showDataErrorErrorView();
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getBaseActivity().serverError(error, "获取门店或公司排行");
                mHasLoadedOnce=false;
                showDefaultServersErrorView();
            }
        }, httpTag);
    }


    @Override
    public void initData() {
        super.initData();
        showType = getArguments().getInt("showType");
        setTag();
        performanceRankingData = new ArrayList<>();
        companyAndStoreRankingAdapter = new CompanyAndStoreRankingAdapter(getBaseActivity(), R.layout.ranking_show_item_layout,
                performanceRankingData);
        // Both ends start at today, so the first query covers a single day.
        startDateTime = DateUtils.format3(new Date(), "yyyy-MM-dd");
        endDateTime = DateUtils.format3(new Date(), "yyyy-MM-dd");
    }

    /**
     * A showType of 41 gives tag 59, and any other value gives 58. The tag is sent with each
     * ranking request.
     */
    public void setTag() {
        if (showType == 41) {
            tag = 59;
        } else {
            tag = 58;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.start_time:
                clickTag = 35;
                popDateChooseDialog();
                break;
            case R.id.end_time:
                clickTag = 36;
                popDateChooseDialog();
                break;
            case R.id.query_performance:
                pullRefreshView.setRefreshing();
                break;
        }
    }

    private void popDateChooseDialog() {
        DatePickerDialog.OnDateSetListener ondatesetlistener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(String str) {
                // An empty string from the picker is ignored.
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                checkData(str);
            }
        };
        DatePickerDialog startDateDlg = DatePickerDialog.newInstance(ondatesetlistener, "");
        startDateDlg.show(getFragmentManager());
    }

    public void getDateFormatString() {
        startDateTime = startTime.getText().toString();
        endDateTime = endTime.getText().toString();
    }

    private void checkData(String dateString) {
        //检测选择时间是否符合规
        Date checkDate = DateUtils.parse2(dateString, "yyyy-MM-dd");
        Date startDate = DateUtils.parse2(startDateTime, "yyyy-MM-dd");
        Date endDate = DateUtils.parse2(endDateTime, "yyyy-MM-dd");
        // Whichever end is being set, daysBetween from now to the picked date must lie from -62
        // through 0. A result below -62 or above 0 is refused with a toast.
        if (DateUtils.daysBetween(new Date(), checkDate) < -62) {
            showToast("不能查询两个月之前的日期!");
            return;
        }
        if (DateUtils.daysBetween(new Date(), checkDate) > 0) {
            showToast("不能查询后面的日期!");
            return;
        }
        // For the start date, a positive daysBetween(end, picked) is refused. For the end date, a
        // negative daysBetween(start, picked) is refused. A result of 0 is accepted in both cases.
        if (clickTag == 35) {
            //点击了开始时间
            //1.点击了开始时间，如果选择日期大于现在的结束时候，那么提示
            if (DateUtils.daysBetween(endDate, checkDate) > 0) {
                showToast("开始时间不能大于结束时间!");
                return;
            } else {
                startTime.setText(dateString);
            }
        } else {
            //点击了结束时间
            //2.点击了结束时间，如果选择日期小于现在的开始时候，那么提示
            if (DateUtils.daysBetween(startDate, checkDate) < 0) {
                showToast("结束时间不能小于开始时间!");
                return;
            } else {
                endTime.setText(dateString);
            }
        }
        // Both strings are re-read from the texts so that the next query uses the new range. No
        // query is run here.
        getDateFormatString();
    }

    private void showNoNetLayout() {
        LogUtils.logError("网络连接错误!");
        // Posted through the handler, so the refresh indicator stops on a later pass of the
        // handler's loop rather than inside the current call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                pullRefreshView.onRefreshComplete();
            }
        });
        companyAndStoreRankingAdapter.clear();
        showDefaultNetErrorView();
    }

}
