package com.dalsalin.pay.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.dalsalin.pay.sdk.config.AcquirerInfo;
import com.dalsalin.pay.sdk.config.MerchantConfig;
import com.dalsalin.pay.sdk.protocol.BaseRequest;
import com.dalsalin.pay.sdk.protocol.Key;
import com.dalsalin.pay.sdk.protocol.SaleRequest;
import com.dalsalin.pay.sdk.protocol.SaleVoidRequest;
import com.dalsalin.pay.sdk.protocol.TransPrintRequest;
import com.dalsalin.pay.sdk.protocol.TransQueryRequest;

/**
 * Stand-in for the Minsheng cashier SDK's PayClient. Each call asks the terminal's cashier app
 * (com.dalsalin.jointpayapp; CashierActivity plays it and declines every payment) by its action,
 * with the request as JSON under Key.EXTRA_REQUEST and the Key.REQUEST_CODE_* request code; the
 * answer (a TransActionResult under Key.EXTRA_RESPONE) arrives in onActivityResult. Returns 0
 * when the request was handed over, -1 when no cashier takes it.
 */
public class PayClient {
    private static BroadcastReceiver sMerchantInfoReceiver;
    private static Context sMerchantInfoContext;

    public static int sale(Activity activity, SaleRequest request) {
        return call(activity, Key.ACTION_SALE, Key.REQUEST_CODE_SALE, request);
    }

    public static int saleVoid(Activity activity, SaleVoidRequest request) {
        return call(activity, Key.ACTION_SALEVOID, Key.REQUEST_CODE_SALEVOID, request);
    }

    public static int transQuery(Activity activity, TransQueryRequest request) {
        return call(activity, Key.ACTION_TRANSQUERY, Key.REQUEST_CODE_TRANSQUERY, request);
    }

    public static int transPrint(Activity activity, TransPrintRequest request) {
        return call(activity, Key.ACTION_TRANSPRINT, Key.REQUEST_CODE_TRANSPRINT, request);
    }

    private static int call(Activity activity, String action, int requestCode, BaseRequest request) {
        request.setAppId(activity.getPackageName());
        request.fixAppId();
        Intent intent = new Intent(action);
        intent.setClass(activity, CashierActivity.class);
        intent.putExtra(Key.EXTRA_REQUEST, JSON.toJSONString(request));
        try {
            activity.startActivityForResult(intent, requestCode);
            return 0;
        } catch (ActivityNotFoundException e) {
            return -1;
        }
    }

    /**
     * Listens for the cashier's merchant-info updates (Key.EXTRA_MERCHANTCONFIG) and returns the
     * merchant configuration as it stands: every acquirer known to the SDK, none enabled yet.
     */
    public static MerchantConfig registerMerchantInfoListener(Context context, BroadcastReceiver receiver) {
        unreisgerMerchantInfoListener(context);
        IntentFilter filter = new IntentFilter(Key.ACTION_GETMERCHANTINFO);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        sMerchantInfoReceiver = receiver;
        sMerchantInfoContext = context;
        MerchantConfig config = new MerchantConfig();
        config.paymentConfig = new MerchantConfig.PaymentConfig();
        config.paymentConfig.acquirers = AcquirerInfo.getAllAcquireInfos();
        return config;
    }

    public static void unreisgerMerchantInfoListener(Context context) {
        if (sMerchantInfoReceiver != null) {
            sMerchantInfoContext.unregisterReceiver(sMerchantInfoReceiver);
            sMerchantInfoReceiver = null;
            sMerchantInfoContext = null;
        }
    }
}
