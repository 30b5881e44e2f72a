/*
 * Shows a customer card's consumption history, one page at a time, in the recycler view of the
 * shared customer-details layout, with only the consume section visible. Each request sends the
 * logged-in user's custId, cardId and pageNum, so setCardId must be called before the first load.
 * initView marks the fragment prepared, and lazyLoad starts a refresh only while the fragment is
 * visible and has not loaded yet. Refresh resets pageNum to 1 and load-more reuses it.
 * getCourseDetailList performs the consumption-history request and passes each non-empty page to
 * the adapter with its page number.
 */
package com.rentelor.empclient.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.VipinfoDetailsFrgBinding;
import com.rentelor.empclient.adapter.VConsumptionHistoryAdapter;
import com.rentelor.empclient.bean.ConsumptionHistoryBean;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.ListUtils;

import java.util.List;

/**
 * 客户详情-消费历史
 */

public class VConsumptionHistoryFragment extends BaseFragment {

    VipinfoDetailsFrgBinding binding;
    private VConsumptionHistoryAdapter consumptionHistoryAdapter;
    /**
     * Next page to request, counted from 1. It advances only after a non-empty page.
     */
    private int pageNum = 1;
    /**
     * 客户卡ID
     */
    private String cardId;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.vipinfo_details_frg, container, false);
        binding.llCourse.setVisibility(View.GONE);
        binding.llAccount.setVisibility(View.GONE);
        // Of the three sections in the shared layout, only the consume one is shown.
        binding.llConsume.setVisibility(View.VISIBLE);
        return binding.getRoot();
    }


    @Override
    public void initView() {

        super.initView();

        isPrepared = true;

        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        binding.recyclerView.startRefresh();
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();

        // The adapter is built with null as its second argument; rows arrive later through
        // setData.
        consumptionHistoryAdapter = new VConsumptionHistoryAdapter(getBaseActivity(), null);

        binding.recyclerView.setAdapter(consumptionHistoryAdapter);
        // Pull-to-refresh is turned off here and again before every request, so loads come from
        // startRefresh and load-more.
        binding.recyclerView.setRefreshEnabled(false);
        binding.recyclerView.setBothRefresh(new OnBothRefreshListener() {
            @Override
            public void refresh() {
                // Resetting to 1 makes an empty reply clear the list instead of keeping earlier
                // pages.
                pageNum = 1;
                getCourseDetailList();
            }

            @Override
            public void loadMore() {
                getCourseDetailList();
            }
        });


    }

    private void getCourseDetailList() {
        binding.recyclerView.setRefreshEnabled(false);
        addSubscription(ApiClient.getInstance().request(
                "获取消费历史",
                ApiClient.getInstance().service.getConsumptionHistory(AppGlobalData.userInfoData.custId,cardId,pageNum),
                new ResponseObserver<List<ConsumptionHistoryBean>>() {
                    @Override
                    public void onError(Throwable throwable, String apiName) {

                        getBaseActivity().outPutApiError(throwable, apiName);
                        // pageNum is unchanged on failure, so the next load-more requests the same
                        // page again.
                        binding.recyclerView.loadFailed(pageNum);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<ConsumptionHistoryBean> consumptionHistoryBean) {
                        // Set first, then cleared when page 1 comes back empty, so an empty first
                        // load can be retried by lazyLoad.
                        mHasLoadedOnce = true;
                        if (ListUtils.isEmpty(consumptionHistoryBean)) {
                            //加载更多失败，pageNum 不改变
                            binding.recyclerView.loadEmpty(pageNum);
                            // An empty first page clears the rows. An empty later page keeps them
                            // and only signals that no more came.
                            if (pageNum == 1) {//清除数据
                                consumptionHistoryAdapter.clear();
                                mHasLoadedOnce = false;
                            }
                        } else {
                            binding.recyclerView.loadSuccess(pageNum);
                            // The page number goes with the data so the adapter can tell a first
                            // page from a later one; pageNum then moves on.
                            consumptionHistoryAdapter.setData(pageNum,consumptionHistoryBean);
                            pageNum++;
                        }
                    }

                    @Override
                    public void onNullException(Throwable throwable) {
                        // A null result is handled like an empty page but leaves mHasLoadedOnce
                        // unchanged.
                        if (pageNum == 1) {//清除数据
                            consumptionHistoryAdapter.clear();
                        }
                        binding.recyclerView.loadEmpty(pageNum);
                    }
                }));

    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
