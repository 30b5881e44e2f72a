/*
 * Shows the current user's bills and other people's bills in two horizontal lists inside a
 * pull-to-refresh scroll view, with a search box that filters both fetches. A pull-down calls
 * getMyOrder, and its onCompleted chains into getOtherOrderList, so the two requests run one after
 * the other; searching enters the same chain behind a progress dialog. Tapping a bill refetches
 * its detail, replaces it in the adapter and opens the page that matches its status. When a fetch
 * fails or returns nothing, that list is hidden and its placeholder shows a message and an icon
 * chosen by network state. The add and order buttons both fetch a new bill number before opening
 * the create page.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.quaviro.pulltorefresh.PullToRefreshScrollView;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.RefreshListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.adapter.OrderListAdapter;
import com.rentelor.empclient.adapter.OtherShowOrderListAdapter;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.Seller;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.types.NetworkType;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.dialog.ErrorShowAdapter;
import com.rentelor.empclient.view.SpacingItemDecoration;

import java.util.Iterator;
import java.util.List;

/**
 * 开单列表页面
 */
public class BillActivity extends BaseActivity {


    @Bind(R.id.pull_refresh_scroll_view)
    PullToRefreshScrollView pullToRefreshScrollView;

    @Bind(R.id.order_list_layout)
    RecyclerView orderListLayout;//订单列表

    @Bind(R.id.order_btn)
    TextView orderBtn;

    //新增开单
    @Bind(R.id.add_order_btn)
    LinearLayout addOrderBtn;

    @Bind(R.id.et_search)
    EditText et_search;//搜索内容
    @Bind(R.id.delete_input)
    ImageButton deleteInput;//清空
    @Bind(R.id.tv_search)
    TextView tv_search;

    @Bind(R.id.other_order_list_layout)
    RecyclerView otherOrderListLayout; // 其他人的订单列表


    /**
     * Placeholder container made visible by showNoneMyOrderView and hidden by getMyOrder's onNext.
     * Its text and icon are set through orderErrorShowAdapter on emptyMyOrderView.
     */
    @Bind(R.id.none_my_order_layout)
    LinearLayout emptyMyOrderLayout;//没订单的说明文字

    @Bind(R.id.none_order_list_layout)
    LinearLayout emptyMyOrderView;//没订单的视图

    @Bind(R.id.none_other_order_layout)
    LinearLayout emptyOtherOrderView;//没订单的视图

    /**
     * Its background switches between the page_bg color while others' bills show and a
     * bottom-bordered drawable while the placeholder shows.
     */
    @Bind(R.id.other_server_layout)
    LinearLayout otherServerLayout;//其他订单视图的父布局


    /**
     * Holds the user's own bills. Click positions index its getData list, and upDateOrderStatus
     * edits that list in place.
     */
    private OrderListAdapter orderListAdapter;
    private OtherShowOrderListAdapter otherShowOrderListAdapter;//其他订单的适配器


    /**
     * Created in bindDataToView around the two placeholder views. The showNone methods use them to
     * set the message and icon.
     */
    private ErrorShowAdapter orderErrorShowAdapter;
    private ErrorShowAdapter otherOrderShowAdapter;
    /**
     * Scrolls to the top and then calls k() on the pull view, the same pair the delayed startup
     * runnable runs.
     */
    public RefreshListener refreshOrderCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRecyclerView below uses the @Bind list fields, so the layout must be set before it
        // runs.
        setContentView(R.layout.bill);

        setTitle("开单", true);
        // Spacing is given in dp: the own list gets 15 left and 0 right, the others' list 10 left
        // and 15 right.
        initRecyclerView(orderListLayout, 15, 0);
        initRecyclerView(otherOrderListLayout, 10, 15);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();

        // position indexes the adapter's current data, so the clicked Billing's id is read before
        // the detail request replaces that entry.
        ItemClickListener orderItemClickListener = new ItemClickListener() { // 自己开单条目点击监听
            @Override
            public void onItemClick(int position) {  //获取订单最新状态
                upDateOrderStatus(position, orderListAdapter.getData().get(position).getId(), true);
            }
        };

        ItemClickListener otherOrderItemClickListener = new ItemClickListener() {// 其他开单条目点击监听
            @Override
            public void onItemClick(int position) {//获取订单最新状态
                upDateOrderStatus(position, otherShowOrderListAdapter.getData().get(position).getId(), false);
            }
        };

        orderListAdapter = new OrderListAdapter(R.layout.order_item_layout, orderItemClickListener);

        otherShowOrderListAdapter = new OtherShowOrderListAdapter(this, R.layout.order_service_item_layout, otherOrderItemClickListener);

        refreshOrderCallBack = new RefreshListener() {
            @Override
            public void setRefreshing() {
                ((ScrollView)pullToRefreshScrollView.getRefreshableView()).fullScroll(ScrollView.FOCUS_UP);
                pullToRefreshScrollView.k();
            }

            public void onRefreshComplete() {

            }
        };

        this.orderBtn.setOnClickListener(this);
        // The adapters and error wrappers must exist before showNoneOtherOrderView and
        // showNoneMyOrderView run at the end of this method, because both use them.
        orderErrorShowAdapter = new ErrorShowAdapter(emptyMyOrderView);
        otherOrderShowAdapter = new ErrorShowAdapter(emptyOtherOrderView);

        this.orderListLayout.setAdapter(orderListAdapter);
        this.otherOrderListLayout.setAdapter(otherShowOrderListAdapter);

        this.addOrderBtn.setOnClickListener(this);

        tv_search.setOnClickListener(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input such as two spaces counts as empty
                // and hides the clear button. Clearing through delete_input also ends up here.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    deleteInput.setVisibility(View.GONE);
                } else {

                    deleteInput.setVisibility(View.VISIBLE);
                }
            }
        });

        this.et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search. Returning false leaves the event
                // unconsumed, so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchOrder();
                }
                return false;
            }
        });

        deleteInput.setOnClickListener(this);


        //下面是下拉布局
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Stamps the header label with the current time, then starts the own-then-others
                // fetch chain.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                getMyOrder();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        // Both lists start hidden behind placeholders and appear only once a fetch's onNext
        // delivers data.
        showNoneOtherOrderView("暂无开单信息");
        showNoneMyOrderView("暂无新开单单据");


        // Runs 600 ms after binding and does the same scroll-to-top plus k() pair as
        // refreshOrderCallBack.
        pullToRefreshScrollView.postDelayed(new Runnable() {
            public void run() {
                ((ScrollView)pullToRefreshScrollView.getRefreshableView()).fullScroll(ScrollView.FOCUS_UP);//聚焦顶部
                pullToRefreshScrollView.k();
            }
        }, 600);
    }

    /**
     * 初始化订单行的列表
     */
    private void initRecyclerView(RecyclerView recyclerView, int left, int right) {
        // Declares that adapter content changes do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The left and right spacing arrive in dp and are passed through ListUtils.dpToPx before
        // the decoration is built.
        recyclerView.addItemDecoration(new SpacingItemDecoration(ListUtils.dpToPx(this, left), ListUtils.dpToPx(this, right)));
    }


    /**
     * 获取自己的开单列表
     */
    private void getMyOrder() {
        try {
            // The trimmed search text filters the request. getOtherOrderList reads the field
            // again, so both lists use the same filter unless the text is edited in between.
            String searchContent = et_search.getText().toString().trim();
            addSubscription(ApiClient.getInstance().request("获取我的开单", ApiClient.getInstance().service.fetchMyOrders(searchContent), new ResponseObserver<List<Billing>>() {
                @Override
                public void onError(Throwable ex, String errorMsg) {
                    outPutApiError(ex, errorMsg);
                    // Shows the returned error message in the placeholder. getOtherOrderList is
                    // started only from onCompleted below.
                    showNoneMyOrderView(errorMsg);
                }

                @Override
                public void onCompleted() {
                    LogUtils.logError("onCompleted");

                    // Adapter data was replaced in onNext, so the list is redrawn and reset to its
                    // first item before the chain moves on to others' bills.
                    orderListAdapter.notifyDataSetChanged();
                    orderListLayout.scrollToPosition(0);
                    getOtherOrderList();
                }

                @Override
                public void onNext(List<Billing> orderList) {
                    emptyMyOrderLayout.setVisibility(View.GONE);
                    orderListLayout.setVisibility(View.VISIBLE);
                    addOrderBtn.setVisibility(View.VISIBLE);

                    // cleanAll followed by addData replaces the data instead of appending to it,
                    // so repeated refreshes do not duplicate bills.
                    orderListAdapter.cleanAll();
                    orderListAdapter.addData(orderList);

                }

                @Override
                public void onNullException(Throwable ex) {
                    // A null result is treated as an empty list and shows the default placeholder
                    // text.
                    showNoneMyOrderView("暂无新开单单据");
                    LogUtils.logError("onNullException");
                }
            }));
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing the request are only printed, and
            // the views are left as they were.
            e.printStackTrace();
        }
    }

    /**
     * 获取其他人的开单列表
     */
    private void getOtherOrderList() {
        String searchContent = et_search.getText().toString().trim();

        addSubscription(ApiClient.getInstance().request("获取其他人的开单", ApiClient.getInstance().service.fetchOtherOrders(searchContent), new ResponseObserver<List<Billing>>() {

            @Override
            public void onError(Throwable ex, String errorMsg) {
                outPutApiError(ex, errorMsg);
                showNoneOtherOrderView(errorMsg);
            }

            @Override
            public void onCompleted() {
                // End of the refresh chain: dismisses the dialog that searchOrder may have shown
                // and calls j() on the pull view.
                hideDialog();
                pullToRefreshScrollView.j();
            }

            @Override
            public void onNext(List<Billing> orderList) {
                otherOrderListLayout.setVisibility(View.VISIBLE);
                // Gives the parent the page_bg color; showNoneOtherOrderView sets a bordered
                // drawable instead.
                otherServerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.page_bg));
                emptyOtherOrderView.setVisibility(View.GONE);
                otherShowOrderListAdapter.cleanAll();
                otherShowOrderListAdapter.addData(orderList);
            }

            @Override
            public void onNullException(Throwable ex) {
                showNoneOtherOrderView("暂无开单信息");
            }

        }));
    }


    /**
     * 显示自己订单页面无数据的提示
     */
    private void showNoneMyOrderView(String errorMsg) {
        //隐藏自己订单列表，和开单按钮，显示没有数据的提示
        orderListAdapter.cleanAll();
        // The adapter is cleared first so the hidden list keeps no stale bills, then j() is called
        // on the pull view.
        pullToRefreshScrollView.j();

        // The add button is hidden along with the list, so it shows only after a successful fetch.
        orderListLayout.setVisibility(View.GONE);
        addOrderBtn.setVisibility(View.GONE);

        emptyMyOrderLayout.setVisibility(View.VISIBLE);

        orderErrorShowAdapter.getErrorMsg().setText(errorMsg);
        showEmptyErrorType(orderErrorShowAdapter, 0, R.mipmap.billing_top_nothing);

    }


    /**
     * Picks the placeholder icon. With any network type other than NETWORKTYPE_INVALID, it uses
     * the given icon and a left margin of left dp; otherwise it uses the signal icon with a zero
     * margin. Both callers pass left 0, so the margin is 0 dp either way.
     */
    private void showEmptyErrorType(ErrorShowAdapter errorShowAdapter, int left, int icon) {
        if (ListUtils.getNetworkType(this) != NetworkType.NETWORKTYPE_INVALID) {
            // The layout params are edited in place and then set back so that the new margin takes
            // effect.
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) errorShowAdapter.getErrorIcon().getLayoutParams();
            mp.leftMargin = ListUtils.dpToPx(this, left);

            errorShowAdapter.getErrorIcon().setBackgroundResource(icon);
            errorShowAdapter.getErrorIcon().setLayoutParams(mp);
        } else {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) errorShowAdapter.getErrorIcon().getLayoutParams();

            mp.leftMargin = ListUtils.dpToPx(this, 0);
            errorShowAdapter.getErrorIcon().setBackgroundResource(R.mipmap.icon_def_signal);
            errorShowAdapter.getErrorIcon().setLayoutParams(mp);
        }

    }

    /**
     * 显示别人的订单页面无数据的提示
     */
    private void showNoneOtherOrderView(String errorMsg) {
        //隐藏其他人的订单列表，显示没有数据的提示
        otherShowOrderListAdapter.cleanAll();
        // Dismisses the progress dialog here as well as in getOtherOrderList's onCompleted.
        hideDialog();
        otherServerLayout.setBackgroundResource(R.drawable.common_border_only_bottom_white_bg);
        otherOrderListLayout.setVisibility(View.GONE);
        emptyOtherOrderView.setVisibility(View.VISIBLE);
        otherOrderShowAdapter.getErrorMsg().setText(errorMsg);
        showEmptyErrorType(otherOrderShowAdapter, 0, R.mipmap.billing_bottom_nothing);

    }

    //该方法是开单列表中订单的条目点击事件调用的,请求服务器,然后根据返回的状态,跳转的相应的页面
    private void upDateOrderStatus(final int position, String billingId, final boolean isMySelfOrder) {
        showDialog();
        // Reset for each request: onNext sets it and onCompleted reads it, so navigation happens
        // only after a detail has been delivered.
        isUpDateSuccessful = false;

        addSubscription(ApiClient.getInstance().request("获取订单详情", ApiClient.getInstance().service.fetchOrderDetail(billingId), new ResponseObserver<Billing>() {
            @Override
            public void onError(Throwable ex, String errorMsg) {
                outPutApiError(ex, errorMsg);
            }

            @Override
            public void onCompleted() {
                hideDialog();
                // Redraws whichever list the tapped bill came from, which covers both a replaced
                // entry and a removed one.
                if (isMySelfOrder) {
                    orderListAdapter.notifyDataSetChanged();
                } else {
                    otherShowOrderListAdapter.notifyDataSetChanged();
                }

                if (isUpDateSuccessful && isMySelfOrder) {
                    // 按订单状态跳转到对应页面
                    switch (orderListAdapter.getData().get(position).getStatus()) {
                        case 0:
                            startFinishOrderActivity(orderListAdapter.getData().get(position));
                            break;
                        case 1:
                            startFinishServiceActivity(orderListAdapter.getData().get(position));
                            break;

                        case 2:
                            startWaitInvoicingActivity(orderListAdapter.getData().get(position));
                            break;
                        default:
                            break;
                    }
                } else if (isUpDateSuccessful) {
                    // Others' bills always open the finish-service page, whatever their status.
                    startFinishServiceActivity(otherShowOrderListAdapter.getData().get(position));
                }

            }

            @Override
            public void onNext(Billing billing) {
                isUpDateSuccessful = true;
                if (isMySelfOrder) {
                    // Replaces the tapped entry in place so that the list and the jump in
                    // onCompleted use the latest state.
                    orderListAdapter.getData().set(position, billing);
                } else {
                    otherShowOrderListAdapter.getData().set(position, billing);
                }
            }

            @Override
            public void onNullException(Throwable ex) {
                showToast("这条开单信息已经被删除了!");
                if (isMySelfOrder) {
                    // Drops the entry. The flag stays false, so onCompleted redraws the list
                    // without navigating.
                    orderListAdapter.getData().remove(position);
                } else {
                    otherShowOrderListAdapter.getData().remove(position);
                }

            }

        }));

    }

    /**
     * 前往完成订单页面
     *
     * @param order 订单实体
     */
    private void startFinishOrderActivity(Billing order) {
        Intent intent = new Intent(BillActivity.this, BillFinishOrderActivity.class);
        // The Billing is sent as the string from GsonUtils.toJson2 under the key orderData, the
        // same key all three bill pages receive.
        intent.putExtra("orderData", GsonUtils.toJson2(order));
        this.startActivity(intent);
    }

    /**
     * 前往完成服务页面
     *
     * @param order 订单实体
     */
    private void startFinishServiceActivity(Billing order) {

        // isMyself becomes true when any seller's id equals the logged-in user's id, and the loop
        // stops at the first match. A bill with no sellers gives false.
        boolean isMyself = false;
        Iterator<Seller> itera = order.getSellers().iterator();
        while (itera.hasNext()) {
            Seller seller = itera.next();
            if (AppGlobalData.userInfoData.userId.equals(seller.getSellerId())) {
                isMyself = true;
                break;
            }
        }

        Intent intent = new Intent(BillActivity.this, BillFinishServiceActivity.class);
        intent.putExtra("orderData", GsonUtils.toJson2(order));
        intent.putExtra("isMyself", isMyself);
        this.startActivity(intent);
    }

    /**
     * 前往提交订单页面
     *
     * @param order 订单实体
     */
    private void startWaitInvoicingActivity(Billing order) {
        Intent intent = new Intent(BillActivity.this, BillCommitOrderActivity.class);
        intent.putExtra("orderData", GsonUtils.toJson2(order));
        this.startActivity(intent);
    }

    /**
     * Written by upDateOrderStatus and its observer, which reset it, set it and read it in that
     * order.
     */
    private boolean isUpDateSuccessful = false;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // order_btn and add_order_btn both go through getOrderNo, so a new bill always needs a
        // fresh number from the server first.
        switch (view.getId()) {
            case R.id.delete_input:
                // Clearing the text triggers afterTextChanged, which hides this clear button. The
                // lists are not fetched again.
                this.et_search.setText("");
                break;
            case R.id.tv_search:
                searchOrder();
                break;
            case R.id.order_btn:
                getOrderNo();
                break;
            case R.id.add_order_btn:
                getOrderNo();
                break;
        }
    }

    private void searchOrder() {
        // Hides the keyboard and shows the dialog before the fetch chain starts.
        this.hideSoftKey(this.et_search);
        showDialog();
        getMyOrder();
    }

    private void getOrderNo() {
        // Returns before showDialog, so with no client or service nothing visible happens.
        if (ApiClient.getInstance() == null || ApiClient.getInstance().service == null) {

            return;
        }
        showDialog();
        addSubscription(ApiClient.getInstance().request("获取开单单号", ApiClient.getInstance().service.fetchOrderNo(), new ResponseObserver<String>() {
            @Override
            public void onError(Throwable ex, String errorMsg) {
                outPutApiError(ex, errorMsg);
                // An error and a null result both end with a toast, and no create page opens
                // without a number.
                showToast("获取单号失败,不能开单!");
            }

            @Override
            public void onCompleted() {
                hideDialog();
            }

            @Override
            public void onNext(String orderNo) {
                // The number is passed to BillNewActivity under the key orderNo.
                startAddOrderActivity(orderNo);
            }

            @Override
            public void onNullException(Throwable ex) {
                showToast("获取单号失败,不能开单!");
            }
        }));
    }

    private void startAddOrderActivity(String orderNo) {
        Intent intent = new Intent(BillActivity.this, BillNewActivity.class);
        intent.putExtra("orderNo", orderNo);
        this.startActivity(intent);
    }

    /**
     * Calls k() on the pull view without the scroll-to-top that refreshOrderCallBack adds.
     */
    public void setRefreshing() {
        pullToRefreshScrollView.k();
    }
}
