/*
 * Lets the user add or edit one line of a bill, either a product (prjprd 1) or a service project
 * (any other value), with its price, quantity, discount and up to four staff slots. initData reads
 * the intent extras to choose the mode and to either build a new item or decode an existing one
 * from JSON. It also takes the callback and order number from whichever billing activity is on
 * ActivityStack. initView then fills the screen from that item, and bindDataToView adds input
 * listeners and starts the loads of employees, service types and the discount flag. Staff are
 * picked in a shared dialog that writes temp_* fields, which are then copied into slot ctyp. On
 * commit the input is validated, copied into the item, and either passed to the callback or sent
 * to the server, depending on isFromIndex and isFinishOrder.
 */
package com.rentelor.empclient.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.rentelor.empclient.callback.BillingEditListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.callback.SelectChangeListener;
import com.rentelor.empclient.adapter.ServicePeopleAdapter;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.EmpInfo;
import com.rentelor.empclient.bean.ProductInfo;
import com.rentelor.empclient.bean.ProductSeller;
import com.rentelor.empclient.bean.Seller;
import com.rentelor.empclient.bean.ServiceEmp;
import com.rentelor.empclient.bean.ServiceInfo;
import com.rentelor.empclient.bean.ServiceType;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.util.UiUtils;
import com.rentelor.empclient.view.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BillAddServicePersonActivity extends BaseActivity {
    /**
     * 服务项目的名称
     */
    @Bind(R.id.servers_name_tv)
    TextView serversNameTv;
    /**
     * 服务项目的编号
     */
    @Bind(R.id.servers_no_tv)
    TextView serversNoTv;
    /**
     * 服务项目手动输入价格
     */
    @Bind(R.id.service_price_ed)
    EditText servicePriceEd;
    /**
     * 服务项目数个
     */
    @Bind(R.id.servers_number_tv)
    EditText serversNumberTv;
    /**
     * Holds the discount as a factor that multiplies into the total. Its watcher caps the value at
     * 1 and limits it to two decimals.
     */
    @Bind(R.id.et_discount)
    EditText et_discount;
    /**
     * 服务的总金额
     */
    @Bind(R.id.service_count_price_tv)
    TextView serviceCountPriceTv;
    /**
     * 确认加单按钮
     */
    @Bind(R.id.commit_btn)
    TextView commitBtn;
    /**
     * 取消删除按钮
     */
    @Bind(R.id.cancel_btn)
    TextView cancelBtn;
    /**
     * 确认修改按钮
     */
    @Bind(R.id.commit_btn2)
    TextView commitBtn2;
    /**
     * 可以取消和删除的layout
     */
    @Bind(R.id.can_cancel_layout)
    LinearLayout canCancelLayout;
    /**
     * 修改价格
     */
    @Bind(R.id.edit_btn)
    ImageButton imageButton1;
    /**
     * 修改数量
     */
    @Bind(R.id.edit_btn2)
    ImageButton imageButton2;
    /**
     * 修改折扣
     */
    @Bind(R.id.edit_btn3)
    ImageButton imageButton3;
    /**
     * 是否是修改订单操作返回
     */
    private boolean isFinishOrder = false;
    /**
     * 是否是从订单主页跳转过来的，默认是从加单跳转过来的
     */
    private boolean isFromIndex = false;
    /**
     * 进入修改页面，点击了的项目摆放的位置
     */
    private int editIndex = 0;

    /**
     * 页面数据回调，加单
     */
    private BillingEditListener addServiceProjectCallBack;

    /**
     * 选择项目的入口，编辑时不可用
     */
    @Bind(R.id.go_choose_service_layout)
    LinearLayout goChooseServiceLayout;

    //添加产品 1 和 添加项目 0
    private int prjprd;

    //项目数据
    private ServiceInfo serverInfoData;
    //产品数据
    private ProductInfo prdInfoData;

    //订单的基本信息
    private Billing orderData;

    /**
     * Each slot N has an ll_aN and ll_pN pair. initEmpLayout shows ll_aN and hides ll_pN, while
     * showEmpLayoutOne does the reverse. Both views of a pair open the chooser dialog for slot N
     * in onClick.
     */
    @Bind(R.id.ll_a1)
    LinearLayout ll_a1;
    @Bind(R.id.ll_p1)
    LinearLayout ll_p1;
    @Bind(R.id.ll_a2)
    LinearLayout ll_a2;
    @Bind(R.id.ll_p2)
    LinearLayout ll_p2;
    @Bind(R.id.ll_a3)
    LinearLayout ll_a3;
    @Bind(R.id.ll_p3)
    LinearLayout ll_p3;
    @Bind(R.id.ll_a4)
    LinearLayout ll_a4;
    @Bind(R.id.ll_p4)
    LinearLayout ll_p4;
    @Bind(R.id.next_go_iv)
    ImageView nextGoIv;
    /**
     * These widgets live inside the staff chooser dialog, not the activity layout. They stay null
     * until initEmpDialog inflates that dialog.
     */
    TextView btn_yes, tv_service_emp;
    ImageView iv_close, iv_search;
    /**
     * dialog_ce is built only in initEmpDialog, once the employee (and, in project mode, service
     * type) loads finish. Until then showEmpDialog returns early, so slot clicks do nothing.
     */
    Dialog dialog_ce;
    RecyclerView recyclerview;
    /**
     * These text views act as the stored state of each slot. tv_pidN holds the employee id,
     * tv_pnameN the name, tv_ptypN the service type code or sales ratio, and tv_ptypnameN the
     * display label. Validation and the staff lists are rebuilt from them, and an empty tv_pidN
     * means the slot is unused.
     */
    @Bind(R.id.tv_pname1)
    TextView tv_pname1;
    @Bind(R.id.tv_pid1)
    TextView tv_pid1;
    @Bind(R.id.tv_ptyp1)
    TextView tv_ptyp1;
    @Bind(R.id.tv_ptypname1)
    TextView tv_ptypname1;
    @Bind(R.id.tv_pname2)
    TextView tv_pname2;
    @Bind(R.id.tv_pid2)
    TextView tv_pid2;
    @Bind(R.id.tv_ptyp2)
    TextView tv_ptyp2;
    @Bind(R.id.tv_ptypname2)
    TextView tv_ptypname2;
    @Bind(R.id.tv_pname3)
    TextView tv_pname3;
    @Bind(R.id.tv_pid3)
    TextView tv_pid3;
    @Bind(R.id.tv_ptyp3)
    TextView tv_ptyp3;
    @Bind(R.id.tv_ptypname3)
    TextView tv_ptypname3;
    @Bind(R.id.tv_pname4)
    TextView tv_pname4;
    @Bind(R.id.tv_pid4)
    TextView tv_pid4;
    @Bind(R.id.tv_ptyp4)
    TextView tv_ptyp4;
    @Bind(R.id.tv_ptypname4)
    TextView tv_ptypname4;
    /**
     * et_search holds the filter text for searchEmp. et_sell holds a product seller's sales ratio
     * as a whole number.
     */
    EditText et_search, et_sell;
    //弹出窗数据
    //人员数据
    List<EmpInfo> emplist;
    //销售人员
    List<ProductSeller> sellList;
    //员工类型
    List<ServiceType> empTypelist;
    /**
     * Scratch values for the slot being edited. Dialog listeners and the showPrd/PrjEmpLayout
     * loops write them, then initEmpLayout or showEmpLayoutOne copy them into slot ctyp. They
     * start as null.
     */
    String temp_id;
    String temp_name;
    String temp_typ;
    String temp_typname;
    //服务人员
    List<ServiceEmp> selist;
    /**
     * Created in initEmpDialog. searchEmp and showEmpDialog replace its data and re-mark the
     * chosen employee.
     */
    ServicePeopleAdapter servicePeopleAdapter;
    /**
     * Built on first use in popDeleteOrderDialog and reused after that.
     */
    private AlertDialog deleteOrderDialog;
    @Bind(R.id.tv_title_1)
    TextView tv_title_1;
    @Bind(R.id.tv_title_2)
    TextView tv_title_2;
    @Bind(R.id.tv_title_3)
    TextView tv_title_3;
    /**
     * rg_all holds one radio button per empTypelist entry, added in list order. showEmpDialog
     * relies on child index i matching list index i.
     */
    RadioGroup rg_all;
    LinearLayout ll_sell, ll_radio;
    @Bind(R.id.tv_title_num)
    TextView tv_title_num;
    @Bind(R.id.tv_title_discount)
    TextView tv_title_discount;
    @Bind(R.id.tv_ci)
    TextView tv_ci;
    @Bind(R.id.service_pre_tv)
    TextView servicePreTv;
    @Bind(R.id.service_people_pre_tv)
    TextView servicePeoplePreTv;
    /**
     * Holds the fourth slot. initView hides it in product mode, which uses only three sellers.
     */
    @Bind(R.id.ll_all4)
    LinearLayout ll_all4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_service_details_layout);
    }

    /**
     * Prepares the item being edited and the order it belongs to. initView dereferences
     * prdInfoData or serverInfoData, so this method has to run first.
     */
    @Override
    public void initData() {
        super.initData();
        //创建订单的基本信息
        orderData = new Billing();
        //项目 0，产品 1;
        prjprd = getIntent().getIntExtra("prjprd", 0);
        // These three flags pick below which billing activity supplies the callback and the order
        // number.
        boolean isFromCommitOrder = getIntent().getBooleanExtra("fromCommitOrder", false);
        isFinishOrder = getIntent().getBooleanExtra("isFinishOrder", false);
        boolean fromFinishOrder = getIntent().getBooleanExtra("fromFinishOrder", false);
        //恢复的数据
        String editData = getIntent().getStringExtra("editData");
        // With no editData, a new product gets id, name and servicePrice from the extras, a stand
        // price equal to that price, quantity 1 and discount 1. It is also put into orderData's
        // list, so saveAddOrderInfo sends this same object after putData fills it. With editData,
        // isFromIndex is set and the product is decoded from JSON. editIndex is its position in
        // the caller's list and is passed back to the callback.
        if (prjprd == 1) {//产品
            if (TextUtils.isEmpty(editData)) {
                //新建
                prdInfoData = new ProductInfo();
                prdInfoData.setProductId(getIntent().getStringExtra("projectNo"));
                prdInfoData.setProductName(getIntent().getStringExtra("projectName"));
                prdInfoData.setPrice(getIntent().getDoubleExtra("servicePrice", 0.00));
                prdInfoData.setStandPrice(getIntent().getDoubleExtra("servicePrice", 0.00));
                prdInfoData.setQuantity(1);
                prdInfoData.setDiscount(1);
                List<ProductInfo> psl = new ArrayList<>();
                psl.add(prdInfoData);
                orderData.setProductInfos(psl);
            } else {
                //从首页过来，编辑产品
                isFromIndex = true;
                editIndex = getIntent().getIntExtra("editIndex", 0);
                prdInfoData = GsonUtils.fromJson(editData, ProductInfo.class);
            }
        } else {//项目
            // Same two cases for a service project. A new one goes into orderData's service list;
            // an edited one is decoded from editData and keeps editIndex for the callback.
            if (TextUtils.isEmpty(editData)) {
                //新建
                serverInfoData = new ServiceInfo();
                serverInfoData.setProjectId(getIntent().getStringExtra("projectNo"));
                serverInfoData.setProjectName(getIntent().getStringExtra("projectName"));
                serverInfoData.setPrice(getIntent().getDoubleExtra("servicePrice", 0.00));
                serverInfoData.setStandPrice(getIntent().getDoubleExtra("servicePrice", 0.00));
                serverInfoData.setQuantity(1);
                serverInfoData.setDiscount(1);
                List<ServiceInfo> psl = new ArrayList<>();
                psl.add(serverInfoData);
                orderData.setServiceInfos(psl);
            } else {
                //从首页过来，编辑项目
                isFromIndex = true;
                editIndex = getIntent().getIntExtra("editIndex", 0);
                serverInfoData = GsonUtils.fromJson(editData, ServiceInfo.class);
            }
        }
        // The logged-in user becomes the only seller on orderData.
        List<Seller> saleList = new ArrayList<>();
        Seller saleInfo = new Seller();
        saleInfo.setAvatar(AppGlobalData.userInfoData.userHeadUrl);
        saleInfo.setSellerName(AppGlobalData.userInfoData.userName);
        saleInfo.setSellerId(AppGlobalData.userInfoData.userId);
        saleList.add(saleInfo);
        orderData.setSellers(saleList);
        String orderId;
        // fromCommitOrder takes precedence and uses BillFinishServiceActivity. Otherwise
        // fromFinishOrder picks BillFinishOrderActivity, and its absence picks BillNewActivity.
        // The chosen activity must be on ActivityStack, because its callback and order-number text
        // view are read directly.
        if (isFromCommitOrder) {
            addServiceProjectCallBack = ((BillFinishServiceActivity) ActivityStack.getInstance().findActivity(BillFinishServiceActivity.class)).operationServiceInfoCallBack;
            orderId = ((BillFinishServiceActivity) ActivityStack.getInstance().findActivity(BillFinishServiceActivity.class)).orderNoTv.getText().toString();
        } else {
            if (!fromFinishOrder) {
                addServiceProjectCallBack = ((BillNewActivity) ActivityStack.getInstance().findActivity(BillNewActivity.class)).addServiceProjectCallBack;
                orderId = ((BillNewActivity) ActivityStack.getInstance().findActivity(BillNewActivity.class)).orderNumTv.getText().toString();
            } else {
                addServiceProjectCallBack = ((BillFinishOrderActivity) ActivityStack.getInstance().findActivity(BillFinishOrderActivity.class)).operationServiceInfoCallBack;
                orderId = ((BillFinishOrderActivity) ActivityStack.getInstance().findActivity(BillFinishOrderActivity.class)).orderNumTv.getText().toString();
            }
        }
        // This id is later stamped onto the item as its billing id in updatePrjInfo and
        // updatePrdInfo.
        orderData.setId(orderId);
    }

    /**
     * Sets the labels for the current mode, then loads price, quantity and discount from the item
     * built in initData.
     */
    @Override
    public void initView() {
        super.initView();
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        double sprice = 0;
        int count = 0;
        double disc = 0;
        // Product mode hides the count suffix and the fourth slot, and relabels the three slots as
        // first, second and third sales. Project mode shows both and labels the slots as senior,
        // middle and junior workers.
        if (prjprd == 1) {
            setTitle("添加产品");
            servicePreTv.setText("购买产品");
            tv_title_num.setText("购买数量");
            tv_ci.setVisibility(View.GONE);
            tv_title_discount.setText("产品折扣");
            servicePeoplePreTv.setText("销售员工");
            ll_all4.setVisibility(View.GONE);
            tv_title_1.setText("第一销售");
            tv_title_2.setText("第二销售");
            tv_title_3.setText("第三销售");
            serversNoTv.setText(prdInfoData.getProductId());
            serversNameTv.setText(prdInfoData.getProductName());
            sprice = prdInfoData.getPrice();
            count = prdInfoData.getQuantity();
            disc = prdInfoData.getDiscount();
        } else {
            setTitle("添加服务项目");
            servicePreTv.setText("服务项目");
            tv_title_num.setText("服务次数");
            tv_ci.setVisibility(View.VISIBLE);
            tv_title_discount.setText("项目折扣");
            servicePeoplePreTv.setText("服务员工");
            ll_all4.setVisibility(View.VISIBLE);
            tv_title_1.setText("大工");
            tv_title_2.setText("中工");
            tv_title_3.setText("小工");
            serversNoTv.setText(serverInfoData.getProjectId());
            serversNameTv.setText(serverInfoData.getProjectName());
            sprice = serverInfoData.getPrice();
            count = serverInfoData.getQuantity();
            disc = serverInfoData.getDiscount();
        }
        // disc is a double, so String.valueOf gives "1.0" for the default discount of 1.
        servicePriceEd.setText(NumberUtils.formatTwoDecimals(sprice));
        serversNumberTv.setText(String.valueOf(count));
        et_discount.setText(String.valueOf(disc));
        // The initial total is price × count × discount. For example, 120 × 2 × 0.8 gives 192,
        // shown formatted.
        serviceCountPriceTv.setText(NumberUtils.formatTwoDecimals(sprice * count * disc));

        // ctyp is still 0 and temp_* is unset here, so every slot is reset to its empty state
        // before any edit data is applied.
        initEmpLayout();
        // When editing, the add button and the chooser entry are switched off, and the existing
        // staff are written into their slots. canCancelLayout is left as laid out. In the new-item
        // branch it is hidden, so delete and modify are not offered.
        if (isFromIndex) {
            //从订单界面开单过来，单个服务项目或产品的待确定最后价格
            commitBtn.setVisibility(View.GONE);
            nextGoIv.setVisibility(View.GONE);
            goChooseServiceLayout.setEnabled(false);
            if (prjprd == 1) {
                showPrdEmpLayout();
            } else {
                showPrjEmpLayout();
            }
        } else {
            nextGoIv.setVisibility(View.VISIBLE);
            goChooseServiceLayout.setEnabled(true);
            canCancelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 创建删除订单对话框：
     */
    private void popDeleteOrderDialog() {
        // The confirm button runs deleteOrder. The cancel listener is null, so cancelling only
        // closes the dialog.
        if (deleteOrderDialog == null) {
            deleteOrderDialog = UiUtils.createConfirmDialog(context, "", "是否删除服务项目?",
                    "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            deleteOrder();
                        }
                    }, null);
        }
        deleteOrderDialog.show();
    }

    /**
     * Outside the finish-order flow, deleting is local: the pages are closed and the callback
     * removes the line at editIndex. finish only requests closing, so the callback calls after it
     * still run. Inside that flow the server is asked to delete, with updateStatus 1.
     */
    private void deleteOrder() {
        if (!isFinishOrder) {
            //关闭所有加单页面
            finishUIActivity();
            if (prjprd == 1) {//产品
                addServiceProjectCallBack.deleteProduct(editIndex);
            } else {//项目
                addServiceProjectCallBack.deleteServiceProject(editIndex);
            }
        } else {
            //删除订单信息
            updateOrderInfo(1);
        }
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        // Both views of each slot pair, and all buttons, go through onClick.
        ll_a1.setOnClickListener(this);
        ll_p1.setOnClickListener(this);
        ll_a2.setOnClickListener(this);
        ll_p2.setOnClickListener(this);
        ll_a3.setOnClickListener(this);
        ll_p3.setOnClickListener(this);
        ll_a4.setOnClickListener(this);
        ll_p4.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        commitBtn2.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        imageButton1.setOnClickListener(this);
        imageButton2.setOnClickListener(this);
        imageButton3.setOnClickListener(this);
        goChooseServiceLayout.setOnClickListener(this);
        // A quantity starting with "0" is rejected and replaced by "1". For example, typing "05"
        // becomes "1". That setText fires this watcher again with "1", which then recomputes the
        // total.
        serversNumberTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().startsWith("0")) {
                        showToast("请输入大于0的整数!");
                        serversNumberTv.setText("1");
                    }
                    setPriceShow();
                }
            }
        });
        // Allows at most one digit after the point by dropping the last typed character. For
        // example, "12.34" becomes "12.3", and the re-entered watcher accepts it. move2last keeps
        // the cursor at the end after the replacement.
        servicePriceEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String v = s.toString();
                if (!TextUtils.isEmpty(v)) {
                    if (v.contains(".") && v.substring(v.indexOf(".") + 1).length() > 1) {
                        showToast("小数点后只能保留一位!");
                        servicePriceEd.setText(v.substring(0, v.length() - 1));
                        move2last(servicePriceEd);
                    }
                    setPriceShow();
                }
            }
        });
        // This check runs in onTextChanged. More than two decimals drops the last character, so
        // "0.855" becomes "0.85". A value above 1 is replaced by "1", so "1.5" becomes "1". The
        // comparison reads the field again, so it sees the already trimmed text.
        et_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String v = s.toString();
                if (!TextUtils.isEmpty(v)) {
                    if (v.contains(".") && v.substring(v.indexOf(".") + 1).length() > 2) {
                        showToast("小数点后只能保留两位!");
                        et_discount.setText(v.substring(0, v.length() - 1));
                        move2last(et_discount);
                    }
                    if (NumberUtils.parseDoubleSafe(et_discount.getText().toString()) > 1) {
                        showToast("折扣必须小于1。");
                        et_discount.setText("1");
                        move2last(et_discount);
                    }
                    setPriceShow();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // An empty price on losing focus becomes "0", and the total is set to "0" directly instead
        // of through setPriceShow.
        servicePriceEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(servicePriceEd.getText().toString())) {
                        servicePriceEd.setText("0");
                        serviceCountPriceTv.setText("0");
                    }
                }
            }
        });
        // An empty quantity on losing focus falls back to "1" and the total is recomputed.
        serversNumberTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(serversNumberTv.getText().toString())) {
                        serversNumberTv.setText("1");
                        setPriceShow();
                    }
                }
            }
        });
        // An empty discount on losing focus falls back to "1", meaning no reduction, and the total
        // is recomputed.
        et_discount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(et_discount.getText().toString())) {
                        et_discount.setText("1");
                        setPriceShow();
                    }
                }
            }
        });
        // The employee load chains into the service type load in project mode. The discount flag
        // request runs in parallel with it.
        getServicePeople();
        getDiscountFlag();
    }

    /**
     * Computes quantity × price × discount from the current text and shows it formatted. The price
     * text is first completed around a bare point: ".5" becomes "0.5", "." becomes "0.0" and "3."
     * becomes "3.0". For example, quantity 2 with price "3." and discount 0.9 gives 2 × 3.0 × 0.9
     * = 5.4.
     */
    private void setPriceShow() {
        int num = 1;
        try {
            num = NumberUtils.parseIntSafe(serversNumberTv.getText().toString());
        } catch (Exception e) {
        }
        String price = servicePriceEd.getText().toString();
        if (price.startsWith(".") && !price.endsWith(".")) {
            price = "0" + price;
        } else if (price.startsWith(".") && price.endsWith(".")) {
            price = "0" + price + "0";
        } else if (price.endsWith(".")) {
            price = price + "0";
        }
        double pc = 0;
        try {
            pc = NumberUtils.parseDoubleSafe(price);
        } catch (NumberFormatException e) {
        }
        double price2;
        try {
            price2 = NumberUtils.parseDoubleSafe(et_discount.getText().toString());
        } catch (NumberFormatException e) {
            price2 = 1;
        }
        double countP = num * pc * price2;
        serviceCountPriceTv.setText(NumberUtils.formatTwoDecimals(countP));
    }

    /**
     * 确认或修改
     */
    private void commitResultData() {
        // isCanCommit runs first because it builds sellList or selist, which putData then attaches
        // to the item.
        if (isCanCommit()) {
            putData();
            callEditServiceProjectBack();
        }
    }

    /**
     * Copies the on-screen values into the current item. The total is read back from the displayed
     * text, not recomputed, so onClick calls setPriceShow just before this.
     */
    private void putData() {
        if (prjprd == 1) {//产品
            prdInfoData.setQuantity(NumberUtils.parseIntSafe(serversNumberTv.getText().toString()));
            prdInfoData.setPrice(NumberUtils.parseDoubleSafe(servicePriceEd.getText().toString()));
            prdInfoData.setDiscount(NumberUtils.parseDoubleSafe(et_discount.getText().toString()));
            prdInfoData.setTotalPrice(NumberUtils.parseDoubleSafe(serviceCountPriceTv.getText().toString()));
            prdInfoData.setProductSellerList(sellList);
        } else {//项目
            serverInfoData.setQuantity(NumberUtils.parseIntSafe(serversNumberTv.getText().toString()));
            serverInfoData.setPrice(NumberUtils.parseDoubleSafe(servicePriceEd.getText().toString()));
            serverInfoData.setDiscount(NumberUtils.parseDoubleSafe(et_discount.getText().toString()));
            serverInfoData.setTotalPrice(NumberUtils.parseDoubleSafe(serviceCountPriceTv.getText().toString()));
            serverInfoData.setServiceEmps(selist);
        }
    }

    /**
     * Slots 1 to 3 with a non-empty id become sellers of type 0, 1 and 2, the slot number minus
     * one. Their scale is the ratio stored in tv_ptypN. Slot 4 is not read for products.
     */
    private void addSellPeople() {
        sellList = new ArrayList<>();
        if (!TextUtils.isEmpty(tv_pid1.getText())) {
            ProductSeller productSeller = new ProductSeller();
            productSeller.setSellerId(tv_pid1.getText().toString());
            productSeller.setSellerName(tv_pname1.getText().toString());
            productSeller.setSellerType(0);
            productSeller.setScale(Integer.parseInt(tv_ptyp1.getText().toString()));
            sellList.add(productSeller);
        }
        if (!TextUtils.isEmpty(tv_pid2.getText())) {
            ProductSeller productSeller = new ProductSeller();
            productSeller.setSellerId(tv_pid2.getText().toString());
            productSeller.setSellerName(tv_pname2.getText().toString());
            productSeller.setSellerType(1);
            productSeller.setScale(Integer.parseInt(tv_ptyp2.getText().toString()));
            sellList.add(productSeller);
        }
        if (!TextUtils.isEmpty(tv_pid3.getText())) {
            ProductSeller productSeller = new ProductSeller();
            productSeller.setSellerId(tv_pid3.getText().toString());
            productSeller.setSellerName(tv_pname3.getText().toString());
            productSeller.setSellerType(2);
            productSeller.setScale(Integer.parseInt(tv_ptyp3.getText().toString()));
            sellList.add(productSeller);
        }
    }

    /**
     * All four slots are read, and a non-empty id gives an employee of type 0 to 3. The service
     * type code and label come from that slot's tv_ptypN and tv_ptypnameN.
     */
    private void addServicePeople() {
        selist = new ArrayList<>();
        if (!TextUtils.isEmpty(tv_pid1.getText())) {
            ServiceEmp se = new ServiceEmp();
            se.setEmpId(tv_pid1.getText().toString());
            se.setEmpName(tv_pname1.getText().toString());
            se.setEmpType(0);
            se.setServiceType(tv_ptyp1.getText().toString());
            se.setServiceTypeName(tv_ptypname1.getText().toString());
            selist.add(se);
        }
        if (!TextUtils.isEmpty(tv_pid2.getText())) {
            ServiceEmp se = new ServiceEmp();
            se.setEmpId(tv_pid2.getText().toString());
            se.setEmpName(tv_pname2.getText().toString());
            se.setEmpType(1);
            se.setServiceType(tv_ptyp2.getText().toString());
            se.setServiceTypeName(tv_ptypname2.getText().toString());
            selist.add(se);
        }
        if (!TextUtils.isEmpty(tv_pid3.getText())) {
            ServiceEmp se = new ServiceEmp();
            se.setEmpId(tv_pid3.getText().toString());
            se.setEmpName(tv_pname3.getText().toString());
            se.setEmpType(2);
            se.setServiceType(tv_ptyp3.getText().toString());
            se.setServiceTypeName(tv_ptypname3.getText().toString());
            selist.add(se);
        }
        if (!TextUtils.isEmpty(tv_pid4.getText())) {
            ServiceEmp se = new ServiceEmp();
            se.setEmpId(tv_pid4.getText().toString());
            se.setEmpName(tv_pname4.getText().toString());
            se.setEmpType(3);
            se.setServiceType(tv_ptyp4.getText().toString());
            se.setServiceTypeName(tv_ptypname4.getText().toString());
            selist.add(se);
        }
    }

    /**
     * showDialog stays up across the chain. In product mode the dialog is hidden and the chooser
     * built as soon as employees arrive. In project mode that waits for getPrjServiceType. onNext
     * keeps the last list received.
     */
    private void getServicePeople() {
        showDialog();
        addSubscription(ApiClient.getInstance().getEmployees("",
                new ResponseObserver<List<EmpInfo>>() {
                    @Override
                    public void onError(Throwable ex, String message) {
                        outPutApiError(ex, message);
                    }

                    @Override
                    public void onCompleted() {
                        if (prjprd == 1) {
                            hideDialog();
                            initEmpDialog();
                        } else {
                            getPrjServiceType();
                        }
                    }

                    @Override
                    public void onNext(List<EmpInfo> userInfo) {
                        emplist = userInfo;
                    }

                    @Override
                    public void onNullException(Throwable ex) {
                        showToast("暂无开单人员!");
                    }
                }
        ));
    }

    /**
     * Once service types arrive, the chooser is built with one radio button per type. resetEmptyp
     * then fills labels for slots loaded from edit data, whose type name was left blank.
     */
    private void getPrjServiceType() {
        addSubscription(ApiClient.getInstance().getServiceTypes(
                new ResponseObserver<List<ServiceType>>() {
                    @Override
                    public void onError(Throwable ex, String message) {
                        outPutApiError(ex, message);
                    }

                    @Override
                    public void onCompleted() {
                        hideDialog();
                        initEmpDialog();
                        resetEmptyp();
                    }

                    @Override
                    public void onNext(List<ServiceType> userInfo) {
                        empTypelist = userInfo;
                    }

                    @Override
                    public void onNullException(Throwable ex) {
                        showToast("暂无开单人员!");
                    }
                }
        ));
    }

    /**
     * true makes price and discount editable and shows their edit buttons. false disables both
     * fields and hides those buttons. Quantity and imageButton2 are not affected by this flag.
     */
    void getDiscountFlag() {
        addSubscription(ApiClient.getInstance().getDiscountFlag(prjprd,
                new ResponseObserver<Boolean>() {
                    @Override
                    public void onError(Throwable ex, String message) {
                        outPutApiError(ex, message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Boolean enable) {
                        if (enable) {
                            imageButton1.setVisibility(View.VISIBLE);
                            imageButton3.setVisibility(View.VISIBLE);
                        } else {
                            imageButton1.setVisibility(View.GONE);
                            imageButton3.setVisibility(View.GONE);
                        }
                        et_discount.setEnabled(enable);
                        servicePriceEd.setEnabled(enable);
                    }

                    @Override
                    public void onNullException(Throwable ex) {

                    }
                }
        ));
    }

    /**
     * The commit buttons recompute the total first so that putData reads an up-to-date value. The
     * chooser entry asks ActivityStack to finish the price list activity and also finishes this
     * screen. Each slot pair opens the dialog for its slot number.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancel_btn:
                //删除订单操作
                popDeleteOrderDialog();
                break;
            case R.id.commit_btn:
            case R.id.commit_btn2:
                //确定加单
                setPriceShow();
                commitResultData();
                break;
            case R.id.go_choose_service_layout:
                ActivityStack.getInstance().finishActivity(BillProjectPriceListActivity.class);
                finish();
                break;
            case R.id.ll_a1:
            case R.id.ll_p1:
                showEmpDialog(1);
                break;
            case R.id.ll_a2:
            case R.id.ll_p2:
                showEmpDialog(2);
                break;
            case R.id.ll_a3:
            case R.id.ll_p3:
                showEmpDialog(3);
                break;
            case R.id.ll_a4:
            case R.id.ll_p4:
                showEmpDialog(4);
                break;
            // Each edit button focuses its field, moves the cursor to the end and toggles the soft
            // keyboard.
            case R.id.edit_btn:
                servicePriceEd.setFocusable(true);
                servicePriceEd.setFocusableInTouchMode(true);
                servicePriceEd.requestFocus();
                move2last(servicePriceEd);
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.edit_btn2:
                serversNumberTv.setFocusable(true);
                serversNumberTv.setFocusableInTouchMode(true);
                serversNumberTv.requestFocus();
                move2last(serversNumberTv);
                InputMethodManager imm2 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.edit_btn3:
                et_discount.setFocusable(true);
                et_discount.setFocusableInTouchMode(true);
                et_discount.requestFocus();
                move2last(et_discount);
                InputMethodManager imm3 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm3.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the cursor after the last character. If setSelection throws, the text is cleared
     * instead.
     */
    void move2last(EditText ed) {
        try {
            ed.setSelection(ed.getText().length());
        } catch (Exception e) {
            ed.setText("");
        }
    }

    /**
     * The slot being edited, from 1 to 4. 0 means every slot, which only happens during the first
     * initEmpLayout call. It is set by showEmpDialog and by the edit loops as type + 1.
     */
    int ctyp = 0;

    /**
     * Builds the staff chooser once, after the loads it depends on have finished. It wires search,
     * the sales ratio field, the type radio buttons, the employee list and the confirm and close
     * buttons. The dialog is sized to fill the window but not shown here.
     */
    void initEmpDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_choose_emp, null);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        rg_all = (RadioGroup) view.findViewById(R.id.rg_all);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        btn_yes = (TextView) view.findViewById(R.id.btn_yes);
        tv_service_emp = (TextView) view.findViewById(R.id.tv_service_emp);
        ll_sell = (LinearLayout) view.findViewById(R.id.ll_sell);
        ll_radio = (LinearLayout) view.findViewById(R.id.ll_radio);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        et_search = (EditText) view.findViewById(R.id.et_search);
        et_sell = (EditText) view.findViewById(R.id.et_sell);
        // Any ratio above 100 is reset to "0" as soon as it is typed. For example, typing "150"
        // becomes "0".
        et_sell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (Integer.parseInt(et_sell.getText().toString()) > 100) {
                        showToast("销售比率相加必须小于或等于100");
                        et_sell.setText("0");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_sell.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(et_sell.getText().toString())) {
                        et_sell.setText("0");
                    }
                }
            }
        });

        // Returning false lets the IME search action keep its default handling after the filter
        // runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    searchEmp();
                }
                return false;
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEmp();
            }
        });
        // The group is emptied before the radio buttons are added, so their indexes match
        // empTypelist. Checking a button stores that type's code and name in temp_typ and
        // temp_typname.
        rg_all.removeAllViews();
        if (!ListUtils.isListEmpty(empTypelist)) {
            for (int i = 0; i < empTypelist.size(); i++) {
                final ServiceType et = empTypelist.get(i);
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.radio_emptype, null);
                // Each button is 80 by 40 dp, with a 30 pixel right margin.
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ListUtils.dpToPx(context, 80), ListUtils.dpToPx(context, 40));
                lp.setMargins(0, 0, 30, 0);
                rb.setLayoutParams(lp);
                rb.setText(et.getServiceTypeName());
                rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            temp_typ = et.getServiceType();
                            temp_typname = et.getServiceTypeName();
                        }
                    }
                });
                rg_all.addView(rb);
            }
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEmpDialog();
            }
        });
        // In product mode the ratio must be 1 to 100 and is stored as temp_typ with a label such
        // as "比率：40%". In project mode a service type must be chosen. If no employee is selected,
        // temp_id is empty and initEmpLayout clears slot ctyp; otherwise showEmpLayoutOne fills
        // it.
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prjprd == 1) {
                    if (TextUtils.isEmpty(et_sell.getText())) {
                        showToast("请输入员工的销售比率");
                        return;
                    } else if (Integer.parseInt(et_sell.getText().toString()) <= 0 ||
                            Integer.parseInt(et_sell.getText().toString()) > 100) {
                        showToast("销售比率在1-100之间");
                        return;
                    } else {
                        temp_typ = et_sell.getText().toString();
                        temp_typname = "比率：" + temp_typ + "%";
                    }
                } else {
                    if (ListUtils.isStringEmpty(temp_typ)) {
                        showToast("请选择员工的服务类型");
                        return;
                    }
                }
                hideEmpDialog();
                if (ListUtils.isStringEmpty(temp_id)) {
                    initEmpLayout();
                } else {
                    showEmpLayoutOne();
                }
            }
        });
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new SpacingItemDecoration(ListUtils.dpToPx(context, 10), 0));
        servicePeopleAdapter = new ServicePeopleAdapter(context, R.layout.service_people_item_layout);
        // Selecting an employee stores their id and name in temp_id and temp_name. Deselecting
        // clears both, which makes confirm empty the slot.
        servicePeopleAdapter.setChangeListener(new SelectChangeListener() {
            @Override
            public void onSelectChange(int position, boolean isSelect) {
                if (isSelect) {
                    EmpInfo info = servicePeopleAdapter.getData().get(position);
                    temp_id = info.getEmpId();
                    temp_name = info.getEmpName();
                } else {
                    temp_id = "";
                    temp_name = "";
                }
            }
        });
        recyclerview.setAdapter(servicePeopleAdapter);
        // The window is placed at y = screen height and sized to match its parent.
        dialog_ce = new Dialog(context, R.style.dialog_common);
        dialog_ce.setContentView(view);
        Window window2 = dialog_ce.getWindow();
        WindowManager.LayoutParams wl2 = window2.getAttributes();
        wl2.x = 0;
        wl2.y = AppGlobalData.screenHeight;
        //设置窗口大小
        wl2.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl2.height = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog_ce.onWindowAttributesChanged(wl2);
    }

    /**
     * An empty key restores the full list. Otherwise employees whose id or name contains the key
     * (case-sensitive) are kept, and the current choice is marked again.
     */
    void searchEmp() {
        hideSoftKey(et_search);
        if (TextUtils.isEmpty(et_search.getText())) {
            servicePeopleAdapter.setData(emplist);
        } else {
            String key = et_search.getText().toString();
            List<EmpInfo> seplist = new ArrayList<>();
            for (EmpInfo info : emplist) {
                if (info.getEmpId().contains(key) || info.getEmpName().contains(key)) {
                    seplist.add(info);
                }
            }
            servicePeopleAdapter.setData(seplist);
            servicePeopleAdapter.setChooseEmp(temp_id);
        }
    }

    /**
     * Prepares the dialog for slot ctyp. It resets the search and the employee list, sets the
     * title, and preloads temp_* from the slot if it already has an employee. Product mode has
     * titles only for slots 1 to 3, since slot 4 is hidden there.
     */
    void showEmpDialog(int ctyp) {
        if (dialog_ce == null) {
            return;
        }
        this.ctyp = ctyp;
        temp_id = "";
        temp_typ = "";
        et_search.setText("");
        servicePeopleAdapter.setData(emplist);
        if (prjprd == 1) {
            ll_sell.setVisibility(View.VISIBLE);
            ll_radio.setVisibility(View.GONE);
            if (ctyp == 1) {
                tv_service_emp.setText("第一销售");
            } else if (ctyp == 2) {
                tv_service_emp.setText("第二销售");
            } else if (ctyp == 3) {
                tv_service_emp.setText("第三销售");
            }
        } else {
            ll_sell.setVisibility(View.GONE);
            ll_radio.setVisibility(View.VISIBLE);
            if (ctyp == 1) {
                tv_service_emp.setText("选择大工");
            } else if (ctyp == 2) {
                tv_service_emp.setText("选择中工");
            } else if (ctyp == 3) {
                tv_service_emp.setText("选择小工");
            } else if (ctyp == 4) {
                tv_service_emp.setText("选择四工");
            }
        }
        // Reuses the slot's current values, so reopening a filled slot shows its employee and its
        // type or ratio already chosen.
        if (ctyp == 1 && !TextUtils.isEmpty(tv_pid1.getText())) {
            temp_id = tv_pid1.getText().toString();
            temp_name = tv_pname1.getText().toString();
            temp_typ = tv_ptyp1.getText().toString();
        } else if (ctyp == 2 && !TextUtils.isEmpty(tv_pid2.getText())) {
            temp_id = tv_pid2.getText().toString();
            temp_name = tv_pname2.getText().toString();
            temp_typ = tv_ptyp2.getText().toString();
        } else if (ctyp == 3 && !TextUtils.isEmpty(tv_pid3.getText())) {
            temp_id = tv_pid3.getText().toString();
            temp_name = tv_pname3.getText().toString();
            temp_typ = tv_ptyp3.getText().toString();
        } else if (ctyp == 4 && !TextUtils.isEmpty(tv_pid4.getText())) {
            temp_id = tv_pid4.getText().toString();
            temp_name = tv_pname4.getText().toString();
            temp_typ = tv_ptyp4.getText().toString();
        }
        // Products show the stored ratio for editing. Projects check the radio button whose type
        // matches temp_typ, found by the shared index. With no stored type, they check the first
        // one and copy its code and name.
        if (prjprd == 1) {
            et_sell.setText(temp_typ);
        } else {
            if (!ListUtils.isListEmpty(empTypelist)) {
                //默认选中
                if (!ListUtils.isStringEmpty(temp_typ)) {
                    //选中服务类型
                    for (int i = 0; i < empTypelist.size(); i++) {
                        final ServiceType et = empTypelist.get(i);
                        if (temp_typ.equals(et.getServiceType())) {
                            RadioButton rb = (RadioButton) rg_all.getChildAt(i);
                            rb.setChecked(true);
                            break;
                        }
                    }
                } else {
                    //选中第一个
                    RadioButton rb = (RadioButton) rg_all.getChildAt(0);
                    rb.setChecked(true);
                    temp_typ = empTypelist.get(0).getServiceType();
                    temp_typname = empTypelist.get(0).getServiceTypeName();
                }
            }
        }
        // Marks temp_id in the list, or no one when it is empty.
        servicePeopleAdapter.setChooseEmp(temp_id);
        if (dialog_ce != null && !dialog_ce.isShowing()) {
            dialog_ce.show();
        }
    }

    void hideEmpDialog() {
        if (dialog_ce != null && dialog_ce.isShowing()) {
            dialog_ce.dismiss();
        }
    }

    /**
     * Writes temp_* into slot ctyp, or into all four slots when ctyp is 0, and shows ll_aN while
     * hiding ll_pN.
     */
    void initEmpLayout() {
        if (ctyp == 1 || ctyp == 0) {
            tv_pid1.setText(temp_id);
            tv_pname1.setText(temp_name);
            tv_ptyp1.setText(temp_typ);
            tv_ptypname1.setText(temp_typname);
            ll_a1.setVisibility(View.VISIBLE);
            ll_p1.setVisibility(View.GONE);
        }
        if (ctyp == 2 || ctyp == 0) {
            tv_pid2.setText(temp_id);
            tv_pname2.setText(temp_name);
            tv_ptyp2.setText(temp_typ);
            tv_ptypname2.setText(temp_typname);
            ll_a2.setVisibility(View.VISIBLE);
            ll_p2.setVisibility(View.GONE);
        }
        if (ctyp == 3 || ctyp == 0) {
            tv_pid3.setText(temp_id);
            tv_pname3.setText(temp_name);
            tv_ptyp3.setText(temp_typ);
            tv_ptypname3.setText(temp_typname);
            ll_a3.setVisibility(View.VISIBLE);
            ll_p3.setVisibility(View.GONE);
        }
        if (ctyp == 4 || ctyp == 0) {
            tv_pid4.setText(temp_id);
            tv_pname4.setText(temp_name);
            tv_ptyp4.setText(temp_typ);
            tv_ptypname4.setText(temp_typname);
            ll_a4.setVisibility(View.VISIBLE);
            ll_p4.setVisibility(View.GONE);
        }
    }

    //编辑
    void showPrdEmpLayout() {
        // Each seller's type (0 to 2) plus one gives its slot, and its scale becomes the ratio and
        // label. For example, sellerType 1 with scale 40 fills slot 2 with "比率：40%". Null entries
        // are skipped.
        List<ProductSeller> sellList = prdInfoData.getProductSellerList();
        if (!ListUtils.isListEmpty(sellList)) {
            for (ProductSeller seller : sellList) {
                if (seller != null) {
                    ctyp = seller.getSellerType() + 1;
                    temp_id = seller.getSellerId();
                    temp_name = seller.getSellerName();
                    temp_typ = seller.getScale() + "";
                    //ui显示为比率值
                    temp_typname = "比率：" + temp_typ + "%";
                    showEmpLayoutOne();
                }
            }
        }
    }

    //编辑
    void showPrjEmpLayout() {
        // Each employee's type plus one gives its slot. The label is left blank here and filled by
        // resetEmptyp once the service types have loaded.
        List<ServiceEmp> empList = serverInfoData.getServiceEmps();
        if (!ListUtils.isListEmpty(empList)) {
            for (ServiceEmp emp : empList) {
                if (emp != null) {
                    ctyp = emp.getEmpType() + 1;
                    temp_id = emp.getEmpId();
                    temp_name = emp.getEmpName();
                    temp_typ = emp.getServiceType();
                    temp_typname = "";
                    showEmpLayoutOne();
                }
            }
        }
    }

    //编辑
    void showEmpLayoutOne() {
        // The reverse of initEmpLayout for one slot: it fills the slot and shows ll_pN instead of
        // ll_aN. A ctyp outside 1 to 4 changes nothing.
        if (ctyp == 1) {
            tv_pid1.setText(temp_id);
            tv_pname1.setText(temp_name);
            tv_ptyp1.setText(temp_typ);
            tv_ptypname1.setText(temp_typname);
            ll_a1.setVisibility(View.GONE);
            ll_p1.setVisibility(View.VISIBLE);
        } else if (ctyp == 2) {
            tv_pid2.setText(temp_id);
            tv_pname2.setText(temp_name);
            tv_ptyp2.setText(temp_typ);
            tv_ptypname2.setText(temp_typname);
            ll_a2.setVisibility(View.GONE);
            ll_p2.setVisibility(View.VISIBLE);
        } else if (ctyp == 3) {
            tv_pid3.setText(temp_id);
            tv_pname3.setText(temp_name);
            tv_ptyp3.setText(temp_typ);
            tv_ptypname3.setText(temp_typname);
            ll_a3.setVisibility(View.GONE);
            ll_p3.setVisibility(View.VISIBLE);
        } else if (ctyp == 4) {
            tv_pid4.setText(temp_id);
            tv_pname4.setText(temp_name);
            tv_ptyp4.setText(temp_typ);
            tv_ptypname4.setText(temp_typname);
            ll_a4.setVisibility(View.GONE);
            ll_p4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only when service types are loaded, and only fills labels that are still blank.
     */
    void resetEmptyp() {
        if (!ListUtils.isListEmpty(empTypelist)) {
            setEmptyp(tv_ptyp1, tv_ptypname1);
            setEmptyp(tv_ptyp2, tv_ptypname2);
            setEmptyp(tv_ptyp3, tv_ptypname3);
            setEmptyp(tv_ptyp4, tv_ptypname4);
        }
    }

    /**
     * A slot with a type code but no label gets the name of the matching type. If several types
     * match, the last one wins; if none match, the label stays blank.
     */
    void setEmptyp(TextView tv_in, TextView tv_name) {
        String typ = tv_in.getText().toString();
        String tname = tv_name.getText().toString();
        if (!ListUtils.isStringEmpty(typ) && ListUtils.isStringEmpty(tname)) {
            for (ServiceType stype : empTypelist) {
                if (typ.equals(stype.getServiceType())) {
                    tv_name.setText(stype.getServiceTypeName());
                }
            }
        }
    }

    /**
     * 判断是否可以进行下一步
     *
     * @return true：可以  false:不可以
     */
    public boolean isCanCommit() {
        // An empty discount is first set to "1". Empty quantity or price blocks the commit. Then
        // the staff list must have at least one entry. For products, the ratios of filled slots
        // must add up to 100 or less, so 50 + 30 + 30 = 110 is rejected.
        if (TextUtils.isEmpty(et_discount.getText().toString())) {
            et_discount.setText("1");
        }
        if (TextUtils.isEmpty(serversNumberTv.getText().toString())) {
            showToast("服务次数不能为空!");
        } else if (TextUtils.isEmpty(servicePriceEd.getText().toString())) {
            showToast("价格不能为空!");
        } else {
            if (prjprd == 1) {//产品
                addSellPeople();
                if (ListUtils.isListEmpty(sellList)) {
                    showToast("至少设置一个销售人员!");
                    return false;
                }
            } else {//项目
                addServicePeople();
                if (ListUtils.isListEmpty(selist)) {
                    showToast("至少设置一个服务人员!");
                    return false;
                }
            }
            int total = 0;
            if (prjprd == 1) {//产品
                int f1 = !TextUtils.isEmpty(tv_pid1.getText()) ? Integer.parseInt(tv_ptyp1.getText().toString()) : 0;
                int f2 = !TextUtils.isEmpty(tv_pid2.getText()) ? Integer.parseInt(tv_ptyp2.getText().toString()) : 0;
                int f3 = !TextUtils.isEmpty(tv_pid3.getText()) ? Integer.parseInt(tv_ptyp3.getText().toString()) : 0;
                total = f1 + f2 + f3;
                if (total > 100) {
                    showToast("销售比率相加不能大于100!");
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 将编辑结果通过回调返回，或提交到服务端
     */
    private void callEditServiceProjectBack() {
        // Adding a new line either passes it to the callback, or, in the finish-order flow, saves
        // the whole orderData to the server. Editing a line either passes the change to the
        // callback at editIndex, or, in the finish-order flow, sends an update with updateStatus
        // 0.
        if (!isFromIndex) {
            //进入订单的单个项目的加单操作，直接放于列表
            if (!isFinishOrder) {
                finishUIActivity();
                if (prjprd == 1) {//产品
                    //保存当前项目信息
                    addServiceProjectCallBack.addProduct(prdInfoData);
                } else {//项目
                    //保存当前项目信息
                    addServiceProjectCallBack.addServiceProject(serverInfoData);
                }
            } else {
                //保存加单信息到服务端
                saveAddOrderInfo();
            }
        } else {
            //从订单详情列表过来，修改单个项目
            if (!isFinishOrder) {
                finishUIActivity();
                if (prjprd == 1) {//产品
                    addServiceProjectCallBack.modifyProduct(editIndex, prdInfoData);
                } else {//项目
                    //保存当前项目信息
                    addServiceProjectCallBack.modifyServiceProject(editIndex, serverInfoData);
                }
            } else {
                updateOrderInfo(0);
            }
        }
    }


    /**
     * updateStatus 1 deletes (from deleteOrder) and 0 updates (from callEditServiceProjectBack).
     * The item type follows prjprd.
     */
    private void updateOrderInfo(int updateStatus) {
        if (prjprd == 1) {//产品
            updatePrdInfo(updateStatus);
        } else {//项目
            //更新或删除单个服务项目
            updatePrjInfo(updateStatus);
        }
    }

    /**
     * 保存项目的更新信息
     */
    private void updatePrjInfo(final int updateStatus) {
        // Stamps the order id, the operation code and the current user onto the item, and logs a
        // clone of it as JSON. When the call completes, the pages are closed and the callback
        // deletes or replaces the line at editIndex.
        showDialog();
        //设置参数
        serverInfoData.setBillingId(orderData.getId());//订单的编号
        serverInfoData.setUpdateStatus(updateStatus);//更新的操作码
        serverInfoData.setSellerId(AppGlobalData.userInfoData.userId);
        try {
            LogUtils.logError("修改开单_项目:" + GsonUtils.toJson2(serverInfoData.clone()));
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        addSubscription(ApiClient.getInstance().updateServiceInfo(updateStatus, serverInfoData,
                new ResponseObserver<Object>() {
                    @Override
                    public void onError(Throwable e, String message) {
                        outPutApiError(e, message);
                        // The failure toast says delete or update according to updateStatus.
                        String show = updateStatus == 1 ? "删除" : "更新";
                        showToast(show + "加单信息失败!");
                    }

                    @Override
                    public void onCompleted() {
                        hideDialog();
                        finishUIActivity();
                        //保存当前项目信息
                        if (updateStatus == 1) {
                            addServiceProjectCallBack.deleteServiceProject(editIndex);
                        } else {
                            addServiceProjectCallBack.modifyServiceProject(editIndex, serverInfoData);
                        }
                    }

                    @Override
                    public void onNext(Object result) {

                    }

                    @Override
                    public void onNullException(Throwable e) {
                        showToast("没有开单信息了!");
                    }
                }));
    }

    /**
     * 保存产品的更新信息
     */
    private void updatePrdInfo(final int updateStatus) {
        // Same steps as updatePrjInfo for a product, except that the callback runs before
        // finishUIActivity rather than after it.
        showDialog();
        //设置参数
        prdInfoData.setBillingId(orderData.getId());//订单的编号
        prdInfoData.setUpdateStatus(updateStatus);//更新的操作码
        prdInfoData.setSellerId(AppGlobalData.userInfoData.userId);
        try {
            LogUtils.logError("修改开单_产品:" + GsonUtils.toJson2(prdInfoData.clone()));
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        addSubscription(ApiClient.getInstance().updateProductInfo(updateStatus, prdInfoData,
                new ResponseObserver<Object>() {
                    @Override
                    public void onError(Throwable e, String message) {
                        outPutApiError(e, message);
                        String show = updateStatus == 1 ? "删除" : "更新";
                        showToast(show + "加单信息失败!");
                    }

                    @Override
                    public void onCompleted() {
                        hideDialog();
                        //保存当前项目信息
                        if (updateStatus == 1) {
                            addServiceProjectCallBack.deleteProduct(editIndex);
                        } else {
                            addServiceProjectCallBack.modifyProduct(editIndex, prdInfoData);
                        }
                        finishUIActivity();
                    }

                    @Override
                    public void onNext(Object result) {

                    }

                    @Override
                    public void onNullException(Throwable e) {
                        showToast("没有开单信息了!");
                    }
                }));
    }

    /**
     * 保存添加的订单信息
     */
    private void saveAddOrderInfo() {
        // Sends the whole orderData, including the new item put into its list by initData and
        // filled by putData. The Billing returned by the server refreshes the caller through
        // refreshLayoutData after the pages are closed.
        showDialog();
        addSubscription(ApiClient.getInstance().saveBilling(orderData, new ResponseObserver<Billing>() {
            @Override
            public void onError(Throwable e, String message) {
                outPutApiError(e, message);
                showToast("保存加单信息失败!");
            }

            @Override
            public void onCompleted() {
                hideDialog();
            }

            @Override
            public void onNext(Billing userInfo) {
                finishUIActivity();
                addServiceProjectCallBack.refreshLayoutData(userInfo);
            }

            @Override
            public void onNullException(Throwable e) {
                showToast("没有开单信息了!");
            }
        }));
    }

    /**
     * 关闭加单相关的页面
     */
    private void finishUIActivity() {
        // Asks ActivityStack to finish the price list and product/project selection activities,
        // then finishes this one, which leaves the screen that opened the add flow.
        ActivityStack.getInstance().finishActivity(BillProjectPriceListActivity.class);
        ActivityStack.getInstance().finishActivity(BillSelectPrdPrjActivity.class);
        finish();
    }
}
