/*
 * Runs the screen for opening a new bill: the user adds service items and products, sees the
 * running total, and then saves, finishes, pays by member card or settles as an individual
 * customer through ApiClient. Each service or product row lives in four index-aligned structures:
 * a row holder, a child view of its container, its edit button and its data object. Every change
 * goes through addServiceProjectCallBack so these stay in step and the total is recomputed.
 * initData builds the order and lists, then initView and bindDataToView wire the views, pop-ups
 * and dialogs, and onClick dispatches every button, including those inside the pop-ups. Server
 * replies rebuild the screen through refreshLayoutData before the next screen opens.
 */
package com.rentelor.empclient.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.rentelor.empclient.R;
import com.rentelor.empclient.callback.BillingEditListener;
import com.rentelor.empclient.callback.RefreshListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.adapter.base.MyBaseViewHolder;
import com.rentelor.empclient.adapter.base.MyCommonAdapter;
import com.rentelor.empclient.bean.Account;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.Card;
import com.rentelor.empclient.bean.GCM06;
import com.rentelor.empclient.bean.ProductInfo;
import com.rentelor.empclient.bean.ProductSeller;
import com.rentelor.empclient.bean.Seller;
import com.rentelor.empclient.bean.ServiceEmp;
import com.rentelor.empclient.bean.ServiceInfo;
import com.rentelor.empclient.bean.VipCardInfo;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.dialog.BillItem_prjprd;
import com.rentelor.empclient.dialog.ChoosePaymentDialog;
import com.rentelor.empclient.dialog.DialogYesNo;
import com.rentelor.empclient.dialog.QueryVipCardInfoPopWindow;
import com.rentelor.empclient.dialog.VipCardDetailsInfoPopWindow;

import java.util.ArrayList;
import java.util.List;

public class BillNewActivity extends BaseActivity {

    @Bind(R.id.order_num_tv)
    public TextView orderNumTv;// 单号
    @Bind(R.id.note_tv)
    EditText noteTv;// 备注
    @Bind(R.id.user_sex_cx)
    CheckBox userSexCx;
    @Bind(R.id.action_money_tv)
    TextView actionMoneyTv;
    // 项目布局
    @Bind(R.id.service_project_layouts)
    LinearLayout serviceProjectLayouts;
    // 产品布局
    @Bind(R.id.product_layouts)
    LinearLayout prdLayouts;
    @Bind(R.id.add_service_info_btn)
    LinearLayout addServiceInfoBtn;
    @Bind(R.id.is_buy_order_cb)
    CheckBox isBuyOrderCb;
    // 完成服务布局
    @Bind(R.id.finish_service_layout)
    LinearLayout finishServiceLayout;
    @Bind(R.id.commit_btn)
    TextView commitBtn;
    @Bind(R.id.cancel_btn)
    TextView cancelBtn;
    @Bind(R.id.commit_btn2)
    TextView commitBtn2;
    @Bind(R.id.the_root_layout)
    LinearLayout theRootLayout;


    /**
     * Becomes true once addOrder succeeds. It is passed as "isFinishOrder" to the add and edit
     * screens.
     */
    private boolean isAddOrderFinish = false;
    /**
     * The order being built. Its service and product lists are the same objects as serverInfoList
     * and prdInfoList, so adding a row also adds it to the order.
     */
    private Billing openOrderData;
    /**
     * Row holders for services, aligned by index with the children of serviceProjectLayouts,
     * clickImageButtons and serverInfoList. prdViews plays the same role for products.
     */
    private List<BillItem_prjprd> billItemprjprds;
    private List<BillItem_prjprd> prdViews;
    /**
     * Sum of all item total prices, rebuilt from zero by upDataCountPrice rather than adjusted
     * step by step.
     */
    private double countPrice = 0.00;
    /**
     * Single entry point for every change to the item lists. It is public so code outside this
     * class can reach it.
     */
    public BillingEditListener addServiceProjectCallBack;
    /**
     * Edit buttons in row order. Rows are inflated from one layout, so onClick tells them apart
     * only by their position in this list or in prdEditButtons.
     */
    private List<ImageButton> clickImageButtons;
    private List<ImageButton> prdEditButtons;

    private List<ServiceInfo> serverInfoList;
    private List<ProductInfo> prdInfoList;
    private DialogYesNo deleteDialog;
    /**
     * Taken from BillActivity. setRefreshing is called on it before this screen closes after the
     * order has changed.
     */
    private RefreshListener refreshOrderCallBack;
    /**
     * Set after a successful addOrder so that the back key asks BillActivity to refresh instead of
     * doing a plain back.
     */
    private boolean isNeedReflush = false;

    private QueryVipCardInfoPopWindow queryVipCardInfoPopWindow;
    /**
     * Written by canSearch and by onActivityResult, then sent by searchVipCardInfo.
     */
    private String searchKeyWord;
    private MyCommonAdapter<Card> vipCardInfoAdapter;
    private VipCardDetailsInfoPopWindow vipCardDetailsInfoPopWindow;
    private ChoosePaymentDialog choosePaymentDialog;
    /**
     * The card tapped in the member card list, read later by getResultsBuckleCard and getBalance.
     */
    private Card cardData;
    private DialogYesNo invoicingDialog;
    /**
     * Records which yes/no dialog was last shown: 1 for cancelling the order, 2 for individual
     * settlement. The shared yes case in onClick branches on it.
     */
    private int dialogtyp;
    /**
     * Set once the screen starts closing through the back key on the payment dialog or through
     * dismissal of the card query pop-up. After that, the outside-tap and cancel handlers no
     * longer open the finish-service screen.
     */
    private volatile boolean isRefreshing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_new);

    }

    @Override
    public void initView() {
        // Relies on initData having run first, because it reads openOrderData's id. The pop-ups
        // are attached to theRootLayout and must exist before bindDataToView sets their listeners.
        super.initView();
        setTitle("新增开单", true);
        //设置popWindow
        queryVipCardInfoPopWindow = new QueryVipCardInfoPopWindow(context, theRootLayout);

        vipCardDetailsInfoPopWindow = new VipCardDetailsInfoPopWindow(context, theRootLayout);
        orderNumTv.setText(openOrderData.getId());
        choosePaymentDialog = new ChoosePaymentDialog(context, R.layout.dialog_choose_bill, R.style.pop_dialog);
        // Checked by default. When checked, finishService opens the payment chooser instead of
        // going straight to the finish-service screen.
        isBuyOrderCb.setChecked(true);
    }

    @Override
    public void initData() {
        // Creates the shared lists before anything uses them, then builds an empty order numbered
        // by the "orderNo" extra, with amount 0.00, gender 0 and the logged-in user as its only
        // seller.
        super.initData();
        billItemprjprds = new ArrayList<>();
        prdViews = new ArrayList<>();
        clickImageButtons = new ArrayList<>();
        prdEditButtons = new ArrayList<>();
        serverInfoList = new ArrayList<>();
        prdInfoList = new ArrayList<>();
        // Takes BillActivity's refresh callback from the activity stack, so this screen expects to
        // be opened while a BillActivity exists.
        refreshOrderCallBack = ((BillActivity) ActivityStack.getInstance().findActivity(BillActivity.class)).refreshOrderCallBack;

        openOrderData = new Billing();
        openOrderData.setId(getIntent().getStringExtra("orderNo"));
        // Links the order to the same list objects that the add, modify and delete paths change.
        openOrderData.setServiceInfos(serverInfoList);
        openOrderData.setProductInfos(prdInfoList);
        openOrderData.setAmount(0.00);
        openOrderData.setGender(0);

        List<Seller> list = new ArrayList<>();
        Seller seller = new Seller();
        seller.setAvatar(AppGlobalData.userInfoData.userHeadUrl);
        seller.setSellerName(AppGlobalData.userInfoData.userName);
        seller.setSellerId(AppGlobalData.userInfoData.userId);
        list.add(seller);
        openOrderData.setSellers(list);

        // Each callback updates the rows first and recomputes the total last, because
        // upDataCountPrice reads serverInfoList and prdInfoList.
        addServiceProjectCallBack = new BillingEditListener() {
            @Override
            public void addServiceProject(ServiceInfo serviceInfo) {
                addServiceLayout(serviceInfo);
                upDataCountPrice();
            }

            @Override
            public void addProduct(ProductInfo prtInfo) {
                addPrdLayout(prtInfo);
                upDataCountPrice();
            }

            @Override
            public void modifyServiceProject(int position, ServiceInfo serviceInfo) {
                // The row texts are rewritten from the new object, then the list slot is replaced
                // so the total picks up the new price.
                modifyServiceLayoutUI(position, serviceInfo);
                serverInfoList.set(position, serviceInfo);
                upDataCountPrice();
            }

            @Override
            public void modifyProduct(int position, ProductInfo productInfo) {
                modifyPrdLayoutUI(position, productInfo);
                prdInfoList.set(position, productInfo);
                upDataCountPrice();
            }

            @Override
            public void deleteServiceProject(int position) {
                // The delete helper already removes the data entry, so only the total is left to
                // update.
                deleteServiceLayoutUI(position);
                upDataCountPrice();
            }

            @Override
            public void deleteProduct(int position) {
                deletePrdLayoutUI(position);
                upDataCountPrice();
            }

            @Override
            public void refreshLayoutData(Billing data) {
                refreshLayoutUI(data);
                upDataCountPrice();
            }
        };
    }

    private void refreshLayoutUI(Billing data) {
        // Replaces the whole screen with a server reply. It clears rows, buttons and lists, then
        // re-adds every service and product through the same add methods, so all four per-row
        // structures are rebuilt together. The amount shown here comes from data.getAmount(); the
        // calling callback then recomputes it from the items.
        openOrderData = data;
        noteTv.setText(data.getUserRemark());
        clickImageButtons.clear();
        prdEditButtons.clear();
        userSexCx.setChecked(data.getGender() == 1);
        orderNumTv.setText(data.getId());

        countPrice = data.getAmount();
        actionMoneyTv.setText(String.valueOf("￥" + NumberUtils.formatTwoDecimals(countPrice)));

        serviceProjectLayouts.removeAllViews();
        prdLayouts.removeAllViews();
        billItemprjprds.clear();
        prdViews.clear();
        serverInfoList.clear();
        prdInfoList.clear();

        if (data.getServiceInfos() != null) {
            for (ServiceInfo serviceInfo : data.getServiceInfos()) {
                addServiceLayout(serviceInfo);
            }
        }
        if (data.getProductInfos() != null) {
            for (ProductInfo prtInfo : data.getProductInfos()) {
                addPrdLayout(prtInfo);
            }
        }
        // Only the reply's lists were read. Pointing the order back at the activity's lists keeps
        // later edits visible in openOrderData.
        openOrderData.setServiceInfos(serverInfoList);
        openOrderData.setProductInfos(prdInfoList);
    }

    private void deleteServiceLayoutUI(int position) {
        // Removes position from all four service structures together. Removing from only some
        // would shift later rows, and an edit button would then open the wrong item. position must
        // be in range for all four.
        billItemprjprds.remove(position);
        serviceProjectLayouts.removeViewAt(position);
        clickImageButtons.remove(position);
        serverInfoList.remove(position);
    }

    private void deletePrdLayoutUI(int position) {
        prdViews.remove(position);
        prdLayouts.removeViewAt(position);
        prdEditButtons.remove(position);
        prdInfoList.remove(position);
    }

    private void modifyServiceLayoutUI(int position, ServiceInfo serviceInfo) {
        // Rewrites the texts of the existing row in place, with the same fields addServiceLayout
        // sets, so row order and buttons are unchanged.
        BillItem_prjprd item = billItemprjprds.get(position);
        item.projectNoTv.setText(serviceInfo.getProjectId());
        item.projectNameTv.setText(serviceInfo.getProjectName());
        item.serversNumberTv.setText(String.valueOf(serviceInfo.getQuantity()));
        item.tv_discount.setText(String.valueOf(serviceInfo.getDiscount()));
        item.servicePeopleTv.setText(getPeoplesName(serviceInfo));
        item.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(serviceInfo.getTotalPrice()));
    }

    private void modifyPrdLayoutUI(int position, ProductInfo productInfo) {
        BillItem_prjprd item_prjprd = prdViews.get(position);
        item_prjprd.projectNoTv.setText(productInfo.getProductId());
        item_prjprd.projectNameTv.setText(productInfo.getProductName());
        item_prjprd.serversNumberTv.setText(String.valueOf(productInfo.getQuantity()));
        item_prjprd.tv_discount.setText(String.valueOf(productInfo.getDiscount()));
        item_prjprd.servicePeopleTv.setText(getPeoplesName(productInfo));
        item_prjprd.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(productInfo.getTotalPrice()));
    }

    private void upDataCountPrice() {
        // Example: services at 30.50 and 20.00 and one product at 9.99 give 60.49, shown as "￥"
        // followed by that value formatted by NumberUtils.formatTwoDecimals. With both lists empty
        // the total stays 0.00.
        countPrice = 0.00;
        if (!ListUtils.isEmpty(serverInfoList)) {
            for (ServiceInfo serviceInfos : serverInfoList) {
                countPrice += serviceInfos.getTotalPrice();
            }
        }
        if (!ListUtils.isEmpty(prdInfoList)) {
            for (ProductInfo productInfos : prdInfoList) {
                countPrice += productInfos.getTotalPrice();
            }
        }
        actionMoneyTv.setText(String.valueOf("￥" + NumberUtils.formatTwoDecimals(countPrice)));
    }

    private void addServiceLayout(ServiceInfo serviceInfo) {
        // Inflates one row, registers its edit button, and appends the data to serverInfoList
        // last, keeping all four service structures the same length. Service rows pass 0 to
        // BillItem_prjprd; product rows pass 1.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bill_project_item, null);
        BillItem_prjprd item_prjprd = new BillItem_prjprd(0, layout);
        billItemprjprds.add(item_prjprd);
        //显示编辑按钮
        item_prjprd.editBtn.setVisibility(View.VISIBLE);
        clickImageButtons.add(item_prjprd.editBtn);
        item_prjprd.editBtn.setOnClickListener(this);
        //绑定数据
        item_prjprd.projectNoTv.setText(serviceInfo.getProjectId());
        item_prjprd.projectNameTv.setText(serviceInfo.getProjectName());
        item_prjprd.serversNumberTv.setText(String.valueOf(serviceInfo.getQuantity()));
        item_prjprd.tv_discount.setText(String.valueOf(serviceInfo.getDiscount()));
        item_prjprd.servicePeopleTv.setText(getPeoplesName(serviceInfo));
        item_prjprd.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(serviceInfo.getTotalPrice()));
        serviceProjectLayouts.addView(layout);
        //添加到显示集合中
        serverInfoList.add(serviceInfo);
    }

    private String getPeoplesName(ServiceInfo serviceInfo) {
        // Joins employee ids, each followed by a space; for example, ids "A1" and "B2" give "A1 B2
        // ". The loop stops at the first employee whose service type ListUtils.isEmptyValue
        // reports as empty, so employees after it are not listed. No employees gives an empty
        // string.
        StringBuilder stringBuilder = new StringBuilder();
        List<ServiceEmp> serviceEmps = serviceInfo.getServiceEmps();
        if (!ListUtils.isEmpty(serviceEmps)) {
            for (ServiceEmp se : serviceEmps) {
                if (ListUtils.isEmptyValue(se.getServiceType()))
                    break;
                stringBuilder.append(se.getEmpId() + " ");
            }
        }
        return stringBuilder.toString();
    }

    private void addPrdLayout(ProductInfo prtInfo) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bill_project_item, null);
        BillItem_prjprd item_prjprd = new BillItem_prjprd(1, layout);
        prdViews.add(item_prjprd);
        //显示编辑按钮
        item_prjprd.editBtn.setVisibility(View.VISIBLE);
        prdEditButtons.add(item_prjprd.editBtn);
        item_prjprd.editBtn.setOnClickListener(this);
        //绑定数据
        item_prjprd.projectNoTv.setText(prtInfo.getProductId());
        item_prjprd.projectNameTv.setText(prtInfo.getProductName());
        item_prjprd.serversNumberTv.setText(String.valueOf(prtInfo.getQuantity()));
        item_prjprd.tv_discount.setText(String.valueOf(prtInfo.getDiscount()));
        item_prjprd.servicePeopleTv.setText(getPeoplesName(prtInfo));
        item_prjprd.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(prtInfo.getTotalPrice()));
        prdLayouts.addView(layout);
        //添加到显示集合中
        prdInfoList.add(prtInfo);
    }

    private String getPeoplesName(ProductInfo prtInfo) {
        // Works the same way for product sellers. It stops at the first seller with a negative
        // seller type and puts a space after each id.
        StringBuilder stringBuilder = new StringBuilder();
        List<ProductSeller> productSellerList = prtInfo.getProductSellerList();
        if (!ListUtils.isEmpty(productSellerList)) {
            for (ProductSeller e : productSellerList) {
                if (e.getSellerType() < 0)
                    break;
                stringBuilder.append(e.getSellerId() + " ");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void bindDataToView() {
        // Registers this activity as the click listener for its own buttons and for controls
        // inside the pop-ups and the payment dialog, so onClick handles them all by view id. The
        // member card adapter shows card number, type name and holder name on each row.
        super.bindDataToView();
        cancelBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        commitBtn2.setOnClickListener(this);
        addServiceInfoBtn.setOnClickListener(this);
        queryVipCardInfoPopWindow.scanCodeBtn.setOnClickListener(this);
        choosePaymentDialog.getPinCardLayout().setOnClickListener(this);
        choosePaymentDialog.getIndividualPayLayout().setOnClickListener(this);
        vipCardInfoAdapter = new MyCommonAdapter<Card>(context, R.layout.vip_info_item_layout) {
            @Override
            protected void convert(MyBaseViewHolder viewHolder, Card item, int position) {
                viewHolder.setText(R.id.card_num_tv, item.getId());
                viewHolder.setText(R.id.card_type_tv, item.getTypeName());
                viewHolder.setText(R.id.user_name_tv, item.getName());
            }
        };

        vipCardDetailsInfoPopWindow.cancelBtn3.setOnClickListener(this);
        vipCardDetailsInfoPopWindow.commitBtn3.setOnClickListener(this);
        queryVipCardInfoPopWindow.outsideBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRefreshing) {
                    startFinishServiceActivity();
                }
            }
        });
        queryVipCardInfoPopWindow.outsideTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRefreshing) {
                    startFinishServiceActivity();
                }
            }
        });
        // Closing the card query pop-up ends this screen. Any open details pop-up is closed,
        // isRefreshing is set, BillActivity is told to refresh, and the activity finishes.
        queryVipCardInfoPopWindow.getVipCardInfoPop().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (vipCardDetailsInfoPopWindow != null && vipCardDetailsInfoPopWindow.getVipCardDetailsInfoPop().isShowing()) {
                    vipCardDetailsInfoPopWindow.dismiss();
                }
                isRefreshing = true;
                refreshOrderCallBack.setRefreshing();
                finish();
            }
        });
        queryVipCardInfoPopWindow.setAgencyAdapter(vipCardInfoAdapter);
        queryVipCardInfoPopWindow.bindListViewAdapter();
        // The keyboard's search action runs the same search as the search button. Returning false
        // leaves the editor's default handling in place.
        queryVipCardInfoPopWindow.searchKeywordEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    getVipCardInfo();
                return false;
            }
        });
        queryVipCardInfoPopWindow.search.setOnClickListener(this);
        queryVipCardInfoPopWindow.getVipInfoListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the tapped card in cardData; the details pop-up's confirm button later
                // deducts from it.
                cardData = (Card) vipCardInfoAdapter.getItem(position);
                popVipCardDetailsInfoWindow(cardData);
            }
        });

        // The key listener below sets isRefreshing on back before the dialog is cancelled, so this
        // handler then skips the finish-service screen. Any other cancel opens it.
        choosePaymentDialog.getChoosePaymentDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!isRefreshing) {
                    startFinishServiceActivity();
                }
            }
        });
        choosePaymentDialog.getChoosePaymentDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false lets the back key go on to cancel the dialog as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    isRefreshing = true;
                    refreshOrderCallBack.setRefreshing();
                    finish();
                }
                return false;
            }
        });
    }

    private void getVipCardInfo() {
        // Hides the keyboard, then searches by keyword with no search type. An empty keyword only
        // shows a toast.
        hideSoftKey(queryVipCardInfoPopWindow.searchKeywordEd);
        if (canSearch())
            searchVipCardInfo(null);
    }

    private void popVipCardDetailsInfoWindow(Card cardData) {
        // Lists each GCM06 entry of the chosen card with its project name and its used and
        // remaining times, each formatted to two decimals.
        vipCardDetailsInfoPopWindow.setAgencyAdapter(new MyCommonAdapter<GCM06>(context, R.layout.course_details_item_black_text_layout, cardData.getGcm06s()) {
            @Override
            protected void convert(MyBaseViewHolder viewHolder, GCM06 item, int position) {
                viewHolder.setText(R.id.course_name_tv, item.getProjectName());
                viewHolder.setText(R.id.use_time_tv, NumberUtils.formatTwoDecimals(item.getUsedTimes()));
                viewHolder.setText(R.id.remaining_time_tv, NumberUtils.formatTwoDecimals(item.getSurplusTimes()));
            }
        });

        vipCardDetailsInfoPopWindow.bindListViewAdapter();
        vipCardDetailsInfoPopWindow.show(cardData);
    }

    private boolean canSearch() {
        // Because the text is trimmed, a keyword made only of spaces counts as empty.
        searchKeyWord = queryVipCardInfoPopWindow.searchKeywordEd.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyWord)) {
            showToast("关键字不能为空!");
            return false;
        }
        return true;
    }

    private void searchVipCardInfo(Integer searchType) {
        // searchType is null for a typed keyword and 1 for a scanned code from onActivityResult.
        // On success the adapter's contents are replaced and onCompleted refreshes the list.
        // Errors and empty results both show the error view, with different text and icon.
        showDialog();
        addSubscription(ApiClient.getInstance().queryVipCard(searchKeyWord, searchType, new ResponseObserver<List<Card>>() {
            @Override
            public void onError(Throwable e, String msg) {

                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorView().setVisibility(View.VISIBLE);
                // The general "服务器错误" text is replaced with one saying the card does not exist or
                // the QR code has expired. Any other message is shown unchanged.
                if (msg.equals("服务器错误"))
                    queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorMsg().setText("会员卡不存在或二维码已过期,请重试!");
                else
                    queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorMsg().setText(msg);
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorIcon().setBackgroundResource(R.mipmap.icon_def_signal);
            }

            @Override
            public void onCompleted() {
                hideDialog();
                vipCardInfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(List<Card> data) {
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorView().setVisibility(View.GONE);
                vipCardInfoAdapter.clear();
                vipCardInfoAdapter.addAll(data);
            }

            @Override
            public void onNullException(Throwable e) {
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorView().setVisibility(View.VISIBLE);
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorMsg().setText("没有查询到会员卡信息");
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorIcon().setBackgroundResource(R.mipmap.def_vip_information);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancel_btn:
                popDeleteDialog();
                break;

            case R.id.commit_btn:
                // Validates, copies gender and remark into the order, then saves it. commit_btn2
                // below does the same steps before finishing the service.
                if (canAddOrder()) {
                    setInputData();
                    addOrder();
                }
                break;
            case R.id.edit_btn:
                // The clicked button is looked up among service rows first, then among product
                // rows. A button found in neither list is ignored.
                if (v instanceof ImageButton) {
                    int index = clickImageButtons.indexOf(v);
                    if (index != -1) {
                        goToEditServiceLayout(index);
                    } else {
                        index = prdEditButtons.indexOf(v);
                        if (index != -1) {
                            goToEditPrdLayout(index);
                        }
                    }
                }
                break;

            case R.id.commit_btn2:
                if (canAddOrder()) {
                    setInputData();
                    finishService(isBuyOrderCb.isChecked());
                }
                break;
            case R.id.add_service_info_btn:
                jumpToAddServiceProject();
                break;
            case R.id.search:
                getVipCardInfo();
                break;
            case R.id.individual_pay_layout:
                popIndividualOrderDialog();
                break;
            case R.id.pin_card_layout:
                // Choosing card payment closes the payment chooser and opens the member card
                // search.
                choosePaymentDialog.dismiss();
                queryVipCardInfoPopWindow.show();
                break;
            case R.id.tv_no_dialog:
                dialogNeedDismiss();
                break;
            case R.id.tv_yes_dialog:
                // Both yes/no dialogs share this listener, so dialogtyp decides the action. Any
                // other value does nothing.
                if (dialogtyp == 1) {
                    cancelOrder();
                } else if (dialogtyp == 2) {
                    IndividualOrder();
                }
                break;
            case R.id.cancel_btn3:
                vipCardDetailsInfoPopWindow.dismiss();
                break;
            case R.id.commit_btn3:
                getResultsBuckleCard();
                break;
            case R.id.scan_code_btn:
                startScanningQr();
                break;
        }
    }

    private void getResultsBuckleCard() {
        // Deducts the order from the selected card. It sends the order id, billing type 0, gender,
        // remark and a card summary whose balance comes from getBalance. On success the commit
        // screen opens with needRefresh true and isStatemented false. cardData must already be set
        // by a tap in the card list.
        showDialog();
        VipCardInfo vipCardInfo = new VipCardInfo();
        vipCardInfo.setId(openOrderData.getId());
        vipCardInfo.setBillingType(0);
        vipCardInfo.setGender(userSexCx.isChecked() ? 1 : 0);
        vipCardInfo.setUserRemark(noteTv.getText().toString());
        Card card = new Card();
        card.setBalance(getBalance());
        card.setCardNo(cardData.getId());
        card.setCardTypeName(cardData.getTypeName());
        card.setUserMobile(cardData.getMobile());
        vipCardInfo.setCard(card);
        addSubscription(ApiClient.getInstance().buckleCard(vipCardInfo, new ResponseObserver<Billing>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e, msg);
            }

            @Override
            public void onCompleted() {
                hideDialog();
            }

            @Override
            public void onNext(Billing data) {
                startCommitOrderActivity(data, true, false);
            }

            @Override
            public void onNullException(Throwable e) {
                showToast("没有开单信息了!");
            }
        }));
    }

    private double getBalance() {
        // Returns the balance of the first account whose id is "2". For example, accounts "1" with
        // 50 and "2" with 120 give 120; with no such account the result is 0.00.
        double balance = 0.00;
        for (Account account : cardData.getAccounts()) {
            if (account.getId().equals("2")) {
                balance = account.getBalance();
                break;
            }
        }
        return balance;
    }

    /**
     * 打开扫描界面扫描条形码或二维码
     */
    private void startScanningQr() {
        Intent openCameraIntent = new Intent(this, QRCodeActivity.class);
        openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 21 is matched in onActivityResult, where the scanned text becomes the
        // search keyword.
        startActivityForResult(openCameraIntent, 21);
    }

    private void popIndividualOrderDialog() {
        // Reuses one dialog instance and sets dialogtyp to 2 before showing it, so a yes settles
        // the order as individual.
        if (invoicingDialog == null) {
            invoicingDialog = new DialogYesNo(context, this);
        }
        dialogtyp = 2;
        invoicingDialog.show("是否散客结单？");
    }

    private void IndividualOrder() {
        // Sends the order with billing type 1. The reply rebuilds the screen and opens the commit
        // screen; onCompleted closes any open pop-ups and dialogs.
        showDialog();
        openOrderData.setBillingType(1);
        addSubscription(ApiClient.getInstance().individualOrder(openOrderData, new ResponseObserver<Billing>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e, msg);
            }

            @Override
            public void onCompleted() {
                hideDialog();
                dialogNeedDismiss();
            }

            @Override
            public void onNext(Billing data) {
                addServiceProjectCallBack.refreshLayoutData(data);
                startCommitOrderActivity(data);
            }

            @Override
            public void onNullException(Throwable e) {
                showToast("没有订单信息了!");
            }
        }));
    }

    private boolean dialogNeedDismiss() {
        // Closes whichever of the two pop-ups and two yes/no dialogs are showing. It returns true
        // if it closed at least one, so onBackPressed lets the first back press only close them.
        boolean isDismiss = false;
        if (vipCardDetailsInfoPopWindow != null && vipCardDetailsInfoPopWindow.getVipCardDetailsInfoPop().isShowing()) {
            vipCardDetailsInfoPopWindow.dismiss();
            isDismiss = true;
        }

        if (queryVipCardInfoPopWindow != null && queryVipCardInfoPopWindow.getVipCardInfoPop().isShowing()) {
            queryVipCardInfoPopWindow.dismiss();
            isDismiss = true;
        }

        if (invoicingDialog != null && invoicingDialog.isShowing()) {
            invoicingDialog.dismiss();
            isDismiss = true;
        }

        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            isDismiss = true;
        }
        return isDismiss;
    }

    private void finishService(boolean isPopChooseDialog) {
        // Sets status 1 on the order and sends it. On success the screen is rebuilt from the
        // reply; if isPopChooseDialog is true the payment chooser opens, otherwise the
        // finish-service screen opens directly.
        showDialog();
        openOrderData.setStatus(1);
        addSubscription(ApiClient.getInstance().finishOrder(openOrderData, new ResponseObserver<Billing>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e, msg);
            }

            @Override
            public void onCompleted() {
                hideDialog();
            }

            @Override
            public void onNext(Billing data) {
                hideDialog();
                addServiceProjectCallBack.refreshLayoutData(data);
                if (isPopChooseDialog) {
                    choosePaymentDialog.show();
                } else {
                    startFinishServiceActivity();
                }
            }

            @Override
            public void onNullException(Throwable e) {
                showToast("没有开单信息!");
            }
        }));
    }

    /**
     * 跳转到完成服务界面
     */
    private void startFinishServiceActivity() {
        // Passes the current order as JSON and closes this screen, so going back from the next
        // screen does not return here.
        Intent intent = new Intent(BillNewActivity.this, BillFinishServiceActivity.class);
        intent.putExtra("orderData", GsonUtils.toJson2(openOrderData));
        intent.putExtra("needRefresh", true);
        startActivity(intent);
        finish();
    }

    public void setInputData() {
        // Must run before each request that sends openOrderData, since gender and remark are
        // copied from the views only here.
        openOrderData.setGender(userSexCx.isChecked() ? 1 : 0);
        openOrderData.setUserRemark(noteTv.getText().toString().trim());
    }

    public boolean canAddOrder() {
        // Checks run in order. First, a trimmed remark over 15 characters is rejected (15 passes,
        // 16 fails). Second, an order with neither services nor products is rejected. Only one
        // toast appears per call.
        boolean flag = false;
        if (!TextUtils.isEmpty(noteTv.getText()) && noteTv.getText().toString().trim().length() > 15)
            showToast("备注信息不能超过15字!");
        else if (ListUtils.isEmpty(serverInfoList) && ListUtils.isEmpty(prdInfoList))
            showToast("请先添加服务或产品信息!");
        else
            flag = true;

        return flag;
    }

    private void popDeleteDialog() {
        // dialogtyp 1 makes a yes on this dialog cancel the order.
        if (deleteDialog == null) {
            deleteDialog = new DialogYesNo(context, this);
        }
        dialogtyp = 1;
        deleteDialog.show("是否取消开单？");
    }

    private void addOrder() {
        showDialog();
        // The log line serialises a clone. Any exception there is only printed, so the save still
        // goes ahead.
        try {
            LogUtils.logError("保存数据是:" + GsonUtils.toJson2(openOrderData.clone()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addSubscription(ApiClient.getInstance().addOrder(openOrderData, new ResponseObserver<Billing>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e, msg);
            }

            @Override
            public void onCompleted() {
                hideDialog();
            }

            @Override
            public void onNext(Billing data) {
                // After the first save, the commit button is hidden and the finish-service
                // controls appear. The flags make later edit screens and the back key treat the
                // order as saved.
                isAddOrderFinish = true;
                isNeedReflush = true;
                addServiceProjectCallBack.refreshLayoutData(data);
                commitBtn.setVisibility(View.GONE);
                finishServiceLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNullException(Throwable e) {
                showToast("没有新的开单信息了!");
            }
        }));
    }

    private void cancelOrder() {
        showDialog();
        // The bill number is read from orderNumTv, which initView and refreshLayoutUI set to the
        // order id.
        String billNo = orderNumTv.getText().toString();
        addSubscription(ApiClient.getInstance().cancelOrder(billNo, new ResponseObserver<Object>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e, msg);
            }

            @Override
            public void onCompleted() {
                hideDialog();
            }

            @Override
            public void onNext(Object data) {
                // On success, open dialogs are closed first so that onBackPressed does not stop at
                // dismissing them. It then finishes with a refresh request if the order had been
                // saved, or goes back normally.
                showToast("取消开单成功!");
                dialogNeedDismiss();
                onBackPressed();
            }

            @Override
            public void onNullException(Throwable e) {

            }
        }));
    }

    @Override
    public void onBackPressed() {
        if (!dialogNeedDismiss()) {
            if (isNeedReflush) {
                refreshOrderCallBack.setRefreshing();
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void goToEditServiceLayout(int index) {
        // Sends "prjprd" 0 for a service (goToEditPrdLayout sends 1), the item as JSON, and its
        // index. The index is only valid while the per-row lists stay aligned.
        Intent intent = new Intent(this, BillAddServicePersonActivity.class);
        intent.putExtra("prjprd", 0);
        intent.putExtra("editData", GsonUtils.toJson2(serverInfoList.get(index)));
        intent.putExtra("editIndex", index);
        intent.putExtra("isFinishOrder", isAddOrderFinish);
        startActivity(intent);
    }

    private void goToEditPrdLayout(int index) {
        Intent intent = new Intent(this, BillAddServicePersonActivity.class);
        intent.putExtra("prjprd", 1);
        intent.putExtra("editData", GsonUtils.toJson2(prdInfoList.get(index)));
        intent.putExtra("editIndex", index);
        intent.putExtra("isFinishOrder", isAddOrderFinish);
        startActivity(intent);
    }

    private void jumpToAddServiceProject() {
        Intent intent = new Intent(BillNewActivity.this, BillSelectPrdPrjActivity.class);
        intent.putExtra("isFinishOrder", isAddOrderFinish);
        startActivity(intent);
    }

    private void startCommitOrderActivity(Billing data, boolean needRefresh, boolean isStatemented) {
        // This overload sets needRefresh and isStatemented explicitly. The overload below sends
        // needRefresh true and no isStatemented extra. Both close this screen.
        Intent intent = new Intent(this, BillCommitOrderActivity.class);
        intent.putExtra("orderData", GsonUtils.toJson2(data));
        intent.putExtra("needRefresh", needRefresh);
        intent.putExtra("isStatemented", isStatemented);
        startActivity(intent);
        finish();
    }

    private void startCommitOrderActivity(Billing data) {
        Intent intent = new Intent(this, BillCommitOrderActivity.class);
        intent.putExtra("orderData", GsonUtils.toJson2(data));
        intent.putExtra("needRefresh", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scan that returns RESULT_OK searches with type 1, using the "result" extra as the
        // keyword. An empty result shows a toast, and a cancelled scan does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 21:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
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
