/*
 * Shows one national ranking list, chosen by sortType, in a pull-to-refresh list. initData creates
 * the backing list and derives actionId from sortType. initView hands the refresh and empty views
 * to the base fragment, builds the adapter, marks the fragment prepared and calls lazyLoad, which
 * posts a refresh only when the fragment is also visible and has not loaded before. A pull-down
 * runs getRankingData, which checks the network, fetches the ranking for actionId and fills the
 * adapter from the "listMess" entry of the parsed map. mHasLoadedOnce becomes true only after a
 * successful parse, and each failure path sets it back to false so a later lazyLoad can try again.
 */
package com.rentelor.empclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.adapter.NationalRankingAdapter;
import com.rentelor.empclient.bean.PerformanceRankingNational;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全国排行 - 排序子类型 fragment
 */
public class RankingSortFragment extends BaseFragment {

    @Bind (R.id.pull_refresh_view)
    PullToRefreshListView pullRefreshView;//刷新控件
    @Bind (R.id.empty_layout)
    View emptyView;//空数据显示view

    /**
     * 全国排行排序类型
     */
    private int sortType = 54;

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Written directly by setActionId(int), but getRankingData overwrites it from sortType before
     * each request whenever sortType is 54 to 57.
     */
    private int actionId; //全国排行服务 actionId

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    private NationalRankingAdapter rankDataListAdapter;//listview adapter
    private List<PerformanceRankingNational> rankListData;//返回的数据集对象

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the inflated root is not attached here, and its layout_ attributes
        // are not applied against the container.
        return inflater.inflate(R.layout.ranking_sort_layout, null);
    }

    @Override
    public void initView() {
        super.initView();
        setPullToRefreshView(pullRefreshView);
        setEmptyView(emptyView);
        // Only pull-down is enabled, so onPullUpToRefresh stays empty and the list is loaded in
        // one piece, not by page.
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Receives the list created in initData along with the current sortType.
        rankDataListAdapter = new NationalRankingAdapter(getBaseActivity(),
                R.layout.ranking_show_item_layout, rankListData, sortType);
        // isPrepared must be set before lazyLoad runs, because lazyLoad returns early while it is
        // false.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initData() {
        super.initData();
        rankListData = new ArrayList<>();
        setActionId();
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view exists, the fragment is visible and no successful load has
        // happened yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Defers the refresh by 300 ms through the shared handler; the data request itself is made
        // in getRankingData from the pull-down callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullRefreshView.setRefreshing();
            }
        }, 300);
    }

    /**
     * 获取全国排行基本信息
     */
    private void getRankingData() {
        // With no network it ends the refresh, clears the list and shows the network-error view,
        // and mHasLoadedOnce is left unchanged.
        if (!haveNet(true)) {
            showNoNetLayout();
            return;
        }
        // Re-deriving here lets a sortType changed after initData take effect on this request.
        setActionId();
        ApiClient.fetchRanking(actionId + "", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The refresh indicator is stopped and old rows are cleared before any branch, so
                // every response path starts from an empty list.
                pullRefreshView.onRefreshComplete();
                rankDataListAdapter.clear();
                if (response != null) {
                    Map<String, List<PerformanceRankingNational>> rankingDetailMap;
                    try {
                        // Expects a JSON object whose values are ranking lists. A parse failure
                        // shows the data-error view and keeps mHasLoadedOnce false so the next
                        // visible lazyLoad retries.
                        rankingDetailMap = (Map<String, List<PerformanceRankingNational>>) GsonUtils.fromJsonType(response,
                                new TypeToken<Map<String, List<PerformanceRankingNational>>>() {
                                }.getType());
                    } catch (Throwable ex) {
                        mHasLoadedOnce = false;
                        showDataErrorErrorView();
                        rankingDetailMap = null;
                        return;
                    }
                    // A parsed but null map still counts as loaded, so it shows the no-data view
                    // without a retry.
                    mHasLoadedOnce = true; //服务数据成功加载之后设置
                    if (rankingDetailMap == null) {
                        showToast("暂无排行数据!");
                        showNoneDataView(); //显示没有服务数据view
                    } else {
                        // Only the "listMess" key is read. Any other keys are ignored, and a
                        // missing or empty list shows the no-data view.
                        List<PerformanceRankingNational> listRankData = rankingDetailMap.get("listMess");
                        if (ListUtils.isEmpty(listRankData)) {
                            showToast("暂无排行数据!");
                            showNoneDataView();
                        } else {
                            hideEmptyView();
                            rankDataListAdapter.addAll(listRankData);
                        }
                    }
                } else {
                    mHasLoadedOnce = false;
                    showDataErrorErrorView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A request error clears the rows and shows the server-error view, and the false
                // flag allows a retry.
                mHasLoadedOnce = false;
                getBaseActivity().serverError(volleyError, "获取全国排行");
                rankDataListAdapter.clear();
                showDefaultServersErrorView();
            }
        }, httpTag);

    }

    /**
     * 加载后台服务的数据绑定到view
     */
    @Override
    public void bindDataToView() {
        super.bindDataToView();
        // The adapter is attached here, and the listener below is what turns a pull-down into
        // getRankingData.
        pullRefreshView.setAdapter(rankDataListAdapter);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the refresh header with the current time before the request starts.
                pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                getRankingData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    /**
     * Maps sortType 54 to 0, 55 to 2, 56 to 1 and 57 to 3. Any other value leaves actionId as it
     * was, which is 0 unless it was set directly.
     */
    public void setActionId() {
        switch (sortType) {
            case 54:
                actionId = 0;
                break;
            case 55:
                actionId = 2;
                break;
            case 56:
                actionId = 1;
                break;
            case 57:
                actionId = 3;
                break;
        }
    }


    /**
     * 显示没有网络错误
     */
    private void showNoNetLayout() {
        LogUtils.logError("网络连接错误!");
        // onRefreshComplete is posted to the handler rather than called at once, while the list is
        // cleared and the error view is shown immediately.
        handler.post(new Runnable() {
            @Override
            public void run() {
                pullRefreshView.onRefreshComplete();
            }
        });
        rankDataListAdapter.clear();
        showDefaultNetErrorView();
    }
}
