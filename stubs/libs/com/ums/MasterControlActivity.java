package com.ums;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the UMS terminal's master-control app, which AppHelper.callTrans asks for a
 * transaction. It answers at once: the call went through (resultCode "0") and the bank declined
 * the transaction (transData resCode "05").
 */
public class MasterControlActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String transId = getIntent().getStringExtra("transId");
        try {
            JSONObject transData = new JSONObject().put("resCode", "05").put("resDesc", "交易拒绝")
                    .put("transChnName", transId);
            JSONObject result = new JSONObject().put("appName", getIntent().getStringExtra("appName"))
                    .put("transId", transId).put("resultCode", "0").put("resultMsg", "")
                    .put("transData", transData);
            setResult(RESULT_OK, new Intent().putExtra("result", result.toString()));
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
