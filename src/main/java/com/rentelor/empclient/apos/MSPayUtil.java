/*
 * Drives the PayClient SDK for sale, void, transaction query and receipt reprint; each static
 * method builds the SDK request, calls PayClient, and shows a toast when the call returns non-zero
 * or throws. Nothing is returned to callers, so failures surface only as toasts and logs.
 * getAcquirerId maps the caller's channel to an acquirer id, reading the channel 3 id from shared
 * preferences, and formatAmount turns a decimal amount string into whole fen before a sale.
 */
package com.rentelor.empclient.apos;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalsalin.pay.sdk.PayClient;
import com.dalsalin.pay.sdk.protocol.SaleRequest;
import com.dalsalin.pay.sdk.protocol.SaleVoidRequest;
import com.dalsalin.pay.sdk.protocol.TransPrintRequest;
import com.dalsalin.pay.sdk.protocol.TransQueryRequest;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NetworkUtils;
import com.rentelor.empclient.util.UiUtils;

import java.text.DecimalFormat;

public class MSPayUtil {

    /**
     * Preference key holding the acquirer id for channel 3; getAcquirerId falls back to 0xFFF0
     * when it is absent.
     */
    public static final String ACQUIRER_UNIONPAY_ID = "ACQUIRER_UNIONPAY_ID"; //银联

    private static MSPayUtil payUtil = null;

    public static synchronized MSPayUtil getInstance(){
        if(payUtil == null){
            payUtil = new MSPayUtil();
        }
        return payUtil;
    }

    /**
     * Channel 1 gives 0x10001 and channel 2 gives 0x10002, channel 3 reads the stored id, and any
     * other channel, such as 0, yields 0xFFF0. The preferences file named by
     * NetworkUtils.getPreferencesName is opened on every call, whatever the channel.
     */
    public static int getAcquirerId(Activity activity, int channel){
        SharedPreferences preferences = activity.getSharedPreferences(NetworkUtils.getPreferencesName(activity), Context.MODE_PRIVATE);
        int id = 0xFFF0;
        if(channel == 1){
            id = 0x10001;
        } else if(channel == 2){
            id = 0x10002;
        } else if(channel == 3){ //银联
            id = preferences.getInt(ACQUIRER_UNIONPAY_ID, 0xFFF0);
        }
        return id;
    }

    /**
     * 收银台下单
     * @param activity
     * @param amount 消费
     * @param ordersId
     * @param channel 渠道
     */
    public static void doConsume(Activity activity, String amount, String ordersId,int channel){
        try {
            SaleRequest saleRequest = new SaleRequest();
            // The acquirer id is looked up twice, once for the request and once for the log line,
            // and for channel 3 each lookup reads preferences.
            saleRequest.setAcquirerId(getAcquirerId(activity,channel));
            Log.d("main-x", "ms 消费 ： "+getAcquirerId(activity,channel));
            // The same order id serves as both order number and request id.
            saleRequest.setOrderNo(ordersId);
            saleRequest.setReqId(ordersId);
            // The amount goes out in fen; an unparsable amount becomes "0" through formatAmount
            // rather than failing here.
            saleRequest.setTransAmount(formatAmount(amount));
            int result = PayClient.sale(activity, saleRequest);
            // Any non-zero return code is treated as failure, and only a toast reports it.
            if(result != 0) {
                UiUtils.makeToast(activity,"调用民生银行-收银台消费失败").show();
            }
        } catch (Exception e) {
            UiUtils.makeToast(activity,"调用民生银行收银台出错").show();
            e.printStackTrace();
        }

    }
    /**
     * 收银台撤销
     * @param activity
     * @param amount 原交易号，可为 refNo:orgTraceNo 形式，此时取后一段
     */
    public static void doCancel(Activity activity, String amount){
        try {
            // Despite its name, the parameter holds the original transaction id; empty input stops
            // here with a toast.
            if (ListUtils.isEmpty(amount)) {
                UiUtils.makeToast(activity, "调用民生银行-收银台, 参数不完整！").show();
                return;
            }
            // A colon is literal in split's regex. "123:456" yields ids[1] = "456", which replaces
            // amount; "456" alone yields one element and is sent whole; "123:" also yields one
            // element because split drops trailing empty strings, so "123:" itself is sent.
            String[] ids = amount.split(AposUtil.APOS_SEPERATOR);
            Log.d("main-x","ids.length = " + ids.length);
            if (ids != null && ids.length > 1) {
                amount = ids[1];
                Log.d("main-x", "refNo = " + ids[0] +", 原orgTraceNo = "+ ids[1]);
            }

            SaleVoidRequest saleVoidRequest = new SaleVoidRequest();
            saleVoidRequest.setOrgTransId(amount);
            int result = PayClient.saleVoid(activity, saleVoidRequest);
            if(result != 0) {
                UiUtils.makeToast(activity,"调用民生银行-收银台消费撤销失败").show();
            }
        } catch (Exception e) {
            UiUtils.makeToast(activity,"调用民生银行收银台撤销出错").show();
            e.printStackTrace();
        }
    }

    /**
     * 调用民生收银台查询
     * @param activity
     * @param snNo 订单号
     * @param ordersId 原请求号（orgReqId）
     * @param amount 原交易号（orgTransId）
     * @param channel 交易类型
     */
    public static void doQuery(Activity activity, String snNo, String ordersId,String amount,Integer channel){
        try {
            TransQueryRequest transQueryRequest = new TransQueryRequest();
            transQueryRequest.setTransType(channel);
            transQueryRequest.setOrderNo(snNo);

            transQueryRequest.setOrgReqId(ordersId);
            transQueryRequest.setOrgTransId(amount);
            // The request is already filled in, but an empty snNo returns after the toast without
            // calling the SDK.
            if (ListUtils.isEmpty(snNo)) {
                UiUtils.makeToast(activity, "调用民生银行-收银台, 参数不完整！").show();
                return;
            }
            int result = PayClient.transQuery(activity, transQueryRequest);
            if(result != 0) {
                UiUtils.makeToast(activity,"调用民生银行-收银台查询失败").show();
            }
        } catch (Exception e) {
            UiUtils.makeToast(activity,"调用民生银行收银台交易查询出错").show();
            e.printStackTrace();
        }
    }
    /**
     * 调用民生收银台打印
     * @param activity
     * @param amoun 交易号
     */
    public static void doPrint(Activity activity, String amoun){
        try {

            // An empty transaction id stops with a toast before any SDK call.
            if (ListUtils.isEmpty(amoun)) {
                UiUtils.makeToast(activity, "调用民生银行-收银台, 参数不完整！").show();
                return;
            }

            TransPrintRequest transPrintRequest = new TransPrintRequest();
            transPrintRequest.setTransId(amoun);
            int result = PayClient.transPrint(activity, transPrintRequest);
            if(result != 0) {
                UiUtils.makeToast(activity,"调用民生银行-收银台打印失败").show();
            }
        } catch (Exception e) {
            UiUtils.makeToast(activity,"调用民生银行收银台打印出错").show();
            e.printStackTrace();
        }
    }

    /**
     * 调用民生收银台金额单位标准化(单位为：分)
     */
    public static String formatAmount(String amount){

        String total = "0";

        try {
            // Multiplies by 100 in double, then formats with no decimals using DecimalFormat's
            // default half-even rounding: "12.5" gives 1250.0 and then "1250". A null or
            // non-numeric amount throws inside the try and yields "0".
            Double tempDouble = Double.valueOf(amount) * 100d;
            DecimalFormat decimalFormat = new DecimalFormat("0");
            total = decimalFormat.format(tempDouble);
        } catch (Exception e) {
            Log.e("main", e.getMessage() + ".金额参数不合法：" + amount);
            return "0";
        }
        return total;
    }
}
