/*
 * Shows a customer card's account-change history, one page at a time, in the recycler view of the
 * shared customer-details layout, with only the account section visible. Each request sends the
 * logged-in user's custId, cardId and pageNum, so setCardId must be called before the first load.
 * initView marks the fragment prepared, and lazyLoad starts the recycler view's refresh only while
 * the fragment is visible and has not loaded yet. The refresh callback resets pageNum to 1 and
 * load-more keeps it. Each non-empty page is grouped by creation date and passed to the adapter,
 * and then pageNum advances.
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
import com.rentelor.empclient.adapter.VAccountHistoryAdapter;
import com.rentelor.empclient.bean.AccountHistoryData;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户详情-账户异动历史
 */

public class VAccountHistoryFragment extends BaseFragment {

    private VAccountHistoryAdapter historyAdapter;
    /**
     * Next page to request, counted from 1. It advances only after a non-empty page and is reset
     * by refresh.
     */
    private int pageNum = 1;
    VipinfoDetailsFrgBinding binding;
    /**
     * 客户卡ID
     */
    private String cardId;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.vipinfo_details_frg, container, false);
        // Of the three sections in the shared layout, only the account one is shown.
        binding.llCourse.setVisibility(View.GONE);
        binding.llAccount.setVisibility(View.VISIBLE);
        binding.llConsume.setVisibility(View.GONE);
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
        // super.lazyLoad runs first, then the same prepared, visible and not-yet-loaded guard as
        // the sibling fragments.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        binding.recyclerView.startRefresh();
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();

        historyAdapter = new VAccountHistoryAdapter(getBaseActivity());

        binding.recyclerView.setAdapter(historyAdapter);
        // Pull-to-refresh is turned off here and again before every request, so loads come from
        // startRefresh and load-more.
        binding.recyclerView.setRefreshEnabled(false);
        binding.recyclerView.setBothRefresh(new OnBothRefreshListener() {
            @Override
            public void refresh() {
                // Resetting to 1 makes onNext treat the reply as a first page, which clears the
                // rows when that page is empty.
                pageNum = 1;
                getOldCommunicationRecordList();
            }

            @Override
            public void loadMore() {
                // Keeps pageNum, so this asks for the page after the last non-empty one.
                getOldCommunicationRecordList();
            }
        });

    }

    private void getOldCommunicationRecordList() {
        binding.recyclerView.setRefreshEnabled(false);
        addSubscription(ApiClient.getInstance().request(
                "获取账户异动历史",
                ApiClient.getInstance().service.getAccountHistory(AppGlobalData.userInfoData.custId,cardId,pageNum),
                new ResponseObserver<List<AccountHistoryData>>() {
                    @Override
                    public void onError(Throwable throwable, String apiName) {

                        getBaseActivity().outPutApiError(throwable, apiName);
                        // pageNum is unchanged on failure, so the next load-more asks for the same
                        // page again.
                        binding.recyclerView.loadFailed(pageNum);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<AccountHistoryData> accountHistoryData) {
                            // Set before the empty check and cleared again when page 1 is empty,
                            // so an empty first load lets a later lazyLoad retry.
                            mHasLoadedOnce = true;
                            if (ListUtils.isEmpty(accountHistoryData)) {
                                //加载更多失败，pageNum 不改变
                                binding.recyclerView.loadEmpty(pageNum);
                                // An empty first page clears the old rows. An empty later page
                                // keeps them and only signals that nothing more came.
                                if (pageNum == 1) {//清除数据
                                    historyAdapter.clear();
                                    mHasLoadedOnce = false;
                                }
                            } else {
                                binding.recyclerView.loadSuccess(pageNum);
                                setAdapterData(accountHistoryData);
                                // Advanced only after the page has been handed to the adapter.
                                pageNum++;
                            }
                    }

                    @Override
                    public void onNullException(Throwable throwable) {
                        // A null result is handled like an empty page but leaves mHasLoadedOnce as
                        // it was.
                        if (pageNum == 1) {//清除数据
                            historyAdapter.clear();
                        }
                        binding.recyclerView.loadEmpty(pageNum);
                    }
                }));

    }

    /**
     * Groups one page by getCreateDate and keeps the order in which each date first appears. For
     * records r1 and r2 dated A and r3 dated B, this builds {A:[r1,r2], B:[r3]} and then the list
     * [{A:[r1,r2]}, {B:[r3]}]. A record equal to one already under its date is skipped.
     */
    private void setAdapterData(List<AccountHistoryData> accountHistoryData) {
        //分组：
        List<Map<String, List<AccountHistoryData>>> mInfoList = new ArrayList<>();
        Map<String, List<AccountHistoryData>> grouped =new LinkedHashMap<>();
        for (int i = 0; i < accountHistoryData.size(); i++) {
            String key = accountHistoryData.get(i).getCreateDate();
            if (grouped.keySet().contains(key)) {
                List<AccountHistoryData> existed = grouped.get(key);
                if(!existed.contains(accountHistoryData.get(i))){
                    existed.add(accountHistoryData.get(i));
                    grouped.put(key, existed);
                }
            } else {
                List<AccountHistoryData> added = new ArrayList<>();
                added.add(accountHistoryData.get(i));
                grouped.put(key, added);
            }
        }
        for (String str : grouped.keySet()) {
            // Each date becomes its own single-entry map, so the adapter gets one list element per
            // date group.
            Map<String, List<AccountHistoryData>> groupedTemplate = new LinkedHashMap<>();
            groupedTemplate.put(str, grouped.get(str));
            mInfoList.add(groupedTemplate);
        }

        // Only this page's groups are passed in; pageNum is not passed.
        historyAdapter.initData(mInfoList);
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
