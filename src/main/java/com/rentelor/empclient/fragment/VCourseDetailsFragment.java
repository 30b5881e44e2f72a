/*
 * Shows a paged list of course-detail records for one card, fetched from the API. It reuses a
 * shared layout with only the course section visible. bindDataToView builds the adapter and a
 * listener for both refresh and load-more, and the first page loads lazily once the fragment is
 * prepared and visible. pageNum is shared by both callbacks and the response observer: it holds
 * the next page to request and advances only after a non-empty page. setCardId must be called
 * before the first request, since the card id goes into every call.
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
import com.rentelor.empclient.adapter.VCourseDetailsAdapter;
import com.rentelor.empclient.bean.GCM06;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.ApiClient;

import java.util.List;

public class VCourseDetailsFragment extends BaseFragment {

    /**
     * Next page to request, starting at 1; refresh resets it and each non-empty response
     * increments it, e.g. after pages 1 and 2 both return rows it is 3.
     */
    private int pageNum = 1;
    VipinfoDetailsFrgBinding binding;
    private VCourseDetailsAdapter courseDetailsAdapter;
    private String cardId;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.vipinfo_details_frg, container, false);
        binding.llCourse.setVisibility(View.VISIBLE);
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
        // Loads at most once while data is present: the first response sets mHasLoadedOnce, and
        // only an empty page 1 clears it again, so a later visit retries.
        if (!isPrepared || !isVisible || mHasLoadedOnce)
            return;
        binding.recyclerView.autoRefresh();
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        courseDetailsAdapter = new VCourseDetailsAdapter(getBaseActivity(), null);
        binding.recyclerView.setAdapter(courseDetailsAdapter);
        // Pull-to-refresh stays off here and again before each request; paging runs through the
        // listener below.
        binding.recyclerView.setRefreshEnabled(false);
        binding.recyclerView.setBothRefresh(new OnBothRefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                getCourseDetailList();
            }

            @Override
            public void loadMore() {
                getCourseDetailList();
            }
        });

    }

    /**
     * Requests the page in pageNum for the current user, company and card; the callbacks use
     * courseDetailsAdapter, so bindDataToView must have run before a response arrives.
     */
    private void getCourseDetailList() {
        binding.recyclerView.setRefreshEnabled(false);
        addSubscription(ApiClient.getInstance().request("获取疗程详情",
                ApiClient.getInstance().apiService.getCourseDetails(AppGlobalData.userInfoData.custId, AppGlobalData.userInfoData.compId, cardId, 1, pageNum),
                new ResponseObserver<List<GCM06>>() {
                    @Override
                    public void onError(Throwable e, String message) {
                        getBaseActivity().outPutApiError(e, message);
                        binding.recyclerView.loadFailed(pageNum);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<GCM06> list) {
                        mHasLoadedOnce = true;
                        // Empty page: the list shows no-data for that page and pageNum stays put,
                        // so load-more asks for the same page again; on page 1 the old rows are
                        // also cleared.
                        if (ListUtils.isEmpty(list)) {
                            binding.recyclerView.loadNoData(pageNum);
                            if (pageNum == 1) {
                                courseDetailsAdapter.clear();
                                mHasLoadedOnce = false;
                            }
                        } else {
                            binding.recyclerView.loadSuccess(pageNum);
                            courseDetailsAdapter.setData(pageNum, list);
                            pageNum++;
                        }
                    }

                    @Override
                    public void onNullException(Throwable arg0) {
                        if (pageNum == 1) {
                            courseDetailsAdapter.clear();
                        }
                        binding.recyclerView.loadNoData(pageNum);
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
