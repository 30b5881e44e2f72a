/*
 * Shows a customer card's log entries, one page at a time, in the recycler view of the shared
 * customer-details layout, with all three detail sections hidden. Each request sends cardId, the
 * logged-in user's storeId and pageNum, so setCardId must be called before the first load.
 * initView marks the fragment prepared, and lazyLoad starts a refresh only while the fragment is
 * visible and not yet loaded. Refresh resets pageNum to 1 and load-more keeps it. Each non-empty
 * page goes to the adapter together with its page number, and then pageNum advances.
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
import com.rentelor.empclient.adapter.VCustomerCommunicationAdapter;
import com.rentelor.empclient.bean.ConsumeSession;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.ListUtils;

import java.util.List;

/**
 * 客户详情-客户日志
 */

public class VClientLogFragment extends BaseFragment {

    private VCustomerCommunicationAdapter customerCommunicationAdapter;
    /**
     * Next page to request, counted from 1. It moves forward only after a non-empty page.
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
        binding.llCourse.setVisibility(View.GONE);
        // Unlike the sibling fragments, this one hides every optional section and uses only the
        // shared recycler view.
        binding.llAccount.setVisibility(View.GONE);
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
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        binding.recyclerView.startRefresh();
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();

        customerCommunicationAdapter = new VCustomerCommunicationAdapter(getBaseActivity());

        binding.recyclerView.setAdapter(customerCommunicationAdapter);
        // Pull-to-refresh is not disabled at bind time here; it is only turned off when a request
        // starts.
        binding.recyclerView.setBothRefresh(new OnBothRefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                getOldCommunicationRecordList();
            }

            @Override
            public void loadMore() {
                getOldCommunicationRecordList();
            }
        });

    }

    private void getOldCommunicationRecordList() {
        // Turned off before each request, so later pulls cannot start this loader.
        binding.recyclerView.setRefreshEnabled(false);
        addSubscription(ApiClient.getInstance().request(
                "获取客户日志",
                ApiClient.getInstance().service.getClientLog(cardId,AppGlobalData.userInfoData.storeId,pageNum),
                new ResponseObserver<List<ConsumeSession>>() {
                    @Override
                    public void onError(Throwable throwable, String apiName) {

                        getBaseActivity().outPutApiError(throwable, apiName);
                        // A failed request leaves pageNum unchanged, so load-more retries the same
                        // page.
                        binding.recyclerView.loadFailed(pageNum);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<ConsumeSession> consumeSessionList) {
                        // Set before the empty check and reset when page 1 is empty, so the next
                        // visible lazyLoad tries again.
                        mHasLoadedOnce = true;
                        if (ListUtils.isEmpty(consumeSessionList)) {
                            //加载更多失败，pageNum 不改变
                            binding.recyclerView.loadEmpty(pageNum);
                            // An empty first page clears the rows. An empty later page keeps them
                            // and only reports that nothing more came.
                            if (pageNum == 1) {//清除数据
                                customerCommunicationAdapter.clear();
                                mHasLoadedOnce = false;
                            }
                        } else {
                            binding.recyclerView.loadSuccess(pageNum);
                            // The page number goes along with the data, so the adapter can tell a
                            // first page from a later one.
                            customerCommunicationAdapter.setData(pageNum,consumeSessionList);
                            pageNum++;
                        }
                    }

                    @Override
                    public void onNullException(Throwable throwable) {
                        // A null result is treated as an empty page but does not change
                        // mHasLoadedOnce.
                        if (pageNum == 1) {//清除数据
                            customerCommunicationAdapter.clear();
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
