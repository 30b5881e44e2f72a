/*
 * Starts the payment app in SERVICE_PACKAGE_NAME for activation, login, sale, void, reprint and
 * receipt printing, and checks which of three payment packages is installed on the device. Every
 * do* method takes the same path: fill a ThirdTransRequest, serialize it with GsonUtils.toJson2,
 * sign that exact JSON string with HMAC keyed by APP_VALUE, wrap data, signature and APP_ID in a
 * ThirdParam, and pass its JSON as the THIRDPARAM extra to startActivityForResult. The outcome
 * reaches the calling Activity's onActivityResult under the request code each method passes, so a
 * handler tells operations apart only by that code. The class keeps no instance state, and
 * getInstance just hands out one shared object.
 */
package com.rentelor.empclient.apos;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.huiyi.nypos.pay.thirdpay.ThirdTransRequest;
import com.huiyi.nypos.pay.thirdpay.aidl.ThirdParam;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;

/**
 * apos交互工具类
 */

public class AposUtil{
    public final static String SERVICE_PACKAGE_NAME = "com.huiyi.nypos.pay";
    public final static String CLASS_NAME = "com.huiyi.nypos.pay.thirdpay.activity.ThirdPayActivity";
    public final static String APP_ID = "YOUR_APP_ID";
    public final static String APP_VALUE = "YOUR_APP_KEY";
    public final static String APOS_PAY = "1011";//支付
    public final static String APOS_PAY_NO = "2011";//撤销
    public final static String APOS_BALANCE = "1001";//结余
    public final static String APOS_BACK = "3011";
    /**
     * Request codes handed to startActivityForResult: doConsume uses 606, doLogin 607, doActive
     * 608, doCancel 609 and doLastPrint 610; a result handler must match these to know which
     * operation returned.
     */
    public final static int APOS_SIGN= 607;
    public final static int APOS_BAND_CARD_CANCEL = 609;
    public final static int APOS_BAND_CARD_RETURN = 606;
    public final static int APOS_LAST_PRINT = 610;
    public final static int APOS_ACTIVATION = 608;
    public final static String APOS_ERCODE = "1131";
    public final static String APOS_ERCODE_BACK = "3131";
    public final static String APOS_ERCODE_NO = "2131";

    /**
     * MSPayUtil.doCancel splits a combined id on this separator, as in refNo:orgTraceNo.
     */
    public static String APOS_SEPERATOR = ":";
    public static String CHANNEL_HUIYI = "HUIYI";
    public static String CHANNEL_UMS = "UMS";
    public static String CHANNEL_MINSHENG = "MINSHENG";

    private static AposUtil aposUtil = null;

    /**
     * Creates the instance on first use; synchronized so two threads calling at the same moment
     * cannot both see null and build two objects.
     */
    public static synchronized AposUtil getInstance(){
        if(aposUtil == null){
            aposUtil = new AposUtil();
        }
        return aposUtil;
    }

    /**
     * 验证设备
     * @param context
     * @return
     */
    public boolean checkFacility(Context context) {
        // True when at least one of the three packages is installed; evaluation stops at the first
        // match.
        return isHuiyi(context)||isUMS(context)||isMinsheng(context);
    }

    /**
     * 辉易
     * @param context
     * @return
     */
    public boolean isHuiyi(Context context){
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false; note the probe is com.huiyi.ypos.usdk, not
            // SERVICE_PACKAGE_NAME, which the do* methods launch.
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.huiyi.ypos.usdk", 0);
            if(pi != null){
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    public boolean isUMS(Context context){
        try {
            // Same installed-package probe as isHuiyi, here for com.ums.tss.mastercontrol.
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.ums.tss.mastercontrol", 0);
            if(pi != null){
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }



    public boolean isMinsheng(Context context){
        try {
            // Same installed-package probe as isHuiyi, here for com.dalsalin.jointpayapp.
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.dalsalin.jointpayapp", 0);
            if(pi != null){
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }




    /**
     * 设备激活
     * @param activity
     */
    public void doActive(final Activity activity) {
        Intent intent = new Intent();
        // An explicit component means the intent can only start ThirdPayActivity in that package,
        // so it fails if the package is missing instead of reaching another app.
        intent.setComponent(new ComponentName(SERVICE_PACKAGE_NAME,CLASS_NAME));
        ThirdTransRequest str = new ThirdTransRequest();
        // A fresh 20-digit id from TransUtil.getOrderId labels this request.
        str.setOrder_id(TransUtil.getOrderId());
        str.setTran_cd("941");
        String data = GsonUtils.toJson2(str);
        String signature = "";
        // The signature is computed over the serialized data string itself, so data must not
        // change after this point or it will no longer match; if signing throws, the trace is
        // printed and the request still goes out with an empty signature.
        try {
            signature = EncryptUtil.encryptHMAC(data,APP_VALUE);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        ThirdParam thirdParam = new ThirdParam();
        thirdParam.setApp_id(APP_ID);
        thirdParam.setSignature(signature);
        thirdParam.setData(data);
        intent.putExtra("THIRDPARAM", GsonUtils.toJson2(thirdParam));
        // The result comes back to activity.onActivityResult with request code APOS_ACTIVATION.
        activity.startActivityForResult(intent,APOS_ACTIVATION);
    }

    /**
     * 设备登陆
     * @param activity
     */
    public void doLogin(final Activity activity) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(SERVICE_PACKAGE_NAME,CLASS_NAME));
        ThirdTransRequest str = new ThirdTransRequest();
        str.setTran_cd("900");
        str.setOrder_id(TransUtil.getOrderId());
        String data = GsonUtils.toJson2(str);
        String signature = "";
        try {
            signature = EncryptUtil.encryptHMAC(data,APP_VALUE);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        ThirdParam thirdParam = new ThirdParam();
        thirdParam.setApp_id(APP_ID);
        thirdParam.setSignature(signature);
        thirdParam.setData(data);
        intent.putExtra("THIRDPARAM", GsonUtils.toJson2(thirdParam));
        // Same steps as doActive with transaction code 900; the result returns under APOS_SIGN.
        activity.startActivityForResult(intent,APOS_SIGN);
    }

    /**
     * 辉易Apos发起消费
     * @param orderId
     * @param amount
     * @param scan
     * @param activity
     */
    public void doConsume(String orderId, String amount,String scan, Activity activity) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(SERVICE_PACKAGE_NAME,CLASS_NAME);
        intent.setComponent(cn);
        ThirdTransRequest ttq = new ThirdTransRequest();
        // Unlike doActive, doLogin and doCancel, the order id here comes from the caller rather
        // than from TransUtil.getOrderId.
        ttq.setTran_cd("902");
        ttq.setIsPrint("1");
        // A null amount or scan value leaves that field unset in the request.
        if (amount != null) {
            ttq.setTran_amt(amount);
        }
        ttq.setOrder_id(orderId);
        if (scan != null) {
            ttq.setScan_auth_tp(scan);
        }
        String data = GsonUtils.toJson2(ttq);

        String signature = "";
        try {
            signature = EncryptUtil.encryptHMAC(data,APP_VALUE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ThirdParam thirdParam = new ThirdParam();
        thirdParam.setApp_id(APP_ID);
        thirdParam.setSignature(signature);
        thirdParam.setData(data);
        intent.putExtra("THIRDPARAM", GsonUtils.toJson2(thirdParam));
        // The result returns under APOS_BAND_CARD_RETURN.
        activity.startActivityForResult(intent,APOS_BAND_CARD_RETURN);
    }

    /**
     * 辉易APos发起重打印
     * @param limit 订单号，为空时不传
     * @param activity
     */
    public void doLastPrint(String limit, Activity activity) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(SERVICE_PACKAGE_NAME,CLASS_NAME);
        intent.setComponent(cn);
        ThirdTransRequest ttq = new ThirdTransRequest();
        ttq.setTran_cd("921");
        // An order id is added only when ListUtils.isEmpty reports limit as non-empty; otherwise
        // the request carries no order id.
        if (!ListUtils.isEmpty(limit)) {
            ttq.setOrder_id(limit);
        }
        String data = GsonUtils.toJson2(ttq);
        String signature = "";
        try {
            signature = EncryptUtil.encryptHMAC(data,APP_VALUE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ThirdParam thirdParam = new ThirdParam();
        thirdParam.setApp_id(APP_ID);
        thirdParam.setSignature(signature);
        thirdParam.setData(data);
        intent.putExtra("THIRDPARAM", GsonUtils.toJson2(thirdParam));
        // The result returns under APOS_LAST_PRINT.
        activity.startActivityForResult(intent,APOS_LAST_PRINT);
    }

    /**
     * 发起辉易APos撤销
     * @param amount 撤销金额
     * @param cancelOrder 原系统订单号
     * @param actualOrder 原终端流水号
     * @param activity
     */
    public void doCancel(String amount,String cancelOrder,String actualOrder,Activity activity) {

        Intent intent = new Intent();
        ComponentName cn = new ComponentName(SERVICE_PACKAGE_NAME,CLASS_NAME);
        intent.setComponent(cn);
        ThirdTransRequest ttq = new ThirdTransRequest();
        ttq.setTran_cd("903");
        // The original system order id is always set; the original terminal sequence number only
        // when actualOrder is non-null and not the empty string.
        ttq.setOrig_sys_order_id(cancelOrder);
        if (actualOrder != null && !actualOrder.equals("")){
            ttq.setOrig_term_seq(actualOrder);
        }
        ttq.setIsPrint("1");
        if (amount!= null) {
            ttq.setTran_amt(amount);
        }
        // The void request gets its own newly generated order id, separate from cancelOrder, the
        // order it cancels.
        ttq.setOrder_id(TransUtil.getOrderId());
        String data = GsonUtils.toJson2(ttq);

        String signature = "";
        try {
            signature = EncryptUtil.encryptHMAC(data,APP_VALUE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ThirdParam thirdParam = new ThirdParam();
        thirdParam.setApp_id(APP_ID);
        thirdParam.setSignature(signature);
        thirdParam.setData(data);
        intent.putExtra("THIRDPARAM", GsonUtils.toJson2(thirdParam));
        // The result returns under APOS_BAND_CARD_CANCEL.
        activity.startActivityForResult(intent,APOS_BAND_CARD_CANCEL);
    }


    public void doPrint(String json,Activity activity){
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(SERVICE_PACKAGE_NAME,CLASS_NAME);
        intent.setComponent(cn);
        ThirdTransRequest ttq = new ThirdTransRequest();
        ttq.setTran_cd("920");
        // Every content_type in the caller's JSON becomes content-type before sending; a null json
        // throws NullPointerException here, before anything is launched.
        ttq.setPrintJsonStr(json.replace("content_type","content-type"));
        // Imgs is a two-element array whose entries are both null.
        ttq.setImgs(new String[2]);
        ttq.setOrder_id(TransUtil.getOrderId());
        String data = GsonUtils.toJson2(ttq);

        String signature = "";
        try {
            signature = EncryptUtil.encryptHMAC(data,APP_VALUE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ThirdParam thirdParam = new ThirdParam();
        thirdParam.setApp_id(APP_ID);
        thirdParam.setSignature(signature);
        thirdParam.setData(data);
        intent.putExtra("THIRDPARAM", GsonUtils.toJson2(thirdParam));
        // Request code 1 is not one of the APOS_ constants, so a result handler must check for 1
        // to catch print results.
        activity.startActivityForResult(intent,1);
    }

}
