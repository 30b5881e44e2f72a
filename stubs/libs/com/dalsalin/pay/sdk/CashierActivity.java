package com.dalsalin.pay.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalsalin.pay.sdk.protocol.Key;
import com.dalsalin.pay.sdk.protocol.TransActionResult;
import com.dalsalin.pay.sdk.protocol.TransType;

/**
 * Stand-in for the Minsheng terminal's cashier app, which PayClient asks. It answers every
 * request at once with a refusal by the acquirer: responseCode "05", errorMsg "交易拒绝", for the
 * request's order and transaction type.
 */
public class CashierActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject request = JSON.parseObject(getIntent().getStringExtra(Key.EXTRA_REQUEST));
        TransActionResult result = new TransActionResult();
        result.responseCode = "05";
        result.errorMsg = "交易拒绝";
        result.orderNo = request.getString("orderNo");
        result.transType = Key.ACTION_SALEVOID.equals(getIntent().getAction()) ? Integer.valueOf(TransType.SALE_VOID)
                : request.containsKey("transType") ? request.getInteger("transType") : Integer.valueOf(TransType.SALE);
        setResult(RESULT_OK, new Intent().putExtra(Key.EXTRA_RESPONE, JSON.toJSONString(result)));
        finish();
    }
}
