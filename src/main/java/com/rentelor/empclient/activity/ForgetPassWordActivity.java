/*
 * Verifies the user with an SMS code before a forgotten query password is reset. initView reads
 * the mobile number and user ID from the intent and shows the number masked. Tapping tv_get
 * validates the number, builds a keyed SMS request and starts a 60-second countdown on the button;
 * tapping tv_ok sends the typed code with the user ID for checking. A successful check stores a
 * flag in preferences and finishes the screen, while tv_wrong instead opens ForgetPwdUserActivity
 * with the same number.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.apos.EncryptUtil;
import com.rentelor.empclient.bean.AuthCode;
import com.rentelor.empclient.bean.AuthCodeSms;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.PreferenceStore;

import java.util.Date;

public class ForgetPassWordActivity extends BaseActivity {
    @Bind(R.id.et_code) EditText et_code;
    @Bind(R.id.tv_mobile) TextView tv_mobile;
    @Bind(R.id.tv_wrong) TextView tv_wrong;
    @Bind(R.id.tv_get) TextView tv_get;
    @Bind(R.id.tv_ok) TextView tv_ok;

    String mobile;
    String userId;
    /**
     * Countdown for the resend button; it is replaced on each send and cancelled in onDestroy.
     */
    TimeCount timeCount;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_authcode);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch the
        // button after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("忘记查询密码", true);
        // Either extra may be absent. An empty mobile is caught when a code is requested, while
        // userId is sent as it is in checkAuthCode.
        mobile = getIntent().getStringExtra("mobile");
        userId = getIntent().getStringExtra("userId");
        tv_mobile.setText(ListUtils.mask(mobile, "*"));
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        tv_wrong.setOnClickListener(this);
        tv_get.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                checkAuthCode();
                break;
            case R.id.tv_wrong:
                // This screen stays on the back stack, so returning from ForgetPwdUserActivity
                // lands here.
                Intent intent=new Intent(this,ForgetPwdUserActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                break;
            case R.id.tv_get:
                getAuthCode(tv_get);
                break;
        }
    }

    private void getAuthCode(final TextView b_validcode) {
        // Both checks return before anything is sent or the countdown starts, so the button stays
        // usable.
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号码不能为空!");
            return;
        } else if (!ListUtils.isValidMobile(mobile)) {
            showToast("手机号码输入错误!");
            return;
        }
        AuthCodeSms authCodeSms = new AuthCodeSms();
        authCodeSms.setCustId(AppGlobalData.userInfoData.custId);
        authCodeSms.setCompId(AppGlobalData.userInfoData.compId);
        String smsKey = "";
        // The key combines the number, the current time cut to the hour and the product name, so
        // it changes every clock hour and differs between numbers.
        String sourceStr = mobile + DateUtils.format3(new Date(), "yyyyMMddHH") + "staff";
        try {
            // The digest bytes are turned into a String with the platform default charset. On any
            // exception the method returns before the countdown starts, so the button stays
            // clickable.
            smsKey = new String(EncryptUtil.encryptMD5(sourceStr));
        } catch (Exception e) {
            showToast("加密失败，请稍后重试");
            return;
        }
        authCodeSms.setSms_key(smsKey);
        authCodeSms.setPhone(mobile);
        authCodeSms.setApp_name("empclient");
        authCodeSms.setApp_version("2.3");
        authCodeSms.setProduct("staff");
        authCodeSms.setDevice_id(AppGlobalData.deviceId);

        // 调用计时器
        timeCount = new TimeCount(b_validcode, 60000, 1000);
        timeCount.start();

        ApiClient.sendAuthCodeSms(authCodeSms, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialog();
                ApiClient.handleResponse("获取密码接口", response,
                        new TypeToken<BaseResponse<String>>() {}.getType(),
                        new ResultCallback<String>() {
                            @Override
                            public void success(String requestName, String data) {
                                printfSuccessData(requestName, data);
                                showToast("验证码已发送到您的手机！");
                            }


                            @Override
                            public void failed(String requestName, int code, String message) {
                                otherError(requestName, code, message);
                            }
                        });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                serverError(error, "获取密码接口");
            }
        }, httpTag);

    }

    /**
     * Drives the resend button: each tick disables it and shows the seconds left, and onFinish
     * restores its text, size, background and clickability.
     */
    class TimeCount extends CountDownTimer {
        TextView b_validcode;

        public TimeCount(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            b_validcode = textView;
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            b_validcode.setText("重新获取");
            b_validcode.setTextSize(14);
            b_validcode.setClickable(true);
            b_validcode.setBackgroundResource(R.drawable.login_btn);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            b_validcode.setClickable(false);
            // Integer division drops the fraction, so 45,300 ms left shows 45.
            b_validcode.setText(millisUntilFinished / 1000 + "秒后重发");
            b_validcode.setTextSize(10.4f);
            b_validcode.setBackgroundResource(R.drawable.btn_gray);

        }
    }
    /**
     * 校验验证码
     */
    private void checkAuthCode() {
        // The code is not trimmed, so only a truly empty field is rejected here.
        String authCode = et_code.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            showToast("验证码不能为空!");
            return;
        }
        final AuthCode authCodeSms = new AuthCode();
        authCodeSms.setCustId(AppGlobalData.userInfoData.custId);
        authCodeSms.setCompId(AppGlobalData.userInfoData.compId);
        // The user ID taken from the intent identifies whose code is being checked.
        authCodeSms.setEmpId(userId);
        authCodeSms.setMobile(mobile);
        authCodeSms.setAuthCode(authCode);
        authCodeSms.setSource("staff");

        ApiClient.checkAuthCode(authCodeSms, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialog();
                ApiClient.handleResponse("获取密码接口", response,
                        new TypeToken<BaseResponse<String>>() {}.getType(),
                        new ResultCallback<String>() {
                            @Override
                            public void success(String requestName, String data) {
                                printfSuccessData(requestName, data);
                                // Stores 1 under showForgetPwd, then finishes and returns to the
                                // previous screen.
                                PreferenceStore.getInstance().putInt2("showForgetPwd", 1);
                                finish();
                            }


                            @Override
                            public void failed(String requestName, int code, String message) {
                                otherError(requestName, code, message);
                            }
                        });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                serverError(error, "获取密码接口");
            }
        }, httpTag);

    }
}
