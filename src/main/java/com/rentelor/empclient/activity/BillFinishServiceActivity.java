/*
 * Shows an already opened bill for final submission and lets the current employee edit the items
 * they added. From here the bill can be settled as a walk-in bill, paid by a member or punch card,
 * or voided. initData parses the bill from the intent extras and creates the parallel lists and
 * the BillingEditListener; initView depends on those and builds one row per service and per
 * product; bindDataToView wires the buttons and the card-search popups. Service rows, edit
 * buttons, views and data share one index, and products have their own shared index; every edit
 * callback keeps these aligned before recomputing the total. Leaving the screen may ask the
 * billing list screen to refresh through its RefreshListener.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.rentelor.empclient.callback.BillingEditListener;
import com.rentelor.empclient.callback.RefreshListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.adapter.OrderPersonListAdapter;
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
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.dialog.BillItem_prjprd;
import com.rentelor.empclient.dialog.ChoosePaymentDialog;
import com.rentelor.empclient.dialog.DialogYesNo;
import com.rentelor.empclient.dialog.QueryVipCardInfoPopWindow;
import com.rentelor.empclient.dialog.VipCardDetailsInfoPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：提交订单界面如果订单未创建可继续添加项目及修改
 */
public class BillFinishServiceActivity extends BaseActivity {

    @Bind(R.id.order_no_tv)
    TextView     orderNoTv;//订单号
    @Bind(R.id.status_type_tv)
    TextView      statusTypeTv;//订单状态
    @Bind(R.id.order_person_recyclerView)
    RecyclerView orderPersonRecyclerView;
    @Bind(R.id.note_tv)
    EditText    noteTv;//备注
    @Bind(R.id.user_sex_cx)
    CheckBox     userSexCx;//客户性别
    @Bind(R.id.action_money_tv)
    TextView     actionMoneyTv;//实收金额
    @Bind(R.id.service_project_layouts)
    LinearLayout   serviceProjectLayouts;//服务项目
    @Bind(R.id.product_layouts)
    LinearLayout   prdLayouts;//产品销售
    @Bind(R.id.cancel_btn)
    TextView      cancelBtn;//作废
    @Bind(R.id.commit_btn)
    TextView      commitBtn;//确定开单
    @Bind(R.id.can_cancel_layout)
    LinearLayout   canCancelLayout;
    @Bind(R.id.add_order_btn)
    TextView    addOrderBtn;//添加单据
    @Bind(R.id.the_root_layout)
    LinearLayout   theRootLayout;
    private OrderPersonListAdapter orderPersonListAdapter;
    private ChoosePaymentDialog    choosePaymentDialog;
    private DialogYesNo          invoicingDialog;//散客结单提示
    private List<BillItem_prjprd>  prdViews;//产品销售界面
    private List<BillItem_prjprd>  billItemprjprds;//服务项目界面
    private List<ImageButton>      clickImageButtons;//服务项目界面编辑按钮
    private List<ImageButton>      prdEditButtons;//产品销售界面编辑按钮
    /**
     * Running total shown in actionMoneyTv. It starts from the bill's stored amount and is later
     * rebuilt as the sum of item totals by upDataCountPrice.
     */
    private double                 countPrice     = 0;
    private DialogYesNo          cancelOrderDialog;//作废提示
    /**
     * Records which confirmation is pending: 1 for voiding (set by popDeleteDialog) and 2 for
     * walk-in settlement (set by popIndividualOrderDialog). It is read when the yes button is
     * clicked.
     */
    private int                    dialogtyp;
    /**
     * Data behind the service rows, in the same order as billItemprjprds, clickImageButtons and
     * the children of serviceProjectLayouts. Indexes sent to the edit screen are positions in this
     * list.
     */
    private List<ServiceInfo>      serverInfoList;//服务项目
    /**
     * Data behind the product rows, in the same order as prdViews, prdEditButtons and the children
     * of prdLayouts.
     */
    private List<ProductInfo>      prdInfoList;//产品销售
    /**
     * Set by every edit callback and after a successful void. onBackPressed reads it to decide
     * whether to ask the list screen to refresh.
     */
    private boolean                needRefresh    = false; //检测是否需要刷新订单界面
    private RefreshListener        refreshOrderCallBack;
    /**
     * Read from the intent in initData. Only initView and onBackPressed use it; later menu
     * switches go through haveMySelfOrder instead.
     */
    private boolean                isMyself       = true;   //标记是否是自己的订单,true为是由自己提交是可以编辑的订单
    /**
     * Turned on by addServiceLayout or addPrdLayout when a row's seller id equals the logged-in
     * user id. checkIsMy recomputes it from scratch, and it is cleared before refreshLayoutUI
     * rebuilds the rows.
     */
    private boolean                haveMySelfOrder = false; //订单中是否还存在我的订单

    /**
     * Service count at opening, recorded only for another employee's bill. onBackPressed compares
     * it with the current count.
     */
    private int otherOrderSize = 0;//存放别人的订单项目总数

    //获取开单数据
    private Billing openOrderData;

    //添加编辑或删除项目时更新界面的回调
    public BillingEditListener operationServiceInfoCallBack;

    private QueryVipCardInfoPopWindow  queryVipCardInfoPopWindow;
    private MyCommonAdapter<Card>      vipCardInfoAdapter;
    private VipCardDetailsInfoPopWindow vipCardDetailsInfoPopWindow;
    /**
     * Card picked from the search result list. getResultsBuckleCard and getBalance read it, so a
     * card must be picked before the details popup's confirm button is used.
     */
    private Card                       cardData;//会员卡或次卡信息

    /**
     * Keyword passed to queryVipCards. It is filled either from the search box by canSearch or
     * from the scan result in onActivityResult.
     */
    private String searchKeyWord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_layout);
    }

    /**
     * Needs openOrderData and the row lists from initData, because it dereferences the bill and
     * the add methods append to those lists. Both popups are anchored to theRootLayout and must
     * exist before bindDataToView attaches listeners to them.
     */
    @Override
    public void initView() {
        super.initView();
        this.setTitle("提交订单", true);
        queryVipCardInfoPopWindow = new QueryVipCardInfoPopWindow(context, theRootLayout);
        vipCardDetailsInfoPopWindow = new VipCardDetailsInfoPopWindow(context, theRootLayout);
        // The first menu follows the intent's isMyself flag, not haveMySelfOrder, even though the
        // row loops below also set that flag.
        if (isMyself) {
            setMyselfOrderMenu();
        } else {
            setOtherOrderMenu();
        }
        statusTypeTv.setVisibility(View.GONE);
        choosePaymentDialog = new ChoosePaymentDialog(context, R.layout.dialog_choose_bill, R.style.pop_dialog);
        //设置固定大小
        orderPersonRecyclerView.setHasFixedSize(true);
        //创建线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //水平方向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        orderPersonRecyclerView.setLayoutManager(layoutManager);
        orderPersonListAdapter = new OrderPersonListAdapter(context, R.layout.order_people_show_item_layout);
        orderPersonRecyclerView.setAdapter(orderPersonListAdapter);
        orderPersonListAdapter.setData(openOrderData.getSellers());
        //订单号
        orderNoTv.setText(openOrderData.getId());
        //设置备注
        noteTv.setText(openOrderData.getUserRemark());
        //设置性别
        userSexCx.setChecked(openOrderData.getGender() == 1);
        //设置合计
        countPrice = openOrderData.getAmount();
        // The total here is the bill's stored amount. It only becomes the sum of item totals once
        // an edit callback calls upDataCountPrice.
        actionMoneyTv.setText(NumberUtils.formatTwoDecimals(countPrice));
        //有服务项目才累加
        if (openOrderData.getServiceInfos() != null) {
            for (ServiceInfo serviceInfo : openOrderData.getServiceInfos()) {
                // Each call also appends the item to serverInfoList, so after this loop the list
                // mirrors the bill's services in order.
                addServiceLayout(serviceInfo);
            }
        }
        //有产品销售才累加
        if (openOrderData.getProductInfos() != null) {
            for (ProductInfo productForSale : openOrderData.getProductInfos()) {
                addPrdLayout(productForSale);
            }
        }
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

        try {
            // The refresh callback is borrowed from a BillActivity found on the activity stack. If
            // the lookup, the cast or the field access throws, the exception is swallowed and
            // refreshOrderCallBack stays null, which onBackPressed checks.
            refreshOrderCallBack = ((BillActivity) ActivityStack.getInstance().findActivity(BillActivity.class)).refreshOrderCallBack;
        } catch (Exception e) {

        }
        // The bill arrives as JSON under "orderData". isMyself defaults to true when its extra is
        // absent.
        openOrderData = GsonUtils.fromJson(getIntent().getStringExtra("orderData"), Billing.class);
        isMyself = getIntent().getBooleanExtra("isMyself", true);
        if (!isMyself) {//如果是别人的订单才记录
            // Example: another employee's bill opened with 3 services gives otherOrderSize 3. A
            // null service list gives 0.
            otherOrderSize = openOrderData.getServiceInfos() == null ? 0 : openOrderData.getServiceInfos().size();
        }
        needRefresh = getIntent().getBooleanExtra("needRefresh", false);
        //监听添加编辑或删除项目时更新界面
        operationServiceInfoCallBack = new BillingEditListener() {
            @Override
            public void addServiceProject(ServiceInfo data) {
                needRefresh = true;
                addServiceLayout(data);
                upDataCountPrice();
            }

            @Override
            public void addProduct(ProductInfo data) {
                needRefresh = true;
                addPrdLayout(data);
                upDataCountPrice();
            }

            @Override
            public void modifyServiceProject(int index, ServiceInfo data) {
                needRefresh = true;
                // The row is rewritten first, then the data entry is replaced. Both must happen
                // before upDataCountPrice, which sums serverInfoList.
                modifyServiceLayoutUI(index, data);
                serverInfoList.set(index, data);
                upDataCountPrice();
            }

            @Override
            public void modifyProduct(int index, ProductInfo data) {
                needRefresh = true;
                modifyPrdLayoutUI(index, data);
                prdInfoList.set(index, data);
                upDataCountPrice();
            }

            @Override
            public void deleteServiceProject(int index) {
                needRefresh = true;
                // Unlike the modify path, deleteServiceLayoutUI removes the entry from
                // serverInfoList itself and rechecks ownership.
                deleteServiceLayoutUI(index);
                upDataCountPrice();
            }

            @Override
            public void deleteProduct(int index) {
                needRefresh = true;
                deletePrdLayoutUI(index);
                upDataCountPrice();
            }

            @Override
            public void refreshLayoutData(Billing data) {
                needRefresh = true;
                // Cleared before refreshLayoutUI so that only the rebuilt rows can set it again.
                haveMySelfOrder = false;//重新查找是否有自己的订单
                refreshLayoutUI(data);
                upDataCountPrice();
            }
        };

    }

    /**
     * For the employee's own bill: shows the right title action and the void/submit area, hides
     * the add-order button, and makes remark and gender editable.
     */
    private void setMyselfOrderMenu() {
        this.setRightTextTitle("新增项目", 0);
        canCancelLayout.setVisibility(View.VISIBLE);
        addOrderBtn.setVisibility(View.GONE);
        noteTv.setEnabled(true);
        userSexCx.setEnabled(true);
    }

    /**
     * For another employee's bill: hides the right title action and the void/submit area, leaves
     * only the add-order button, and makes remark and gender read-only.
     */
    private void setOtherOrderMenu() {
        //其他员工的订单不能改变备注和性别
        rightTextMenu.setVisibility(View.GONE);
        canCancelLayout.setVisibility(View.GONE);
        addOrderBtn.setVisibility(View.VISIBLE);
        noteTv.setEnabled(false);
        userSexCx.setEnabled(false);
    }

    /**
     * 刷新UI除了计算价格，修改项目只能由自己添加
     *
     * @param data 数据
     */
    private void refreshLayoutUI(Billing data) {
        // Replaces openOrderData, then clears both row containers and all six lists before
        // re-adding rows, so indexes restart at 0 and stay aligned. The menu is then chosen from
        // haveMySelfOrder, which the add methods set during the rebuild.
        this.openOrderData = data;
        orderPersonListAdapter.setData(openOrderData.getSellers()); //设置服务顾问
        noteTv.setText(openOrderData.getUserRemark());
        clickImageButtons.clear();
        prdEditButtons.clear();
        userSexCx.setChecked(openOrderData.getGender() == 1);
        orderNoTv.setText(openOrderData.getId());
        // Reset from the new bill's amount. The refresh callback recomputes it from the items
        // right after.
        countPrice = openOrderData.getAmount();
        actionMoneyTv.setText(NumberUtils.formatTwoDecimals(countPrice));
        serviceProjectLayouts.removeAllViews();
        prdLayouts.removeAllViews();
        billItemprjprds.clear();
        prdViews.clear();
        serverInfoList.clear();
        prdInfoList.clear();
        //有服务项目才累加
        if (openOrderData.getServiceInfos() != null) {
            for (ServiceInfo serviceInfo : openOrderData.getServiceInfos()) {
                addServiceLayout(serviceInfo);
            }
        }
        //有产品销售才累加
        if (openOrderData.getProductInfos() != null) {
            for (ProductInfo productForSale : openOrderData.getProductInfos()) {
                addPrdLayout(productForSale);
            }
        }
        if (haveMySelfOrder) {//如果订单中有我的单据
            setMyselfOrderMenu();
        } else {
            setOtherOrderMenu();
        }
    }

    /**
     * 删除服务项目UI
     *
     * @param i 下标
     */
    private void deleteServiceLayoutUI(int i) {
        // Removes index i from all four service structures together; skipping one would misalign
        // later edits and deletes. Example: deleting index 1 of three rows shifts the old index 2
        // to 1 in every list.
        billItemprjprds.remove(i);
        serviceProjectLayouts.removeViewAt(i);
        clickImageButtons.remove(i);
        serverInfoList.remove(i);
        checkIsMy();
    }

    /**
     * 删除产品UI
     *
     * @param i 下标
     */
    private void deletePrdLayoutUI(int i) {
        // Same four-way removal for products, followed by the same ownership check.
        prdViews.remove(i);
        prdLayouts.removeViewAt(i);
        prdEditButtons.remove(i);
        prdInfoList.remove(i);
        checkIsMy();
    }

    /**
     * 删除项目后重新检测订单是否无自己添加的项目，有则更换菜单，没有则更改单
     */
    void checkIsMy() {
        // Scans the remaining services and then products for any item whose seller id equals the
        // logged-in user id. If none remain, it switches to the read-only menu and drops the first
        // seller with that id from the seller list before rebinding the adapter.
        haveMySelfOrder = false;//重新查找是否有自己的订单
        if (!ListUtils.isEmpty(serverInfoList)) {
            for (ServiceInfo serviceInfo : serverInfoList) {
                //判断是否是自己添加的
                if (serviceInfo.getSellerId().equals(AppGlobalData.userInfoData.userId)) {
                    haveMySelfOrder = true;
                    break;
                }
            }

        }
        if (!ListUtils.isEmpty(prdInfoList)) {
            for (ProductInfo productForSale : prdInfoList) {
                //判断是否是自己添加的
                if (productForSale.getSellerId().equals(AppGlobalData.userInfoData.userId)) {
                    haveMySelfOrder = true;
                    break;
                }
            }

        }
        if (!haveMySelfOrder) {//如果订单中没有我的单据
            setOtherOrderMenu();
            //同时刷新服务顾问界面
            List<Seller> sellers = openOrderData.getSellers();
            for (Seller seller : sellers) {
                if (seller.getSellerId().equals(AppGlobalData.userInfoData.userId)) {
                    // Breaking right after remove stops the for-each loop before it advances over
                    // the changed list, which would throw ConcurrentModificationException.
                    sellers.remove(seller);
                    break;
                }
            }
            orderPersonListAdapter.setData(sellers);
        } else {
            setMyselfOrderMenu();
        }
    }

    /**
     * 修改服务项目UI
     *
     * @param i              下标
     * @param serviceProject 数据
     */
    private void modifyServiceLayoutUI(int i, ServiceInfo serviceProject) {
        // Rewrites the existing row at index i in place and leaves its background and edit button
        // as they were. The caller replaces the data entry in serverInfoList.
        BillItem_prjprd billItemprjprd = billItemprjprds.get(i);
        billItemprjprd.projectNoTv.setText(serviceProject.getProjectId());
        billItemprjprd.projectNameTv.setText(serviceProject.getProjectName());
        billItemprjprd.serversNumberTv.setText(String.valueOf(serviceProject.getQuantity()));
        billItemprjprd.tv_discount.setText(String.valueOf(serviceProject.getDiscount()));
        billItemprjprd.servicePeopleTv.setText(getPeoplesName(serviceProject));
        // The price cell shows the item's total price, the same value upDataCountPrice adds up.
        billItemprjprd.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(serviceProject.getTotalPrice()));
    }

    /**
     * 修改项目UI
     *
     * @param i       下标
     * @param product 数据
     */
    private void modifyPrdLayoutUI(int i, ProductInfo product) {
        BillItem_prjprd itemPrdPrj = prdViews.get(i);
        itemPrdPrj.projectNoTv.setText(product.getProductId());
        itemPrdPrj.projectNameTv.setText(product.getProductName());
        itemPrdPrj.serversNumberTv.setText(String.valueOf(product.getQuantity()));
        itemPrdPrj.tv_discount.setText(String.valueOf(product.getDiscount()));
        itemPrdPrj.servicePeopleTv.setText(getPeoplesName(product));
        itemPrdPrj.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(product.getTotalPrice()));
    }

    /**
     * 更新总价，页面合计始终等于所有项目累加
     */
    private void upDataCountPrice() {
        // Example: services of 30 and 20.5 plus one product of 15 give countPrice 65.5, which is
        // then formatted by NumberUtils.formatTwoDecimals. With both lists empty the total is 0.
        countPrice = 0;
        if (!ListUtils.isEmpty(serverInfoList)) {
            for (ServiceInfo serviceProject : serverInfoList) {
                countPrice += serviceProject.getTotalPrice();
            }
        }
        if (!ListUtils.isEmpty(prdInfoList)) {
            for (ProductInfo product : prdInfoList) {
                countPrice += product.getTotalPrice();
            }
        }
        //设置合计
        actionMoneyTv.setText(NumberUtils.formatTwoDecimals(countPrice));

    }

    @Override
    public void clickRightTextMenu() {
        super.clickRightTextMenu();
        // The title action goes straight to item selection, the same as addOrderBtn.
        jumpToAddServiceProject();
    }

    /**
     * 直接跳到添加项目页面，而不添加单据
     */
    private void jumpToAddServiceProject() {
        // Both flags are read by BillSelectPrdPrjActivity. Unlike an edit, no index is sent, so
        // any item created there arrives as an append.
        Intent intent = new Intent(this, BillSelectPrdPrjActivity.class);
        intent.putExtra("isFinishOrder", true);//用于标记是开完单的添加项目
        intent.putExtra("fromCommitOrder", true);//用于标记是从提交界面进入的添加项目
        startActivity(intent);
    }

    /**
     * 添加服务项目
     *
     * @param billingServiceInfo 传入数据
     */
    private void addServiceLayout(ServiceInfo billingServiceInfo) {
        // Inflates one row per service, passing 0 to BillItem_prjprd where addPrdLayout passes 1.
        // Its holder, edit button, view and data are appended to the four service lists in this
        // one call, keeping their indexes equal. Only rows whose seller id matches the logged-in
        // user get a visible edit button wired to onClick and set haveMySelfOrder; other rows get
        // the other-order background.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bill_project_item, null);
        BillItem_prjprd billItemprjprd = new BillItem_prjprd(0, layout);
        //判断是否是自己添加的
        if (!billingServiceInfo.getSellerId().equals(AppGlobalData.userInfoData.userId)) {
            //别人订单样式，不可编辑
            billItemprjprd.serversProjectLayout.setBackgroundResource(R.drawable.other_order_info_bg);
        } else {
            haveMySelfOrder = true;//设定有我的订单
            //我的订单样式,可编辑
            billItemprjprd.editBtn.setVisibility(View.VISIBLE);
            billItemprjprd.editBtn.setOnClickListener(this);
        }
        billItemprjprds.add(billItemprjprd);
        // The button is stored even when it stays hidden, so clickImageButtons stays index-aligned
        // with the rows and onClick can map a button back to its index.
        clickImageButtons.add(billItemprjprd.editBtn);
        //只显示编辑按钮
        billItemprjprd.payWayTv.setVisibility(View.GONE);

        //填充数据
        billItemprjprd.projectNoTv.setText(billingServiceInfo.getProjectId());
        billItemprjprd.projectNameTv.setText(billingServiceInfo.getProjectName());
        billItemprjprd.serversNumberTv.setText(String.valueOf(billingServiceInfo.getQuantity()));
        billItemprjprd.tv_discount.setText(String.valueOf(billingServiceInfo.getDiscount()));
        billItemprjprd.servicePeopleTv.setText(getPeoplesName(billingServiceInfo));
        billItemprjprd.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(billingServiceInfo.getTotalPrice()));
        serviceProjectLayouts.addView(layout);
        serverInfoList.add(billingServiceInfo);
    }

    /**
     * 添加产品
     *
     * @param productForSale 传入数据
     */
    private void addPrdLayout(ProductInfo productForSale) {
        // Same flow as addServiceLayout for products, using prdViews, prdEditButtons and
        // prdInfoList.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bill_project_item, null);
        BillItem_prjprd prdView = new BillItem_prjprd(1, layout);
        //判断是否是自己添加的
        if (!productForSale.getSellerId().equals(AppGlobalData.userInfoData.userId)) {
            //别人订单样式，不可编辑
            prdView.serversProjectLayout.setBackgroundResource(R.drawable.other_order_info_bg);
        } else {
            haveMySelfOrder = true;//设定有我的订单
            //自己订单样式,可编辑
            prdView.editBtn.setVisibility(View.VISIBLE);
            prdView.editBtn.setOnClickListener(this);
        }
        prdViews.add(prdView);
        prdEditButtons.add(prdView.editBtn);
        //只显示编辑按钮
        prdView.payWayTv.setVisibility(View.GONE);
        //填充数据
        prdView.projectNoTv.setText(productForSale.getProductId());
        prdView.projectNameTv.setText(productForSale.getProductName());
        prdView.serversNumberTv.setText(String.valueOf(productForSale.getQuantity()));
        prdView.tv_discount.setText(String.valueOf(productForSale.getDiscount()));
        prdView.servicePeopleTv.setText(getPeoplesName(productForSale));
        prdView.projectUnitPriceTv.setText(NumberUtils.formatTwoDecimals(productForSale.getTotalPrice()));
        prdLayouts.addView(layout);
        prdInfoList.add(productForSale);
    }

    /**
     * Joins employee ids, each followed by a space, and stops at the first entry whose service
     * type ListUtils.isNullOrEmpty reports as empty. Example: ids E1 and E2 with types, then E3
     * without one, gives "E1 E2 ". No employees gives an empty string.
     */
    private String getPeoplesName(ServiceInfo data) {
        StringBuilder sb = new StringBuilder();
        List<ServiceEmp> serviceEmps = data.getServiceEmps();
        if (!ListUtils.isEmpty(serviceEmps)) {
            for (ServiceEmp serviceEmp : serviceEmps) {
                if (ListUtils.isNullOrEmpty(serviceEmp.getServiceType())) {
                    break;
                }
                sb.append(serviceEmp.getEmpId() + " ");
            }
        }
        return sb.toString();
    }

    /**
     * Same join for product sellers. It stops at the first seller whose type is negative.
     */
    private String getPeoplesName(ProductInfo data) {
        StringBuilder sb = new StringBuilder();
        List<ProductSeller> productSellerList = data.getProductSellerList();
        if (!ListUtils.isEmpty(productSellerList)) {
            for (ProductSeller productSeller : productSellerList) {
                if (productSeller.getSellerType() < 0) {
                    break;
                }
                sb.append(productSeller.getSellerId() + " ");
            }
        }
        return sb.toString();
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        vipCardInfoAdapter = new MyCommonAdapter<Card>(context,R.layout.vip_info_item_layout){
            @Override
            protected void convert(MyBaseViewHolder viewHolder, Card item, int position) {
                viewHolder.setText(R.id.card_num_tv,item.getId());
                viewHolder.setText(R.id.card_type_tv, item.getTypeName());
                viewHolder.setText(R.id.user_name_tv, item.getName());
            }
        };

        queryVipCardInfoPopWindow.scanCodeBtn.setOnClickListener(this);
        vipCardDetailsInfoPopWindow.cancelBtn3.setOnClickListener(this);
        vipCardDetailsInfoPopWindow.commitBtn3.setOnClickListener(this);
        queryVipCardInfoPopWindow.setAgencyAdapter(vipCardInfoAdapter);
        queryVipCardInfoPopWindow.bindListViewAdapter();
        cancelBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        choosePaymentDialog.getPinCardLayout().setOnClickListener(this);
        choosePaymentDialog.getIndividualPayLayout().setOnClickListener(this);
        addOrderBtn.setOnClickListener(this);

        queryVipCardInfoPopWindow.searchKeywordEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    getVipCardInfo();
                }
                // Returning false leaves the default handling of the IME action in place.
                return false;
            }
        });

        queryVipCardInfoPopWindow.search.setOnClickListener(this);
        queryVipCardInfoPopWindow.getVipInfoListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked card is kept in cardData for the later confirm in
                // getResultsBuckleCard.
                cardData = (Card) vipCardInfoAdapter.getItem(position);
                popVipCardDetailsInfoWindow(cardData);
            }
        });
        queryVipCardInfoPopWindow.getVipCardInfoPop().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the search popup also closes the card details popup if it is still
                // showing.
                if (vipCardDetailsInfoPopWindow != null && vipCardDetailsInfoPopWindow.getVipCardDetailsInfoPop().isShowing()) {
                    vipCardDetailsInfoPopWindow.dismiss();
                }
            }
        });
    }
    /**
     * 获取会员卡信息
     */
    private void getVipCardInfo() {
        // Hides the keyboard, then searches by the typed keyword with a null way. Scan results
        // search with 1 instead.
        hideSoftKey(queryVipCardInfoPopWindow.searchKeywordEd);
        if (canSearch()) {
            searchVipCardInfo(null);
        }
    }

    /**
     * 弹出会员详情信息
     *
     * @param cardData 传入数据
     */
    private void popVipCardDetailsInfoWindow(final Card cardData) {
        // A new adapter over the card's GCM06 entries is built each time the popup opens. It shows
        // the project name and the used and remaining counts.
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
        // Stores the trimmed keyword in searchKeyWord as a side effect. An empty or
        // whitespace-only entry shows a toast and stops the search.
        searchKeyWord = queryVipCardInfoPopWindow.searchKeywordEd.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyWord)) {
            showToast("关键字不能为空!");
            return false;
        }

        return true;
    }
    /**
     * 执行搜索
     */
    private void searchVipCardInfo(final Integer wayNum) {
        // onNext replaces the adapter's contents, but the list is only told to redraw in
        // onCompleted. Failures show the popup's error view with a message; an empty result shows
        // a no-card-found state.
        showDialog();
        addSubscription(ApiClient.getInstance().queryVipCards(searchKeyWord, wayNum, new ResponseObserver<List<Card>>() {
            @Override
            public void onError(Throwable e, String msg) {
                hideDialog();
                queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorView().setVisibility(View.VISIBLE);
                if (msg.equals("服务器错误")) {
                    queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorMsg().setText("会员卡不存在或二维码已过期,请重试!");
                } else {
                    queryVipCardInfoPopWindow.getEmptyShowAdapter().getErrorMsg().setText(msg);
                }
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
        // Dispatches by view id for this screen's buttons, both popups and the confirmation
        // dialogs.
        switch (v.getId()){
            case R.id.cancel_btn:
                popDeleteDialog();
                break;
            case R.id.commit_btn:
                // Remark and gender are copied into openOrderData only after canAddOrder passes,
                // and before the payment choice is shown.
                if (canAddOrder()) {
                    //保存性别和备注
                    setInputData();
                    choosePaymentDialog.show();
                }
                break;
            case R.id.edit_btn:
                // Service and product edit buttons share the id edit_btn, so the button object is
                // looked up in the service list first and then in the product list. Example: the
                // third service's button gives i = 2 and opens the service editor. A button in
                // neither list does nothing.
                if (v instanceof ImageButton) {
                    int i = clickImageButtons.indexOf(v);
                    if (i == -1) {//-1为产品销售
                        i = prdEditButtons.indexOf(v);
                        if (i != -1) {
                            goToEditPrdLayout(i);
                        }
                    } else {//服务项目
                        goToEditServiceLayout(i);
                    }
                }
                break;
            case R.id.add_order_btn:
                //点击添加项目跳转到选择项目界面
                jumpToAddServiceProject();
                break;

            case R.id.search:
                getVipCardInfo();
                break;
            case R.id.individual_pay_layout:
                //散客结单
                popIndividualOrderDialog();
                break;
            case R.id.pin_card_layout:
                //次卡和会员卡付款
                choosePaymentDialog.dismiss();
                queryVipCardInfoPopWindow.show();
                break;
            case R.id.tv_no_dialog:
                dialogNeedDismiss();
                break;
            case R.id.tv_yes_dialog:
                //确定作废开单或散客结单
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
                //扫描二维码
                startScanningQr();
                break;
        }
    }
    private void getResultsBuckleCard() {
        // Pays the bill with the selected card. It sends the bill id, billing type 0, the current
        // gender, the untrimmed remark, and the card's number, type name, mobile and the balance
        // from getBalance. On success all popups close and BillCommitOrderActivity opens with
        // isStatemented false; errors go to outPutApiError.
        showDialog();
        VipCardInfo data = new VipCardInfo();
        data.setId(openOrderData.getId());
        data.setBillingType(0);
        //设置性别
        data.setGender(userSexCx.isChecked() ? 1 : 0);
        data.setUserRemark(noteTv.getText().toString());
        Card cardInfo = new Card();
        cardInfo.setBalance(getBalance());
        cardInfo.setCardNo(cardData.getId());
        cardInfo.setCardTypeName(cardData.getTypeName());
        cardInfo.setUserMobile(cardData.getMobile());
        data.setCard(cardInfo);

        addSubscription(ApiClient.getInstance().payByCard(data, new ResponseObserver<Billing>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e, msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Billing data) {
                hideDialog();
                dialogNeedDismiss();
                startCommitOrderActivity(data, true,false);
            }

            @Override
            public void onNullException(Throwable e) {
                showToast("没有开单信息了!");
            }
        }));
    }
    private double getBalance() {
        // Returns the balance of the first account whose id equals "2", or 0 when no account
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
    private void startScanningQr() {
        // Request code 0x15 ties the scan result to the matching case in onActivityResult.
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing QRCodeActivity in the
        // task.
        Intent intent = new Intent(this, QRCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 0x15);

    }
    private void popIndividualOrderDialog() {
        // The dialog is created once and reused. dialogtyp 2 routes its yes click to
        // IndividualOrder.
        if (invoicingDialog == null) {
            invoicingDialog = new DialogYesNo(context, this);
        }
        dialogtyp = 2;
        invoicingDialog.show("是否散客结单？");
    }
    private void IndividualOrder() {
        // Marks openOrderData with billing type 1 and settles it as a walk-in bill. On success the
        // rows are rebuilt from the returned bill through the edit listener, then
        // BillCommitOrderActivity opens with isStatemented true and this screen finishes.
        showDialog();
        openOrderData.setBillingType(1);
        addSubscription(ApiClient.getInstance().settleIndividualOrder(openOrderData, new ResponseObserver<Billing>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e, msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Billing data) {
                hideDialog();
                dialogNeedDismiss();
                // 更新数据
                operationServiceInfoCallBack.refreshLayoutData(data);
                startCommitOrderActivity(data, true,true);
            }

            @Override
            public void onNullException(Throwable e) {
                showToast("没有订单信息了!");
            }
        }));
    }
    /**
     * 隐藏正在显示的对话框，有对话框被隐藏时返回true
     */
    private boolean dialogNeedDismiss() {
        // Checks all four windows, so several can close in one call. onBackPressed relies on the
        // result so that back closes open windows before it leaves the screen.
        boolean need = false;
        if (vipCardDetailsInfoPopWindow != null && vipCardDetailsInfoPopWindow.getVipCardDetailsInfoPop().isShowing()) {
            vipCardDetailsInfoPopWindow.dismiss();
            need = true;
        }
        if (queryVipCardInfoPopWindow != null && queryVipCardInfoPopWindow.getVipCardInfoPop().isShowing()) {
            queryVipCardInfoPopWindow.dismiss();
            need = true;
        }
        if (invoicingDialog != null && invoicingDialog.isShowing()) {
            invoicingDialog.dismiss();
            need = true;
        }
        if (cancelOrderDialog != null && cancelOrderDialog.isShowing()) {
            cancelOrderDialog.dismiss();
            need = true;
        }
        return need;
    }
    /**
     * Writes gender as 1 when the box is checked and 0 otherwise, plus the trimmed remark, into
     * the bill before the payment choice.
     */
    public void setInputData() {
        //设置性别
        openOrderData.setGender(userSexCx.isChecked() ? 1 : 0);
        //设置备注
        openOrderData.setUserRemark(noteTv.getText().toString().trim());
    }
    /**
     * 检测是否可以改单
     *
     * @return 可以改单则为true, 否则为false
     */
    public boolean canAddOrder() {
        // Example: a remark of 16 characters after trimming is rejected and one of 15 passes. A
        // bill with no services and no products is also rejected.
        boolean canAdd = false;
        //备注信息超过15字
        if (!TextUtils.isEmpty(noteTv.getText())
                && noteTv.getText().toString().trim().length() > 15) {
            showToast("备注信息不能超过15字!");
        } else if (ListUtils.isEmpty(serverInfoList) && ListUtils.isEmpty(prdInfoList)) {
            showToast("请先添加服务或产品信息!");
        } else {
            canAdd = true;
        }
        return canAdd;
    }
    private void popDeleteDialog() {
        // The dialog is created once and reused. dialogtyp 1 routes its yes click to cancelOrder.
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new DialogYesNo(context, this);
        }
        dialogtyp = 1;
        cancelOrderDialog.show("是否作废开单？");

    }
    private void cancelOrder() {
        // Voids the bill by the order number shown in orderNoTv. The success toast comes from
        // onNext; onCompleted sets needRefresh and calls onBackPressed. That leaves the screen
        // with a refresh request unless a window is still showing or the unchanged-other-bill
        // shortcut applies.
        showDialog();
        String orderNo = orderNoTv.getText().toString();
        addSubscription(ApiClient.getInstance().cancelBilling(orderNo, new ResponseObserver<Object>() {
            @Override
            public void onError(Throwable e, String msg) {
                outPutApiError(e, msg);
            }

            @Override
            public void onCompleted() {
                hideDialog();
                needRefresh = true;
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
        // Back first only closes open popups or dialogs. The screen is left only when nothing was
        // showing.
        if (!dialogNeedDismiss()) {
            // For another person's order with the same service count as at open, a plain back
            // skips the refresh. The count is read from serverInfoList, which follows every add,
            // delete and refresh.
            if (!isMyself && otherOrderSize == serverInfoList.size()) {
                super.onBackPressed();
            } else if (needRefresh) {  //判断是否需要刷新订单界面
                // The callback can be null when no BillActivity was found in initData. finish is
                // used here instead of super.onBackPressed.
                if (refreshOrderCallBack != null) {
                    refreshOrderCallBack.setRefreshing();
                }
                finish();
            } else {
                super.onBackPressed();
            }
        }

    }
    /**
     * 跳转到编辑服务项目页
     *
     * @param index 下标
     */
    private void goToEditServiceLayout(int index) {
        // Sends the service as JSON with prjprd 0 and its position in serverInfoList as editIndex.
        // Those are the positions that the listener's modifyServiceProject and
        // deleteServiceProject use.
        Intent intent = new Intent(this, BillAddServicePersonActivity.class);
        intent.putExtra("prjprd", 0);//判断是项目或产品编辑，0为项目，非0为产品
        intent.putExtra("editData", GsonUtils.toJson2(serverInfoList.get(index)));
        intent.putExtra("editIndex", index);
        intent.putExtra("isFinishOrder", true);
        intent.putExtra("fromCommitOrder", true);//用于标记是从提交界面进入的添加项目
        startActivity(intent);
    }

    /**
     * 跳转到编辑产品项目页
     *
     * @param index 下标
     */
    private void goToEditPrdLayout(int index) {
        // Same as goToEditServiceLayout, with prjprd 1 and the entry from prdInfoList.
        Intent intent = new Intent(this, BillAddServicePersonActivity.class);
        intent.putExtra("prjprd", 1);//判断是项目或产品编辑，0为项目，非0为产品
        intent.putExtra("editData", GsonUtils.toJson2(prdInfoList.get(index)));
        intent.putExtra("editIndex", index);
        intent.putExtra("isFinishOrder", true);
        intent.putExtra("fromCommitOrder", true);//用于标记是从提交界面进入的添加项目
        startActivity(intent);
    }

    /**
     * 改单成功后跳转到提交订单界面
     *
     * @param data          订单信息
     * @param needRefresh   是否需要刷新页面
     * @param isStatemented 是否已结单
     */
    private void startCommitOrderActivity(Billing data, boolean needRefresh ,boolean isStatemented) {
        // Called after a successful card payment (isStatemented false) or walk-in settlement
        // (isStatemented true). Both calls pass needRefresh true, and the bill travels as JSON
        // under "orderData".
        Intent intent = new Intent(this, BillCommitOrderActivity.class);
        intent.putExtra("orderData", GsonUtils.toJson2(data));
        intent.putExtra("needRefresh", needRefresh);
        intent.putExtra("isStatemented",isStatemented);
        startActivity(intent);
        // 跳转后结束当前界面
        finish();
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent data) {
        // Handles only the scan request 0x15 with RESULT_OK. The "result" extra becomes the
        // keyword and the search runs with way 1, skipping canSearch; an empty result shows a
        // toast instead.
        super.onActivityResult(arg0, arg1, data);
        switch (arg0) {
            case 0x15:
                if (arg1 == RESULT_OK) {
                    searchKeyWord = data.getExtras().getString("result");
                    if (TextUtils.isEmpty(searchKeyWord)) {
                        showToast("没有识别到卡号!");
                    } else {
                        searchVipCardInfo(1);
                    }
                }
                break;
        }
    }
}
