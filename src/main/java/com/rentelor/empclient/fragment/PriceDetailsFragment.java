/*
 * Shows a searchable, paged price list that is either per product (showType 47, status "1") or per
 * project (any other showType, status "0"). initData must run before initView, because initView
 * builds the adapter over showData, fills in the status on priceListParams, then triggers
 * lazyLoad. A load starts from the first visible showing, a pull, the search button or the
 * keyboard search key, and is carried out by the pull-to-refresh listener calling
 * loadPriceListData. That method sends the keyword and page and hands the reply to the product or
 * project parser by the same showType test. Parsed rows reach upAdapterData, which advances
 * pageNum and reports an empty page.
 */
package com.rentelor.empclient.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.adapter.PriceListForProductAdapter;
import com.rentelor.empclient.adapter.PriceListForProjectAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.PriceListForProduct;
import com.rentelor.empclient.bean.PriceListForProject;
import com.rentelor.empclient.bean.PriceListParams;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailsFragment extends BaseFragment {
    @Bind(R.id.search_keyword)
    EditText searchKeyword;
    @Bind(R.id.delete_input)
    ImageButton deleteInput;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.search_result_list)
    PullToRefreshListView searchResultList;
    @Bind(R.id.empty_layout)
    View emptyView;

    /**
     * Keyword sent with each request; only getSearchKeyWord refreshes it from the input, so typing
     * alone does not change the next load.
     */
    private String keyWords = "";
    private ArrayAdapter priceListAdapter;
    /**
     * Next page to request, starting at 1. It is reset to 1 for a fresh search or pull-down and
     * advanced only when a page returns rows; the value 1 also decides that error and empty states
     * replace the whole list.
     */
    private int pageNum = 1;

    private PriceListParams priceListParams;

    /**
     * Rows for the adapter; upAdapterData appends each page's rows here and then notifies the
     * adapter.
     */
    private List showData;
    /**
     * 47 selects the product price list and its adapter; any other value, including the default 0,
     * selects the project list.
     */
    private int showType;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.price_list_fragment_layout, null);
    }


    @Override
    public void initView() {
        super.initView();


        setPullToRefreshView(searchResultList);
        setEmptyView(emptyView);


        // Both branches use the same row layout; only the adapter class and the status filter
        // differ.
        if (showType == 47) {
            //加载产品的价目表数据
            priceListAdapter = new PriceListForProductAdapter(getBaseActivity(), R.layout.performance_day_month_details, showData);
            priceListParams.setStatus("1");
        } else {
            priceListAdapter = new PriceListForProjectAdapter(getBaseActivity(), R.layout.performance_day_month_details, showData);
            priceListParams.setStatus("0");
        }
        // Marking the fragment prepared here lets lazyLoad go ahead on this call if the fragment
        // is already visible.
        isPrepared = true;
        lazyLoad();
    }

    public void getSearchKeyWord() {
        keyWords = searchKeyword.getText().toString().trim();
    }

    @Override
    public void initData() {
        super.initData();

        showData = new ArrayList();
        priceListParams = new PriceListParams();

    }

    @Override
    protected void lazyLoad() {
        // Loads only once the view is prepared, the fragment is visible and no page has loaded
        // yet; failed first-page loads clear mHasLoadedOnce so a later call tries again.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        pageNum = 1;
        // Setting PULL_FROM_START before the programmatic refresh makes it run as a pull-down, so
        // onPullDownToRefresh handles it and sets BOTH again afterwards.
        searchResultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        getSearchKeyWord();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchResultList.setRefreshing();
            }
        }, 300);

    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();


        searchResultList.setAdapter(priceListAdapter);


        //让列表能够下拉和上拉
        searchResultList.setMode(PullToRefreshBase.Mode.BOTH);
        searchResultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchResultList.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // A pull-down starts over at page 1; upAdapterData clears the old rows when that
                // page arrives.
                pageNum = 1;
                loadPriceListData();
                searchResultList.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                searchResultList.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // A pull-up keeps pageNum, which upAdapterData advanced after the last non-empty
                // page, so it requests the following page.
                loadPriceListData();
                searchResultList.setMode(PullToRefreshBase.Mode.BOTH);
            }
        });

        searchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false reports the
                // action as not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //如果为搜索
                    hideSoftKey(searchKeyword);
                    getSearchKeyWord();
                    searchResultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    pageNum = 1;
                    // Message 4 is handled in handleMessageCallBack, which starts the refresh on
                    // the list so the pull-down listener performs the load.
                    handler.sendEmptyMessage(4);
                }
                return false;
            }
        });

        search.setOnClickListener(this);

        deleteInput.setOnClickListener(this);

        searchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty and hides the clear button.
                if (s.toString().trim().length() == 0) {
                    deleteInput.setVisibility(View.GONE);
                } else {
                    deleteInput.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    public void hideSoftKey(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    private void loadPriceListData() {

        // The request always carries the latest trimmed keyword and the current page as a string,
        // e.g. page "3" after two non-empty pages.
        priceListParams.setKeyword(keyWords);
        priceListParams.setPage(pageNum + "");

        // Without a network no request is sent; on the first page mHasLoadedOnce is cleared so
        // lazyLoad can retry later.
        if (!haveNet(true)) {
            if (pageNum == 1) {
                mHasLoadedOnce = false;
            }
            return;
        }

        ApiClient.getPriceList(priceListParams, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Same showType test as initView, so the parser matches the adapter built for the
                // list.
                if (showType == 47) {
                    upPriceListForProduct(response);
                } else {
                    upPriceListForProject(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getBaseActivity().serverError(error, "获取价目表");
                if (pageNum == 1) {
                    mHasLoadedOnce = false;
                }
            }
        }, httpTag);
    }


    private void upPriceListForProject(String response) {
        // The anonymous TypeToken subclass keeps the generic type
        // BaseResponse<List<PriceListForProject>> at runtime so Gson can parse the reply into
        // project rows.
        ApiClient.parseResponse("获取项目的价目表", response, new TypeToken<BaseResponse<List<PriceListForProject>>>() {
        }.getType(), new ResultCallback<List<PriceListForProject>>() {
            @Override
            public void success(String headMsg, List<PriceListForProject> priceListForProjects) {
                getBaseActivity().printfSuccessData(headMsg, priceListForProjects);
                upAdapterData(priceListForProjects);
            }

            @Override
            public void failed(String headMsg, int code, String msg) {
                getBaseActivity().otherError(headMsg, code, msg);
                if (pageNum == 1) {
                    mHasLoadedOnce = false;
                }

            }
        });

    }

    private void upPriceListForProduct(String response) {
        ApiClient.parseResponse("获取产品的价目表", response, new TypeToken<BaseResponse<List<PriceListForProduct>>>() {
        }.getType(), new ResultCallback<List<PriceListForProduct>>() {

            @Override
            public void success(String headMsg, List<PriceListForProduct> priceListForProducts) {
                getBaseActivity().printfSuccessData(headMsg, priceListForProducts);
                upAdapterData(priceListForProducts);
            }

            @Override
            public void failed(String headMsg, int code, String msg) {
                if (pageNum == 1) {
                    mHasLoadedOnce = false;
                }
                getBaseActivity().otherError(headMsg, code, msg);
            }
        });

    }

    private void upAdapterData(List listData) {
        // Set first, so even an empty reply counts as a completed first load and lazyLoad will not
        // reload.
        mHasLoadedOnce = true;
        // Page 1 replaces the list instead of extending it.
        if (pageNum == 1) {
            priceListAdapter.clear();
        }
        // An empty page leaves pageNum unchanged and sends message 7; on page 1 that shows the
        // no-data view, on later pages it only ends the refresh and keeps the rows already shown.
        if (ListUtils.isEmpty(listData)) {
            showToast("没有更多数据了!");
            handler.sendEmptyMessage(7);
        } else {
            // For example a first page with rows moves pageNum from 1 to 2, so the next pull-up
            // requests page 2.
            pageNum++;
        }

        showData.addAll(listData);
        priceListAdapter.notifyDataSetChanged();

        // Ends the refresh indicator started by the pull or by setRefreshing.
        searchResultList.onRefreshComplete();

    }


    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        // Within this class, code 4 is sent by the search button and the keyboard search action,
        // and code 7 by upAdapterData on an empty page.
        switch (msg.what) {
            case 4: // start a refresh
                searchResultList.setRefreshing();
                break;
            case 6: // server error
                showServersLayout();
                break;
            case 7: // no data
                showNoneDataLayout();
                break;
            case 8: // data error
                showDataErrorLayout();
                break;
            case 9: // no network
                showNoNetLayout();
                break;
        }
    }


    private void showServersLayout() {
        LogUtils.logError("服务器抽风!");
        searchResultList.onRefreshComplete();
        // Only a failed first page wipes the list and shows the full error view; on later pages
        // the rows already loaded stay visible.
        if (pageNum == 1) {
            priceListAdapter.clear();
            priceListAdapter.notifyDataSetChanged();

            showDefaultServersErrorView();
        }
    }

    private void showDataErrorLayout() {
        LogUtils.logError("数据出错!");
        searchResultList.onRefreshComplete();
        if (pageNum == 1) {
            priceListAdapter.clear();
            priceListAdapter.notifyDataSetChanged();

            showDataErrorErrorView();

        }
    }

    private void showNoneDataLayout() {
        LogUtils.logError("没有数据!");
        searchResultList.onRefreshComplete();
        if (pageNum == 1) {
            priceListAdapter.clear();
            priceListAdapter.notifyDataSetChanged();

            showNoneDataView();
        }
    }

    private void showNoNetLayout() {
        LogUtils.logError("网络连接错误!");

        handler.post(new Runnable() {
            @Override
            public void run() {
                searchResultList.onRefreshComplete();
            }
        });
        if (pageNum == 1) {
            priceListAdapter.clear();
            priceListAdapter.notifyDataSetChanged();
            showDefaultNetErrorView();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete_input:
                // Clearing the text also fires afterTextChanged, which hides this button; the list
                // is not reloaded until a search is started.
                searchKeyword.setText("");
                keyWords = "";
                break;
            case R.id.search:
                // Same steps as the keyboard search action: read the keyword, restart at page 1 as
                // a pull-down and start the refresh through message 4.
                getSearchKeyWord();
                pageNum = 1;
                searchResultList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                handler.sendEmptyMessage(4);
                break;
        }

    }

    public void setShowType(int showType) {
        // Must be set before initView, which reads it to choose the adapter and the status filter.
        this.showType = showType;
    }
}
