/*
 * Login screen for a store employee. It shows the saved store name, store password, employee id
 * and password, and lets the user pick a store, recover passwords, open a contact page or log in.
 * Values flow from AppGlobalData.userInfoData into the four String fields (getUserData), from
 * there into the inputs (initView), back from the inputs through getInputData on each action, and
 * into userInfoData again through setUserInfo before a login. The "showForgetPwd" preference is
 * reset at creation and read in onResume to show a one-time notice.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.d.a_2;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.R;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.JoinPKInfo;
import com.rentelor.empclient.bean.UserMsg;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.PreferenceStore;

public class LoginActivity extends BaseActivity{
    public static int changeAccount = 0;

    @Bind(R.id.ll_store)
    LinearLayout ll_store;
    @Bind(R.id.store_name)
    TextView storeName;
    @Bind(R.id.store_psw)
    EditText storePsw;
    @Bind(R.id.user_id)
    EditText userId;
    @Bind(R.id.user_psw)
    EditText userPsw;
    @Bind(R.id.forgot_password)
    TextView forgotPassword;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.btnBK)
    Button btnBK;

    /**
     * These four strings mirror the inputs; getInputData refreshes them from the views before each
     * action that uses them.
     */
    private String storeNameStr;
    private String storePswStr;
    private String userIdStr;
    private String userPswStr;
    @Bind(R.id.tv_fgt1)
    TextView tv_fgt1;
    @Bind(R.id.tv_fgt2)
    TextView tv_fgt2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // Resets the flag so that a notice left over from earlier is not shown on the first
        // onResume.
        PreferenceStore.getInstance().putInt2("showForgetPwd", 0);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.app_name));
        // Shows the values loaded by getUserData; if initData has not run yet, these fields are
        // still null.
        storeName.setText(storeNameStr);
        storePsw.setText(storePswStr);
        userId.setText(userIdStr);
        userPsw.setText(userPswStr);
    }

    @Override
    public void initData() {
        super.initData();

        getUserData();
    }

    private void getUserData() {
        // Copies the saved credentials out of the shared user info.
        storeNameStr = AppGlobalData.userInfoData.compName;
        storePswStr = AppGlobalData.userInfoData.storePsw;
        userIdStr = AppGlobalData.userInfoData.userId;
        userPswStr = AppGlobalData.userInfoData.loginPsw;
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        ll_store.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        login.setOnClickListener(this);
        btnBK.setOnClickListener(this);
        tv_fgt1.setOnClickListener(this);
        tv_fgt2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_store:
                // Reads what was typed before leaving, so the store-search screen receives it as a
                // JSON UserMsg under "userMsg".
                getInputData();
                Intent intent = new Intent(this, SearchStoreActivity.class);
                UserMsg msg = new UserMsg(storeNameStr, storePswStr, userIdStr, userPswStr);
                intent.putExtra("userMsg", GsonUtils.toJson2(msg));
                startActivity(intent);
                break;
            case R.id.tv_fgt1:
                // 忘记门店密码
                startActivity(new Intent(this, ForgetPwdShopActivity.class));
                break;
            case R.id.tv_fgt2:
                // 忘记用户密码
                checkUserPhone();
                break;
            case R.id.forgot_password:
                // 忘记账号密码
                if (TextUtils.isEmpty(AppGlobalData.userInfoData.custId)){
                    showToast("门店名不能为空!");
                }else {
                    startActivity(new Intent(this, ForgetPassWordActivity.class));
                }
                break;
            case R.id.login:
                // Hides the keyboard before the progress dialog appears.
                hideSoftKey(login);
                getInputData();
                if (checkInput()) {
                    // Clears logoutLogin and stores the inputs in the shared user info first,
                    // because the login call itself takes no credential arguments.
                    AppGlobalData.userInfoData.logoutLogin = false;
                    setUserInfo();
                    requestLogin();
                }
                break;
            case R.id.btnBK:
                // Opens a web page in H5Activity, passed through the "title" and "htmlUrl" extras.
                Intent intentBK = new Intent(this, H5Activity.class);
                intentBK.putExtra("title", "让示例公司联系我");
                intentBK.putExtra("htmlUrl","http://m.company.example/template/activity/desktop/consult.html");
                startActivity(intentBK);
                break;
        }
    }

    /**
     * 查询内部人员电话
     */
    void checkUserPhone(){
        getInputData();
        // The phone lookup needs both the store name and the employee id; otherwise a toast asks
        // for them.
        if(!TextUtils.isEmpty(this.storeNameStr) && !TextUtils.isEmpty(this.userIdStr)){
            ApiClient.queryUserPhone(AppGlobalData.userInfoData.custId,
                    AppGlobalData.userInfoData.compId,
                    this.userIdStr,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ApiClient.handleResponse("获取pk数据接口", response, new TypeToken<BaseResponse<JoinPKInfo>>() {
                            }.getType(), new ResultCallback<JoinPKInfo>() {
                                @Override
                                public void success(String responseContent, JoinPKInfo info) {
                                    // A missing result or an empty getHaa20c value falls back to
                                    // the generic user-password page. Parse failures and network
                                    // errors fall back the same way, so the user always lands on
                                    // one of the two recovery screens.
                                    if (info == null || ListUtils.isEmpty(info.getHaa20c())) {
                                        forgetUserPsw();
                                        return;
                                    }
                                    // The value from getHaa20c is passed on as the mobile number,
                                    // together with the typed employee id.
                                    forgetUserPswMobile(info.getHaa20c(), userIdStr);
                                }

                                @Override
                                public void failed(String responseContent, int errorCode, String message) {
                                    forgetUserPsw();
                                }
                            });
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            forgetUserPsw();
                        }
                    },
                    httpTag);
        }else {
            showToast("请输入连锁代码、门店编号、工号");
        }
    }

    private void forgetUserPsw(){
        Intent intent = new Intent(this, ForgetPwdUserActivity.class);
        startActivity(intent);
    }

    /**
     * 忘记密码界面
     */
    private void forgetUserPswMobile(String mobile ,String userId){
        Intent intent = new Intent(this, ForgetPassWordActivity.class);
        // The recovery page receives the number under "mobile" and the id under "userId".
        intent.putExtra("mobile" , mobile);
        intent.putExtra("userId" , userId);
        startActivity(intent);
    }


    private void setUserInfo() {
        // The reverse of getUserData: it writes the typed values back into the shared user info.
        AppGlobalData.userInfoData.loginPsw = userPswStr;
        AppGlobalData.userInfoData.storePsw = storePswStr;
        AppGlobalData.userInfoData.userId = userIdStr;
        AppGlobalData.userInfoData.compName = storeNameStr;
    }

    private void getInputData() {
        // Trimming makes input that is only whitespace count as empty in checkInput.
        storeNameStr = storeName.getText().toString().trim();
        storePswStr = storePsw.getText().toString().trim();
        userIdStr = userId.getText().toString().trim();
        userPswStr = userPsw.getText().toString().trim();
    }

    private boolean checkInput() {
        // Checks store name, store password and employee id in that order and shows a toast only
        // for the first empty one; the employee password is not checked here.
        boolean isOK = false;
        if (TextUtils.isEmpty(storeNameStr)) {
            showToast("还没有选择门店");
        } else if (TextUtils.isEmpty(storePswStr)) {
            showToast("门店密码不能为空");
        } else if (TextUtils.isEmpty(userIdStr)) {
            showToast("员工工号不能为空");
        } else {
            isOK = true;
        }

        return isOK;
    }

    public void requestLogin() {
        // Every failure path below hides this dialog; on success the screen is replaced instead.
        showDialog();
        // Clears the current API session before posting the login.
        ApiClient.resetSession();
        ApiClient.postLogin(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.handleResponse("登录接口", response, new TypeToken<BaseResponse<String>>() {
                }.getType(), new com.rentelor.empclient.callback.ResultCallback<String>() {
                    @Override
                    public void success(String responseContent, String data) {
                        // Empty data only hides the dialog and leaves the user on this screen with
                        // no message.
                        if (ListUtils.isEmpty(data)) {
                            hideDialog();
                        } else {
                            // finish removes the login screen, so back from WelcomeActivity does
                            // not return to it.
                            startActivity(new Intent(context, WelcomeActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void failed(String responseContent, int errorCode, String message) {
                        hideDialog();
                        // Hands the error code and message to the shared error handling in the
                        // base activity.
                        otherError(responseContent, errorCode, message);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
                // Network-level failures go to serverError with the "网络" label.
                serverError(error, "网络");
            }
        }, httpTag);
    }

    @Override
    public void onBackPressed() {
        // Back is routed to clickBackExit instead of the default finish.
        clickBackExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads compName on every resume, so the store name shows any change made to the shared
        // user info while another screen was on top.
        storeNameStr = AppGlobalData.userInfoData.compName;
        storeName.setText(storeNameStr);
        // A value of 1 asks for the "password sent to your phone" notice; the flag is set back to
        // 0 before the dialog is shown, so it appears only once.
        if (PreferenceStore.getInstance().getInt("showForgetPwd") == 1) {
            PreferenceStore.getInstance().putInt2("showForgetPwd", 0);
            a_2 dialog = new a_2(context);
            dialog.a("提示")
                    .b("查询密码已发送到您的手机，请注意查收！")
                    .showAnim(new com.flyco.a.a.a_2())
                    .dismissAnim(null)
                    .show();
        }
    }
}
