package com.huiyi.nypos.pay.thirdpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the Huiyi terminal payment app's ThirdPayActivity. It answers a THIRDPARAM request
 * at once: activation, sign-in and printing succeed (RESP_CD "00", a THIRDPARAM holding only the
 * tran_cd); a payment (902) or a void (903) is declined (RESP_CD "05").
 */
public class ThirdPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        try {
            JsonObject param = JsonParser.parseString(getIntent().getStringExtra("THIRDPARAM")).getAsJsonObject();
            String tranCd = JsonParser.parseString(param.get("data").getAsString()).getAsJsonObject().get("tran_cd").getAsString();
            if ("902".equals(tranCd) || "903".equals(tranCd)) {
                answer.putExtra("RESP_CD", "05").putExtra("RESQ_MSG", "交易拒绝");
            } else {
                JsonObject response = new JsonObject();
                response.addProperty("tran_cd", tranCd);
                answer.putExtra("RESP_CD", "00").putExtra("THIRDPARAM", response.toString());
            }
        } catch (RuntimeException e) {
            answer.putExtra("RESP_CD", "30").putExtra("RESQ_MSG", "报文格式错误");
        }
        setResult(RESULT_OK, answer);
        finish();
    }
}
