/*
 * Drives the employee's store screen, which shows the user's sales records and performance totals
 * for a chosen date range and lets the user edit the wallet account used for payouts. Date choices
 * from a popup menu or a calendar activity update startDate/endDate, and changeSelectDate turns
 * them into the dateFrom/dateTo strings that every sales request sends. A pull refresh or load
 * more calls getMySalesRecord and GetSalesPerformanceData, with pageNum as the shared paging
 * cursor; empty or failed record pages post handler messages that handleMessageCallBack turns into
 * layout changes. Wallet data is fetched into the dialog by getWalletSetting and saved by
 * setWalletInfo once canCommit accepts the fields that getInputData read.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.d.c_2;
import com.google.gson.reflect.TypeToken;
import com.kogitune.activity_transition.ActivityTransition;
import com.kogitune.activity_transition.ExitActivityTransition;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.activity.databinding.MyStoreBinding;
import com.rentelor.empclient.adapter.SalesRecordAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.SalesPerformance;
import com.rentelor.empclient.bean.StoreOrder;
import com.rentelor.empclient.bean.WalletBean;
import com.rentelor.empclient.callback.CommitChangeChecker;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.dialog.WalletSettingDialog;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的小店
 */
public class MyStoreActivity
        extends BaseActivity
        implements CommitChangeChecker {

    /**
     * Page requested next by getMySalesRecord: refresh resets it to 1, and it advances by one only
     * after a non-empty page arrives, so a failed or empty page is asked for again on the next
     * load.
     */
    private int pageNum = 1;
    /**
     * The chosen range as dates; changeSelectDate must run after any change so the request strings
     * below match.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Range bounds as "yyyy-MM-dd" strings sent to both sales requests; refresh and load more
     * refuse to query while either is empty.
     */
    private String dateFrom;
    private String dateTo;
    MyStoreBinding binding;
    private SalesRecordAdapter salesRecordAdapter;
    /**
     * Popup menu labels; the last entry opens the calendar picker, and the others map by index
     * onto the cases in upDateShow.
     */
    private String[] mMenuItems;
    private c_2 chooseDatePopWindow;
    private WalletSettingDialog walletSettingDialog;
    /**
     * Account kind for the wallet form: 60 whenever the Alipay box is selected and 61 for a bank
     * card, as set by the checkbox listeners and setWalletData.
     */
    private int accountType = 60;
    /**
     * Form values captured by getInputData and then checked by canCommit, so that call must come
     * first.
     */
    private String accountNum;
    private String accountName;
    private String depositBank;
    /**
     * Last wallet data loaded from or saved to the server; the settings button only fetches again
     * when this is null.
     */
    private WalletBean walletBean;
    /**
     * Exit animation back to the head image, started from the launching intent and run by
     * onBackPressed.
     */
    private ExitActivityTransition exitTransition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_store);
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        binding.tvName.setText(AppGlobalData.userInfoData.userName + "的小店");
        ImageUtils.loadImageWithTransform(this, AppGlobalData.userInfoData.userHeadUrl, binding.ivHead,
                ListUtils.dpToPx(MainApp.appContext, 100),ListUtils.dpToPx(MainApp.appContext, 100));

        // Takes the transition data from the launching intent and animates it onto ivHead over 500
        // ms; the returned object is kept so back navigation can reverse it.
        exitTransition = ActivityTransition.with(getIntent()).to(binding.ivHead).duration(500).start(savedInstanceState);

        walletBean= new WalletBean();
        mMenuItems = new String[]{"昨天", "当天", "当月", "上月", "自选"};
        // Both bounds start at the current day, so the first load before any menu choice covers
        // just today.
        startDate = endDate = new Date();

        // Fills dateFrom/dateTo before the first automatic refresh at the end of onCreate, which
        // would otherwise be rejected as an invalid range.
        changeSelectDate();
        // Loads the wallet data quietly (false means no dialog) so the form is already filled when
        // the user opens it.
        getWalletSetting(false);

        walletSettingDialog = new WalletSettingDialog(this, R.layout.account_set_dialog, R.style.pop_dialog);
        chooseDatePopWindow = new c_2(this, mMenuItems);
        chooseDatePopWindow.a("请选择")
                .a(android.support.v4.content.ContextCompat.getColor(context, R.color.system_bg))
                .showAnim(new com.flyco.a.d.a_2())
                .dismissAnim(new com.flyco.a.e.b_2());
        // Menu clicks arrive here with the item position; the popup closes first in every case.
        chooseDatePopWindow.a(new com.flyco.dialog.b.b_2() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseDatePopWindow.dismiss();
                // The last item (index 4) starts the calendar activity with request code 12, whose
                // result is handled in onActivityResult; other indexes set a preset range at once.
                if (position == mMenuItems.length - 1) {
                    Intent selectDateIntent = new Intent(context, MultiSelectCalendarActivity.class);
                    startActivityForResult(selectDateIntent, 12);
                } else {
                    upDateShow(position);
                    binding.recycler.a();//自动刷新
                }
            }
        });


        // One shared onClick handles the date row, the settings button and both dialog buttons,
        // telling them apart by view id.
        binding.dateTimeLayout.setOnClickListener(this);
        binding.settingAccountBtn.setOnClickListener(this);
        walletSettingDialog.getCancelBtn().setOnClickListener(this);
        walletSettingDialog.getCommitBtn().setOnClickListener(this);
        // The two checkboxes act as a radio pair: each listener sets the other box to the opposite
        // state and updates accountType and the bank field to match.
        walletSettingDialog.getAlipaySelectCb()
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking Alipay disables and empties the bank name field, since only
                        // bank cards need a deposit bank.
                        if (walletSettingDialog.getAlipaySelectCb().isChecked() == true) {
                            walletSettingDialog.getBankCardSelectCb().setChecked(false);
                            walletSettingDialog.getBankTypeEd().setEnabled(false);
                            accountType = 60;
                            walletSettingDialog.getAccountEd().setHint("请输入支付宝账户");
                            walletSettingDialog.getBankTypeEd().setText("");
                        } else {
                            walletSettingDialog.getAccountEd().setHint("请输入银行卡账户");
                            walletSettingDialog.getBankTypeEd().setEnabled(true);
                            walletSettingDialog.getBankCardSelectCb().setChecked(true);
                            accountType = 61;
                        }
                    }
                });

        walletSettingDialog.getBankCardSelectCb()
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Mirror of the Alipay listener, keeping accountType and the enabled bank
                        // field tied to whichever box ends up checked.
                        if (walletSettingDialog.getBankCardSelectCb().isChecked() == true) {
                            walletSettingDialog.getAlipaySelectCb().setChecked(false);
                            walletSettingDialog.getBankTypeEd().setEnabled(true);
                            accountType = 61;
                        } else {
                            walletSettingDialog.getAlipaySelectCb().setChecked(true);
                            walletSettingDialog.getBankTypeEd().setEnabled(false);
                            accountType = 60;
                            walletSettingDialog.getBankTypeEd().setText("");
                        }
                    }
                });

        salesRecordAdapter = new SalesRecordAdapter(this);
        binding.recycler.setAdapter(salesRecordAdapter);
        // Refresh and load more share the same request pair; they differ only in refresh starting
        // again from page 1.
        binding.recycler.setBothRefresh(new com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                // Both bounds must be set; otherwise a toast is shown and no request is made.
                if (!TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo)) {
                    getMySalesRecord();
                    GetSalesPerformanceData();
                } else {
                    showToast("查询日期无效,请重新选择日期!");
                }
            }

            @Override
            public void loadMore() {
                // Load more keeps the current pageNum, which getMySalesRecord moved forward after
                // the last successful page.
                if (!TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo)) {
                    getMySalesRecord();
                    GetSalesPerformanceData();
                } else {
                    showToast("查询日期无效,请重新选择日期!");
                }
            }
        });

        binding.recycler.a();//自动刷新
    }

    @Override
    public void onBackPressed() {
        // Runs the exit animation instead of calling super, so the animation finishes the screen.
        exitTransition.exit(this);
    }

    /**
     * Fetches totals for the whole date range and writes them into the header text views; it runs
     * on every refresh and load more, not once per range.
     */
    private void GetSalesPerformanceData() {
        if (haveNet(false)) {
            ApiClient.getSalesPerformance(dateFrom, dateTo,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ApiClient.parseResponse("获取小店销售业绩", response,
                                    new TypeToken<BaseResponse<SalesPerformance>>() {
                                    }.getType(),
                                    new ResultCallback<SalesPerformance>() {
                                        @Override
                                        public void success(String message, SalesPerformance data) {
                                            // A success with no data is treated as a failure and
                                            // only shows a toast.
                                            if (data != null) {
                                                binding.preferentialPriceTv.setText(NumberUtils.formatDecimal(data.getTotalDiscountAmt(), 1));
                                                binding.mallPriceTv.setText(NumberUtils.formatDecimal(data.getTotalOutProductAmt(), 1));
                                                binding.vouchersNumTv.setText(NumberUtils.formatDecimal(data.getTotalNuomiAmt(), 1));
                                                // Concatenating with an empty string hands setText
                                                // the order count as text.
                                                binding.tvNuomi.setText("" + data.getTotalNuomiOrder());
                                            } else {
                                                showToast("获取小店销售业绩异常！");
                                            }
                                        }

                                        @Override
                                        public void failed(String message, int errorId, String errorMessage) {
                                            // Hides the loading dialog even though this request
                                            // never showed one, so it can close one opened by the
                                            // wallet calls.
                                            showToast("获取小店销售业绩异常！");
                                            hideDialog();
                                        }
                                    });
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast("获取小店销售业绩异常！");
                            hideDialog();
                        }
                    });
        }
    }

    /**
     * Positions 0 to 3 map to yesterday, today, this month and last month; position 4 never
     * reaches here because the menu listener sends it to the calendar.
     */
    private void upDateShow(int position) {
        switch (position) {
            case 0:
                chooseYesterday();
                break;
            case 1:
                chooseToday();
                break;
            case 2:
                chooseCurrentMonth();
                break;
            case 3:
                choosePrevMonth();
                break;
        }
    }

    private void chooseYesterday() {
        // Start and end are the same day, one day before now, so both strings hold one date.
        startDate = endDate = DateUtils.addDays(new Date(), -1);
        changeSelectDate();
    }

    private void chooseToday() {
        startDate = endDate = new Date();
        changeSelectDate();
    }

    private void chooseCurrentMonth() {
        // Spans the current month from its first day to its end, both taken from DateUtils.
        startDate = DateUtils.getFirstDayOfThisMonth();
        endDate = DateUtils.getEndOfThisMonth();
        changeSelectDate();
    }

    private void choosePrevMonth() {
        // Spans the previous month, both ends computed from the current date.
        startDate = DateUtils.getFirstDayOfPreviousMonth();
        endDate = DateUtils.getLastDayOfPreviousMonthFromNow();
        changeSelectDate();
    }

    /**
     * The only place dateFrom/dateTo are derived; for example a range of one day gives equal
     * strings, and the label reads that date twice joined by " ~ ".
     */
    private void changeSelectDate() {
        dateFrom = DateUtils.format3(startDate, "yyyy-MM-dd");
        dateTo = DateUtils.format3(endDate, "yyyy-MM-dd");
        binding.dateTimeTv.setText(DateUtils.format3(startDate, "yyyy-MM-dd") + " ~ " + DateUtils.format3(endDate, "yyyy-MM-dd"));
    }

    /**
     * Sends the edited wallet data with the loading dialog shown; on success the dialog closes and
     * the sent object becomes walletBean, on failure the form stays open for another try.
     */
    public void setWalletInfo(final WalletBean walletData) {
        if (haveNet(false)) {
            showDialog();
            ApiClient.saveWalletInfo(
                    walletData,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The loading dialog is hidden before parsing, so it closes on both
                            // parse outcomes.
                            hideDialog();
                            ApiClient.parseResponse("设置钱包账户信息", response,
                                    new TypeToken<BaseResponse<Object>>() {
                                    }.getType(),
                                    new ResultCallback<Object>() {
                                        @Override
                                        public void success(String message, Object data) {
                                            printfSuccessData("设置钱包账户信息", data);
                                            walletSettingDialog.dismiss();
                                            // Only replaced after the server accepted it, so a
                                            // failed save leaves the previously loaded data in
                                            // walletBean.
                                            walletBean = walletData;
                                        }

                                        @Override
                                        public void failed(String message, int errorId, String errorMessage) {
                                            otherError(message, errorId, errorMessage);
                                        }
                                    });
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast("设置钱包账户信息异常！");
                            hideDialog();
                        }
                    }, httpTag);
        }
    }

    /**
     * Loads the wallet data into the dialog form; popDialog decides whether the dialog opens once
     * the data is applied, so a caller can prefill without showing it.
     */
    public void getWalletSetting(final boolean popDialog) {
        if (haveNet(false)) {
            showDialog();
            ApiClient.getWalletInfo(
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            hideDialog();
                            ApiClient.parseResponse("获取钱包账户信息", response,
                                    new TypeToken<BaseResponse<WalletBean>>() {
                                    }.getType(),
                                    new ResultCallback<WalletBean>() {
                                        @Override
                                        public void success(String message, WalletBean data) {
                                            printfSuccessData(message, data);
                                            setWalletData(data);

                                            // The dialog is shown only after setWalletData, so it
                                            // never opens with stale fields.
                                            if(popDialog){
                                                walletSettingDialog.show();
                                            }
                                        }

                                        @Override
                                        public void failed(String message, int errorId, String errorMessage) {
                                            otherError(message, errorId, errorMessage);
                                        }
                                    });
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast("获取钱包账户信息异常！");
                            hideDialog();
                        }
                    }, httpTag);
        }
    }

    /**
     * Resets the form to Alipay mode, then switches to bank card only when a bank number exists,
     * so a stored bank card wins over a stored Alipay account.
     */
    private void setWalletData(WalletBean walletBean){
        this.walletBean=walletBean;
        accountType = 60;
        walletSettingDialog.getNameEd().setText(walletBean.getRealname());
        // Checking Alipay first starts from a known state; a later bank card check then unchecks
        // it through the bank listener.
        walletSettingDialog.getAlipaySelectCb().setChecked(true);
        // With a bank number the bank box is checked before the bank name is written, because the
        // mode switch is what enables that field.
        if(!TextUtils.isEmpty(walletBean.getBankNo())){
            walletSettingDialog.getBankCardSelectCb().setChecked(true);
            walletSettingDialog.getAccountEd().setText(walletBean.getBankNo());
            walletSettingDialog.getBankTypeEd().setText(walletBean.getBankName());
            accountType = 61;
        }else if(!TextUtils.isEmpty(walletBean.getAlipay())){
            walletSettingDialog.getAccountEd().setText(walletBean.getAlipay());
        }
    }

    /**
     * Requests one page of sales records for the current range and page; the adapter gets each
     * page tagged with its number, and handler messages 7, 8 and 6 mark empty, failed and
     * network-error results.
     */
    private void getMySalesRecord() {
        if (haveNet(true)) {
            ApiClient.getSalesRecords(dateFrom, dateTo, pageNum,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ApiClient.parseResponse("获取员工销售记录", response,
                                    new TypeToken<BaseResponse<List<StoreOrder>>>() {
                                    }.getType(),
                                    new ResultCallback<List<StoreOrder>>() {
                                        @Override
                                        public void success(String message, List<StoreOrder> data) {
                                            printfSuccessData(message, data);
                                            // An empty page ends loading without moving pageNum;
                                            // on page 1 the handler then clears the list.
                                            if (ListUtils.isEmpty(data)) {//没有数据了
                                                handler.sendEmptyMessage(7);
                                                binding.recycler.b(pageNum);
                                            } else {
                                                // For example, after a refresh loads page 1 with
                                                // records, setData gets page 1 and pageNum becomes
                                                // 2, so the next load more asks for page 2.
                                                binding.recycler.c(pageNum);
                                                salesRecordAdapter.setData(pageNum, data);
                                                pageNum++;
                                            }
                                        }

                                        @Override
                                        public void failed(String message, int errorId, String errorMessage) {
                                            // A server-side failure reports through otherError and
                                            // then posts message 8, which clears the list only
                                            // when it was the first page.
                                            otherError(message, errorId, errorMessage);
                                            handler.sendEmptyMessage(8);
                                            binding.recycler.b(pageNum);
                                        }
                                    });
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast("获取员工销售记录异常！");
                            // Transport errors post message 6; like the other cases, the list is
                            // cleared only if pageNum is still 1.
                            handler.sendEmptyMessage(6);
                            binding.recycler.b(pageNum);
                        }
                    }, httpTag);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.date_time_layout:
                chooseDatePopWindow.show();
                break;
            case R.id.setting_account_btn:
                // A null walletBean fetches first and opens the dialog after success; otherwise
                // the form already holds the loaded or last saved data.
                if(walletBean==null) {
                    getWalletSetting(true);
                }else {
                    walletSettingDialog.show();
                }
                break;
            case R.id.cancel_btn:
                walletSettingDialog.dismiss();
                break;
            case R.id.commit_btn:
                // getInputData must run before canCommit, because it fills accountNum, accountName
                // and depositBank, which canCommit checks.
                final WalletBean walletData = getInputData();
                if (canCommit()) {
                    setWalletInfo(walletData);
                }
                break;
        }
    }

    /**
     * Reads the trimmed form fields into the activity fields and builds the WalletBean to send,
     * putting the account number in the Alipay or bank slot chosen by accountType.
     */
    private WalletBean getInputData() {
        accountNum = walletSettingDialog.getAccountEd().getText().toString().trim();
        accountName = walletSettingDialog.getNameEd().getText().toString().trim();
        depositBank = walletSettingDialog.getBankTypeEd().getText().toString().trim();
        WalletBean walletData= new WalletBean();
        // Only one of alipay and bankNo is set; the other stays as the new WalletBean left it.
        if (accountType==60) {
            walletData.setAlipay(accountNum);
        } else  {
            walletData.setBankNo(accountNum);
        }
        walletData.setRealname(accountName);
        // The bank name is sent in both modes; in Alipay mode the checkbox listeners have emptied
        // that field.
        walletData.setBankName(depositBank);
        return walletData;
    }

    /**
     * Checks the fields in order and shows a toast only for the first missing one, returning true
     * just when the account number and name are present and, for bank cards, the bank name too.
     */
    private boolean canCommit() {
        boolean bsg = false;
        if (TextUtils.isEmpty(accountNum)) {
            showToast("账号不能为空!");
        } else if (TextUtils.isEmpty(accountName)) {
            showToast("户名不能为空!");
        } else if (accountType == 61 && TextUtils.isEmpty(depositBank)) {
            showToast("账户类型为银行卡时开户行不能为空!");
        } else {
            bsg = true;
        }
        return bsg;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the range and list as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12://选择时间
                    // The calendar result must hold at least two "yyyy-MM-dd" strings, the first
                    // read as start and the second as end; each one is logged.
                    ArrayList<String> dates = data.getStringArrayListExtra("date_Time");
                    for (String date : dates)
                        LogUtils.logError("选择的日期是:" + date);
                    startDate = DateUtils.parse2(dates.get(0), "yyyy-MM-dd");
                    endDate = DateUtils.parse2(dates.get(1), "yyyy-MM-dd");
                    // Rebuilds the request strings from the parsed dates before the refresh, so
                    // the reload uses the new range.
                    changeSelectDate();
                    binding.recycler.a();//自动刷新
                    break;
            }
        }
    }

    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        // Maps each message code to a layout method: 6 server error, 7 no data, 8 data error, 9 no
        // network.
        switch (msg.what) {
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
     * Each show method logs its case and then clears the adapter only while pageNum is 1, so a
     * failed later page keeps the rows already loaded.
     */
    private void showServersLayout() {
        LogUtils.logError("服务器抽风!");
        binding.recycler.b();
        if (pageNum == 1)
            updateAdapterData();
    }

    private void showDataErrorLayout() {
        LogUtils.logError("数据出错!");
        binding.recycler.b();
        if (pageNum == 1)
            updateAdapterData();
    }

    /**
     * Shared by the four show methods; empties the list when the first page of a range fails or
     * comes back empty.
     */
    private void updateAdapterData() {
        salesRecordAdapter.clear();
    }

    private void showNoneDataLayout() {
        LogUtils.logError("没有数据!");
        binding.recycler.b();
        if (pageNum == 1)
            updateAdapterData();
    }

    private void showNoNetLayout() {
        LogUtils.logError("网络连接错误!");
        binding.recycler.b();
        if (pageNum == 1)
            updateAdapterData();
    }

    @Override
    public boolean canCommitChange(Date startDate, Date endDate) {
        boolean result = true;
        if (DateUtils.daysBetween(startDate, endDate) < 0) {
            showToast("开始时间应该小于结束时间!");
        } else if (DateUtils.daysBetween(startDate, new Date()) >= 0
                && DateUtils.daysBetween(endDate, new Date()) >= 0) {
            result = false;
        } else {
            showToast("不能查询今天以后的日期!");
        }
        return result;
    }
}
