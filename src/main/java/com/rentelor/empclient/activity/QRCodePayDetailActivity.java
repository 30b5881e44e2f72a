/*
 * Collects a payment for the amount passed in the intent. On the QR path, the wallet code from the
 * in-app scanner goes to the server in toSave; the payment then ends in printBill on an immediate
 * success, or in a one-second poll chain in waitPayResult that runs until success, a 400 failure
 * or a reversal from the give-up button. On the terminal path, toPosPay hands the amount to the
 * SDK detected by AposUtil (isHuiyi, isUMS or isMinsheng), and the answer comes back in
 * onActivityResult. A TimeCount2 countdown then calls toSaveBank every 1.5 s until saveCompleted
 * is set. The callbacks share the flags payCompleted, saveCompleted, saveSending and
 * reverseCompleted to stop or gate further work, and showResultDialog and finish cancel the
 * countdowns. Each terminal attempt is also logged to a local text file as records that start with
 * '#'.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalsalin.pay.sdk.PayClient;
import com.dalsalin.pay.sdk.protocol.TransActionResult;
import com.dalsalin.pay.sdk.protocol.TransQueryRequest;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huiyi.nypos.pay.thirdpay.ThirdTransResponse;
import com.rentelor.empclient.activity.databinding.QrcodePayDetailBinding;
import com.rentelor.empclient.apos.AposUtil;
import com.rentelor.empclient.apos.MSPayUtil;
import com.rentelor.empclient.apos.TransUtil;
import com.rentelor.empclient.apos.UMSData;
import com.rentelor.empclient.apos.UMSPayUtil;
import com.rentelor.empclient.apos.UMSTransData;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.PayTO;
import com.rentelor.empclient.bean.PrintBean;
import com.rentelor.empclient.bean.PrintJsonBean;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.FileUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.util.RequestManager;
import com.rentelor.empclient.util.UiUtils;
import com.rentelor.empclient.dialog.DialogPayResult;
import com.rentelor.empclient.dialog.DialogWaitPay;
import com.rentelor.empclient.zxing.CaptureActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * 收款详情
 */
public class QRCodePayDetailActivity extends BaseActivity {

    /**
     * Set true by a successful poll and by showResultDialog(true); while it is true, waitPayResult
     * stops scheduling and reversePay does nothing.
     */
    private boolean payCompleted;// 支付是否完成
    /**
     * Set only when the server accepts a terminal order in toSaveBank; TimeCount2 keeps resending
     * the order until it is true, and reports failure if its countdown ends without it.
     */
    private boolean saveCompleted;
    /**
     * True from just before the save request is posted until either of its callbacks runs, so a
     * 1.5 s tick never posts a second save while one is in flight.
     */
    private boolean saveSending;// 保存请求未返回
    /**
     * Set once a reversal succeeds or the server answers it with 400; waitPayResult checks it on
     * entry, so the poll chain ends at its next step.
     */
    private boolean reverseCompleted = false;// 是否已撤销
    private double amount;  // 收款总金额
    /**
     * The order returned by the QR submit; reversePay cancels its outTradeNo, and it stays null
     * while no QR order has been returned on this screen.
     */
    private PayTO pay; // 返回的支付信息
    /**
     * Defaults to 1, and onCreate switches it to 3 when a terminal is detected; it picks the
     * submit, poll and reverse URLs and the payType/status codes sent by toSaveBank.
     */
    private int codePayType = 1;// 收款类型，1-支付宝，2-微信，3-其他支付
    /**
     * Generated anew for each terminal payment in toPosPay, then reused in the log lines and as
     * the order id of the saved record.
     */
    private String extOrderNo;
    /**
     * Local log of terminal attempts; saveFile trims it once it reaches 200 '#' pieces.
     */
    private String path = FileUtils.getStorageRoot() + "poslog.txt";
    private QrcodePayDetailBinding binding;
    private TimeCount timeCount;
    private TimeCount2 timeCount2;
    /**
     * Created only when the submit answers 205; waitPayResult posts its delayed polls on it.
     */
    private Handler waitHandler;
    private DialogWaitPay wDialog;

    private int redoCnt = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (QrcodePayDetailBinding) DataBindingUtil.setContentView(this, R.layout.qrcode_pay_detail);
        setTitle("收款", true);
        setRightTextTitle("今日账本",0);
        binding.bScanPay.setOnClickListener(this);
        binding.bBankPay.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0.0, and the label uses Double's own text, so 12.5 shows as
            // ￥12.5, not ￥12.50.
            amount = intent.getDoubleExtra("amount", 0.00);
            binding.tvAmount.setText(String.valueOf("￥" + amount));
        }
        // Types 1 and 2 show only the scan button and type 3 shows only the card button, so the
        // visible button matches codePayType.
        binding.payTypeRad.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.pay_type_a:
                        codePayType = 1;
                        binding.bScanPay.setVisibility(View.VISIBLE);
                        binding.bBankPay.setVisibility(View.GONE);
                        break;
                    case R.id.pay_type_b:
                        codePayType = 2;
                        binding.bScanPay.setVisibility(View.VISIBLE);
                        binding.bBankPay.setVisibility(View.GONE);
                        break;
                    case R.id.pay_type_bank:
                        codePayType = 3;
                        binding.bScanPay.setVisibility(View.GONE);
                        binding.bBankPay.setVisibility(View.VISIBLE);
                        break;
                    default:break;
                }
            }
        });
        // With a terminal present, the card option is shown and checked; checking it fires the
        // listener above, which sets type 3 and swaps the buttons, and the next line sets the same
        // type again.
        if(AposUtil.getInstance().checkFacility(this)){
            binding.payTypeBankLine.setVisibility(View.VISIBLE);
            binding.payTypeBank.setVisibility(View.VISIBLE);
            binding.payTypeBank.setChecked(true);
            codePayType = 3;
        }
        // Needs AppGlobalData.shopInfoData to be loaded before this screen opens; printBill later
        // reads the shop name back from this label.
        ImageUtils.loadImageWithTransform(context, AppGlobalData.shopInfoData.getCoverImg(), binding.ivShopLogo, 0, 0);
        binding.tvShopName.setText(AppGlobalData.shopInfoData.getName());
        binding.tvShopAddr.setText(AppGlobalData.shopInfoData.getAddress());
        binding.etRemark.findFocus();


        // Runs after 500 ms on the Timer's own thread and toggles the soft keyboard once.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE) ;
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS) ;
            }

        }, 500L);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // With isMinsheng, the scan button also goes to the terminal, which receives
            // codePayType to choose the wallet; otherwise it opens the in-app scanner.
            case R.id.b_scan_pay://扫码支付
                if(AposUtil.getInstance().isMinsheng(this)){
                    toPosPay();
                }else{
                    toScanPay();
                }
                break;
            case R.id.b_bank_pay://银行卡支付
                toPosPay();
                break;
        }
    }
    /**
     * Requires a remark, then disables the pressed button until onActivityResult re-enables it. It
     * starts a new log record and passes the two-decimal amount and a new order id to whichever
     * terminal AposUtil reports; the answer is handled in onActivityResult under that terminal's
     * request code.
     */
    private void toPosPay() {
        if(ListUtils.isEmpty(binding.etRemark.getText().toString())){
            showToast("收款备注不能为空");
        }else {
            if(codePayType == 3){
                binding.bBankPay.setEnabled(false);
            }else{
                binding.bScanPay.setEnabled(false);
            }
            extOrderNo = TransUtil.getOrderId();
            // Starts a log record such as '#12.5,<millis>'; result lines appended later begin with
            // ',' and so join this record.
            saveFile("#" + amount + "," + System.currentTimeMillis());
            if (AposUtil.getInstance().isHuiyi(this)) {
                AposUtil.getInstance().doConsume(extOrderNo, convertToTimeTwo(amount), "", this);
            } else if (AposUtil.getInstance().isUMS(this)) {
                UMSPayUtil.getInstance().doConsume(this, convertToTimeTwo(amount),  extOrderNo);
            } else if (AposUtil.getInstance().isMinsheng(this)){
                MSPayUtil.getInstance().doConsume(this, convertToTimeTwo(amount),  extOrderNo, codePayType);
            }
        }
    }
    /**
     * Formats to two decimals for the terminal SDKs: 12.5 gives "12.50" and 0.1 gives "0.10". It
     * returns null only for null input, and the double field passed here never is null.
     */
    private String convertToTimeTwo(Double d) {
        if (null != d) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(d);
        }
        return null;
    }
    /**
     * The log is split on '#'. Once there are 200 or more pieces, piece 0 (the text before the
     * first '#') and piece 1 (the oldest record) are dropped and the rest are rewritten. For
     * example, 200 pieces become 198, and then the new data is appended.
     */
    private void saveFile(String newdata){
        String oldData = FileUtils.readFile(path);
        StringBuilder n =new StringBuilder();
        if(!ListUtils.isEmpty(oldData)){
            String[] info = oldData.split("#");
            if(info.length >= 200){
                for(int i=2;i<info.length;i++){
                    n.append("#"+info[i]);
                }
                FileUtils.writeFile(path,n.toString());
            }
        }
        // Appends whether or not the file was trimmed; data without a leading '#' extends the
        // latest record.
        FileUtils.appendFile(path,newdata);
    }
    // 扫码支付
    private void toScanPay() {
        // Needs a remark; the scanner returns to onActivityResult with request 21, which submits
        // the code through toSave.
        if(ListUtils.isEmpty(binding.etRemark.getText().toString())){
            showToast("收款备注不能为空");
        }else {
            UiUtils.startActivityForResult(this, CaptureActivity.class, 21);
        }
    }

    /**
     * 提交扫码得到的授权码发起收款
     */
    private void toSave(String authCode) {
        // An empty code only hides the progress dialog that onActivityResult showed before calling
        // this method.
        if (ListUtils.isEmpty(authCode)) {
            showToast("授权码不存在");
            hideDialog();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("custId", AppGlobalData.userInfoData.custId);
            map.put("compId", AppGlobalData.userInfoData.compId);
            map.put("empId", AppGlobalData.userInfoData.userId);
            map.put("payee", AppGlobalData.userInfoData.userName);
            map.put("totalFee", (amount + ""));
            map.put("subject", binding.etRemark.getText().toString());
            map.put("authCode", authCode);
            // Only types 1 (alipay URL) and 2 (wechat URL) choose an address; any other type
            // leaves it empty.
            String url = "";
            if (codePayType == 2) {
                url = "https://api.shop.example/order/wechat/scanPay/product/staff/pay?version=2";
            } else if (codePayType == 1) {
                url = "https://api.shop.example/order/alipay/scanPay/product/staff/pay?version=2";
            }
            // The body is the map as JSON, and the response code picks the path: 200 prints at
            // once, 205 starts polling, 403 forces a new login, and anything else shows the
            // server's message.
            ApiClient.post(url, GsonUtils.toJson2(map), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    redoCnt = 0;
                    hideDialog();
                    BaseResponse<PayTO> result = null;
                    try {
                        result = GsonUtils.fromJsonType(response, new TypeToken<BaseResponse<PayTO>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        LogUtils.logError("在请求 收款 接口时发生了json转换的错误!错误详情是\n" + e.getMessage());
                        showAlertDialog("json转换的错误!");
                    }
                    if (result != null) {
                        pay = result.getResult();
                        switch (result.getCode()) {
                            case 200://成功
                                // printBill also shows the success dialog, and that dialog sets
                                // payCompleted.
                                printBill(codePayType, pay);// 01 打印
                                break;
                            case 205://等待支付结果
                                payCompleted = false;
                                // The handler must exist before waitPayResult posts to it, so it
                                // is created here, just before the first poll.
                                waitHandler = new Handler();
                                waitPayResult(codePayType, pay);
                                // 显示等待支付页面
                                wDialog = new DialogWaitPay(context, giveup, false);
                                wDialog.show();
                                break;
                            case 403://认证失败,请重新登录
                                PreferenceStore.getInstance().putBoolean2("exchangeAccount", true);
                                showToast("认证失败请重新登录！");
                                UiUtils.startActivity(context, LoginActivity.class);
                                finish();
                                break;
                            default://其他,支付失败 02
                                cancelTimeCount();// 停止计时器
                                if (result.getMsg() != null) {
                                    showToast(result.getMsg());
                                } else if (result.getResult() != null) {
                                    showToast(result.getResult().toString());
                                } else {
                                    showToast("网络异常,请检查网络");
                                }
                                break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    cancelTimeCount();
                    showAlertDialog("网络异常,数据提交失败");

                }
            }, httpTag);
        }
    }

    /* 保存订单信息至该系统*/
    private void toSaveBank(ThirdTransResponse thirdTransResponse) {
        // The defaults are for isHuiyi: payType 0 and status 18. isUMS changes only payType, to 4.
        // isMinsheng sends status 6 with payType 2 for type 1, status 7 with payType 1 for type 2,
        // and payType 5 with status 18 for type 3.
        String ptype = "0";
        String status = "18";
        String channel = AposUtil.CHANNEL_HUIYI;
        if(AposUtil.getInstance().isUMS(this)){
            channel =  AposUtil.CHANNEL_UMS;
            ptype = "4";//银联
        }else if(AposUtil.getInstance().isMinsheng(this)){
            channel =  AposUtil.CHANNEL_MINSHENG;
            if(codePayType == 1){// 支付宝
                status = "6";
                ptype = "2";
            }else if(codePayType == 2){// 微信
                status = "7";
                ptype = "1";
            }else{
                ptype = "5";
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("custId", AppGlobalData.userInfoData.custId);
        map.put("compId", AppGlobalData.userInfoData.compId);
        map.put("empId", AppGlobalData.userInfoData.userId);
        map.put("payee", AppGlobalData.userInfoData.userName);
        map.put("totalFee", (amount + ""));
        map.put("subject", binding.etRemark.getText().toString());
        map.put("posChannel", channel);
        // With a null response, only the basic order fields are sent, without id, status, payType
        // or orderDate.
        if (null != thirdTransResponse) {
            String orderNo = thirdTransResponse.getOrder_id();
            String refNo = thirdTransResponse.getSys_order_id();
            String traceNo = thirdTransResponse.getTerm_seq();
            map.put("id", orderNo);
            map.put("objectId", refNo);
            map.put("desc", traceNo);
            map.put("status",status);
            map.put("payType",ptype);
            map.put("amount",""+amount);
            map.put("remark",binding.etRemark.getText().toString());
            // The terminal time string is parsed as yyyy/MM/dd HH:mm:ss and sent as epoch
            // milliseconds; the UMS and Minsheng flows build their response without a time, so
            // only the parsed THIRDPARAM can supply one.
            if(!ListUtils.isEmpty(thirdTransResponse.getTran_dt_tm())){
                Date date = DateUtils.parse2(thirdTransResponse.getTran_dt_tm(),"yyyy/MM/dd HH:mm:ss");
                map.put("orderDate",date.getTime()+"");
            }
        }
        // Cleared in both callbacks below; until then, TimeCount2 skips its ticks.
        saveSending = true;
        ApiClient.post("https://api.shop.example/order/store/save/aposorder", GsonUtils.toJson2(map), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                saveSending = false;
                BaseResponse<PayTO> result = null;
                try {
                    result = GsonUtils.fromJsonType(response, new TypeToken<BaseResponse<PayTO>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    showAlertDialog("数据转换异常");
                    // Only the first 30 characters of the bad body go to the log; the next tick
                    // retries because saveCompleted stays false.
                    FileUtils.appendFile(path,",数据转换异常："+response.substring(0,Math.min(30, response.length())));
                }
                if (result != null) {
                    // Appends the server code to the current log record, for example ',200'.
                    FileUtils.appendFile(path,","+result.getCode());
                    switch (result.getCode()) {
                        case 200://成功
                            saveCompleted = true;
                            // showResultDialog also cancels TimeCount2, which ends the retries.
                            showResultDialog(true,"");
                            break;
                        case 403://认证失败,请重新登录
                            PreferenceStore.getInstance().putBoolean2("exchangeAccount", true);
                            showToast("认证失败请重新登录！");
                            UiUtils.startActivity(context, LoginActivity.class);
                            finish();
                            break;
                        // A rejected save shows the message but does not stop TimeCount2, so the
                        // same order is sent again on the next tick.
                        default://其他,支付失败 02
                            if (result.getMsg() != null) {
                                showAlertDialog(result.getMsg());
                            } else if (result.getResult() != null) {
                                showAlertDialog((result.getResult()).toString());
                            } else {
                                showAlertDialog("网络异常,请检查网络");
                            }
                            break;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                saveSending = false;
                showAlertDialog("网络异常,请检查网络");
                String msg ="";
                if(error != null && error.getMessage() != null){
                    // Logs at most 40 characters of the error message; a null error or message
                    // logs empty text.
                    msg = error.getMessage().substring(0,Math.min(40, error.getMessage().length()));
                }
                FileUtils.appendFile(path,", 网络异常 "+msg);
            }
        }, httpTag);
    }

    @Override
    public void clickRightTextMenu() {
        super.clickRightTextMenu();
        // Opens today's order list without closing this screen.
        UiUtils.startActivity(this,QRCodePayTodayOrderActivity.class);
    }
    /**
     * Retries saving a finished terminal payment. Every tick without an answer outstanding resends
     * the order until saveCompleted is true. If the countdown ever ends unsaved, a failure result
     * is shown.
     */
    private class TimeCount2 extends CountDownTimer {

        /**
         * The terminal result, reused unchanged for every retry.
         */
        ThirdTransResponse thirdTransResponse;

        TimeCount2(long millisInFuture, long countDownInterval,  ThirdTransResponse thirdTransResponse) {//参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
            this.thirdTransResponse = thirdTransResponse;
        }
        @Override
        public void onFinish() {//计时完毕时触发
            if(!saveCompleted){
                showResultDialog(false,"");
            }
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程中重复保存，直到保存成功
            if(!saveCompleted && !saveSending){
                toSaveBank(thirdTransResponse);
            }
        }


    }
    /**
     * Handles every returning screen: 21 is the scanner, 4097/4100 are logged as MINSHENG, 606 as
     * Huiyi and 1000 as UMS. Both payment buttons are re-enabled first because toPosPay disabled
     * one of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.bBankPay.setEnabled(true);
        binding.bScanPay.setEnabled(true);
        if (resultCode == RESULT_OK && null != data) {

            switch (requestCode) {
                case 21:// 扫码结果
                    // The scanner puts the code under the 'result' extra; toSave hides the
                    // progress dialog shown next.
                    String authCode = data.getExtras().getString("result");
                    showDialog();
                    toSave(authCode);
                    break;
                case 4097:
                case 4100:
                    // The SDK returns its result as text in the response-cpos extra.
                    TransActionResult result = TransActionResult.parse(data.getStringExtra("response-cpos"));
                    Log.d("main-x", "消费结果:" + result.getErrorMsg());
                    int mCode = com.dalsalin.pay.sdk.protocol.TransActionResult.parseResponseCode(result.getResponseCode());
                    // flag starts as the raw response code; on code 0 it becomes
                    // 'code-orderState', for example '0-2'.
                    String flag = result.getResponseCode();
                    if (mCode == -2) {//结果处理中，需交易查询
                        showToast("订单状态未知，需要查询结果。"+ListUtils.toText(result.errorMsg));
                        TransQueryRequest mTransQueryRequest = null;
                        mTransQueryRequest = new TransQueryRequest();
                        mTransQueryRequest.setOrderNo(result.getOrderNo());//查询哪笔订单
                        mTransQueryRequest.setTransType(result.getTransType());//交易类型
                        // This branch only asks the SDK to query the order; nothing is saved, and
                        // the log line keeps just the raw code.
                        PayClient.transQuery(this,mTransQueryRequest);

                    } else if(mCode == 0) {//交易成功，业务处理，结果界面显示成功
                        int orderState= result.getOrderState();
                        flag = mCode+"-"+orderState;
                        // Request 4097 saves on code 0 whatever the order state; 4100 also needs
                        // orderState 1 or 2.
                        if(requestCode == 4097){
                            flag = doSave(result,flag);
                        } else {
                            if(orderState == 2 || orderState == 1){//交易成功，业务处理，结果界面显示成功
                                flag = doSave(result,flag);
                            }else {//交易失败，异常处理
                                if (ListUtils.isEmpty(result.getErrorMsg())) {
                                    result.setErrorMsg("交易失败");
                                }
                                showAlertDialog(ListUtils.toText(result.getErrorMsg()));
                                // If the order state were 3 with no message, this logs '0-3,<order
                                // id>,3:交易失败'.
                                flag = flag + "," + extOrderNo + "," + orderState + ":" + result.getErrorMsg();
                            }
                        }
                    } else if(mCode == -1) {//调用收银台支付失败
                        showAlertDialog("调用收银台支付失败;"+ListUtils.toText(result.errorMsg));
                        flag = flag + "," + extOrderNo + "," + result.getErrorMsg();
                    } else {
                        showAlertDialog("code ："+mCode+"。"+ListUtils.toText(result.errorMsg));
                        flag = flag + "," + extOrderNo + "," + result.getErrorMsg();
                    }

                    // The log line carries the wallet type, for example ',MINSHENG: payType=3 :
                    // 0-2,<ref>:<trace>:<order id>'.
                    saveFile(",MINSHENG: payType="+codePayType+" : "+flag);
                    break;
                case 606:
                    String respCode = data.getStringExtra("RESP_CD");
                    // Only response code 00 counts as success; any other code shows the RESQ_MSG
                    // text.
                    if ("00".equals(respCode)) {
                        // 交易成功  再请求发起交易，此次请求的结果为是否更新成功
                        wDialog = new DialogWaitPay(context, giveup, true);
                        wDialog.show();
                        // THIRDPARAM carries the terminal's transaction as JSON, and toSaveBank
                        // sends it on every tick.
                        ThirdTransResponse response = GsonUtils.fromJson(data.getStringExtra("THIRDPARAM"), ThirdTransResponse.class);
                        // 保存
                        String orderNo = response.getSys_order_id();
                        String refNo = response.getTerm_seq();
                        flag = respCode + "," + orderNo + ":" + refNo + ":" + extOrderNo;
                        // Reset so that a save from an earlier payment does not stop these
                        // retries.
                        saveCompleted = false;

                        // Integer.MAX_VALUE ms is about 24.8 days, so the countdown in effect runs
                        // until a save succeeds or the timer is cancelled; the first tick runs
                        // right after start, then one every 1.5 s.
                        timeCount2 = new TimeCount2(Integer.MAX_VALUE,1500,response);
                        timeCount2.start();
                    } else {
                        // 交易失败
                        String respDesc = data.getStringExtra("RESQ_MSG");
                        showAlertDialog(respDesc);
                        flag = respCode + "," + extOrderNo + "," + respDesc;
                    }
                    saveFile(",Huiyi:"+flag);
                    break;
                case 1000:
                    String jsonUMS = data.getStringExtra("result");
                    // The UMS result arrives as JSON in the 'result' extra.
                    UMSData ums = GsonUtils.fromJson(jsonUMS, UMSData.class);
                    String umsResultCode = ums.getResultCode();
                    String failMsg;
                    // Success needs resultCode 0 and a transaction with resCode 00; the response
                    // is then rebuilt from refNo and traceNo, with extOrderNo as its order id.
                    if("0".equals(umsResultCode)){
                        UMSTransData trans = ums.getTransData();
                        if(null != trans){
                            String transResquest = trans.getResCode();
                            if ("00".equals(transResquest)) {// 交易成功
                                String refNo = trans.getRefNo();
                                String traceNo = trans.getTraceNo();
                                flag = umsResultCode + "," + refNo + ":" + traceNo + ":" + extOrderNo;
                                ThirdTransResponse response = new ThirdTransResponse();
                                response.setOrder_id(extOrderNo);
                                response.setSys_order_id(refNo);
                                response.setTerm_seq(traceNo);
                                // 交易成功  再请求发起交易，此次请求的结果为是否更新成功
                                wDialog = new DialogWaitPay(context, giveup, true);
                                wDialog.show();
                                saveCompleted = false;
                                timeCount2 = new TimeCount2(Integer.MAX_VALUE,1500,response);
                                timeCount2.start();
                            } else {// 交易失败
                                // Shows 'code:desc' when both are present, else a fixed error
                                // text; the log line always gets both raw values, which may print
                                // as null.
                                if(!ListUtils.isEmpty(trans.getResCode())&& !ListUtils.isEmpty(trans.getResDesc())){
                                    failMsg = trans.getResCode()+":"+trans.getResDesc();
                                }else{
                                    failMsg = "银联返回错误";
                                }
                                showAlertDialog(failMsg);
                                flag = umsResultCode + "," + extOrderNo + "," + trans.getResCode()+":"+trans.getResDesc();
                            }
                        }else{
                            failMsg = "银联商务返回数据为空";
                            showAlertDialog(failMsg);
                            flag = umsResultCode + "," + extOrderNo + ",failed transData is null";
                        }
                    }else{
                        failMsg = ums.getResultMsg();
                        showAlertDialog(failMsg);
                        flag = umsResultCode + "," + extOrderNo + ",failed:"+ums.getResultMsg();
                    }
                    saveFile(",UMS:"+flag);
                    break;
            }
        } else {
            // Reached on a cancelled or failed return, or when no data came back. Only terminal
            // requests show and log it, so returns from the scanner or from the print screen
            // started with request 1 do nothing here.
            String failMsg = "银行卡支付失败";
            if(resultCode == RESULT_CANCELED){
                failMsg = "银行卡支付取消";
            }
            if (requestCode == 606) {
                showAlertDialog(failMsg);
                saveFile(",Huiyi:unknown:ActivityResult "+resultCode + ","+extOrderNo +","+failMsg);
            } else if (requestCode == 1000) {
                showAlertDialog(failMsg);
                saveFile(",UMS:unknown:ActivityResult "+resultCode + ","+extOrderNo +","+failMsg);
            } else if( requestCode ==  4097 || requestCode ==  4100){
                showAlertDialog(failMsg);
                saveFile(",MINSHENG:unknown:ActivityResult "+resultCode + ","+extOrderNo +","+failMsg);
            }
        }
    }

    /**
     * Starts saving a successful SDK payment. The reference is the CUP refer number when CUP info
     * exists, else the SDK order number, and the trace is the transaction id. It shows the wait
     * dialog, restarts TimeCount2 and returns the extended log flag: '0-2' becomes
     * '0-2,<ref>:<trace>:<extOrderNo>'.
     */
    private String doSave(TransActionResult result,String flag){
        String ref = "";
        TransActionResult.CUPInfo cupInfo = result.getCupInfo();
        if(cupInfo != null){
            ref = cupInfo.getReferNo();
        }else{
            ref = result.getOrderNo();
        }
        String traceNo = result.getTransId();

        Log.d("main", "支付成功 refNo = " + ref + ", traceNo = " + traceNo);

        ThirdTransResponse response = new ThirdTransResponse();
        response.setOrder_id(extOrderNo);
        response.setSys_order_id(ref);
        response.setTerm_seq(traceNo);

        wDialog = new DialogWaitPay(context, giveup, true);
        wDialog.show();
        saveCompleted = false;
        timeCount2 = new TimeCount2(Integer.MAX_VALUE, 1500, response);
        timeCount2.start();

        return flag+","+ ref+":"+traceNo+":"+extOrderNo;
    }
    /**
     * 结果回调
     */
    DualClickListener ishare = new DualClickListener() {
        // Used by the result dialog: the first button opens today's orders and the second stores
        // clearAmt = 1 in preferences; both close this screen.
        @Override
        public void click1() {
            UiUtils.startActivity(context, QRCodePayTodayOrderActivity.class);
            finish();
        }

        @Override
        public void click2() {
            PreferenceStore.getInstance().putInt2("clearAmt", 1);
            finish();
        }
    };
    /**
     * Used by the wait dialog: the first button reverses the QR order and the second does nothing.
     * During terminal saves, pay is null unless a QR order was returned earlier, so reversePay
     * then does nothing.
     */
    DualClickListener giveup = new DualClickListener() {
        @Override
        public void click1() {
            reversePay();
        }

        @Override
        public void click2() {

        }
    };
    private void closeWaitDialog() {
        // Dismisses only a dialog that is showing, so any path can call it, finish included.
        if (wDialog != null && wDialog.isShowing()) {
            wDialog.dismiss();
        }
    }
    // 显示支付的结果
    private void showResultDialog(boolean result,String msg) {
        // 取消轮询查询
        if(timeCount != null){
            timeCount.cancel();
            timeCount = null;
        }
        // Both countdowns are cancelled and nulled, so no later tick re-enters a save or a poll,
        // and later cancel calls find nothing.
        if(timeCount2 != null){
            timeCount2.cancel();
            timeCount2 = null;
        }
        // payCompleted takes the outcome shown, so a success blocks further polls and reversal,
        // while a failure leaves them allowed.
        payCompleted = result;
        // Dialog errors are printed and swallowed, so the result dialog is still attempted after a
        // failed dismiss.
        try {
            closeWaitDialog();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            new DialogPayResult(context, ishare, result, amount,msg).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Counts poll attempts for the toast; the TimeCount constructor resets it to 0.
     */
    int timeWait = 0;
    /**
     * Time in milliseconds of the last printBill call, 0 until then; the TimeCount constructor
     * resets it so a new payment is not held back by the 20 s guard.
     */
    long timenow = 0;
    /**
     * Schedules one query 1 s later on waitHandler. Each answer that is neither a success nor a
     * 400 failure, and each network error, calls this method again, forming a chain that ends on
     * success, a 400, a reversal or completion.
     */
    private void waitPayResult(int payType, PayTO payTO) {
        if (payCompleted || reverseCompleted) {// 如果已经完成支付、已发起撤销 不执行
            return;
        }

        waitHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Toasts the running attempt count: 1, 2, 3 and so on.
                showToast(++timeWait + "");
                String url;
                if (payType == 2) {
                    url = "https://api.shop.example/order/wechat/scanPay/product/staff/pay/query";// 微信轮询
                } else if (payType == 1) {
                    url = "https://api.shop.example/order/alipay/scanPay/product/staff/pay/query";// 支付宝轮询
                } else {
                    showToast("请求无效");
                    showResultDialog(false, "请求无效-" + payType);
                    return;
                }
                // A TreeMap sends the keys in sorted order.
                Map<String, String> map = new TreeMap<String, String>();
                map.put("outTradeNo", payTO.outTradeNo);
                map.put("custId", payTO.custId);
                map.put("compId", payTO.compId);
                map.put("empId", payTO.empId);
                map.put("payee", payTO.payee);
                map.put("totalFee", payTO.totalFee + "");
                map.put("subject", payTO.subject);

                RequestManager.postJson(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ApiClient.parseResult("扫码支付", response, new TypeToken<BaseResponse<PayTO>>() {
                        }.getType(), new ResultCallback<PayTO>() {
                            @Override
                            public void success(String tag, PayTO data) {
                                // Keeps the submit's tradeNo when the query returns none, because
                                // printBill prints it as the transaction number.
                                if (!ListUtils.isEmpty(data.tradeNo)) {// 更新tradeNo
                                    payTO.tradeNo = data.tradeNo;
                                }
                                payCompleted = true;
                                closeWaitDialog();// 关闭等待页面
                                 cancelTimeCount();
                                printBill(payType, payTO);// 打印
                            }

                            @Override
                            public void failed(String tag, int errorCode, String errorMsg) {
                                payCompleted = false;
                                // Only error code 400 ends polling as a failure; any other failure
                                // polls again unless a reversal has happened.
                                if (errorCode == 400) {// 支付失败
                                    showToast(errorMsg);
                                    showResultDialog(false, errorMsg);
                                } else {
                                    if(!reverseCompleted){// 未撤销
                                        waitPayResult(payType, payTO);// 继续查询支付结果
                                    }
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("网络异常");
                        waitPayResult(payType, payTO);// 网络问题
                    }
                }, GsonUtils.toJson2(map), null, null, httpTag, 92, true);
            }
        }, 1000);
    }
    /**
     * Each tick increments timeWait and calls waitPayResult for the stored type and order, and a
     * finish without payCompleted shows failure; the constructor resets the poll count and the
     * print time.
     */
    private class TimeCount extends CountDownTimer {
        int pp;
        PayTO payTO;
        TimeCount(long millisInFuture, long countDownInterval, int payType, PayTO payTO) {//参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
            pp = payType;
            this.payTO = payTO;
            timeWait = 0;
            timenow = 0;
        }
        @Override
        public void onFinish() {//计时完毕时触发
            if(!payCompleted){
                showResultDialog(false,"");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程中轮询支付结果
            timeWait++;
            waitPayResult(pp,payTO);
        }
    }
    // payType 1：支付宝，2：微信
    private void printBill(int payType, PayTO payResult) {
        // Prints at most once per 20 s, and a skipped call also moves timenow. Example: calls at
        // 100 s, 110 s and 125 s print only at 100 s, because the 110 s call restarts the window
        // that the 125 s call falls into.
        if(System.currentTimeMillis() - timenow <=20000){// 20秒内已打印过，停止
            timenow = System.currentTimeMillis();
            return;
        }else{
            timenow = System.currentTimeMillis();
        }
        showResultDialog(true,"");
        String payBy = "";
        if (payType == 1) {
            payBy = "  支付宝";
        } else if (payType == 2) {
            payBy = "  微信";
        } else {
            payBy = "  银行卡";
        }
        String shopName = binding.tvShopName.getText().toString();
        String transTime;
        try {
            // Any failure formatting orderDate falls back to the current time.
            transTime = DateUtils.format2(payResult.orderDate,"yyyy-MM-dd HH:mm:ss");
        }catch (Exception e){
            transTime =  DateUtils.nowDateTime();//交易时间
        }
        String orderNo = payResult.tradeNo; //渠道流水
        String sysOrderNo = payResult.outTradeNo; //系统订单号
        String authCode = payResult.authCode; //付款码
        String totalAmount = "RMB " + payResult.totalFee + "";
        String remark = payResult.subject;

        // isHuiyi prints through AposUtil from JSON text lines (position, size, content); isUMS
        // hands the same fields to QRCodePayUMSPrintActivity with request 1; any other terminal
        // prints nothing, leaving only the success dialog.
        if(AposUtil.getInstance().isHuiyi(this)){
            List<PrintBean> spos = new ArrayList<PrintBean>();
            PrintBean p = new PrintBean();
            p.setContent_type("txt");
            p.setPosition("center");
            p.setSize("3");
            p.setContent("POS签购单");
            p.setBoder("1");
            spos.add(p);

            PrintBean p8 = new PrintBean();
            p8.setContent_type("txt");
            p8.setPosition("left");
            p8.setSize("2");
            p8.setContent("商户名称：" + shopName);
            spos.add(p8);

            PrintBean p2 = new PrintBean();
            p2.setContent_type("txt");
            p2.setPosition("left");
            p2.setSize("2");
            p2.setContent("日期/时间:" + transTime);
            spos.add(p2);

            PrintBean p3 = new PrintBean();
            p3.setContent_type("txt");
            p3.setPosition("left");
            p3.setSize("2");
            p3.setContent("交易类别: 消费");
            spos.add(p3);

            PrintBean p4 = new PrintBean();
            p4.setContent_type("txt");
            p4.setPosition("left");
            p4.setSize("2");
            p4.setContent("付款渠道商名称:" + payBy);
            spos.add(p4);

            PrintBean p9 = new PrintBean();
            p9.setContent_type("txt");
            p9.setPosition("left");
            p9.setSize("2");
            p9.setContent("交易号:");
            spos.add(p9);

            PrintBean p10 = new PrintBean();
            p10.setContent_type("txt");
            p10.setPosition("left");
            p10.setSize("2");
            p10.setContent("  " + orderNo);
            spos.add(p10);



            PrintBean p11 = new PrintBean();
            p11.setContent_type("txt");
            p11.setPosition("left");
            p11.setSize("2");
            p11.setContent("系统订单号:");
            spos.add(p11);

            PrintBean p12 = new PrintBean();
            p12.setContent_type("txt");
            p12.setPosition("left");
            p12.setSize("2");
            p12.setContent(sysOrderNo);
            spos.add(p12);

            PrintBean p13 = new PrintBean();
            p13.setContent_type("txt");
            p13.setPosition("left");
            p13.setSize("2");
            p13.setContent("付款码:" + authCode);
            spos.add(p13);

            PrintBean p5 = new PrintBean();
            p5.setContent_type("txt");
            p5.setPosition("left");
            p5.setSize("3");
            p5.setContent("金额:" + totalAmount);
            spos.add(p5);

            PrintBean p6 = new PrintBean();
            p6.setContent_type("txt");
            p6.setPosition("left");
            p6.setSize("2");
            p6.setContent("备注:" + remark);
            spos.add(p6);

            PrintBean p7 = new PrintBean();
            p7.setContent_type("txt");
            p7.setPosition("center");
            p7.setSize("2");
            p7.setContent("-------------------------------");
            spos.add(p7);

            PrintBean p15 = new PrintBean();
            p15.setContent_type("txt");
            p15.setPosition("left");
            p15.setSize("2");
            p15.setContent("消费者签名:");
            spos.add(p15);

            // Four blank lines leave room for the signature.
            spos.addAll(getSpaceList(4));

            PrintBean p16 = new PrintBean();
            p16.setContent_type("txt");
            p16.setPosition("left");
            p16.setSize("2");
            p16.setContent("本人确认以上订单信息");
            spos.add(p16);

            spos.addAll(getSpaceList(1));
            // Wrapping the list in PrintJsonBean gives the JSON a top-level spos array.
            PrintJsonBean allData = new PrintJsonBean();
            allData.setSpos(spos);
            AposUtil.getInstance().doPrint(GsonUtils.toJson2(allData), this);
        }else if(AposUtil.getInstance().isUMS(this)){
          Intent intent = new Intent(this,QRCodePayUMSPrintActivity.class);
            intent.putExtra("shopName", shopName)
                    .putExtra("datetime", transTime)
                    .putExtra("transType", "消费")//交易类别
                    .putExtra("chanel", payBy)//付款渠道商名称
                    .putExtra("tradeNo", orderNo)//交易号
                    .putExtra("outTradeNo", sysOrderNo)//系统订单号
                    .putExtra("authCode", authCode)//付款码
                    .putExtra("totalFee", totalAmount)//金额
                    .putExtra("memo", remark);//备注
            startActivityForResult(intent,1);
        }

    }

    /**
     * Returns i centered lines of 32 spaces; an i of 0 or less gives an empty list.
     */
    private List<PrintBean> getSpaceList(int i) {
        List<PrintBean> list = new ArrayList<PrintBean>();
        for (int j = 0; j < i; j++) {
            PrintBean p9 = new PrintBean();
            p9.setContent_type("txt");
            p9.setPosition("center");
            p9.setSize("2");
            p9.setContent("                                ");
            list.add(p9);
        }
        return list;
    }


    // 撤销
    private void reversePay() {
        // Runs only for a returned QR order that is not yet paid; otherwise the give-up button has
        // no effect.
        if (pay != null && null != pay.outTradeNo && !payCompleted) {
            String url = "";
            if (codePayType == 2) {
                url = "https://api.shop.example/order/wechat/scanPay/product/staff/reverse";// 微信撤销
            } else if (codePayType == 1) {
                url = "https://api.shop.example/order/alipay/scanPay/product/staff/reverse";// 支付宝撤销
            }else if (codePayType == 3){
                // Type 3 stores clearAmt = 1 and closes the screen instead of choosing a URL.
                PreferenceStore.getInstance().putInt2("clearAmt", 1);
                finish();
            }
            Map<String, String> map = new TreeMap<String, String>();
            map.put("outTradeNo", pay.outTradeNo);
            map.put("custId", AppGlobalData.userInfoData.custId);
            map.put("compId", AppGlobalData.userInfoData.compId);
            map.put("empId", AppGlobalData.userInfoData.userId);

            // Success marks the reversal, stores clearAmt = 1 and closes the screen; a 400 also
            // marks it and shows failure; other errors only toast, so polling continues.
            RequestManager.postJson(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ApiClient.parseResult("放弃付款", response, new TypeToken<BaseResponse<Object>>() {
                    }.getType(), new ResultCallback<Object>() {
                        @Override
                        public void success(String tag, Object data) {
                            reverseCompleted = true;
                            PreferenceStore.getInstance().putInt2("clearAmt", 1);
                            finish();
                        }

                        @Override
                        public void failed(String tag, int errorCode, String errorMsg) {
                            cancelTimeCount();
                            if (errorCode == 400) {
                                reverseCompleted = true;
                                showResultDialog(false, errorMsg);
                            } else {
                                showToast(errorMsg);
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast("网络错误");
                }
            }, GsonUtils.toJson2(map), null, null, httpTag, 93, true);
        }
    }
    private void cancelTimeCount() {
        // Does nothing when no poll countdown exists; cancelTimeCount2 below does the same for the
        // save countdown.
        if(timeCount != null){
            timeCount.cancel();
            timeCount = null;
        }
    }
    private void cancelTimeCount2() {
        if(timeCount2 != null){
            timeCount2.cancel();
            timeCount2 = null;
        }
    }
    @Override
    public void finish() {
        // Closing also dismisses the wait dialog and cancels both countdowns, so no countdown tick
        // saves or polls after the screen is gone.
        super.finish();
        closeWaitDialog();
        cancelTimeCount();
        cancelTimeCount2();
    }
}
