/*
 * Shows the signed-in employee's current order ledger in a pull-to-refresh list. On POS devices,
 * tapping an order reprints its receipt and long-pressing one starts a refund through the
 * device-specific helper picked by the AposUtil checks. The results of those helpers come back
 * through onActivityResult. A successful result starts a CountDownTimer that runs every 3 seconds.
 * TimeCount marks the refunded order as payStatus 3 through updateStatus, and TimeCount2 saves the
 * card transaction through toSaveBank; each keeps calling until a call succeeds and sets the
 * shared saveCompleted flag. Each success closes the waiting dialog and reloads the list, and
 * finish cancels any timer still running.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalsalin.pay.sdk.PayClient;
import com.dalsalin.pay.sdk.protocol.TransActionResult;
import com.dalsalin.pay.sdk.protocol.TransQueryRequest;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huiyi.nypos.pay.thirdpay.ThirdTransResponse;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.adapter.ScanPayOrderAdapter;
import com.rentelor.empclient.apos.AposUtil;
import com.rentelor.empclient.apos.MSPayUtil;
import com.rentelor.empclient.apos.TransUtil;
import com.rentelor.empclient.apos.UMSPayUtil;
import com.rentelor.empclient.apos.UMSTransData;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.PayTO;
import com.rentelor.empclient.bean.PrintBean;
import com.rentelor.empclient.bean.PrintJsonBean;
import com.rentelor.empclient.bean.StoreOrder;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.RequestManager;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.util.UiUtils;
import com.rentelor.empclient.dialog.DialogTuikuan;
import com.rentelor.empclient.dialog.DialogWaitPay;
import com.ums.AppHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 获取商户流水
 */
public class QRCodePayTodayOrderActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder and set back to null on unbind.
     */
    @Bind(R.id.pull_refresh_view)
    PullToRefreshListView ptrListView;
    @Bind(R.id.empty_layout)
    View emptyView;


    /**
     * Adapter behind the list. Its item index is one less than the ListView position the click
     * handlers receive.
     */
    private ScanPayOrderAdapter scanPayOrderAdapter;


    /**
     * The last orders loaded successfully. onActivityResult uses them to tell whether a returned
     * card transaction was already saved; the list is reset to empty when a load returns nothing
     * or fails.
     */
    private List<StoreOrder> datals;
    /**
     * Calls updateStatus for one order id on each tick until the server accepts the refund; null
     * when idle.
     */
    private TimeCount timeCount;
    /**
     * Sends one card transaction to toSaveBank on each tick until the save succeeds or the server
     * answers 500.
     */
    private TimeCount2 timeCount2;
    /**
     * Waiting dialog shown while either timer runs; closed by the 200/success handlers and by the
     * 500 branch of toSaveBank.
     */
    private DialogWaitPay wDialog;
    /**
     * Stop flag shared by both timers. It is reset to false before a timer starts and set true
     * once the matching server call succeeds, so later ticks do nothing.
     */
    private boolean saveCompleted;
    /**
     * Id of the order last picked for a refund. The long-press handler sets it and the
     * refund-result branches read it, so the long press must happen before its refund result
     * arrives.
     */
    private String billid="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_scan_pay_today_order);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("今日账本", true);
        /**
         * POS机且非民生时设置末笔打印
         */
        if (AposUtil.getInstance().checkFacility(this)) {
            // The right-hand last-receipt menu appears only on POS devices that are not Minsheng.
            // This matches clickRightTextMenu, which only handles Huiyi and UMS.
            if (!AposUtil.getInstance().isMinsheng(this)) {
                setRightTextTitle("末笔打印", 0);
            }
        }

        setPullToRefreshView(ptrListView);

        setEmptyView(emptyView);

        scanPayOrderAdapter = new ScanPayOrderAdapter(this, new ArrayList<StoreOrder>());

        // With PULL_FROM_START only the pull-down gesture is offered. Both callbacks reload the
        // same full list, because loadOrder has no paging.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrListView.setAdapter(scanPayOrderAdapter);

        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                loadOrder();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                loadOrder();
            }
        });

        /**
         * 长按退款，点击重新打印（仅POS机）
         */
        if (AposUtil.getInstance().checkFacility(this)) {
            ((ListView) ptrListView.getRefreshableView()).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Cleared first, so a press that is rejected below leaves no old id for a
                    // later refund result.
                    billid="";
                    final StoreOrder order = scanPayOrderAdapter.getItem(position - 1);
                    // A refund is offered only for status-18 orders, or for any order on a
                    // Minsheng device. Orders already at payStatus 3, the value updateStatus
                    // writes, are ignored without a message.
                    if ((order.getStatus() != null && order.getStatus() == 18) || AposUtil.getInstance().isMinsheng(context)) {
                        if (order.getPayStatus() == null || order.getPayStatus() != 3) {
                            // Picks the channel this device reports, defaulting to Huiyi. For
                            // example, on a UMS device an order whose posChannel is the Huiyi
                            // channel is refused, while an order with no posChannel is accepted.
                            String pos = AposUtil.CHANNEL_HUIYI;
                            if (AposUtil.getInstance().isUMS(context))
                                pos = AposUtil.CHANNEL_UMS;
                            else if (AposUtil.getInstance().isMinsheng(context))
                                pos = AposUtil.CHANNEL_MINSHENG;
                            if (ListUtils.isEmpty(order.getPosChannel()) || pos.equals(order.getPosChannel())) {
                                billid = order.getId();
                                new DialogTuikuan(context, new DualClickListener() {
                                    @Override
                                    public void click1() {

                                        // Sends the refund to the helper for this device. Huiyi
                                        // takes the amount as a two-decimal string plus the
                                        // order's objectId and desc; UMS and Minsheng take only
                                        // desc. The outcome returns through onActivityResult.
                                        if (AposUtil.getInstance().isHuiyi(QRCodePayTodayOrderActivity.this)) {
                                            AposUtil.getInstance().doCancel(convertToTimeTwo(order.getAmount()), order.getObjectId(),order.getDesc(), QRCodePayTodayOrderActivity.this);
                                        } else {
                                            if (AposUtil.getInstance().isUMS(QRCodePayTodayOrderActivity.this)) {
                                                UMSPayUtil.getInstance().doCancel(QRCodePayTodayOrderActivity.this, order.getDesc());
                                            } else {
                                                if (AposUtil.getInstance().isMinsheng(QRCodePayTodayOrderActivity.this)) {
                                                    MSPayUtil.getInstance().doCancel(QRCodePayTodayOrderActivity.this, order.getDesc());
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void click2() {

                                    }
                                }).show();

                            } else{
                                showToast("非本POS机支付订单，不可退款");
                            }
                        }

                    }
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });

            ((ListView) ptrListView.getRefreshableView()).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    final StoreOrder order = scanPayOrderAdapter.getItem(position - 1);

                    // Copies the employee identity from the global user data and the order's
                    // fields into one PayTO, which both the server query and the print path read.
                    final PayTO payTO = new PayTO();

                    payTO.custId = AppGlobalData.userInfoData.custId;
                    payTO.compId = AppGlobalData.userInfoData.compId;
                    payTO.empId = AppGlobalData.userInfoData.userId;
                    payTO.payee = AppGlobalData.userInfoData.userName;
                    // tradeNo comes from objectId and outTradeNo from the order id; the receipt
                    // prints them as the trade number and the system order number.
                    payTO.tradeNo = order.getObjectId();
                    payTO.outTradeNo = order.getId();
                    payTO.authCode = order.getAuthcode();
                    payTO.totalFee = order.getAmount();
                    payTO.subject = order.getRemark();
                    payTO.orderDate = order.getOrderDate();
                    payTO.desc = order.getDesc();

                    final NormalDialog dialog1 = new NormalDialog(QRCodePayTodayOrderActivity.this);
                    dialog1.title("重新打印此单").content("此操作会再次打印此笔单据的小单，是否打印？").btnText("取消", "打印").show();
                    dialog1.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog1.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog1.dismiss();
//支付平台（1、支付宝，2、微信，3、银行卡，4、其它（现金））
                            String tip = "";
                            // An already refunded order gets this suffix added to the printed
                            // transaction type.
                            if (order.getPayStatus() != null && order.getPayStatus() == 3)
                                tip = "(已退款)";
                            // Status picks the printed channel: null prints as type 4, 6 as 1, 7
                            // as 2, 18 as 3, and any other status prints nothing. For 6 and 7, an
                            // order with no posChannel that is not refunded is first checked with
                            // waitPayResult, which prints only if the server query succeeds.
                            if (order.getStatus() == null)
                                printBill(4, tip, payTO);
                            else if (order.getStatus() == 6)
                                if (ListUtils.isEmpty(order.getPosChannel()) && (order.getPayStatus() == null || order.getPayStatus() != 3))
                                    waitPayResult(1, payTO);
                                else
                                    printBill(1, tip, payTO);
                            else if (order.getStatus() == 7)
                                if (ListUtils.isEmpty(order.getPosChannel()) && (order.getPayStatus() == null || order.getPayStatus() != 3))
                                    waitPayResult(2, payTO);
                                else
                                    printBill(2, tip, payTO);
                            else if (order.getStatus() == 18) {
                                printBill(3, tip, payTO);
                            }
                        }
                    });
                }
            });
        }
        // After 200 ms, puts the list into its refreshing state, which fires the refresh listener
        // and so runs the first load.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrListView.setRefreshing();
            }
        }, 200l);
    }


    /**
     * 显示银行卡末笔打印对话框
     */
    @Override
    public void clickRightTextMenu() {
        super.clickRightTextMenu();

        final NormalDialog dialog = new NormalDialog(this);
        dialog.title("银行卡末笔打印").content("此操作会再次打印最后一笔消费或退款的【银行卡】单据，是否打印？").btnText("取消", "打印").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Only Huiyi and UMS devices reprint; on any other device the print button just
                // closes the dialog.
                if (AposUtil.getInstance().isHuiyi(QRCodePayTodayOrderActivity.this)) {

                    AposUtil.getInstance().doLastPrint("", QRCodePayTodayOrderActivity.this);

                } else if (AposUtil.getInstance().isUMS(QRCodePayTodayOrderActivity.this)) {

                    UMSPayUtil.getInstance().doRePrint(QRCodePayTodayOrderActivity.this, "");
                }
            }
        });
    }

    /**
     * Formats a fee with exactly two decimals, for example 12.5 becomes "12.50" and 3 becomes
     * "3.00". A null fee gives null.
     */
    private String convertToTimeTwo(Double fee) {

        if (fee == null)
            return null;
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(fee);

    }

    /**
     * Fetches the whole current ledger for the signed-in chain, company and employee in one
     * request and replaces the adapter contents. The loading dialog and refresh indicator are
     * cleared both on a response and on a network error.
     */
    private void loadOrder() {

        String url = String.format("https://api.storeservice.example/order/store/chain/%s/comp/%s/product/%s/currentAccount?empId=%s", AppGlobalData.userInfoData.custId, AppGlobalData.userInfoData.compId, "staff", AppGlobalData.userInfoData.userId);
        showDialog();
        RequestManager.get(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialog();

                ApiClient.parseResult("获取门店图片", response, new TypeToken<BaseResponse<List<StoreOrder>>>() {
                }.getType(), new ResultCallback<List<StoreOrder>>() {
                    @Override
                    public void success(String msg, List<StoreOrder> data) {
                        // A non-empty result replaces datals and the adapter data; an empty one
                        // shows the empty message and clears both.
                        if (data != null && data.size() > 0) {
                            datals = data;
                            scanPayOrderAdapter.setData(data);
                            hideEmptyView();
                        } else {
                            showCustomEmptyView("暂无数据!");
                            datals = new ArrayList<StoreOrder>();
                            scanPayOrderAdapter.clear();
                        }
                    }

                    @Override
                    public void failed(String msg, int code, String data) {
                        // Shows the empty message and resets datals, so a later duplicate check in
                        // onActivityResult finds no matches.
                        showCustomEmptyView("暂无数据!");
                        datals = new ArrayList<StoreOrder>();

                    }
                });

                // Runs after parsing whatever the outcome, so the pull indicator always stops.
                ptrListView.onRefreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
                ptrListView.onRefreshComplete();
            }
        }, null, null, httpTag, 90, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK with non-null data; other request codes are ignored.
        switch (requestCode) {
            case 609:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A RESP_CD of "00" starts calling updateStatus for the order held in billid;
                    // any other code shows the returned RESQ_MSG.
                    if ("00".equals(data.getStringExtra("RESP_CD"))) {
                        saveCompleted = false;
                        wDialog = new DialogWaitPay(context, giveup, true);
                        wDialog.show();
                        // Integer.MAX_VALUE ms is about 24.8 days, so in practice the timer keeps
                        // ticking every 3 seconds until it is cancelled on success or in finish.
                        timeCount = new TimeCount(Integer.MAX_VALUE, 3000, billid);
                        timeCount.start();
                    } else {
                        showToast(data.getStringExtra("RESQ_MSG"));
                    }
                }
                break;

            case 610:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if ("00".equals(data.getStringExtra("RESP_CD"))) {
                        // THIRDPARAM carries the transaction as JSON.
                        final ThirdTransResponse tt = GsonUtils.fromJson(data.getStringExtra("THIRDPARAM"), ThirdTransResponse.class);

                        // Transactions with tran_cd 2011, or without an order id, are not saved.
                        if (!"2011".equals(tt.getTran_cd()) && !ListUtils.isEmpty(tt.getOrder_id())) {
                            //之前请求是否有成功并保存
                            boolean isexists = false;
                            // Skips the save when a loaded order already has the same id, meaning
                            // an earlier save reached the server.
                            if (datals != null && datals.size() > 0) {
                                for (StoreOrder order : datals) {
                                    if (order.getId().equals(tt.getOrder_id())) {
                                        isexists = true;
                                    }
                                }
                            }

                            if (!isexists) {
                                saveCompleted = false;
                                wDialog = new DialogWaitPay(context, giveup, true);
                                wDialog.show();
                                // Starts the save calls with the parsed transaction; its order id
                                // becomes the saved order's id in toSaveBank.
                                timeCount2 = new TimeCount2(Integer.MAX_VALUE, 3000, tt);
                                timeCount2.start();
                            } //并未保存下去
                        }
                    } else {
                        showToast(data.getStringExtra("RESQ_MSG"));
                    }
                }
                break;


            case 1000:

                if (resultCode == Activity.RESULT_OK && data != null) {

                    // The result map supplies resultCode, resultMsg, transId and transData; only
                    // resultCode "0" with transData that parses to non-null is processed.
                    final Map<String, String> resultMap = AppHelper.filterTransResult(data);

                    if (!ListUtils.isEmpty(resultMap.get("resultCode"))) {
                        if ("0".equals(resultMap.get("resultCode"))) {

                            final UMSTransData tt = GsonUtils.fromJson(resultMap.get("transData"), UMSTransData.class);

                            if (tt != null) {

                                // A transId of 撤销 is the refund path. It starts refund calls when
                                // resCode is "00" or when the description says the trade was
                                // already cancelled, so a repeated refund still updates the
                                // server.
                                if ("撤销".equals(resultMap.get("transId"))) {

                                    if ("00".equals(tt.getResCode())
                                            || (!ListUtils.isEmpty(tt.getResDesc()) && tt.getResDesc().contains("该交易已被撤销"))) {
                                        saveCompleted = false;
                                        wDialog = new DialogWaitPay(context, giveup, true);
                                        wDialog.show();
                                        timeCount = new TimeCount(Integer.MAX_VALUE, 3000, billid);
                                        timeCount.start();
                                    }
                                } else {
                                    if ("00".equals(tt.getResCode())) {

                                        // refNo and traceNo become the saved order's objectId and
                                        // desc, the same pair the duplicate check compares.
                                        String param = tt.getRefNo();
                                        String param2 = tt.getTraceNo();

                                        // Only a transaction named 消费 is saved; other successful
                                        // types are ignored.
                                        if ("消费".equals(tt.getTransChnName())) {
                                            //之前请求是否有成功并保存
                                            boolean isexists = false;
                                            if (datals != null && datals.size() > 0) {
                                                for (StoreOrder order : datals) {
                                                    if (param.equals(order.getObjectId()) && param2.equals(order.getDesc())) {
                                                        isexists = true;
                                                    }
                                                }
                                            }

                                            if (!isexists) {
                                                saveCompleted = false;
                                                wDialog = new DialogWaitPay(context, giveup, true);
                                                wDialog.show();

                                                //手动填充金额
                                                ThirdTransResponse thirdTransResponse = new ThirdTransResponse();
                                                // The UMS data has no order id, so TransUtil
                                                // supplies a new one. The date and time are joined
                                                // with a space to form the string that toSaveBank
                                                // parses.
                                                thirdTransResponse.setOrder_id(TransUtil.getOrderId());
                                                thirdTransResponse.setSys_order_id(param);
                                                thirdTransResponse.setTerm_seq(param2);
                                                thirdTransResponse.setTran_amt(tt.getAmt());
                                                thirdTransResponse.setTran_dt_tm(tt.getDate() + " " + tt.getTime());

                                                timeCount2 = new TimeCount2(Integer.MAX_VALUE, 3000, thirdTransResponse);
                                                timeCount2.start();
                                            }
                                        }

                                    } else {
                                        showToast(tt.getResCode() + "-" + tt.getResDesc());
                                    }
                                }
                            } else {
                                showToast("银联商务返回数据为空");
                            }
                        } else {
                            showToast(resultMap.get("resultMsg"));
                        }
                    }

                }
                break;

            case 4098:
            case 4100:
                if (resultCode == Activity.RESULT_OK && data != null) {

                    // Parses the response-cpos extra into a TransActionResult and logs it before
                    // branching on its response code.
                    String resp = data.getStringExtra("response-cpos");

                    TransActionResult tt = TransActionResult.parse(resp);

                    Log.d("main-x", "消费结果:" + tt.getErrorMsg());
                    String json = JSON.toJSONString(tt);
                    Log.d("main-x", "打印内容:" + json + "\n" + tt.toString());

                    // A code of -2 is reported as an unknown state and triggers a query through
                    // PayClient. A code of 0 always starts refund calls for request code 4098,
                    // while 4100 needs orderState 1 or 2. A code of -1, and any other code, shows
                    // a dialog.
                    int rscode = TransActionResult.parseResponseCode(tt.getResponseCode());
                    if (rscode == -2) {
                        showToast("订单状态未知，需要查询结果。" + ListUtils.nullToEmpty(tt.errorMsg));
                        TransQueryRequest tq = new TransQueryRequest();
                        tq.setOrderNo(tt.getOrderNo());
                        tq.setTransType(tt.getTransType());
                        PayClient.transQuery(this, tq);
                    } else if (rscode == 0) {
                        int orderState = tt.getOrderState();
                        if (requestCode == 4098) {
                            doCancel();
                        } else {
                            if (orderState == 2
                                    || orderState == 1) {
                                doCancel();
                            } else {
                                // Fills in a default message so the dialog never shows an empty
                                // error.
                                if (ListUtils.isEmpty(tt.getErrorMsg())) {
                                    tt.setErrorMsg("交易失败");
                                }
                                showAlertDialog(ListUtils.nullToEmpty(tt.getErrorMsg()));
                            }
                        }

                    } else if (rscode == -1) {
                        showAlertDialog("调用收银台撤销失败;" + ListUtils.nullToEmpty(tt.errorMsg));
                    } else {
                        showAlertDialog("code ：" + rscode + "。" + ListUtils.nullToEmpty(tt.errorMsg));
                    }
                }
                break;
        }
    }

    /**
     * Same start-up as the refund branches in onActivityResult: resets the flag, shows the waiting
     * dialog and calls updateStatus for billid on each tick.
     */
    private void doCancel() {

        saveCompleted = false;
        wDialog = new DialogWaitPay(context, giveup, true);
        wDialog.show();
        timeCount = new TimeCount(Integer.MAX_VALUE, 3000, billid);
        timeCount.start();
    }


    /**
     * Passed to every DialogWaitPay. Both callbacks are empty, so its buttons neither stop a timer
     * nor set saveCompleted.
     */
    DualClickListener giveup = new DualClickListener() {

        @Override
        public void click1() {

        }

        @Override
        public void click2() {

        }
    };

    /**
     * 定时3秒检测是否保存我们本地后台
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Order id sent to updateStatus on each tick.
         */
        String bid;

        TimeCount(long millisInFuture, long countDownInterval, String bid) {
            super(millisInFuture, countDownInterval);
            this.bid = bid;
        }

        @Override
        public void onFinish() {//计时结束
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The flag covers ticks that arrive after success but before cancel. Otherwise each
            // tick sends a new request, even while the previous one is still pending.
            if (!saveCompleted) {
                updateStatus(bid);
            }
        }
    }

    private class TimeCount2 extends CountDownTimer {
        /**
         * Transaction resent on every tick until it is saved.
         */
        ThirdTransResponse thirdTransResponse;

        TimeCount2(long millisInFuture, long countDownInterval, ThirdTransResponse thirdTransResponse) {
            super(millisInFuture, countDownInterval);
            this.thirdTransResponse = thirdTransResponse;
        }

        @Override
        public void onFinish() {//计时结束
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the save once a previous tick's request has succeeded.
            if (!saveCompleted) {
                toSaveBank(thirdTransResponse);
            }
        }
    }

    /**
     * 保存银行卡交易记录
     */
    private void toSaveBank(final ThirdTransResponse tt) {
        // A null transaction does nothing, so the timer just keeps ticking.
        if (tt != null) {
            PayTO payTO = new PayTO();

            payTO.custId = AppGlobalData.userInfoData.custId;
            payTO.compId = AppGlobalData.userInfoData.compId;
            payTO.empId = AppGlobalData.userInfoData.userId;
            payTO.payee = AppGlobalData.userInfoData.userName;

            String id = tt.getOrder_id();
            String param = tt.getSys_order_id();
            String param2 = tt.getTerm_seq();
            // order_id, sys_order_id and term_seq map to id, objectId and desc. Status 18 is the
            // value the tap handler prints as a bank card and the long-press handler allows to
            // refund.
            payTO.id = id;
            payTO.objectId = param;
            payTO.desc = param2;
            payTO.status = 18;
            payTO.remark = "补单";
            payTO.subject = payTO.remark;

            String smt = tt.getTran_amt();

            // Huiyi gives the amount in cents as an integer string, for example "1234" becomes
            // 12.34. UMS gives a decimal string, for example "12.34" stays 12.34, and an empty
            // string counts as 0.0. Other devices leave the amount unset.
            if (AposUtil.getInstance().isHuiyi(QRCodePayTodayOrderActivity.this)) {
                double aamount = 0;
                if (!ListUtils.isEmpty(smt))
                    aamount = NumberUtils.parseIntSafe(smt) / 100.0;
                payTO.amount = aamount;
                payTO.totalFee = aamount;
                payTO.payType = "0";
            } else if (AposUtil.getInstance().isUMS(QRCodePayTodayOrderActivity.this)) {
                if (ListUtils.isEmpty(smt))
                    smt = "0.0";
                payTO.amount = Double.valueOf(smt);
                payTO.totalFee = Double.valueOf(smt);
                payTO.payType = "4";
            } else {
                payTO.payType = "0";
            }
            // The transaction time is parsed with the pattern yyyy/MM/dd HH:mm:ss.
            payTO.orderDate = DateUtils.parse2(tt.getTran_dt_tm(), "yyyy/MM/dd HH:mm:ss").getTime();
            ApiClient.postRequest("https://api.storeservice.example/order/store/save/aposorder", GsonUtils.toJson2(payTO), new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // A body that is not valid JSON leaves response null; then only a toast
                    // appears and the timer keeps retrying.
                    BaseResponse<PayTO> response = null;
                    try {
                        response = GsonUtils.fromJsonType(s, new TypeToken<BaseResponse<PayTO>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        showToast("网络异常,请稍候再试");
                    }


                    if (response != null)
                        switch (response.getCode()) {
                            // A 200 stops this timer, closes the waiting dialog and reloads the
                            // list after 200 ms.
                            case 200:
                                saveCompleted = true;
                                if (timeCount2 != null) {
                                    timeCount2.cancel();
                                    timeCount2 = null;
                                }

                                try {
                                    if (wDialog != null && wDialog.isShowing()) {
                                        wDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                /**
                                 * 更新列表
                                 */
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ptrListView.setRefreshing();
                                    }
                                }, 200l);
                                break;
                            // A 403 sets the exchangeAccount preference, opens the login screen
                            // and finishes this activity; its finish override then cancels the
                            // timers.
                            case 403:
                                PreferenceStore.getInstance().putBoolean2("exchangeAccount", true);
                                showToast("认证失败请重新登录！");
                                UiUtils.startActivity(context, LoginActivity.class);
                                finish();
                                break;
                            // A 500 stops the timer and the dialog without setting saveCompleted,
                            // so the save is dropped rather than retried.
                            case 500:
                                if (response.getMsg() != null) {
                                    showToast(response.getMsg());
                                }

                                if (timeCount2 != null) {
                                    timeCount2.cancel();
                                    timeCount2 = null;
                                }

                                try {
                                    if (wDialog != null && wDialog.isShowing()) {
                                        wDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                            // Any other code only shows a message, and the timer keeps posting the
                            // same record.
                            default:
                                if (response.getMsg() != null) {
                                    showToast(response.getMsg());
                                } else if (response.getResult() != null) {
                                    PayTO payTO1 = response.getResult();
                                    showToast(payTO1.toString());
                                } else {
                                    showToast("网络异常,请稍候再试");
                                }
                                break;
                        }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A network error also leaves the timer running, so the save is retried on the
                    // next tick.
                    showToast("网络异常");
                }
            }, httpTag);
        }
    }

    /**
     * 远程更新数据库状态
     */
    private void updateStatus(final String id) {

        // Sets payStatus to "3" on the given order; 3 is the value the list reads as refunded.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("payStatus", "3");

        RequestManager.postJson("https://api.storeservice.example/order/store/upg/upgPayStatus", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialog();
                ApiClient.parseResult("退款", response, new TypeToken<BaseResponse<Object>>() {
                }.getType(), new ResultCallback<Object>() {
                    @Override
                    public void success(String msg, Object data) {


                        // Stops the calls, closes the waiting dialog and reloads the list so the
                        // refunded mark appears.
                        saveCompleted = true;
                        if (timeCount != null) {
                            timeCount.cancel();
                            timeCount = null;
                        }

                        try {
                            if (wDialog != null && wDialog.isShowing()) {
                                wDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        /**
                         * 更新列表
                         */
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ptrListView.setRefreshing();
                            }
                        }, 200l);
                    }

                    @Override
                    public void failed(String msg, int code, String data) {
                        // A failed update keeps the timer running, so the call repeats every 3
                        // seconds.
                        showToast("更改订单状态失败!");
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("网络异常!");
            }
        }, GsonUtils.toJson2(params), null, "", httpTag, 90, true);
    }

    /**
     * Asks the server about an Alipay (type 1) or WeChat (type 2) scan payment before reprinting;
     * any other type only shows a toast.
     */
    private void waitPayResult(final int type, final PayTO payTO) {

        String url = "";
        if (type == 2) {
            url = "https://api.storeservice.example/order/wechat/scanPay/product/staff/pay/query";
        } else if (type == 1) {
            url = "https://api.storeservice.example/order/alipay/scanPay/product/staff/pay/query";
        } else {
            showToast("请求无效");
            return;
        }

        // TreeMap keeps the keys sorted, so the JSON body lists them in alphabetical order.
        Map<String, String> params = new TreeMap<>();
        params.put("outTradeNo", payTO.outTradeNo);
        params.put("custId", payTO.custId);
        params.put("compId", payTO.compId);
        params.put("empId", payTO.empId);
        params.put("payee", payTO.payee);
        params.put("totalFee", payTO.totalFee + "");
        params.put("subject", payTO.subject);

        RequestManager.postJson(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResult("扫码支付", response, new TypeToken<BaseResponse<PayTO>>() {
                }.getType(), new ResultCallback<PayTO>() {


                    @Override
                    public void success(String msg, PayTO data) {
                        // Takes the server's tradeNo when present, then prints with the same type
                        // and no refund suffix.
                        if (!ListUtils.isEmpty(data.tradeNo))
                            payTO.tradeNo = data.tradeNo;
                        printBill(type, "", payTO);
                    }

                    @Override
                    public void failed(String msg, int code, String data) {
                        showToast("该单据未结账，或获取单据信息失败");
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("网络异常");
            }
        }, GsonUtils.toJson2(params), null, null, httpTag, 92, true);
    }

    /**
     * @param type 支付平台（1、支付宝，2、微信，3、银行卡，4、其它（现金））
     */
    private void printBill(int type, String remark, PayTO payTO) {
        String smt;
        String smt8;
        String smt2 = "";
        String smt3, smt4, smt5, smt6, smt7;


        // The type picks the channel label; any value outside 1 to 3, such as 4 for a null status,
        // prints as other.
        if (type == 1) {//支付宝
            smt2 = "  支付宝";
        } else if (type == 2) {//微信
            smt2 = "  微信";
        } else if (type == 3) {//银行卡
            smt2 = "  银行卡";
        } else {
            smt2 = "  其他";
        }

        smt3 = AppGlobalData.shopInfoData.getName();

        // Falls back to the current time when orderDate cannot be formatted.
        try {
            smt4 = DateUtils.format2(payTO.orderDate, "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            smt4 = DateUtils.nowDateTime();
        }
        smt5 = payTO.tradeNo;
        smt6 = payTO.outTradeNo;
        smt7 = payTO.authCode;
        if (ListUtils.isEmpty(smt7))
            smt7 = "";
        // The amount uses Double's default text, for example 12.5 prints as "RMB 12.5", not with
        // two decimals.
        smt8 = "RMB " + payTO.totalFee;
        smt = payTO.subject;

        // Huiyi devices get a JSON list of line specs printed by AposUtil. UMS and Minsheng
        // devices get the same fields as extras to QRCodePayUMSPrintActivity.
        if (AposUtil.getInstance().isHuiyi(QRCodePayTodayOrderActivity.this)) {
            List<PrintBean> plist = new ArrayList<>();
            PrintBean pb1 = new PrintBean();
            pb1.setContent_type("txt");
            pb1.setPosition("center");
            pb1.setSize("3");
            pb1.setContent("POS签购单");
            pb1.setBoder("1");
            plist.add(pb1);

            PrintBean pb2 = new PrintBean();
            pb2.setContent_type("txt");
            pb2.setPosition("left");
            pb2.setSize("2");
            pb2.setContent("商户名称：" + smt3);
            plist.add(pb2);

            PrintBean pb3 = new PrintBean();
            pb3.setContent_type("txt");
            pb3.setPosition("left");
            pb3.setSize("2");
            pb3.setContent("日期/时间:" + smt4);
            plist.add(pb3);

            PrintBean pb4 = new PrintBean();
            pb4.setContent_type("txt");
            pb4.setPosition("left");
            pb4.setSize("2");
            pb4.setContent("交易类别: 消费" + remark);
            plist.add(pb4);

            PrintBean pb5 = new PrintBean();
            pb5.setContent_type("txt");
            pb5.setPosition("left");
            pb5.setSize("2");
            pb5.setContent("付款渠道商名称:" + smt2);
            plist.add(pb5);

            PrintBean pb6 = new PrintBean();
            pb6.setContent_type("txt");
            pb6.setPosition("left");
            pb6.setSize("2");
            pb6.setContent("交易号:");
            plist.add(pb6);

            PrintBean pb7 = new PrintBean();
            pb7.setContent_type("txt");
            pb7.setPosition("left");
            pb7.setSize("2");
            pb7.setContent("  " + smt5);
            plist.add(pb7);

            PrintBean pb8 = new PrintBean();
            pb8.setContent_type("txt");
            pb8.setPosition("left");
            pb8.setSize("2");
            pb8.setContent("系统订单号:");
            plist.add(pb8);

            PrintBean pb9 = new PrintBean();
            pb9.setContent_type("txt");
            pb9.setPosition("left");
            pb9.setSize("2");
            pb9.setContent(smt6);
            plist.add(pb9);

            PrintBean pb10 = new PrintBean();
            pb10.setContent_type("txt");
            pb10.setPosition("left");
            pb10.setSize("2");
            pb10.setContent("付款码:" + smt7);
            plist.add(pb10);

            PrintBean pb11 = new PrintBean();
            pb11.setContent_type("txt");
            pb11.setPosition("left");
            pb11.setSize("3");
            pb11.setContent("金额:" + smt8);
            plist.add(pb11);

            PrintBean pb12 = new PrintBean();
            pb12.setContent_type("txt");
            pb12.setPosition("left");
            pb12.setSize("2");
            pb12.setContent("备注:" + smt);
            plist.add(pb12);

            PrintBean pb13 = new PrintBean();
            pb13.setContent_type("txt");
            pb13.setPosition("center");
            pb13.setSize("2");
            pb13.setContent("-------------------------------");
            plist.add(pb13);

            PrintBean pb14 = new PrintBean();
            pb14.setContent_type("txt");
            pb14.setPosition("left");
            pb14.setSize("2");
            pb14.setContent("消费者签名:");
            plist.add(pb14);

            // Four blank lines leave room for the customer's signature.
            List<PrintBean> slist = getSpaceList(4);
            plist.addAll(slist);

            PrintBean pb15 = new PrintBean();
            pb15.setContent_type("txt");
            pb15.setPosition("left");
            pb15.setSize("2");
            pb15.setContent("本人确认以上订单信息");
            plist.add(pb15);

            // One more blank line ends the receipt.
            slist = getSpaceList(1);
            plist.addAll(slist);

            PrintJsonBean pjb = new PrintJsonBean();
            pjb.setSpos(plist);

            // The lines are wrapped in a PrintJsonBean and turned into JSON with GsonUtils before
            // printing.
            AposUtil.getInstance().doPrint(GsonUtils.toJson2(pjb), this);
        } else {
            if (AposUtil.getInstance().isUMS(QRCodePayTodayOrderActivity.this) || AposUtil.getInstance().isMinsheng(QRCodePayTodayOrderActivity.this)) {
                Intent i = new Intent(this, QRCodePayUMSPrintActivity.class);
                i.putExtra("shopName", smt3);
                i.putExtra("datetime", smt4);
                i.putExtra("transType", "消费" + remark);
                i.putExtra("chanel", smt2);
                i.putExtra("tradeNo", smt5);
                i.putExtra("outTradeNo", smt6);
                i.putExtra("authCode", smt7);
                i.putExtra("totalFee", smt8);
                i.putExtra("memo", smt);
                startActivityForResult(i, 1);
            } else if (AposUtil.getInstance().isMinsheng(QRCodePayTodayOrderActivity.this)) {
                MSPayUtil.doPrint(this, payTO.desc);
            }
        }
    }

    /**
     * Returns size centred lines of spaces; a size of zero or less gives an empty list.
     */
    private List<PrintBean> getSpaceList(int size) {
        PrintBean pbs2;
        List<PrintBean> slist = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            pbs2 = new PrintBean();
            pbs2.setContent_type("txt");
            pbs2.setPosition("center");
            pbs2.setSize("2");
            pbs2.setContent("                                ");
            slist.add(pbs2);
        }
        return slist;
    }

    @Override
    public void finish() {
        super.finish();
        // Timers are cancelled here so the calls stop once the activity closes, including after
        // the 403 redirect.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        if (timeCount2 != null) {
            timeCount2.cancel();
            timeCount2 = null;
        }
    }
}
