/*
 * Shows a paged list of project classes when mType is 0, or product classes otherwise, with
 * pull-down refresh and pull-up paging. The first page loads lazily once the views are set up and
 * the fragment is visible. mHasLoadedOnce stops it from loading again. pageNum is shared by the
 * load callbacks: page 1 replaces the list, and later pages append to it. Tapping a row, or
 * searching by name or number, opens BillProjectPriceListActivity with the chosen class id or the
 * search results. Three static flags from BillSelectPrdPrjActivity are passed along with it.
 */
package com.rentelor.empclient.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.activity.BillProjectPriceListActivity;
import com.rentelor.empclient.activity.BillSelectPrdPrjActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.adapter.base.MyBaseViewHolder;
import com.rentelor.empclient.adapter.base.MyCommonAdapter;
import com.rentelor.empclient.bean.Project;
import com.rentelor.empclient.bean.ProjectClass;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;

import java.util.List;

import rx.Observable;

@SuppressLint("ValidFragment")
public class BillSelectPrdPrjFragment extends BaseFragment {

    //0、项目；其他、产品
    private int mType = 0;
    /**
     * The type is set directly on the new instance and is not put in the arguments Bundle.
     */
    public static BillSelectPrdPrjFragment getInstance(int type) {
        BillSelectPrdPrjFragment frg=new BillSelectPrdPrjFragment();
        frg.mType = type;
        return frg;
    }

    @Bind(R.id.pull_refresh_view)
    PullToRefreshListView pullRefreshView;

    @Bind(R.id.empty_layout)
    View emptyLayout;

    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_search)
    ImageView iv_search;

    /**
     * This is the next page to request. It is reset to 1 on pull-down, on lazy load and on retry,
     * and it rises by one after each page arrives. While it is 1, the incoming response replaces
     * the list instead of appending.
     */
    private int pageNum = 1;
    private MyCommonAdapter<ProjectClass> pdpjAdapter;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bill_select_prdprj_frg, null);
    }

    @Override
    public void initView() {
        super.initView();
        setPullToRefreshView(pullRefreshView);
        setEmptyView(emptyLayout);
        // Tapping retry clears mHasLoadedOnce and runs lazyLoad, so it fetches again after an
        // error or an empty first page.
        showCustomEmptyView("没有数据!", "点击重试", listener);
        // The search hint follows the same type switch as the list endpoint.
        if(mType == 0)
            et_search.setHint("输入项目名称/项目编号");
        else
            et_search.setHint("输入产品名称/产品编号");
        // Each row shows the class text, and its button opens the price list for that class id.
        pdpjAdapter = new MyCommonAdapter<ProjectClass>(getBaseActivity(), R.layout.service_project_item) {
            @Override
            protected void convert(MyBaseViewHolder holder, final ProjectClass item, int position) {
                holder.setText(R.id.project_name_tv, item.getTypeText());
                holder.setOnClickListener(R.id.beauty_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startProjectPriceListActivity(item.getTypeId());
                    }
                });
            }
        };
        pullRefreshView.setAdapter(pdpjAdapter);
        // BOTH turns on pull-down (reload from page 1) and pull-up (next page).
        pullRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // Resetting to 1 makes onNext clear the adapter before adding the fresh first
                // page.
                pageNum = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // pageNum is left alone here because onNext already moved it to the next unread
                // page.
                getData();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text shows a toast and returns true, so the search key is consumed.
                // Otherwise the search runs and the method falls through to return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(TextUtils.isEmpty(et_search.getText().toString())) {
                        showToast("请输入编号或名称");
                        return true;
                    }
                    else{
                        searchPrjPrd(et_search.getText().toString());
                    }
                }
                return false;
            }
        });
        // The search icon does the same empty check as the keyboard action.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(et_search.getText().toString()))
                    showToast("请输入编号或名称");
                else{
                    searchPrjPrd(et_search.getText().toString());
                }
            }
        });
        // isPrepared is set only after the views and listeners are ready, so lazyLoad cannot fetch
        // into half-built views.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * The caller passes the class id; BillProjectPriceListActivity fetches the items itself.
     */
    public void startProjectPriceListActivity(String projectId){
        Intent intent = new Intent(getBaseActivity(), BillProjectPriceListActivity.class);
        intent.putExtra("tagId", projectId);
        intent.putExtra("prjprd", mType);
        intent.putExtra("isFinishOrder", BillSelectPrdPrjActivity.isFinishOrder);
        intent.putExtra("fromCommitOrder", BillSelectPrdPrjActivity.fromCommitOrder);
        intent.putExtra("fromFinishOrder", BillSelectPrdPrjActivity.fromFinishOrder);
        startActivity(intent);
    }
    /**
     * The search results travel as a JSON string under "resultlist" instead of a class id.
     */
    public void startProjectPriceListActivity(List<Project> results){
        Intent intent = new Intent(getBaseActivity(), BillProjectPriceListActivity.class);
        intent.putExtra("resultlist",GsonUtils.toJson2(results));
        intent.putExtra("prjprd", mType);
        intent.putExtra("isFinishOrder", BillSelectPrdPrjActivity.isFinishOrder);
        intent.putExtra("fromCommitOrder", BillSelectPrdPrjActivity.fromCommitOrder);
        intent.putExtra("fromFinishOrder", BillSelectPrdPrjActivity.fromFinishOrder);
        startActivity(intent);
    }
    @Override
    protected void lazyLoad() {
        // A load happens only when views are ready, the fragment is visible and nothing has loaded
        // yet. The retry listener clears mHasLoadedOnce to force another pass.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        pageNum = 1;
        getData();
    }
    private void getData() {
        // Nothing is requested and no callbacks run when haveNet(true) returns false.
        if (haveNet(true)) {
            String apiStr = "";
            Observable<List<ProjectClass>> observable = null;
            // Both endpoints take the same customer id, company id and page, and return the same
            // list type.
            if (mType == 0) {
                apiStr = "获取项目大类";
                observable = ApiClient.getInstance().billService.getProjectClassList(AppGlobalData.userInfoData.custId, AppGlobalData.userInfoData.compId, pageNum);
            } else {
                apiStr = "获取产品大类";
                observable = ApiClient.getInstance().billService.getProductClassList(AppGlobalData.userInfoData.custId, AppGlobalData.userInfoData.compId, pageNum);
            }
            addSubscription(ApiClient.getInstance().request(apiStr,observable, new ResponseObserver<List<ProjectClass>>() {
                @Override
                public void onError(Throwable e, String errMsg) {
                    // Clearing the flag lets the next lazyLoad try again after a failed request.
                    mHasLoadedOnce = false;
                    getBaseActivity().outPutApiError(e, errMsg);
                    pullRefreshView.j();
                    showNoneOtherOrderView();
                }

                @Override
                public void onCompleted() {
                    // The flag is set on completion. onError clears it again, so a later lazyLoad
                    // can retry.
                    mHasLoadedOnce = true;
                    hideDialog();
                    pullRefreshView.j();
                }

                @Override
                public void onNext(List<ProjectClass> result) {
                    pullRefreshView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // Example: the first load asks for page 1, clears the list, adds rows, and
                    // moves pageNum to 2. A pull-up then asks for page 2 and moves pageNum to 3. A
                    // pull-down goes back to 1.
                    if (pageNum == 1) {
                        pdpjAdapter.clear();
                    }
                    pdpjAdapter.addAll(result);
                    pageNum++;
                }

                @Override
                public void onNullException(Throwable e) {
                    // An empty first page clears the list and shows the empty layout. An empty
                    // later page only shows a toast, and pageNum stays as it was, so the next
                    // pull-up asks for the same page.
                    if (pageNum == 1) {
                        pdpjAdapter.clear();
                        showToast("没有数据!");
                        showNoneOtherOrderView();
                    } else {
                        showToast("没有更多数据了!");
                    }
                }
            }));
        }
    }
    /**
     * Search always asks for page 1 and uses mType to choose projects or products. The results
     * open the price list screen straight away and do not change this fragment's list or pageNum.
     */
    private void searchPrjPrd(String text){
        if (haveNet(true)) {
            String apiStr = "";
            Observable<List<Project>> observable = null;
            apiStr = "搜索项目产品";
            observable = ApiClient.getInstance().billService.searchProjectProduct(AppGlobalData.userInfoData.custId, AppGlobalData.userInfoData.compId,text,mType, 1);
            addSubscription(ApiClient.getInstance().request(apiStr,observable, new ResponseObserver<List<Project>>() {
                @Override
                public void onError(Throwable e, String errMsg) {
                    getBaseActivity().outPutApiError(e, errMsg);
                }

                @Override
                public void onCompleted() {
                    hideDialog();
                }

                @Override
                public void onNext(List<Project> result) {
                    startProjectPriceListActivity(result);
                }

                @Override
                public void onNullException(Throwable e) {
                    showToast("没有数据!");
                }
            }));
        }
    }
    private void showNoneOtherOrderView() {
        //加载第一页时显示空布局
        if (pageNum == 1) {
            pdpjAdapter.clear();
            hideDialog();
            pullRefreshView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * This is the retry action for the empty view: it forces lazyLoad past its mHasLoadedOnce
     * guard.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mHasLoadedOnce = false;
            lazyLoad();
        }
    };
}
