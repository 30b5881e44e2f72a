/*
 * Shows an open order so it can be edited and then closed, either as a walk-in checkout or by
 * charging a member card. The order arrives as JSON in the intent. Its service and product rows
 * are kept in parallel, index-aligned lists of row holders, edit buttons and data, and the total
 * is recomputed from those lists after every change. Edits flow in through the
 * BillingEditListener, and each edit marks the order as changed so the list screen is refreshed on
 * exit. Server calls go through ApiClient observers that either rebuild the screen from the
 * returned order or hand off to the next screen and finish this one.
 */
package com.rentelor.empclient.activity;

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
import com.rentelor.empclient.callback.BillingEditListener;
import com.rentelor.empclient.callback.RefreshListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.dialog.BillItem_prjprd;
import com.rentelor.empclient.dialog.ChoosePaymentDialog;
import com.rentelor.empclient.dialog.DialogYesNo;
import com.rentelor.empclient.dialog.QueryVipCardInfoPopWindow;
import com.rentelor.empclient.dialog.VipCardDetailsInfoPopWindow;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class BillFinishOrderActivity extends BaseActivity {

    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    @Bind(R.id.user_sex_cx)
    CheckBox userSexCx;
    @Bind(R.id.note_tv)
    EditText noteTv;

    @Bind(R.id.action_money_tv)
    TextView actionMoneyTv;
    @Bind(R.id.service_project_layouts)
    LinearLayout serviceProjectLayouts;
    @Bind(R.id.product_layouts)
    LinearLayout prdLayouts;
    @Bind(R.id.add_service_info_btn)
    LinearLayout addServiceInfoBtn;
    @Bind(R.id.is_buy_order_cb)
    CheckBox isBuyOrderCb;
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
     * Created lazily in popDeleteDialog. onBackPressed also closes it if it is showing.
     */
    private DialogYesNo deleteDialog;
    /**
     * The order being finished. It is parsed from the "orderData" extra in initData, replaced by
     * refreshLayoutUI, and is the object sent by finishService and IndividualOrder.
     */
    private Billing openOrderData;
    /**
     * Holders for the service rows. Entry i matches child i of serviceProjectLayouts,
     * clickImageButtons i and serverInfoList i, and all four are added to and removed from
     * together.
     */
    private List<BillItem_prjprd> billItemprjprds;
    /**
     * The product counterpart of billItemprjprds. It is aligned by index with prdLayouts,
     * prdEditButtons and prdInfoList.
     */
    private List<BillItem_prjprd> prdViews;


    /**
     * The total shown in actionMoneyTv. It starts from the order's stored amount and is replaced
     * by the sum of row totals in upDataCountPrice.
     */
    private double countPrice = 0;
    /**
     * The edit buttons of the service rows. onClick finds a row's index by looking its button up
     * here.
     */
    private List<ImageButton> clickImageButtons;
    private List<ImageButton> prdEditButtons;


    /**
     * Filled either from the search box by canSearch or from the scan result in onActivityResult,
     * then read by searchVipCardInfo.
     */
    private String searchKeyWord;
    private ChoosePaymentDialog choosePaymentDialog;
    /**
     * The card picked from the search results. getResultsBuckleCard and getBalance read it, so a
     * card must have been picked before commit_btn3 is handled.
     */
    private Card cardData;
    private QueryVipCardInfoPopWindow queryVipCardInfoPopWindow;
    private VipCardDetailsInfoPopWindow vipCardDetailsInfoPopWindow;
    private MyCommonAdapter<Card> vipCardInfoAdapter;
    /**
     * Set by every edit and by the finish and cancel calls. When it is true, onBackPressed asks
     * BillActivity to refresh and finishes instead of doing the default back action.
     */
    private boolean isNeedReflush = false;
    private RefreshListener refreshOrderCallBack;

    /**
     * Set when the card search popup is dismissed. After that, taps on the popup's outside areas
     * no longer open the finish-service screen.
     */
    private volatile boolean isRefreshing = false;
    /**
     * 1 is set by popDeleteDialog and leads to cancelOrder. 2 is set by popIndividualOrderDialog
     * and leads to IndividualOrder.
     */
    private int dialogtyp;//确定框类型;
    private DialogYesNo invoicingDialog;
    /**
     * The service data behind the rows, in row order. upDataCountPrice and canAddOrder read it.
     */
    private List<ServiceInfo> serverInfoList;
    private List<ProductInfo> prdInfoList;

    /**
     * Within this activity, finishService and IndividualOrder call refreshLayoutData on it with
     * the order the server returns.
     */
    public BillingEditListener operationServiceInfoCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_new);
    }

    /**
     * Fills the screen from openOrderData and adds rows to the lists created in initData, so
     * initData must have run first. The plain commit button is hidden, the finish-service controls
     * are shown, and the buy-order box starts checked.
     */
    @Override
    public void initView() {
        super.initView();
        setTitle("开单", true);
        commitBtn.setVisibility(View.GONE);
        finishServiceLayout.setVisibility(View.VISIBLE);
        queryVipCardInfoPopWindow = new QueryVipCardInfoPopWindow(context, theRootLayout);
        vipCardDetailsInfoPopWindow = new VipCardDetailsInfoPopWindow(context, theRootLayout);
        choosePaymentDialog = new ChoosePaymentDialog(context, R.layout.dialog_choose_bill, R.style.pop_dialog);
        isBuyOrderCb.setChecked(true);
        orderNumTv.setText(openOrderData.getId());
        noteTv.setText(openOrderData.getUserRemark());
        userSexCx.setChecked(openOrderData.getGender() == 1);
        // The first total is the stored order amount, not the sum of the rows. The first edit
        // replaces it with the computed sum.
        countPrice = openOrderData.getAmount();
        actionMoneyTv.setText(String.valueOf("￥" + NumberUtils.formatTwoDecimals(countPrice)));
        // Each adder also appends to serverInfoList or prdInfoList, so these loops build the
        // aligned lists from the order.
        if (openOrderData.getServiceInfos() != null)
            for (ServiceInfo data : openOrderData.getServiceInfos())
                addServiceLayout(data);
        if (openOrderData.getProductInfos() != null)
            for (ProductInfo data : openOrderData.getProductInfos())
                addPrdLayout(data);
    }

    @Override
    public void initData() {
        super.initData();
        billItemprjprds = new ArrayList<>();
        prdViews = new ArrayList<>();
        clickImageButtons = new ArrayList<>();
        prdEditButtons = new ArrayList<>();
        serverInfoList = new ArrayList<>();
        prdInfoList = new ArrayList<>();
        // A BillActivity must be on the activity stack. Its refresh callback is how this screen
        // asks that screen to reload.
        BillActivity billActivity = (BillActivity) ActivityStack.getInstance().findActivity(BillActivity.class);
        refreshOrderCallBack = billActivity.refreshOrderCallBack;
        openOrderData = GsonUtils.fromJson(getIntent().getStringExtra("orderData"), Billing.class);

        // Every callback marks the order as changed, updates the rows and then recomputes the
        // total, which reads the data lists.
        operationServiceInfoCallBack = new BillingEditListener() {

            @Override
            public void addServiceProject(ServiceInfo serviceInfo) {
                isNeedReflush = true;
                addServiceLayout(serviceInfo);
                upDataCountPrice();
            }

            @Override
            public void addProduct(ProductInfo productInfo) {
                isNeedReflush = true;
                addPrdLayout(productInfo);
                upDataCountPrice();
            }

            // The data entry is replaced before upDataCountPrice runs, because the total is summed
            // from serverInfoList. modifyServiceLayoutUI only changes the row's text.
            @Override
            public void modifyServiceProject(int index, ServiceInfo newData) {
                isNeedReflush = true;
                modifyServiceLayoutUI(index, newData);
                serverInfoList.set(index, newData);
                upDataCountPrice();
            }

            @Override
            public void modifyProduct(int index, ProductInfo newData) {
                isNeedReflush = true;
                modifyPrdLayoutUI(index, newData);
                prdInfoList.set(index, newData);
                upDataCountPrice();
            }

            // deleteServiceLayoutUI removes the list entry too, so the recomputed total no longer
            // includes that row.
            @Override
            public void deleteServiceProject(int index) {
                isNeedReflush = true;
                deleteServiceLayoutUI(index);
                upDataCountPrice();
            }

            @Override
            public void deleteProduct(int index) {
                isNeedReflush = true;
                deletePrdLayoutUI(index);
                upDataCountPrice();
            }


            @Override
            public void refreshLayoutData(Billing newData) {
                isNeedReflush = true;
                refreshLayoutUI(newData);
                upDataCountPrice();
            }
        };
    }

    /**
     * Rebuilds every row from the new order. The containers and all six lists are emptied first,
     * because the adders append; otherwise new rows would follow stale ones and the indices would
     * drift apart. countPrice is set from the order's amount here, and refreshLayoutData then
     * overwrites it with the summed total.
     */
    private void refreshLayoutUI(Billing newData) {
        this.openOrderData = newData;
        noteTv.setText(newData.getUserRemark());
        clickImageButtons.clear();
        prdEditButtons.clear();
        userSexCx.setChecked(newData.getGender() == 1);
        orderNumTv.setText(newData.getId());
        countPrice = newData.getAmount();
        actionMoneyTv.setText(String.valueOf("￥" + NumberUtils.formatTwoDecimals(countPrice)));
        serviceProjectLayouts.removeAllViews();
        prdLayouts.removeAllViews();
        billItemprjprds.clear();
        prdViews.clear();
        serverInfoList.clear();
        prdInfoList.clear();
        if (newData.getServiceInfos() != null)
            for (ServiceInfo data : newData.getServiceInfos())
                addServiceLayout(data);
        if (newData.getProductInfos() != null)
            for (ProductInfo data : newData.getProductInfos())
                addPrdLayout(data);

    }

    /**
     * Removes the same index from all four aligned structures. An index outside 0 to size minus 1
     * throws IndexOutOfBoundsException at the first remove.
     */
    private void deleteServiceLayoutUI(int index) {
        billItemprjprds.remove(index);
        serviceProjectLayouts.removeViewAt(index);
        clickImageButtons.remove(index);
        serverInfoList.remove(index);
    }

    /**
     * Product twin of deleteServiceLayoutUI, working on the four product structures.
     */
    private void deletePrdLayoutUI(int index) {
        prdViews.remove(index);
        prdLayouts.removeViewAt(index);
        prdEditButtons.remove(index);
        prdInfoList.remove(index);
    }

    /**
     * Rewrites the existing row's text in place and leaves serverInfoList alone, since the caller
     * sets that entry itself.
     */
    private void modifyServiceLayoutUI(int index, ServiceInfo newData) {
        BillItem_prjprd billItemPrjPrd = billItemprjprds.get(index);
        billItemPrjPrd.projectNoTv.setText(newData.getProjectId());
        billItemPrjPrd.projectNameTv.setText(newData.getProjectName());
        billItemPrjPrd.serversNumberTv.setText(String.valueOf(newData.getQuantity()));
        billItemPrjPrd.tv_discount.setText(String.valueOf(newData.getDiscount()));
        billItemPrjPrd.servicePeopleTv.setText(getPeoplesName(newData));
        billItemPrjPrd.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(newData.getTotalPrice()));
    }

    private void modifyPrdLayoutUI(int index, ProductInfo newData) {
        BillItem_prjprd billItemPrjPrd = prdViews.get(index);
        billItemPrjPrd.projectNoTv.setText(newData.getProductId());
        billItemPrjPrd.projectNameTv.setText(newData.getProductName());
        billItemPrjPrd.serversNumberTv.setText(String.valueOf(newData.getQuantity()));
        billItemPrjPrd.tv_discount.setText(String.valueOf(newData.getDiscount()));
        billItemPrjPrd.servicePeopleTv.setText(getPeoplesName(newData));
        billItemPrjPrd.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(newData.getTotalPrice()));
    }

    /**
     * Sums getTotalPrice over both lists. For example, services at 30.0 and 20.5 plus one product
     * at 9.5 give 60.0. Empty lists add nothing, so no rows means a total of 0.
     */
    private void upDataCountPrice() {
        countPrice = 0;
        if (!ListUtils.isEmpty(serverInfoList)) {
            for (ServiceInfo data : serverInfoList) {
                countPrice += data.getTotalPrice();
            }
        }

        if (!ListUtils.isEmpty(prdInfoList)) {
            for (ProductInfo data : prdInfoList)
                countPrice += data.getTotalPrice();
        }
        actionMoneyTv.setText(String.valueOf("￥" + NumberUtils.formatTwoDecimals(countPrice)));
    }

    private void addServiceLayout(ServiceInfo data) {
        // Inflated with no parent; addView at the end attaches it to the service container.
        LinearLayout projectItemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bill_project_item, null);

        // Passes 0 here and 1 in addPrdLayout; both kinds of row use the same bill_project_item
        // layout.
        BillItem_prjprd billItemPrjPrd = new BillItem_prjprd(0, projectItemLayout);
        billItemprjprds.add(billItemPrjPrd);
        billItemPrjPrd.editBtn.setVisibility(View.VISIBLE);
        clickImageButtons.add(billItemPrjPrd.editBtn);
        // Every edit button shares this activity as its listener. onClick tells rows apart by
        // looking the button up in clickImageButtons, then in prdEditButtons.
        billItemPrjPrd.editBtn.setOnClickListener(this);
        billItemPrjPrd.payWayTv.setVisibility(View.GONE);
        billItemPrjPrd.projectNoTv.setText(data.getProjectId());
        billItemPrjPrd.projectNameTv.setText(data.getProjectName());
        billItemPrjPrd.serversNumberTv.setText(String.valueOf(data.getQuantity()));
        billItemPrjPrd.tv_discount.setText(String.valueOf(data.getDiscount()));
        billItemPrjPrd.servicePeopleTv.setText(getPeoplesName(data));
        billItemPrjPrd.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(data.getTotalPrice()));

        // The view is added and the data appended last, so the index of the new row is the same in
        // every list.
        serviceProjectLayouts.addView(projectItemLayout);
        serverInfoList.add(data);
    }

    private void addPrdLayout(ProductInfo data) {
        LinearLayout projectItemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bill_project_item, null);

        BillItem_prjprd billItemPrjPrd = new BillItem_prjprd(1, projectItemLayout);
        prdViews.add(billItemPrjPrd);
        billItemPrjPrd.editBtn.setVisibility(View.VISIBLE);
        prdEditButtons.add(billItemPrjPrd.editBtn);
        billItemPrjPrd.editBtn.setOnClickListener(this);
        billItemPrjPrd.payWayTv.setVisibility(View.GONE);
        billItemPrjPrd.projectNoTv.setText(data.getProductId());
        billItemPrjPrd.projectNameTv.setText(data.getProductName());
        billItemPrjPrd.serversNumberTv.setText(String.valueOf(data.getQuantity()));
        billItemPrjPrd.tv_discount.setText(String.valueOf(data.getDiscount()));
        billItemPrjPrd.servicePeopleTv.setText(getPeoplesName(data));
        billItemPrjPrd.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(data.getTotalPrice()));

        prdLayouts.addView(projectItemLayout);
        prdInfoList.add(data);
    }

    /**
     * Joins the employee ids, each followed by a space: ids A and B give "A B ". The loop stops at
     * the first employee whose service type is blank and returns only the ids gathered before it.
     */
    private String getPeoplesName(ServiceInfo data) {
        StringBuilder peoplesName = new StringBuilder();
        List<ServiceEmp> serviceEmps = data.getServiceEmps();
        if (!ListUtils.isEmpty(serviceEmps)) {
            for (ServiceEmp people : serviceEmps) {
                if (ListUtils.isBlank(people.getServiceType()))
                    return peoplesName.toString();
                peoplesName.append(people.getEmpId() + " ");
            }
        }
        return peoplesName.toString();
    }

    private String getPeoplesName(ProductInfo data) {
        StringBuilder peoplesName = new StringBuilder();
        List<ProductSeller> productSellerList = data.getProductSellerList();
        if (!ListUtils.isEmpty(productSellerList)) {
            for (ProductSeller people : productSellerList) {
                // A negative seller type ends the list in the same way, keeping only the seller
                // ids before it.
                if (people.getSellerType() < 0)
                    return peoplesName.toString();
                peoplesName.append(people.getSellerId() + " ");
            }
        }
        return peoplesName.toString();
    }

    /**
     * Wires the buttons, the card search popup and the card details popup. All plain clicks go to
     * onClick, while the list, editor and dismiss events get their own listeners.
     */
    @Override
    public void bindDataToView() {
        super.bindDataToView();
        cancelBtn.setOnClickListener(this);
        commitBtn2.setOnClickListener(this);
        addServiceInfoBtn.setOnClickListener(this);
        queryVipCardInfoPopWindow.scanCodeBtn.setOnClickListener(this);
        choosePaymentDialog.getPinCardLayout().setOnClickListener(this);
        choosePaymentDialog.getIndividualPayLayout().setOnClickListener(this);
        // Each card in the search results shows its id, type name and holder name.
        vipCardInfoAdapter = new MyCommonAdapter<Card>(context, R.layout.vip_info_item_layout) {
            @Override
            protected void convert(MyBaseViewHolder holder, Card item, int position) {
                holder.setText(R.id.card_num_tv, item.getId());
                holder.setText(R.id.card_type_tv, item.getTypeName());
                holder.setText(R.id.user_name_tv, item.getName());
            }
        };
        vipCardDetailsInfoPopWindow.cancelBtn3.setOnClickListener(this);
        vipCardDetailsInfoPopWindow.commitBtn3.setOnClickListener(this);
        // Tapping outside the search popup goes to the finish-service screen, unless the dismiss
        // path has already run.
        queryVipCardInfoPopWindow.outsideBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRefreshing)
                    startFinishServiceActivity();
            }
        });
        queryVipCardInfoPopWindow.outsideTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRefreshing)
                    startFinishServiceActivity();
            }
        });
        // However the search popup is closed, this also closes the details popup, blocks the
        // outside-tap handlers, asks BillActivity to refresh and finishes this activity.
        queryVipCardInfoPopWindow.getVipCardInfoPop().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (vipCardDetailsInfoPopWindow != null)
                    if (vipCardDetailsInfoPopWindow.getVipCardDetailsInfoPop().isShowing())
                        vipCardDetailsInfoPopWindow.dismiss();
                isRefreshing = true;
                refreshOrderCallBack.setRefreshing();
                finish();
            }
        });
        queryVipCardInfoPopWindow.setAgencyAdapter(vipCardInfoAdapter);
        queryVipCardInfoPopWindow.bindListViewAdapter();
        queryVipCardInfoPopWindow.searchKeywordEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false lets the
                // editor carry on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getVipCardInfo();
                }
                return false;
            }
        });
        queryVipCardInfoPopWindow.search.setOnClickListener(this);
        queryVipCardInfoPopWindow.getVipInfoListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked card is kept in cardData for the charge, and its details are shown.
                cardData = (Card) vipCardInfoAdapter.getItem(position);
                popVipCardDetailsInfoWindow(cardData);
            }
        });
    }

    /**
     * Hides the keyboard, then searches by keyword with a null query type. Scanned codes use type
     * 1 from onActivityResult instead.
     */
    private void getVipCardInfo() {
        hideSoftKey(queryVipCardInfoPopWindow.searchKeywordEd);
        if (canSearch()) {
            searchVipCardInfo(null);
        }
    }

    private void popVipCardDetailsInfoWindow(Card data) {
        // The details list shows each GCM06 entry of the card, with its used and remaining counts
        // formatted by formatTwoDecimals.
        vipCardDetailsInfoPopWindow.setAgencyAdapter(new MyCommonAdapter<GCM06>(context, R.layout.course_details_item_black_text_layout, data.getGcm06s()) {
            @Override
            protected void convert(MyBaseViewHolder holder, GCM06 item, int position) {
                holder.setText(R.id.course_name_tv, item.getProjectName());
                holder.setText(R.id.use_time_tv, NumberUtils.formatTwoDecimals(item.getUsedTimes()));
                holder.setText(R.id.remaining_time_tv, NumberUtils.formatTwoDecimals(item.getSurplusTimes()));
            }
        });
        vipCardDetailsInfoPopWindow.bindListViewAdapter();
        vipCardDetailsInfoPopWindow.show(data);
    }

    /**
     * Stores the trimmed keyword as a side effect. An empty or all-space keyword shows a toast and
     * blocks the search.
     */
    private boolean canSearch() {
        searchKeyWord = queryVipCardInfoPopWindow.searchKeywordEd.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyWord)) {
            showToast("关键字不能为空!");
            return false;
        }
        return true;
    }

    private void searchVipCardInfo(Integer querytype) {
        showDialog();
        addSubscription(ApiClient.getInstance().searchVipCard(searchKeyWord, querytype, new ResponseObserver<List<Card>>() {
            @Override
            public void onError(Throwable e, String msg) {
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorView().setVisibility(View.VISIBLE);
                // A message equal to the generic server-error text is replaced by a more specific
                // card message. Any other message is shown as given.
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

            // Replaces the adapter's contents with the results. The list view is only told to
            // redraw in onCompleted.
            @Override
            public void onNext(List<Card> data) {
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorView().setVisibility(View.GONE);
                vipCardInfoAdapter.clear();
                vipCardInfoAdapter.addAll(data);
            }

            // An empty result shows the no-card message and icon in the popup's error view.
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

            case R.id.edit_btn:
                if (v instanceof ImageButton) {
                    // Service buttons are checked first, then product buttons. A button found in
                    // neither list does nothing.
                    int index = clickImageButtons.indexOf(v);
                    if (index == -1) {
                        index = prdEditButtons.indexOf(v);
                        if (index != -1)
                            goToEditPrdLayout(index);
                    } else {
                        goToEditServiceLayout(index);
                    }
                }
                break;
            case R.id.commit_btn2:
                // The order is validated, then gender and remark are copied into openOrderData
                // before it is sent. The buy-order checkbox decides whether the payment choice
                // dialog follows.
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
            // Closes the payment choice dialog before opening the card search popup.
            case R.id.pin_card_layout:
                choosePaymentDialog.dismiss();
                queryVipCardInfoPopWindow.show();
                break;
            case R.id.tv_no_dialog:
                dialogNeedDismiss();
                break;
            // Both yes-no dialogs use this activity as their listener, so dialogtyp, set when
            // either was shown, picks the action. Any other value does nothing.
            case R.id.tv_yes_dialog:
                if (dialogtyp == 1)
                    cancelOrder();
                else if (dialogtyp == 2)
                    IndividualOrder();
                break;
            case R.id.cancel_btn3:
                vipCardDetailsInfoPopWindow.dismiss();
                break;
            // Closes the search popup and any open invoicing dialog, then charges the picked card.
            case R.id.commit_btn3:
                dialogNeedDismiss();
                getResultsBuckleCard();
                break;
            case R.id.scan_code_btn:
                startScanningQr();
                break;
        }
    }

    /**
     * Builds the charge request from the order id, the current gender and remark, and the picked
     * card's number, type name, mobile and balance. On success it opens the commit screen with
     * isStatemented false and finishes.
     */
    private void getResultsBuckleCard() {
        showDialog();
        VipCardInfo vipCardInfo = new VipCardInfo();
        vipCardInfo.setId(openOrderData.getId());
        // Billing type 0 is used here; IndividualOrder uses 1.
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

    /**
     * Returns the balance of the first account on the card whose id equals "2", or 0 when no
     * account matches.
     */
    private double getBalance() {

        for (Account account : cardData.getAccounts()) {
            if (account.getId().equals("2")) {
                return account.getBalance();
            }
        }
        return 0;
    }

    private void startScanningQr() {
        Intent intent = new Intent(this, QRCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 21 is the one onActivityResult handles for the scan result.
        startActivityForResult(intent, 21);
    }

    /**
     * The dialog is created once and reused. dialogtyp 2 routes its yes button to IndividualOrder.
     */
    private void popIndividualOrderDialog() {
        if (invoicingDialog == null)
            invoicingDialog = new DialogYesNo(context, this);
        dialogtyp = 2;
        invoicingDialog.show("是否散客结单？");
    }

    //散客结单
    private void IndividualOrder() {
        // Sends the whole order with billing type 1. On success the screen is rebuilt from the
        // reply, and then the commit screen opens with isStatemented true.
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
                operationServiceInfoCallBack.refreshLayoutData(data);
                startCommitOrderActivity(data, true, true);
            }

            @Override
            public void onNullException(Throwable e) {
                showToast("没有订单信息了!");
            }
        }));
    }

    /**
     * Closes the search popup and the invoicing dialog if either is showing, and returns true if
     * at least one was closed.
     */
    private boolean dialogNeedDismiss() {
        boolean needDismiss = false;
        if (queryVipCardInfoPopWindow != null)
            if (queryVipCardInfoPopWindow.getVipCardInfoPop().isShowing()) {
                queryVipCardInfoPopWindow.dismiss();
                needDismiss = true;
            }
        if (invoicingDialog != null)
            if (invoicingDialog.isShowing()) {
                invoicingDialog.dismiss();
                needDismiss = true;
            }
        return needDismiss;
    }

    //结单
    private void finishService(boolean isPopChooseDialog) {
        // Marks the order with status 1 and sends it. On success the screen is rebuilt from the
        // server's order, then either the payment choice dialog or the finish-service screen
        // follows, depending on the argument.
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
                isNeedReflush = true;
                // Hides the progress dialog before the payment dialog may open, rather than
                // waiting for onCompleted.
                hideDialog();
                operationServiceInfoCallBack.refreshLayoutData(data);
                if (isPopChooseDialog)
                    choosePaymentDialog.show();
                else
                    startFinishServiceActivity();
            }

            @Override
            public void onNullException(Throwable e) {
                showToast("没有开单信息!");
            }
        }));
    }

    //启动结单详细信息
    private void startFinishServiceActivity() {
        // Passes the current openOrderData as JSON with needRefresh true, then finishes this
        // activity.
        Intent intent = new Intent(this, BillFinishServiceActivity.class);
        intent.putExtra("orderData", GsonUtils.toJson2(openOrderData));
        intent.putExtra("needRefresh", true);
        startActivity(intent);
        finish();
    }

    /**
     * Copies the form's gender and trimmed remark into openOrderData. It must run before
     * finishService sends the order.
     */
    public void setInputData() {
        openOrderData.setGender(userSexCx.isChecked() ? 1 : 0);
        openOrderData.setUserRemark(noteTv.getText().toString().trim());
    }

    /**
     * Rejects a trimmed remark longer than 15 characters, so 16 characters fail and 15 pass. It
     * also rejects an order with no service and no product rows.
     */
    public boolean canAddOrder() {
        if (!TextUtils.isEmpty(noteTv.getText()))
            if (noteTv.getText().toString().trim().length() > 15) {
                showToast("备注信息不能超过15字!");
                return false;
            }
        if (ListUtils.isEmpty(serverInfoList) && ListUtils.isEmpty(prdInfoList)) {
            showToast("请先添加服务或产品信息!");
            return false;
        }
        return true;
    }

    private void popDeleteDialog() {
        if (deleteDialog == null)
            deleteDialog = new DialogYesNo(context, this);
        dialogtyp = 1;
        deleteDialog.show("是否取消开单?");
    }

    //作废订单
    private void cancelOrder() {
        // Cancels by the id shown in orderNumTv, which initView and refreshLayoutUI set from the
        // order's id.
        showDialog();
        String id = orderNumTv.getText().toString();
        addSubscription(ApiClient.getInstance().cancelBilling(id, new ResponseObserver<Object>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e, msg);
            }

            @Override
            public void onCompleted() {
                // Marks the order as changed before onBackPressed, so the back path asks
                // BillActivity to refresh and finishes.
                hideDialog();
                isNeedReflush = true;
                onBackPressed();
            }

            @Override
            public void onNext(Object data) {
                showToast("取消开单成功!");
            }

            @Override
            public void onNullException(Throwable e) {

            }
        }));
    }

    @Override
    public void onBackPressed() {
        // Closes the cancel dialog if it is open. If the order changed, it asks BillActivity to
        // refresh and finishes; otherwise back works as usual.
        if (deleteDialog != null)
            if (deleteDialog.isShowing())
                deleteDialog.dismiss();
        if (isNeedReflush) {
            refreshOrderCallBack.setRefreshing();
            finish();
        } else
            super.onBackPressed();
    }

    //编辑服务项目
    private void goToEditServiceLayout(int index) {
        // Opens the editor with the row's data as JSON and its index, which is the same position
        // in serverInfoList and in the row lists.
        Intent intent = new Intent(this, BillAddServicePersonActivity.class);
        intent.putExtra("prjprd", 0);
        intent.putExtra("editData", GsonUtils.toJson2(serverInfoList.get(index)));
        intent.putExtra("editIndex", index);
        intent.putExtra("isFinishOrder", true);
        intent.putExtra("fromCommitOrder", false);
        intent.putExtra("fromFinishOrder", true);
        startActivity(intent);
    }

    //编辑产品项目
    private void goToEditPrdLayout(int index) {
        Intent intent = new Intent(this, BillAddServicePersonActivity.class);
        // Product version of the service editor launch, sending prjprd 1 and the entry from
        // prdInfoList.
        intent.putExtra("prjprd", 1);
        intent.putExtra("editData", GsonUtils.toJson2(prdInfoList.get(index)));
        intent.putExtra("editIndex", index);
        intent.putExtra("isFinishOrder", true);
        intent.putExtra("fromCommitOrder", false);
        intent.putExtra("fromFinishOrder", true);
        startActivity(intent);
    }

    private void jumpToAddServiceProject() {
        // Opens the picker with the same finish-order flags as the editor launches.
        Intent intent = new Intent(this, BillSelectPrdPrjActivity.class);
        intent.putExtra("isFinishOrder", true);
        intent.putExtra("fromCommitOrder", false);
        intent.putExtra("fromFinishOrder", true);
        startActivity(intent);
    }

    private void startCommitOrderActivity(Billing data, boolean needReflush, boolean isStatemented) {
        // Passes the returned order and the two flags to the commit screen, then finishes this
        // one.
        Intent intent = new Intent(this, BillCommitOrderActivity.class);
        intent.putExtra("orderData", GsonUtils.toJson2(data));
        intent.putExtra("needRefresh", needReflush);
        intent.putExtra("isStatemented", isStatemented);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 21:
                // Only request 21 with RESULT_OK is handled. A scan with an empty result shows a
                // toast; otherwise a search runs with query type 1.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = intent.getExtras();
                    searchKeyWord = bundle.getString("result");
                    if (TextUtils.isEmpty(searchKeyWord)) {
                        showToast("没有识别到卡号!");
                    } else
                        searchVipCardInfo(1);
                }
                break;
            default:
                break;
        }
    }
}
