/*
 * Shows one billing order and lets staff settle it, optionally against a member card. initData
 * reads the order JSON and two flags from the Intent and borrows the refresh callback from the
 * BillActivity on the activity stack. initView then uses that order to choose the title, buttons
 * and card section and creates both popups, and bindDataToView draws the rows and wires listeners
 * onto those popups, so the three must run in that order. A card is found by keyword or QR scan
 * through searchVipCardInfo, picked from the list, shown in a detail popup and paid with
 * payByVipCard, while the commit button sends commitBilling instead. Each server reply replaces
 * openOrderData and the screen is redrawn through bindOrderData.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.rentelor.empclient.adapter.OrderPersonListAdapter;
import com.rentelor.empclient.adapter.base.MyBaseViewHolder;
import com.rentelor.empclient.adapter.base.MyCommonAdapter;
import com.rentelor.empclient.bean.Account;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.Card;
import com.rentelor.empclient.bean.GCM06;
import com.rentelor.empclient.bean.ProductInfo;
import com.rentelor.empclient.bean.ProductSeller;
import com.rentelor.empclient.bean.ServiceEmp;
import com.rentelor.empclient.bean.ServiceInfo;
import com.rentelor.empclient.bean.VipCardInfo;
import com.rentelor.empclient.callback.RefreshListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.dialog.BillItem_prjprd;
import com.rentelor.empclient.dialog.QueryVipCardInfoPopWindow;
import com.rentelor.empclient.dialog.VipCardDetailsInfoPopWindow;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.List;

/**
 * Clicks from this screen's buttons and from the buttons inside both popups all arrive in onClick
 * and are told apart by view id.
 */
public class BillCommitOrderActivity extends BaseActivity {
    @Bind(R.id.order_no_tv)
    TextView orderNoTv;
    @Bind(R.id.status_type_tv)
    TextView statusTypeTv;
    @Bind(R.id.order_person_recyclerView)
    RecyclerView orderPersonRecyclerView;
    @Bind(R.id.card_no_tv)
    TextView cardNoTv;
    @Bind(R.id.next_go_iv)
    LinearLayout nextGoIv;
    @Bind(R.id.go_choose_card_layout)
    LinearLayout goChooseCardLayout;
    @Bind(R.id.card_type_tv)
    TextView cardTypeTv;
    @Bind(R.id.note_tv)
    EditText noteTv;
    /**
     * Read-only here because initView disables it; getResultsBuckleCard sends its checked state as
     * the gender.
     */
    @Bind(R.id.user_sex_cx)
    CheckBox userSexCx;
    @Bind(R.id.action_money_tv)
    TextView actionMoneyTv;
    @Bind(R.id.service_project_layouts)
    LinearLayout serviceProjectLayouts;
    @Bind(R.id.product_layouts)
    LinearLayout prdLayouts;
    @Bind(R.id.commit_order_btn)
    TextView commitOrderBtn;
    @Bind(R.id.vip_card_layout)
    LinearLayout vipCardLayout;
    @Bind(R.id.vip_card_type_layout)         //会员卡类布局
            LinearLayout vipCardTypeLayout;
    @Bind(R.id.last_line_view)
            View lastLineView;
    @Bind(R.id.the_root_layout)               //popup父布局
            LinearLayout theRootLayout;

    private OrderPersonListAdapter orderPersonListAdapter;
    private Billing openOrderData;       //开单对象
    /**
     * When true, back navigation asks BillActivity's callback to reload before this activity
     * finishes.
     */
    private boolean needRefresh = false;
    /**
     * Defaults to true, and initData uses the same default when the Intent lacks the flag, so an
     * order opened without it is shown as already settled.
     */
    private boolean isStatemented = true;  //记录是否在已结账详情中进来
    /**
     * Taken from the BillActivity instance in initData and used only on back navigation when
     * needRefresh is set.
     */
    private RefreshListener refreshOrderCallBack;

    //popWindow弹出框
    private VipCardDetailsInfoPopWindow vipCardDetailsInfoPopWindow;
    private QueryVipCardInfoPopWindow queryVipCardInfoPopWindow;


    //会员卡信息(客户信息)列表adapter
    private MyCommonAdapter<Card> vipCardInfoAdapter;
    /**
     * Shared by canSearch, the scan result handler and searchVipCardInfo, so whichever path wrote
     * it last decides what gets searched.
     */
    private String searchKeyWord;
    /**
     * The card picked from the search list; set on item click and read when paying, so a card must
     * be chosen before the confirm button pays.
     */
    private Card cardData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commit_order_layout);
    }


    @Override
    public void initView() {
        super.initView();
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        // The gender box and remark field only display order data on this screen.
        userSexCx.setEnabled(false);
        noteTv.setEnabled(false);

        // A settled order gets the detail title, no commit button and a right-hand QR button; an
        // unsettled one hides the status label instead.
        if (isStatemented) {
            setTitle("订单详情");
            commitOrderBtn.setVisibility(View.GONE);
            setRightButtonIcon(R.mipmap.billing_qrcode, 0);
        } else {
            setTitle("确认订单");
            statusTypeTv.setVisibility(View.GONE);
        }


        // Relies on openOrderData having already been set by initData.
        final List<ServiceInfo> serviceInfos = openOrderData.getServiceInfos();
        final List<ProductInfo> productInfos = openOrderData.getProductInfos();
        // Reads as (both lists empty) or ((services empty or first service's pay status not 0 or
        // 1) and (products empty or first product's pay status not 0 or 1)); only the first item
        // of each list is checked. Example: a first service with status 2 and no products hides
        // the card section, while a first service with status 0 shows it.
        if (ListUtils.isEmpty(serviceInfos) && ListUtils.isEmpty(productInfos) || (ListUtils.isEmpty(serviceInfos) || ((serviceInfos.get(0).getPayStatus() != 1) && (serviceInfos.get(0).getPayStatus() != 0))) && (ListUtils.isEmpty(productInfos) || ((productInfos.get(0).getPayStatus() != 1) && (productInfos.get(0).getPayStatus() != 0)))) {   //如果没有项目,或者项目不是计次项目或者储值项目(相当于全部为现金项目)
            // Without a card section, the remark field shows only the order's own remark.
            noteTv.setText(openOrderData.getUserRemark());
            vipCardLayout.setVisibility(View.GONE);
            vipCardTypeLayout.setVisibility(View.GONE);
            lastLineView.setVisibility(View.GONE);
        } else {
            // A settled order keeps its card section visible but locked, so the card cannot be
            // changed.
            if (isStatemented) {
                goChooseCardLayout.setEnabled(false);
                nextGoIv.setVisibility(View.GONE);
            }
            setVipInfo();
        }
        orderPersonRecyclerView.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Order staff are listed side by side in a horizontal strip.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        orderPersonRecyclerView.setLayoutManager(lm);
        // Both popups are anchored to the root layout and must exist before bindDataToView
        // attaches listeners to their buttons.
        queryVipCardInfoPopWindow = new QueryVipCardInfoPopWindow(context, theRootLayout);   //输入框键盘弹框
        vipCardDetailsInfoPopWindow = new VipCardDetailsInfoPopWindow(context, theRootLayout);  //账户信息弹出框
    }

    /**
     * 显示会员卡信息
     */
    private void setVipInfo() {
        // Reads the card from openOrderData; its callers are the card branch of initView and a
        // successful card payment.
        cardNoTv.setText(openOrderData.getCard().getId());
        cardTypeTv.setText(openOrderData.getCard().getTypeName());
        String userRemark = openOrderData.getUserRemark();
        // An empty remark falls back to the card holder's name.
        if (ListUtils.isTextEmpty(userRemark)) {
            userRemark = openOrderData.getCard().getName();
        }
        noteTv.setText(userRemark);
    }


    @Override
    public void clickRightButtonMenu() {
        super.clickRightButtonMenu();
        Intent intent = new Intent(this, BillPayQrcodeActivity.class);
        // Passes the order's QR text to the payment QR screen under the key qrcode.
        intent.putExtra("qrcode", openOrderData.getImText());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // With needRefresh set, the previous screen is told to refresh and this activity is
        // finished directly instead of using the default back handling.
        if (needRefresh) {
            refreshOrderCallBack.setRefreshing();      //刷新上一层
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Expects a BillActivity on the activity stack; its callback is borrowed so this screen
        // can trigger that screen's refresh.
        refreshOrderCallBack = ((BillActivity) ActivityStack.getInstance().findActivity(BillActivity.class)).refreshOrderCallBack;
        // The order arrives as JSON under orderData; the two flags fall back to false and true
        // when absent.
        openOrderData = GsonUtils.fromJson(getIntent().getStringExtra("orderData"), Billing.class);
        needRefresh = getIntent().getBooleanExtra("needRefresh", false);
        isStatemented = getIntent().getBooleanExtra("isStatemented", true);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        // Created here, before bindOrderData hands it the seller list.
        orderPersonListAdapter = new OrderPersonListAdapter(context, R.layout.order_people_show_item_layout);
        bindOrderData();
        commitOrderBtn.setOnClickListener(this);
        goChooseCardLayout.setOnClickListener(this);            //去选择卡
        // The scan button inside the query popup is routed to onClick, which starts the QR
        // scanner.
        queryVipCardInfoPopWindow.scanCodeBtn.setOnClickListener(this);    //获取会员卡信息

        // Each search result row shows the card id, the card type name and the holder's name.
        vipCardInfoAdapter = new MyCommonAdapter<Card>(context, R.layout.vip_info_item_layout) {
            @Override
            protected void convert(MyBaseViewHolder holder, Card card, int position) {
                holder.setText(R.id.card_num_tv, card.getId());
                holder.setText(R.id.card_type_tv, card.getTypeName());
                holder.setText(R.id.user_name_tv, card.getName());
            }
        };
        // The adapter is handed over before bindListViewAdapter attaches it to the popup's list.
        queryVipCardInfoPopWindow.setAgencyAdapter(vipCardInfoAdapter);
        queryVipCardInfoPopWindow.bindListViewAdapter();

        queryVipCardInfoPopWindow.searchKeywordEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same keyword search as the search button;
                // returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getVipCardInfo();
                }

                return false;
            }
        });
        queryVipCardInfoPopWindow.search.setOnClickListener(this);   //点击查询

        // Item clicks remember the tapped card in cardData and open its detail popup.
        if (queryVipCardInfoPopWindow.getVipInfoListView() != null) {
            //会员卡信息列表项按钮,点击弹出详细信息框
            queryVipCardInfoPopWindow.getVipInfoListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    cardData = (Card) vipCardInfoAdapter.getItem(position);
                    popVipCardDetailsInfoWindow(cardData);

                }
            });
        }

        if (queryVipCardInfoPopWindow.getVipCardInfoPop() != null) {
            //pop关闭监听
            queryVipCardInfoPopWindow.getVipCardInfoPop().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the query popup also closes the detail popup if it is still open, so
                    // the detail never outlives the list it came from.
                    if (vipCardDetailsInfoPopWindow != null && vipCardDetailsInfoPopWindow.getVipCardDetailsInfoPop().isShowing()) {  //如果会员卡账户信息框显示,则关闭
                        vipCardDetailsInfoPopWindow.dismiss();
                    }
                }
            });

        }

        // Cancel closes only the detail popup; confirm goes to onClick, which closes both popups
        // and pays with the chosen card.
        vipCardDetailsInfoPopWindow.cancelBtn3.setOnClickListener(this);
        vipCardDetailsInfoPopWindow.commitBtn3.setOnClickListener(this);             //打开按钮
    }

    /**
     * 获取客户信息
     */
    private void getVipCardInfo() {
        // Hides the keyboard first, then searches by keyword with no search type; an empty keyword
        // stops at a toast.
        hideSoftKey(queryVipCardInfoPopWindow.searchKeywordEd);
        if (canSearch()) {
            searchVipCardInfo(null);
        }
    }

    /**
     * 显示会员卡详细信息框
     */
    private void popVipCardDetailsInfoWindow(Card card) {
        // A new adapter is built on each call from the card's GCM06 list, showing each project's
        // used and remaining counts.
        vipCardDetailsInfoPopWindow.setAgencyAdapter(new MyCommonAdapter<GCM06>(context, R.layout.course_details_item_black_text_layout, card.getGcm06s()) {
            @Override
            protected void convert(MyBaseViewHolder holder, GCM06 gcm, int position) {
                holder.setText(R.id.course_name_tv, gcm.getProjectName());          //项目名称
                holder.setText(R.id.use_time_tv, NumberUtils.formatTwoDecimals(gcm.getUsedTimes()));              //已使用次数
                holder.setText(R.id.remaining_time_tv, NumberUtils.formatTwoDecimals(gcm.getSurplusTimes()));        //剩余次数
            }
        });
        vipCardDetailsInfoPopWindow.bindListViewAdapter();
        vipCardDetailsInfoPopWindow.show(card);    //显示会员卡信息
    }

    /**
     * 查询之前进行判空
     *
     * @return true if yes
     */
    private boolean canSearch() {
        // The trimmed keyword is stored in searchKeyWord for searchVipCardInfo to read, so
        // whitespace-only input counts as empty.
        searchKeyWord = queryVipCardInfoPopWindow.searchKeywordEd.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyWord)) {
            showToast("关键字不能为空!");
            return false;
        }
        return true;
    }


    /**
     * 获取会员卡列表信息
     */
    private void searchVipCardInfo(Integer searchType) {
        // searchType is null for typed keywords and 1 when the keyword came from a QR scan; the
        // loading dialog is hidden in onCompleted.
        showDialog();
        addSubscription(ApiClient.getService().searchVipCard(searchKeyWord, searchType, new ResponseObserver<List<Card>>() {
            @Override
            public void onError(Throwable throwable, String errorMsg) {
                // Errors appear in the popup's empty view, and the generic server-error text is
                // replaced with a message that the card does not exist or the code has expired.
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorView().setVisibility(View.VISIBLE);
                if (errorMsg.equals("服务器错误")) {
                    queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorMsg().setText("会员卡不存在或二维码已过期,请重试!");
                } else {
                    queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorMsg().setText(errorMsg);
                }
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorIcon().setBackgroundResource(R.mipmap.icon_def_signal);
            }

            @Override
            public void onCompleted() {
                hideDialog();
                // The list view is refreshed here, after onNext has replaced the adapter's items.
                vipCardInfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(List<Card> vipCardInfoDatas) {
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorView().setVisibility(View.GONE);              //隐藏错误信息
                // Results replace the previous list rather than extend it.
                vipCardInfoAdapter.clear();
                vipCardInfoAdapter.addAll(vipCardInfoDatas);
            }

            @Override
            public void onNullException(Throwable throwable) {
                // A null result is reported as no card found, with its own icon.
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorView().setVisibility(View.VISIBLE);
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorMsg().setText("没有查询到会员卡信息");
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorIcon().setBackgroundResource(R.mipmap.def_vip_information);
            }
        }));
    }

    /**
     * Running total of the chargeable amounts, rebuilt by bindOrderData on every redraw.
     */
    double countPrice = 0;

    private void bindOrderData() {
        // Reset first so that redrawing after a server reply does not count the same items twice.
        countPrice = 0;
        orderPersonListAdapter.setData(openOrderData.getSellers());
        orderPersonRecyclerView.setAdapter(orderPersonListAdapter);
        orderNoTv.setText(openOrderData.getId());
        // The gender box is checked only for gender 1.
        userSexCx.setChecked(openOrderData.getGender() == 1);
        // Old rows are removed before new ones are added, so each redraw shows only the current
        // order.
        serviceProjectLayouts.removeAllViews();
        prdLayouts.removeAllViews();
        if (openOrderData.getServiceInfos() != null) {
            for (ServiceInfo serviceInfo : openOrderData.getServiceInfos()) {
                addServiceLayout(serviceInfo);
            }
        }
        if (openOrderData.getProductInfos() != null) {
            for (ProductInfo productInfo : openOrderData.getProductInfos()) {
                addPrdLayout(productInfo);
            }
        }
        // Example: services at 100 (status 0), 50 (status 1) and 30 (status 2) plus one product at
        // 20 total 150, because only the status-1 service is left out.
        actionMoneyTv.setText(NumberUtils.formatTwoDecimals(countPrice));
    }

    private void addServiceLayout(ServiceInfo serviceInfo) {
        // Inflated without a parent and attached only at the end with addView.
        LinearLayout view1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bill_project_item, null);
        BillItem_prjprd billItem_prjprd = new BillItem_prjprd(0, view1);
        // Rows sold by someone other than the logged-in user get a different background.
        if (!serviceInfo.getSellerId().equals(AppGlobalData.userInfoData.userId)) {       //如果不是登录者操作的或显示背景色
            billItem_prjprd.serversProjectLayout.setBackgroundResource(R.drawable.other_order_info_bg);
        }
        billItem_prjprd.projectNoTv.setText(serviceInfo.getProjectId());
        billItem_prjprd.projectNameTv.setText(serviceInfo.getProjectName());
        billItem_prjprd.serversNumberTv.setText(String.valueOf(serviceInfo.getQuantity()));
        billItem_prjprd.serversNumberTv1.setText(String.valueOf(serviceInfo.getQuantity()));
        billItem_prjprd.tv_discount.setText(String.valueOf(serviceInfo.getDiscount()));
        billItem_prjprd.servicePeopleTv.setText(getPeoplesName(serviceInfo));
        billItem_prjprd.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(serviceInfo.getTotalPrice()));
        billItem_prjprd.payWayTv.setVisibility(View.VISIBLE);

        // The pay status picks the badge and decides whether the price counts: 0 and 2 add to the
        // total, 1 shows the count row, hides the discount and adds nothing, and other values set
        // no badge text and add nothing.
        switch (serviceInfo.getPayStatus()) {
            case 0:
                countPrice += serviceInfo.getTotalPrice();
                billItem_prjprd.payWayTv.setText("扣卡");
                billItem_prjprd.payWayTv.setBackgroundResource(R.drawable.note_red);
                break;
            case 1:
                billItem_prjprd.payWayTv.setText("疗程");
                billItem_prjprd.payWayTv.setBackgroundResource(R.drawable.note_shallow_green);
                billItem_prjprd.ll_count.setVisibility(View.VISIBLE);
                billItem_prjprd.ll_discount.setVisibility(View.GONE);
                break;
            case 2:
                countPrice += serviceInfo.getTotalPrice();
                billItem_prjprd.payWayTv.setText("现金");
                billItem_prjprd.payWayTv.setBackgroundResource(R.drawable.note_violet);
                break;
            default:
                break;
        }
        serviceProjectLayouts.addView(view1);
    }

    private void addPrdLayout(ProductInfo productInfo) {
        LinearLayout view1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bill_project_item, null);
        BillItem_prjprd billItem_prjprd = new BillItem_prjprd(1, view1);
        if (!productInfo.getSellerId().equals(AppGlobalData.userInfoData.userId)) {       //如果不是登录者操作的或显示背景色
            billItem_prjprd.serversProjectLayout.setBackgroundResource(R.drawable.other_order_info_bg);
        }
        billItem_prjprd.projectNoTv.setText(productInfo.getProductId());
        billItem_prjprd.projectNameTv.setText(productInfo.getProductName());
        billItem_prjprd.serversNumberTv.setText(String.valueOf(productInfo.getQuantity()));
        billItem_prjprd.tv_discount.setText(String.valueOf(productInfo.getDiscount()));
        billItem_prjprd.servicePeopleTv.setText(getPeoplesName(productInfo));
        billItem_prjprd.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(productInfo.getTotalPrice()));
        // Unlike services, every product adds its price to the total whatever its pay status.
        countPrice += productInfo.getTotalPrice();
        billItem_prjprd.payWayTv.setVisibility(View.VISIBLE);
        // For products the pay status only picks the badge text and colour.
        switch (productInfo.getPayStatus()) {
            case 0:
                billItem_prjprd.payWayTv.setText("扣卡");
                billItem_prjprd.payWayTv.setBackgroundResource(R.drawable.note_red);
                break;
            case 1:
                billItem_prjprd.payWayTv.setText("疗程");
                billItem_prjprd.payWayTv.setBackgroundResource(R.drawable.note_shallow_green);
                break;
            case 2:
                billItem_prjprd.payWayTv.setText("现金");
                billItem_prjprd.payWayTv.setBackgroundResource(R.drawable.note_violet);
                break;
            default:
                break;
        }
        prdLayouts.addView(view1);
    }

    //服务人员显示
    private String getPeoplesName(ServiceInfo serviceInfo) {
        // Joins employee ids with trailing spaces and stops at the first employee whose service
        // type is empty; e.g. A with a type set and then B with an empty type gives "A ".
        StringBuilder stringBuilder = new StringBuilder();
        List<ServiceEmp> serviceEmps = serviceInfo.getServiceEmps();
        if (!ListUtils.isEmpty(serviceEmps)) {
            for (ServiceEmp serviceEmp : serviceEmps) {
                if (ListUtils.isTextEmpty(serviceEmp.getServiceType())) {
                    return stringBuilder.toString();
                }
                stringBuilder.append(serviceEmp.getEmpId() + " ");
            }
        }
        return stringBuilder.toString();
    }

    //服务人员显示
    private String getPeoplesName(ProductInfo productInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        List<ProductSeller> productSellers = productInfo.getProductSellerList();
        if (!ListUtils.isEmpty(productSellers)) {
            for (ProductSeller productSeller : productSellers) {
                // Stops at the first seller with a negative seller type; e.g. S1 with type 0 and
                // then S2 with type -1 give "S1 ".
                if (productSeller.getSellerType() < 0) {
                    return stringBuilder.toString();
                }
                stringBuilder.append(productSeller.getSellerId() + " ");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search:
                getVipCardInfo();
                break;
            case R.id.go_choose_card_layout:  //选择会员卡
                queryVipCardInfoPopWindow.show();  //展开输入框的pop
                break;
            case R.id.commit_order_btn:    //确认开单
                useVipCardStatement();    //使用会员卡,点击自由结账
                break;
            case R.id.cancel_btn3:  //消费账户框取消
                vipCardDetailsInfoPopWindow.dismiss();
                break;
            case R.id.commit_btn3:
                // Both popups are closed before the payment request goes out.
                dialogNeedDismiss();
                // Pays with cardData from the last list item click.
                getResultsBuckleCard();
                break;
            case R.id.scan_code_btn:
                // The scan result comes back through onActivityResult with request code 21.
                startScanningQr();
            default:
                break;
        }
    }


    /**
     * 执行自由结账
     */
    private void useVipCardStatement() {
        showDialog();
        // Billing type 0 is set on the order itself before it is sent with commitBilling.
        openOrderData.setBillingType(0);    //自由结账类型
        addSubscription(ApiClient.getService().commitBilling(openOrderData, new ResponseObserver<Billing>() {
                    @Override
                    public void onError(Throwable throwable, String errorMsg) {
                        outPutApiError(throwable, errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        hideDialog();
                    }

                    @Override
                    public void onNext(Billing billing) {
                        // The server's copy replaces the local order, the rows are redrawn, and
                        // the screen then switches to its settled state.
                        openOrderData = billing;
                        bindOrderData();
                        setFinishOrderStatus();         //进行结账时候的状态改变
                    }

                    @Override
                    public void onNullException(Throwable throwable) {
                        showToast("没有开单信息了!");
                    }
                }

        ));
    }

    /**
     * 结完帐后的状态设定
     */
    private void setFinishOrderStatus() {
        // Gives the screen the same state initView gives an order opened as settled, without
        // leaving the activity.
        statusTypeTv.setVisibility(View.VISIBLE);
        commitOrderBtn.setVisibility(View.GONE);
        goChooseCardLayout.setEnabled(false);
        nextGoIv.setVisibility(View.GONE);
        setTitle("订单详情");
        setRightButtonIcon(R.mipmap.billing_qrcode, 0);
    }

    /**
     * 判断  弹出框是否需要关闭
     *
     * @return 一个弹出框关闭时 true
     */
    private boolean dialogNeedDismiss() {
        // Returns true when at least one of the two popups was open and has now been closed.
        boolean needDismiss = false;
        if (vipCardDetailsInfoPopWindow != null && vipCardDetailsInfoPopWindow.getVipCardDetailsInfoPop().isShowing()) {
            vipCardDetailsInfoPopWindow.dismiss();
            needDismiss = true;
        }


        if (queryVipCardInfoPopWindow != null && queryVipCardInfoPopWindow.getVipCardInfoPop().isShowing()) {
            queryVipCardInfoPopWindow.dismiss();
            needDismiss = true;
        }
        return needDismiss;
    }

    /**
     * 开启二维码扫描
     */
    private void startScanningQr() {
        Intent intent = new Intent(this, QRCodeActivity.class);
        // If a QRCodeActivity is already in the task, CLEAR_TOP closes the activities above it and
        // reuses it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 21);
    }

    /**
     * 消费卡消费
     */
    private void getResultsBuckleCard() {
        showDialog();
        // Builds the payment request from the order id, the gender box, the order remark and the
        // chosen card, then posts it with payByVipCard.
        VipCardInfo vipCardInfo = new VipCardInfo();
        vipCardInfo.setId(openOrderData.getId());                        //账单号
        vipCardInfo.setBillingType(0);
        vipCardInfo.setGender(userSexCx.isChecked() ? 1 : 0);
        vipCardInfo.setUserRemark(openOrderData.getUserRemark());        //客户备注信息
        Card card = new Card();
        // The balance sent comes from getBalance and is 0 when the card has no account with id 2.
        card.setBalance(getBalance());
        card.setCardNo(cardData.getId());
        card.setCardTypeName(cardData.getTypeName());
        card.setUserMobile(cardData.getMobile());
        vipCardInfo.setCard(card);    //传入所使用的账户
        addSubscription(ApiClient.getService().payByVipCard(vipCardInfo, new ResponseObserver<Billing>() {
            @Override
            public void onError(Throwable throwable, String errorMsg) {
                outPutApiError(throwable, errorMsg);
            }

            @Override
            public void onCompleted() {
                hideDialog();
            }

            @Override
            public void onNext(Billing billing) {

                // The returned order replaces the local one and the rows and card fields are
                // redrawn, while the commit button and title stay as they were.
                openOrderData = billing;
                bindOrderData();
                setVipInfo();            //会员卡信息显示
            }

            @Override
            public void onNullException(Throwable throwable) {
                showToast("没有开单信息了!");
            }
        }));
    }

    //获取账户余额
    private double getBalance() {
        // Returns the balance of the first account whose id is the string 2, or 0 when none
        // matches.
        double balance = 0;
        List<Account> accounts = cardData.getAccounts();
        for (Account account : accounts) {
            if (account.getId().equals("2")) {
                balance = account.getBalance();
                break;
            }
        }
        return balance;
    }

    //二维码扫码回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21, the QR scanner, is handled, and a cancelled scan is ignored.
        switch (requestCode) {      //判断请求生成码
            case 21:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // The scanned text becomes the keyword directly, bypassing canSearch, and is
                    // searched with type 1.
                    searchKeyWord = bundle.getString("result");
                    if (TextUtils.isEmpty(searchKeyWord)) {
                        showToast("没有识别到卡号!");
                    } else {
                        searchVipCardInfo(1);
                    }
                }
                break;
            default:
                break;
        }
    }
}
