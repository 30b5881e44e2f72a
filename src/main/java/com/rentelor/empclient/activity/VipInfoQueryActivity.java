/*
 * Lets the user search members by keyword and shows the results in a pull-to-refresh list whose
 * rows open a details screen. A search from the button or the keyboard stores the trimmed keyword,
 * resets pageNum to 1 and sends message 4, which puts the list into its refreshing state; the
 * pull-down listener is what calls queryVipInfo. The reply either fills vipInfoList through the
 * adapter or sends message 6, 7 or 8, which handleMessageCallBack turns into an error or empty
 * view. keyword, pageNum and vipInfoList are shared by these callbacks.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.rentelor.empclient.R;
import com.rentelor.empclient.adapter.VipInfoAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.VipInfoDataBean;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 会员信息查询
 */
public class VipInfoQueryActivity extends BaseActivity {

    @Bind(R.id.search_keyword)
    EditText searchKeyword;
    @Bind(R.id.delete_input)
    ImageButton deleteInput;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.search_result_list)
    PullToRefreshListView searchResultList;
    @Bind(R.id.empty_layout)
    LinearLayout emptyView;

    /**
     * Trimmed search text, set by getInputData and cleared by the delete button; queryVipInfo
     * sends whatever it holds.
     */
    private String keyword;
    /**
     * Backing list given to the adapter in initData; page 1 results replace its contents and later
     * pages append to it.
     */
    private List<VipInfoDataBean> vipInfoList;
    private VipInfoAdapter vipInfoAdapter;
    /**
     * Page to request next, starting at 1; each search and pull-down resets it to 1 and each
     * non-empty reply advances it, so after the first page loads it is 2.
     */
    private int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_info_query_layout);

    }

    @Override
    public void initView() {
        super.initView();
        setTitle("会员信息查询", true);
        setPullToRefreshView(searchResultList);
        setEmptyView(emptyView);
        // BOTH turns on both pull-down and pull-up gestures for the list.
        searchResultList.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void initData() {
        super.initData();
        vipInfoList = new ArrayList<>();
        // The adapter is given vipInfoList, and the code later edits that list and calls
        // notifyDataSetChanged to redraw; bindDataToView needs this to have run first so
        // setAdapter gets a non-null adapter.
        vipInfoAdapter = new VipInfoAdapter(this, R.layout.performance_day_month_details, vipInfoList);
    }

    //获取输入的关键字
    private void getInputData() {
        // Trimming turns input made only of spaces into an empty keyword, which the search button
        // then rejects.
        keyword = searchKeyword.getText().toString().trim();

    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        search.setOnClickListener(this);
        deleteInput.setOnClickListener(this);
        searchResultList.setAdapter(vipInfoAdapter);
        searchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query here, resetting to page 1
                // before message 4 puts the list into its refreshing state.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKey(searchKeyword);
                    getInputData();
                    // PULL_FROM_START limits the list to pull-down while the new search refreshes;
                    // the pull-down listener sets BOTH again.
                    searchResultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    pageNum = 1;
                    handler.sendEmptyMessage(4);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are treated as one ahead of vipInfoList indexes, so position 1
                // opens vipInfoList.get(0).
                startVipInfoDetailsActivity(vipInfoList.get(position - 1));
            }
        });
        searchResultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchResultList.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // Reset before querying so the reply replaces the list instead of being appended
                // to it.
                pageNum = 1;
                queryVipInfo();
                searchResultList.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchResultList.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // Pull-up never queries; it only shows a toast that at most 10 records can be
                // fetched, then ends the refresh animation.
                showToast("每次最多只能查询10条数据!");
                searchResultList.setMode(PullToRefreshBase.Mode.BOTH);
                // onRefreshComplete is posted so it runs after this listener returns rather than
                // inside the refresh callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        searchResultList.onRefreshComplete();
                    }
                });
            }
        });

        searchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the trimmed text is non-empty; clearing the
                // text through delete_input hides it again here.
                if (s.toString().trim().length() == 0) {
                    deleteInput.setVisibility(View.GONE);
                } else {
                    deleteInput.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    //启动会员信息详情页
    private void startVipInfoDetailsActivity(VipInfoDataBean bean) {
        Intent intent = new Intent(this, VipInfoDetailsActivity.class);
        // The bean is passed to the details screen as a JSON string under the "data" extra.
        intent.putExtra("data", GsonUtils.toJson2(bean));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search:
                getInputData();
                // Checked after trimming, so whitespace-only input shows the toast and sends no
                // query.
                if (TextUtils.isEmpty(keyword)) {
                    showToast("关键字不能为空!");
                    return;
                }
                hideSoftKey(searchKeyword);
                pageNum = 1;
                searchResultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                handler.sendEmptyMessage(4);
                break;
            case R.id.delete_input:
                // Clearing the text fires afterTextChanged, which hides this button.
                searchKeyword.setText("");
                keyword = "";
                break;
        }
    }


    private void queryVipInfo() {
        // haveNet(true) gates the request; when it is false this method sends no message itself.
        if (haveNet(true)) {
            ApiClient.queryVipList(keyword, pageNum + "", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ApiClient.parseResponse("获取会员列表接口", response, new TypeToken<BaseResponse<List<VipInfoDataBean>>>() {
                    }.getType(), new ResultCallback<List<VipInfoDataBean>>() {
                        @Override
                        public void success(String apiName, List<VipInfoDataBean> beanList) {
                            printfSuccessData(apiName, beanList);
                            // An empty list goes to the empty-data state via message 7; a
                            // non-empty one hides the empty view and updates the rows.
                            if (ListUtils.isEmpty(beanList)) {
                                showToast("没有更多数据了!");
                                handler.sendEmptyMessage(7);
                            } else {
                                hideEmptyView();
                                // On page 1 the old results are cleared first, so a new search
                                // replaces the list: 10 rows returned for page 1 leave 10 rows and
                                // pageNum 2.
                                if (pageNum == 1) {
                                    vipInfoList.clear();
                                }
                                vipInfoList.addAll(beanList);
                                vipInfoAdapter.notifyDataSetChanged();
                                pageNum++;
                            }
                        }

                        @Override
                        public void failed(String apiName, int code, String msg) {
                            // A reply arrived but parseResponse rejected it, so it is reported and
                            // message 8 shows the data-error state.
                            otherError(apiName, code, msg);
                            handler.sendEmptyMessage(8);
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The request itself failed in Volley, so message 6 shows the server-error
                    // state.
                    serverError(error, "获取会员列表");
                    handler.sendEmptyMessage(6);
                }
            }, httpTag);
        }
    }

    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        // Message codes sent through handler: 4 starts refreshing, 6 is a server error, 7 is no
        // data, 8 is a data error and 9 is no network.
        switch (msg.what) {
            case 4:
                searchResultList.setRefreshing();
                break;
            case 6:
                showServersLayout();
                break;
            case 8:
                showDataErrorLayout();
                break;
            case 7:
                showNoneDataLayout();
                break;
            case 9:
                showNoNetLayout();
                break;
        }
    }


    /**
     * 显示服务器异常界面
     */
    private void showServersLayout() {
        LogUtils.logError("服务器抽风!");
        // Each state view first ends the refresh animation, then swaps in a full-page view only
        // when isResetLoad reports a page-1 load; otherwise the existing rows stay.
        searchResultList.onRefreshComplete();
        if (isResetLoad()) {
            showDefaultServersErrorView();
        }
    }

    /**
     * 显示数据错误
     */
    private void showDataErrorLayout() {
        LogUtils.logError("数据出错!");
        searchResultList.onRefreshComplete();
        if (isResetLoad()) {
            showDataErrorErrorView();
        }
    }

    /**
     * 显示数据为空界面
     */
    private void showNoneDataLayout() {
        LogUtils.logError("数据为空!");
        searchResultList.onRefreshComplete();
        if (isResetLoad()) {
            showNoneDataView();
        }
    }

    /**
     * 显示无网络差错
     */
    private void showNoNetLayout() {
        showToast("请检查网络连接!");
        LogUtils.logError("网络连接错误!");
        searchResultList.onRefreshComplete();
        if (isResetLoad()) {
            showDefaultNetErrorView();
        }
    }

    /**
     * 判断是否是刷新数据缺省页的加载
     *
     * @return true 刷新的加载
     */
    public boolean isResetLoad() {
        // Only a page-1 load counts as a reset: the adapter is emptied and redrawn so the state
        // view stands alone; for later pages it returns false and leaves the rows in place.
        if (pageNum == 1) {
            vipInfoAdapter.clear();
            vipInfoAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
