/*
 * Lists communication records for the customer card set through setCardId, in a single recycler
 * view. Each request sends cardId, the store id and pageNum. pageNum is reset to 1 on refresh,
 * advanced after each page arrives, and passed to the adapter and the recycler view with each
 * result. Loading starts lazily once the fragment is prepared and visible, and mHasLoadedOnce
 * stops it from repeating.
 */
package com.rentelor.empclient.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.OnlyRecyclerBinding;
import com.rentelor.empclient.adapter.VCustomerCommunicationAdapter;
import com.rentelor.empclient.bean.ConsumeSession;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;

import java.util.List;

public class CRMComuFragment extends BaseFragment {
    OnlyRecyclerBinding binding;
    private String cardId;
    /**
     * This is the page to request next. It is 1 after a refresh, and it rises by one only when a
     * page with data arrives.
     */
    private int pageNum = 1;
    private VCustomerCommunicationAdapter comuAdapter;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.only_recycler,container,false);
        return binding.getRoot();
    }
    @Override
    public void initView() {
        super.initView();
        // isPrepared is set before lazyLoad, which also needs isVisible and no earlier load.
        isPrepared = true;
        lazyLoad();
    }
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if(!isPrepared || !isVisible || mHasLoadedOnce){  //如果未预加载，并没有初始化view，则isPrepared=false;
            return;
        }
        binding.recyclerView.a();//进来就开始刷新
    }
    @Override
    public void bindDataToView() {
        super.bindDataToView();
        // The adapter and the refresh listener are only set up here, so this must run before a
        // load callback reaches comuAdapter.
        comuAdapter = new VCustomerCommunicationAdapter(getBaseActivity());
        binding.recyclerView.setAdapter(comuAdapter);
        binding.recyclerView.setRefreshEnabled(false);
        binding.recyclerView.setBothRefresh(new OnBothRefreshListener() {
            @Override
            public void refresh() {
                // A refresh starts again from page 1, and a load-more keeps the page that onNext
                // already advanced.
                pageNum = 1;
                getOldCommunicationRecordList();
            }

            @Override
            public void loadMore() {
                getOldCommunicationRecordList();
            }
        });
    }
    private void getOldCommunicationRecordList(){
        // cardId is whatever setCardId last stored; the store id comes from the global user info.
        addSubscription(ApiClient.getInstance().request("获取客户沟通", ApiClient.getInstance().customerService.getCommunicationRecordList(cardId, AppGlobalData.userInfoData.storeId, pageNum), new ResponseObserver<List<ConsumeSession>>() {
            @Override
            public void onError(Throwable e, String errMsg) {
                getBaseActivity().outPutApiError(e, errMsg);
                binding.recyclerView.a(pageNum);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<ConsumeSession> result) {
                // Once any page arrives, later lazyLoad calls are skipped.
                mHasLoadedOnce = true;
                binding.recyclerView.c(pageNum);
                // The adapter gets the page number before it is advanced. Example: the first
                // response is handed over as page 1, and pageNum then becomes 2 for the next
                // load-more.
                comuAdapter.setData(pageNum, result);
                pageNum ++;
            }

            @Override
            public void onNullException(Throwable e) {
                // An empty first page clears the list and resets the flag, so the next lazyLoad
                // tries again. An empty later page leaves both the list and pageNum unchanged.
                if (pageNum == 1) {
                    comuAdapter.clear();
                    mHasLoadedOnce = false;
                }
                binding.recyclerView.b(pageNum);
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
