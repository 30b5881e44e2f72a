/*
 * Shows the return visits recorded for one customer and lets the user open, create or delete them.
 * The customer arrives through setCustomer, and bindDataToView reads its name, so that call must
 * come first. Each pull-down refresh on the list calls getVisitLs. Its observer switches between
 * two states: the top "new visit" header with the list hidden, or the bottom button with the list
 * shown. A shared preference flag named refreshVisit is reset to 0 in initView and checked in
 * onResume, so a value of 1 written elsewhere forces one reload on the next resume.
 */
package com.rentelor.empclient.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ItemLongClickListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.activity.CRMVisitFinishActivity;
import com.rentelor.empclient.activity.CRMVisitNewActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CrmFrgBinding;
import com.rentelor.empclient.adapter.CRMVisitAdapter;
import com.rentelor.empclient.bean.Customer;
import com.rentelor.empclient.bean.Visit;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.dialog.DialogDelete;

import java.util.List;

public class CRMVisitFragment extends BaseFragment{
    Customer bean;
    CrmFrgBinding binding;
    private CRMVisitAdapter adapter;
    /**
     * Page number passed to the refresh callbacks and to adapter.setData. Nothing in this class
     * changes it from 1.
     */
    private int pageNum=1;//刷新页数
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=DataBindingUtil.inflate(inflater, R.layout.crm_frg, container, false);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        super.initView();
        // Clears the reload flag here, so that only a value written after this point makes
        // onResume reload.
        PreferenceStore.getInstance().putInt2("refreshVisit", 0);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // mHasLoadedOnce is set in onNext and cleared when the first page comes back empty. Until
        // data has arrived, the list refreshes each time the fragment becomes visible.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            binding.recyclerView.startRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A value of 1 means a reload was requested. It is reset to 0 before refreshing, so each
        // request causes exactly one reload. The list is shown ahead of the result, and the result
        // then sets the views again.
        if((PreferenceStore.getInstance().getInt("refreshVisit")==1)){
            PreferenceStore.getInstance().putInt2("refreshVisit", 0);
            binding.llNewshow.setVisibility(View.GONE);
            binding.llNewshowBot.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.recyclerView.startRefresh();
        }
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        binding.llNewshow.setOnClickListener(this);
        binding.llNewshowBot.setOnClickListener(this);
        // bean must already be set through setCustomer; a null bean throws NullPointerException
        // here.
        binding.tvNewshow.setText("新建与【"+bean.getName()+"】的回访");
        binding.tvNewshowBot.setText("新建与【"+bean.getName()+"】的回访");
        adapter=new CRMVisitAdapter(this.getBaseActivity());
        binding.recyclerView.setAdapter(adapter);
        // Only pull-down refresh is used, so loadMore below is left empty.
        binding.recyclerView.setLoadMoreEnabled(false);
        binding.recyclerView.setBothRefresh(new OnBothRefreshListener() {
            @Override
            public void refresh() {
                getVisitLs();
            }

            @Override
            public void loadMore() {

            }
        });
        adapter.setOnItemClick(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(getBaseActivity(), CRMVisitFinishActivity.class);
                // The visit is serialized to JSON, and the finish screen receives it as a string
                // extra under the key visit.
                intent.putExtra("visit", GsonUtils.toJson2(adapter.getItem(position)));
                startActivity(intent);
            }
        });
        adapter.setOnItemLongClick(new ItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // The first dialog button confirms the delete and the second does nothing.
                // position is read when confirm is tapped, so the item taken is whatever sits at
                // that index at that moment.
                new DialogDelete(getBaseActivity(), binding.getRoot(), "删除此回访", new DualClickListener() {
                    @Override
                    public void click1() {
                        Visit item = adapter.getItem(position);
                        delete(position,item.getVisitId());
                    }
                    @Override
                    public void click2() {

                    }
                }).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both the top header and the bottom button open the new-visit screen, with the customer
        // serialized as JSON under the key custom.
        switch (view.getId()){
            case R.id.ll_newshow:
            case R.id.ll_newshow_bot:
                Intent intent=new Intent(getBaseActivity(), CRMVisitNewActivity.class);
                intent.putExtra("custom", GsonUtils.toJson2(bean));
                startActivity(intent);
                break;
        }
    }

    private void getVisitLs() {
        // Requests the visit list for the logged-in user's custId and compId and for the
        // customer's card id. The first argument is a label handed to ApiClient.request.
        addSubscription(ApiClient.getInstance().request("获取回访列表", ApiClient.getInstance().apiService.getVisitList(
                AppGlobalData.userInfoData.custId, AppGlobalData.userInfoData.compId, bean.getCardId()),
                new ResponseObserver<List<Visit>>(){
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e, String message) {
                        // On failure, the refresh ends with an error and the header replaces the
                        // list. mHasLoadedOnce keeps its previous value.
                        getBaseActivity().outPutApiError(e, message);
                        binding.recyclerView.onRefreshError(pageNum);
                        binding.llNewshow.setVisibility(View.VISIBLE);
                        binding.llNewshowBot.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(List<Visit> result) {
                        binding.llNewshow.setVisibility(View.GONE);
                        binding.llNewshowBot.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        // Marking the load as done stops lazyLoad from refreshing again when the
                        // fragment becomes visible.
                        mHasLoadedOnce=true;
                        binding.recyclerView.onRefreshSuccess(pageNum);
                        adapter.setData(pageNum, result);
                    }

                    @Override
                    public void onNullException(Throwable e) {
                        // An empty first page clears the adapter, shows the header and resets
                        // mHasLoadedOnce, so the next lazyLoad tries again. On any other page the
                        // current list stays visible.
                        if (pageNum == 1) {
                            mHasLoadedOnce = false;
                            adapter.clear();
                            binding.llNewshow.setVisibility(View.VISIBLE);
                            binding.llNewshowBot.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.GONE);
                        }else{
                            binding.llNewshow.setVisibility(View.GONE);
                            binding.llNewshowBot.setVisibility(View.VISIBLE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                        }
                        //刷新数据
                        binding.recyclerView.onRefreshEmpty(pageNum);
                    }
                }
        ));
    }

    private void delete(final int index,final String id) {
        addSubscription(ApiClient.getInstance().request("删除回访", ApiClient.getInstance().apiService.deleteVisit(
                id), new ResponseObserver<Object>(){

            @Override
            public void onCompleted() {
                showToast("删除成功");
                // With one item or fewer left, a full refresh runs instead of a local removal, so
                // the empty state comes from the server's answer.
                if(adapter.getItemCount()<=1){
                    //如果没有数据，重新刷新视图
                    binding.recyclerView.startRefresh();
                }else {
                    // Removes the item whose id was deleted, looked up in the current list, so a
                    // refresh in between does not remove a different item.
                    List<Visit> oldData = adapter.getData();
                    // Example: with ids a, b, c and a deleted id of b, current becomes 1, so b is
                    // removed and row 1 is animated out. If the id is not found, current stays -1
                    // and the list is only set again.
                    int current = -1;
                    for (int i = 0; i < oldData.size(); i++) {
                        if (id.equals(oldData.get(i).getVisitId())) {
                            current = i;
                            break;
                        }
                    }
                    if (current >= 0) {
                        oldData.remove(current);
                        //如果有数据，先移除此item
                        adapter.notifyItemRemoved(current);
                    }
                    adapter.setData(pageNum, oldData);
                }
            }

            @Override
            public void onError(Throwable e, String message) {
                // A failed delete leaves the list unchanged and shows a toast.
                getBaseActivity().outPutApiError(e, message);
                showToast("删除失败");
            }
            // onNext and onNullException are left empty; all success handling is in onCompleted.
            @Override public void onNext(Object result) {}
            @Override public void onNullException(Throwable e) {}
        }));
    }

    /**
     * Must be called before the view is bound. The customer's name, card id and JSON form are all
     * read from this field.
     */
    public void setCustomer(Customer bean){
        this.bean=bean;
    }
}
