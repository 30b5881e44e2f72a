/*
 * Lets the user pick one store from a list passed in as JSON, narrow that list by keyword, and
 * save the chosen store as the current one. initData decodes the intent extras into a full list
 * and a displayed copy, initView builds the adapter over the displayed copy, and bindDataToView
 * wires the buttons, the text watcher, the pull-down listener and the item click. Searches run
 * through the handler: the search button and text changes post message 4. The pull-down listener
 * filters and posts message 10 with the matches. Messages 5 and 7 end a search with no rows
 * changed or with no data.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.rentelor.empclient.adapter.StoreDetailsAdapter;
import com.rentelor.empclient.bean.StoreDetailsInfoBean;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店信息.
 */
public class ChooseStoreActivity extends BaseActivity {

    @Bind(R.id.search_result_list)
    PullToRefreshListView searchResultList;
    @Bind(R.id.search_keyword)
    EditText searchKeywordEd;
    @Bind(R.id.search)
    TextView searchBtn;
    @Bind(R.id.delete_input)
    ImageButton deleteButton;
    @Bind(R.id.empty_layout)
    View emptyLayout;

    /**
     * This is the trimmed search text set by getKeyWord. checkInput and searchListData read it, so
     * getKeyWord must run before them.
     */
    private String keyword;

    private StoreDetailsAdapter storeDetailsAdapter;

    /**
     * The full store list decoded from the storeListData extra. Every search filters this list,
     * and nothing in this class modifies it after initData, so earlier searches never narrow later
     * ones.
     */
    private List<StoreDetailsInfoBean> selectStoreDatailList;
    /**
     * The rows currently shown, which start as a copy of the full list and are replaced by each
     * non-empty search result. Item clicks index into this list.
     */
    private List<StoreDetailsInfoBean> searchStoreDatailList;
    /**
     * These hold the customer ID and name from the intent, and they are saved with the chosen
     * store on item click. They are null when the extras are absent.
     */
    private String custId;
    private String compName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_store_details);
    }

    @Override
    public void initData() {
        super.initData();
        // The list is created before the intent checks so it is never null, even when no store
        // data arrives.
        searchStoreDatailList = new ArrayList<>();
        if (getIntent() != null) {
            String storeDetailData = getIntent().getStringExtra("storeListData");
            if (!TextUtils.isEmpty(storeDetailData)) {
                // The anonymous TypeToken subclass keeps the generic type
                // List<StoreDetailsInfoBean>, so Gson builds bean objects rather than generic
                // maps.
                selectStoreDatailList = GsonUtils.fromJsonType(storeDetailData,
                        new TypeToken<List<StoreDetailsInfoBean>>() {
                        }.getType());
                searchStoreDatailList.addAll(selectStoreDatailList);
            }
            custId = getIntent().getStringExtra("custId");
            compName = getIntent().getStringExtra("compName");
        }

    }

    @Override
    public void initView() {
        super.initView();
        setTitle("选择门店", true);
        setPullToRefreshView(searchResultList);
        setEmptyView(emptyLayout);
        // Pull-to-refresh stays off until a search starts. Both search paths switch it to
        // PULL_FROM_START, and each completion path sets it back to DISABLED.
        searchResultList.setMode(PullToRefreshBase.Mode.DISABLED);
        storeDetailsAdapter = new StoreDetailsAdapter(context, R.layout.search_list_item, searchStoreDatailList);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        searchBtn.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchResultList.setAdapter(storeDetailsAdapter);
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //注：position需要减1
                String shopName = searchStoreDatailList.get(position - 1).getName();
                // Every field is read with the same position - 1 index, so tapping position 3
                // takes compId, name and id all from element 2 of the displayed list.
                AppGlobalData.userInfoData.compId = searchStoreDatailList.get(position - 1).getCompId();
                AppGlobalData.userInfoData.compName = shopName;
                AppGlobalData.userInfoData.storeId = searchStoreDatailList.get(position - 1).getId();
                LogUtils.logError("shopId:" + AppGlobalData.userInfoData.storeId);
                AppGlobalData.userInfoData.custId = custId;
                AppGlobalData.userInfoData.custName = compName;
                // The save runs only after all five fields are assigned, so the persisted user
                // info holds the complete new store and customer pair.
                AppGlobalData.saveUserInfoData();
                ActivityStack.getInstance().finishActivity(SearchStoreActivity.class);
                finish();
            }
        });
        searchResultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pull header is stamped with the current time before filtering.
                // onPullUpToRefresh stays empty because this class only ever sets the DISABLED or
                // PULL_FROM_START modes.
                searchResultList.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                searchKeyWord();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        //搜索框内容变化监听
        searchKeywordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Whitespace-only text counts as empty: it hides the clear button and starts no
                // search. Any other change starts a search through message 4, so a search runs on
                // every keystroke.
                if (s.toString().trim().length() == 0) {
                    deleteButton.setVisibility(View.GONE);
                } else {
                    hideEmptyView();
                    deleteButton.setVisibility(View.VISIBLE);
                    searchResultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search:
                // This path hides the keyboard first and otherwise matches the text watcher's way
                // of starting a search.
                hideSoftKey(searchKeywordEd);
                hideEmptyView();
                searchResultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                handler.sendEmptyMessage(4);
                break;
            case R.id.delete_input:
                // Emptying the field fires afterTextChanged with empty text, which hides this
                // button. The list keeps its last results.
                searchKeywordEd.setText("");
                break;
        }
    }


    /**
     * 检查输入和搜索.
     */
    public void searchKeyWord() {
        // The order matters because getKeyWord refreshes keyword before checkInput reads it.
        // Rejected input shows a toast and posts message 5, which ends the refresh without
        // changing the rows.
        getKeyWord();
        if (checkInput()) {
            searchListData();
        } else {
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * 获取用户输入的关键字.
     */
    public void getKeyWord() {
        keyword = searchKeywordEd.getText().toString().trim();
    }

    public boolean checkInput() {
        boolean result = true;
        // Because keyword is already trimmed, input of "   " becomes empty here, and the method
        // returns false.
        if (TextUtils.isEmpty(keyword.trim())) {
            showToast("关键字不能为空");
            result = false;
        }
        return result;
    }

    /**
     * 显示无数据.
     */
    private void showNoneDataLayout() {
        LogUtils.logError("没有数据!");
        // 清除数据
        cleanListData();
        showNoneDataView();
    }

    /**
     * 清除数据
     */
    private void cleanListData() {
        // The adapter rows are cleared and pull-to-refresh is turned off, so the no-data state
        // cannot be pulled again.
        storeDetailsAdapter.clear();
        searchResultList.j();
        searchResultList.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * 按关键字筛选门店数据.
     */
    public void searchListData() {
        List<StoreDetailsInfoBean> resultInfoBeens = new ArrayList<>();
        for (StoreDetailsInfoBean store : selectStoreDatailList) {
            // A store is kept on a case-sensitive substring match on compId or name, skipping null
            // or empty fields. For example, keyword "East" keeps a store named "East Gate" but not
            // one named "east gate".
            if ((!TextUtils.isEmpty(store.getCompId()) && store.getCompId().contains(keyword))
                    || (!TextUtils.isEmpty(store.getName()) && store.getName().contains(keyword))) {
                resultInfoBeens.add(store);
            }
        }

        // The matches are not applied here but posted as message 10, and handleMessageCallBack
        // updates the list from that message.
        Message msg = new Message();
        msg.obj = resultInfoBeens;
        msg.what = 10;
        handler.sendMessage(msg);
    }

    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        switch (msg.what) {
            case 4:
                searchResultList.k();
                break;
            case 7:
                showNoneDataLayout();
                break;
            case 5:
                // 结束刷新,更新列表
                storeDetailsAdapter.notifyDataSetChanged();
                searchResultList.j();
                searchResultList.setMode(PullToRefreshBase.Mode.DISABLED);
                break;
            case 10:
                // searchListData posts what 10 with an ArrayList of matching beans, which this
                // cast relies on.
                List<StoreDetailsInfoBean> storeDetailsInfoBeans = (List<StoreDetailsInfoBean>) msg.obj;
                // When nothing matches, a toast is shown and message 7 clears the adapter and
                // shows the no-data view. selectStoreDatailList stays intact for the next search.
                if (ListUtils.isEmpty(storeDetailsInfoBeans)) {
                    showToast("没有找到匹配的门店!");
                    handler.sendEmptyMessage(7);
                } else {
                    hideEmptyView();
                    // Clear followed by addAll replaces the shown rows in place, keeping the same
                    // list object the adapter was built with and the click handler indexes.
                    searchStoreDatailList.clear();
                    searchStoreDatailList.addAll(storeDetailsInfoBeans);
                    storeDetailsAdapter.notifyDataSetChanged();
                    searchResultList.j();
                    searchResultList.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                break;
        }
    }

}
