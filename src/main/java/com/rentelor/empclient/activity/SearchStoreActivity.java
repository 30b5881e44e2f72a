/*
 * Lets the user search stores by keyword and open a chosen result's store list. A search starts
 * from the search button or the keyboard's search action: both enable pull-down mode and post
 * message 4, whose handler sets the list refreshing, and the list's pull-down listener runs
 * searchKeyWord. searchKeyWord reads and checks the keyword, then searchChain calls the search
 * API. Handler codes 4 to 9 drive the outcome, and each error screen clears the list and disables
 * pulling. Results and the last keyword are saved in AppGlobalData, so initData and initView
 * restore them when the screen reopens, and clicking a result calls requestStoreList.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.R;
import com.rentelor.empclient.adapter.StoreListPopAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Store;
import com.rentelor.empclient.bean.StoreDetailsInfoBean;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchStoreActivity extends BaseActivity {

    @Bind(R.id.search_keyword)
    EditText searchInputEdit;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.search_result_list)
    PullToRefreshListView searchResultList;
    @Bind(R.id.delete_input)
    ImageButton cancelSearch;

    private StoreListPopAdapter storeListPopAdapter;
    /**
     * Backing list for storeListPopAdapter: built in initData, cleared and refilled in place on a
     * successful search, and indexed by requestStoreList.
     */
    private List<Store> searchStoreList;
    @Bind(R.id.empty_layout)
    View emptyLayout;
    @Bind(R.id.come_back)
    ImageButton comeBack;
    /**
     * Trimmed text of the search box, captured by getKeyWord before each search and sent as the
     * query.
     */
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_store);
    }

    @Override
    public void initView() {
        super.initView();
        setPullToRefreshView(searchResultList);
        setEmptyView(emptyLayout);
        // Pulling stays disabled until a search is started, so dragging the list cannot start one
        // on its own.
        searchResultList.setMode(PullToRefreshBase.Mode.DISABLED);
        if (!TextUtils.isEmpty(AppGlobalData.lastSearchKey)) {
            searchInputEdit.setText(AppGlobalData.lastSearchKey);
            // A restored keyword is put back with the cursor after its last character, and the
            // clear button is shown only if the keyword has non-blank text.
            searchInputEdit.setSelection(AppGlobalData.lastSearchKey.length());
            if (AppGlobalData.lastSearchKey.trim().length() == 0){
                cancelSearch.setVisibility(View.GONE);
            } else {
                cancelSearch.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        // Relies on initData having filled searchStoreList before this runs.
        storeListPopAdapter = new StoreListPopAdapter(context, R.layout.search_list_item, searchStoreList);
        searchResultList.setAdapter(storeListPopAdapter);
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    netError();
                    return;
                }
                // The click position is treated as one ahead of the data index, so position 1
                // opens element 0 of searchStoreList.
                requestStoreList(position - 1);
            }
        });
        searchInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKey(searchInputEdit);
                    // The list is switched out of DISABLED before message 4 starts the refresh,
                    // the same steps the search button takes in onClick.
                    searchResultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    handler.sendEmptyMessage(4);
                }
                // Returning false leaves the editor action unconsumed.
                return false;
            }
        });
        search.setOnClickListener(this);
        cancelSearch.setOnClickListener(this);
        comeBack.setOnClickListener(this);
        searchInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box holds non-blank text, so spaces alone
                // hide it.
                if (s.toString().trim().length() == 0) {
                    cancelSearch.setVisibility(View.GONE);
                } else {
                    cancelSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        searchResultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull-down stamps the current time as the last-updated label, then runs the
                // keyword search.
                searchResultList.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                searchKeyWord();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Results of the last successful search are kept as JSON in AppGlobalData.storesData and
        // decoded here, so reopening the screen shows them; when nothing is stored, the list
        // starts empty.
        searchStoreList = new ArrayList<>();
        if (!TextUtils.isEmpty(AppGlobalData.storesData)){
            searchStoreList.addAll(GsonUtils.<List<Store>>fromJsonType(AppGlobalData.storesData, new TypeToken<List<Store>>(){}.getType()));
        }
    }


    /**
     * 请求门店列表
     */
    public void requestStoreList(int position) {
        // The progress dialog opened here is hidden when the response arrives.
        showDialog();
        // custId and custName are read before the request, so the callback uses the store chosen
        // at click time even if a later search refills the list.
        final String custId = searchStoreList.get(position).getCustId();
        final String custName = searchStoreList.get(position).getCustName();

        ApiClient.getStoreList(custId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.logError("返回的数据是:" + response);
                hideDialog();
                ApiClient.postWithType("请求门店列表接口", response, new TypeToken<BaseResponse<List<StoreDetailsInfoBean>>>() {
                }.getType(), new ResultCallback<List<StoreDetailsInfoBean>>() {
                    @Override
                    public void success(String tag, List<StoreDetailsInfoBean> data) {
                        printfSuccessData(tag, data);
                        // An empty result shows a toast instead of opening ChooseStoreActivity.
                        if (ListUtils.isEmpty(data)) {
                            showToast("该连锁下没有任何门店!");
                        } else {
                            Intent intent = new Intent(SearchStoreActivity.this,
                                    ChooseStoreActivity.class);
                            // The store details travel to ChooseStoreActivity as a JSON string,
                            // and custName is passed under the compName key.
                            String storeListData = GsonUtils.toJson2(data);
                            intent.putExtra("custId", custId);
                            intent.putExtra("compName", custName);
                            intent.putExtra("storeListData", storeListData);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void failed(String tag, int errcode, String errmsg) {
                        otherError(tag, errcode, errmsg);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                serverError(error, "请求门店列表接口");
            }
        }, httpTag);
    }

    public void getKeyWord() {
        // Leading and trailing spaces are dropped, so a box holding only spaces yields an empty
        // keyword.
        keyword = searchInputEdit.getText().toString().trim();
    }

    public boolean checkInput() {
        boolean status = true;
        // Requires getKeyWord to have run first, since keyword is null until then; an empty
        // keyword shows a toast and returns false.
        if (TextUtils.isEmpty(keyword.trim())) {
            showToast("关键字不能为空");
            status = false;
        }
        return status;
    }


    public void searchKeyWord() {
        getKeyWord();
        if (checkInput()) {
            searchChain();
        } else {
            // No request is made here, so message 5 ends the refresh started for this search and
            // disables pulling again.
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * 搜索门店接口
     */
    private void searchChain() {
        // Without a network, message 9 shows the no-network screen and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            handler.sendEmptyMessage(9);
            return;
        }
        ApiClient.searchStores(keyword, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                printfSuccessData("StoreList", response);
                // An empty body posts message 8 for the data-error screen; otherwise postWithType
                // parses the body into a list of stores and reports through the callback.
                if (!TextUtils.isEmpty(response)) {
                    ApiClient.postWithType("搜索门店接口", response, new TypeToken<BaseResponse<List<Store>>>() {
                    }.getType(), new ResultCallback<List<Store>>() {
                        @Override
                        public void success(String tag, List<Store> data) {
                            printfSuccessData(tag, data);
                            if (ListUtils.isEmpty(data)) {
                                // No matching stores posts message 7, which clears the list and
                                // shows the no-data screen; the saved results and keyword stay as
                                // they were.
                                handler.sendEmptyMessage(7);
                                return;
                            } else {
                                // Only a non-empty result replaces the saved results and last
                                // keyword, which initData and initView restore later.
                                AppGlobalData.setStoresData(GsonUtils.toJson2(data));
                                AppGlobalData.setLastSearchKey(keyword.trim());
                                hideEmptyView();
                                // The list is cleared and refilled in place before the adapter is
                                // told, then the refresh is finished and pulling is disabled.
                                searchStoreList.clear();
                                searchStoreList.addAll(data);
                                storeListPopAdapter.setData(searchStoreList);
                                storeListPopAdapter.notifyDataSetChanged();
                                searchResultList.onRefreshComplete();
                                searchResultList.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }

                        @Override
                        public void failed(String tag, int errcode, String errmsg) {
                            otherError(tag, errcode, errmsg);
                            // A reported failure is passed to otherError, then message 8 shows the
                            // data-error screen.
                            handler.sendEmptyMessage(8);
                        }
                    });
                    hideDialog();
                } else {
                    handler.sendEmptyMessage(8);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error shows the server-error screen through message 6 before the
                // error is passed to serverError.
                handler.sendEmptyMessage(6);
                serverError(error, "搜索门店接口");
            }
        }, httpTag);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete_input:
                // Setting empty text fires afterTextChanged, which hides this button.
                searchInputEdit.setText("");
                break;
            case R.id.search:
                hideSoftKey(searchInputEdit);
                searchResultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                handler.sendEmptyMessage(4);
                break;
            case R.id.come_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        // Message codes: 4 starts the refresh, 5 ends it after empty input, and 6 to 9 show the
        // server-error, no-data, data-error and no-network screens.
        switch (msg.what) {
            case 4:
                refreshList();
                break;
            case 5:
                storeListPopAdapter.notifyDataSetChanged();
                searchResultList.onRefreshComplete();
                searchResultList.setMode(PullToRefreshBase.Mode.DISABLED);
                break;

            case 6:
                showServersLayout();
                break;

            case 7:
                showNoneDataLayout();
                break;

            case 8:
                showDataErrorLayout();
                break;

            case 9:
                showNoNetLayout();
                break;
        }
    }

    /**
     *  显示服务器抽风页面
     */
    private void showServersLayout() {
        LogUtils.logError("服务器抽风!");
        cleanListData();
        showDefaultServersErrorView();
    }


    /**
     * 显示数据错误页面
     */
    private void showDataErrorLayout(){
        LogUtils.logError("数据出错!");
        cleanListData();
        showDataErrorErrorView();
    }

    /*
     * 显示没有数据的界面
     */
    private void showNoneDataLayout() {
        LogUtils.logError("没有数据!");
        cleanListData();
        showNoneDataView();
    }

    /*
     * 显示网络连接有问题的界面
     */
    private void showNoNetLayout() {
        showToast("请检查网络连接!");
        cleanListData();
        showDefaultNetErrorView();
    }

    /**
     * 刷新数据
     */
    private void refreshList() {
        // Puts the list into its refreshing state; the pull-down listener set in bindDataToView is
        // what runs the search.
        searchResultList.setRefreshing();
    }

    /**
     * 清理掉listView中的数据
     */
    private void cleanListData() {
        // Shared by every error screen: it ends any running refresh, calls clear on the adapter
        // and disables pulling, so the next search must come from the button or the keyboard.
        searchResultList.onRefreshComplete();
        storeListPopAdapter.clear();
        searchResultList.setMode(PullToRefreshBase.Mode.DISABLED);
    }
}
