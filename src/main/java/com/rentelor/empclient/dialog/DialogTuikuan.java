/*
 * Asks for a password and confirms it with a login request for the account "admin" before
 * reporting success to a DualClickListener. The OK button runs one check at a time, guarded by the
 * checking flag. Volley returns the result, ApiClient.request parses it, and each outcome clears
 * the flag. Success then fires click1 and closes; failure shows a toast. Cancel fires click2 and
 * closes.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.d.a.a_2;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogTuikuanBinding;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.UiUtils;

public class DialogTuikuan extends a_2<DialogTuikuan> {
    DialogTuikuanBinding binding;
    private DualClickListener iclick;
    /**
     * True while a password check is running. It is reset when setUiBeforShow runs and by each
     * response path in requestLogin.
     */
    boolean checking;

    public DialogTuikuan(Context context, DualClickListener iclick) {
        super(context);
        this.iclick = iclick;
    }

    @Override
    public View onCreateView() {
        showAnim(new com.flyco.a.c.a_2());
        dismissAnim(null);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_tuikuan, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        checking = false;
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap during a check only shows a "verifying, please wait" toast, so this
                // button starts no new login until the flag is cleared.
                if (checking) {
                    UiUtils.showShortToast(getContext(), "正在验证中，请稍后");
                } else {
                    checking = true;
                    requestLogin(binding.etPsw.getText().toString());
                }
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iclick.click2();
                dismiss();
            }
        });
    }

    /**
     * 后台登录操作
     *
     * @param pwd password
     */
    private void requestLogin(final String pwd) {
        // A successful HTTP response goes to ApiClient.request, which parses it into a
        // BaseResponse carrying a String user id. Network errors go straight to the error listener
        // instead.
        ApiClient.login("admin", pwd, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.request("登录接口", response, new TypeToken<BaseResponse<String>>() {
                }.getType(), new ResultCallback<String>() {
                    @Override
                    public void success(String url, String userId) {
                        checking = false;
                        // An empty user id counts as a wrong password. A non-empty id means the
                        // password was accepted, so click1 fires and the dialog closes.
                        if (ListUtils.isEmpty(userId)) {
                            UiUtils.showShortToast(getContext(), "密码不正确");
                        } else {
                            //验证成功
                            iclick.click1();
                            dismiss();
                        }

                    }

                    @Override
                    public void failed(String url, int errCode, String errMsg) {
                        // Server-reported failures show the same incorrect-password toast as an
                        // empty id and free the button for another try.
                        UiUtils.showShortToast(getContext(), "密码不正确");
                        checking = false;
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiUtils.showShortToast(getContext(), "密码不正确");
                checking = false;
            }
        });
    }

}
