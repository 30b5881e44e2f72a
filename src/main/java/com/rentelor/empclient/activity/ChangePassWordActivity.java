/*
 * Changes the user's password. A tap on the submit label reads the three fields, validates them,
 * and sends the old and new passwords through ApiClient. ApiClient.request parses the raw response
 * as a BaseResponse and then calls success or failed. Network errors go to serverError.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.util.ApiClient;

/**
 * 修改密码
 */
public class ChangePassWordActivity extends BaseActivity {

    @Bind(R.id.old_psw_edt)
    EditText oldPswEdt;
    @Bind(R.id.new_psw_edt)
    EditText newPswEdt;
    @Bind(R.id.validation_new_psw_edt)
    EditText validationNewPswEdt;
    @Bind(R.id.change_psw_btn)
    TextView changePswBtn;

    private String oldPsw;//原密码
    private String newPsw;//新密码
    private String validationNewPsw;//验证新密码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_layout);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("修改密码");
        setLeftButtonIcon(R.mipmap.icon_return, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_psw_btn:
                getInputData();
                // getInputData must run first, because checkCanCommit and changePassWord read the
                // fields it fills rather than the views.
                if (checkCanCommit())
                    changePassWord();
                break;
        }
    }

    @Override
    public void clickLeftButtonMenu() {
        super.clickLeftButtonMenu();
        onBackPressed();
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        // Without this line, taps on change_psw_btn would never reach onClick.
        changePswBtn.setOnClickListener(this);
    }

    /**
     * 从UI获取数据
     */
    protected void getInputData() {
        // Each value is trimmed, so input made only of spaces counts as empty in checkCanCommit.
        oldPsw = oldPswEdt.getText().toString().trim();
        newPsw = newPswEdt.getText().toString().trim();
        validationNewPsw = validationNewPswEdt.getText().toString().trim();
    }

    /**
     * 检查是否能够提交（数据是否填写完整，规范）
     */
    protected boolean checkCanCommit() {
        if (TextUtils.isEmpty(newPsw)) {
            showToast("新密码不能为空!");
            return false;
        }

        if (TextUtils.isEmpty(validationNewPsw)) {
            showToast("新密码不能为空!");
            return false;
        }

        if (!validationNewPsw.equals(newPsw)) {
            showToast("两次输入的密码不一致,请重新设置!");
            return false;
        }

        if (oldPsw.length() > 6 || newPsw.length() > 6) {
            showToast("密码最多是6位！");
            return false;
        }
        return true;
    }

    public void changePassWord() {
        // Nothing is sent when haveNet(false) returns false.
        if (haveNet(false)) {
            showDialog();
            ApiClient.changePassword(oldPsw, newPsw, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // The response string is parsed against BaseResponse<String>, and that result
                    // decides whether success or failed runs.
                    ApiClient.request("修改密码接口", response, new TypeToken<BaseResponse<String>>() {
                    }.getType(), new ResultCallback<Object>() {

                        @Override
                        public void success(String task, Object responseContent) {
                            printfSuccessData(task, responseContent);
                            hideDialog();
                            showToast("修改密码成功!");
                        }

                        @Override
                        public void failed(String task, int errorCode, String msg) {
                            otherError(task, errorCode, msg);
                            showToast("旧密码错误!");
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    serverError(error, "修改密码接口");
                }
            }, httpTag);
        }
    }
}
