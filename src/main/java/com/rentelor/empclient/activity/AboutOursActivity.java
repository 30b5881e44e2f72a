/*
 * About screen that shows the app name with its version and the usage text. It opens the user
 * agreement page in H5Activity or the dialer for the service number, and on terminals that pass
 * AposUtil's facility check it uploads the local POS log. initView fills the texts, and
 * bindDataToView wires the three rows to onClick, which dispatches by view id. uploadPOS reads,
 * parses and posts the log, showing a progress dialog until the request finishes.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.apos.AposUtil;
import com.rentelor.empclient.bean.APosLog;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.FileUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们
 */
public class AboutOursActivity extends BaseActivity {
    @Bind(R.id.user_agreement)
    LinearLayout userAgreement;
    @Bind(R.id.service_tel)
    LinearLayout serviceTel;
    @Bind(R.id.tel_phone)
    TextView tellPhone;
    @Bind(R.id.app_name)
    TextView appName;
    @Bind(R.id.instructions_tv)
    TextView instructionsTv;
    @Bind(R.id.ll_pos)
    LinearLayout ll_pos;
    /**
     * Fixed at construction from the storage root; uploadPOS reads this file.
     */
    private String path = FileUtils.getStorageRoot() + "poslog.txt";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_ours);

    }

    @Override
    public void initView() {
        super.initView();
        setTitle("关于我们", true);
        // For example, a versionNum of 2.1 is shown as S3员工 2.1.
        appName.setText(String.valueOf("S3员工 " + AppGlobalData.versionNum));
        instructionsTv.setText(getResources().getString(R.string.app_instructions));
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();

        userAgreement.setOnClickListener(this);
        serviceTel.setOnClickListener(this);
        // The pos row always gets a listener, but the visibility set below decides whether it can
        // be seen and tapped.
        ll_pos.setOnClickListener(this);

        if (AposUtil.getInstance().checkFacility(this)) {
            ll_pos.setVisibility(View.VISIBLE);
        } else {
            ll_pos.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_agreement:
                startUserAgreementActivity();
                break;
            case R.id.service_tel:
                startTelActivity();
                break;
            case R.id.ll_pos:
                uploadPOS();
                break;
            default:
                break;
        }
    }

    private void startTelActivity() {
        // The number is taken from the displayed tel_phone text; ACTION_DIAL only opens the dialer
        // prefilled and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tellPhone.getText().toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    private void startUserAgreementActivity() {
        Intent toAgreement = new Intent(this, H5Activity.class);
        toAgreement.putExtra("htmlUrl", "http://static.salon.example/s3staffmanage.html");
        toAgreement.putExtra("title", "用户条款");
        startActivity(toAgreement);
    }


    /**
     * 读取本地 POS 日志（记录以 # 分隔，字段以 , 分隔）并上传
     */
    private void uploadPOS() {
        // An empty file gives a toast and no request; otherwise every record that parses is sent.
        String line = FileUtils.readFile(path);
        if (ListUtils.isEmpty(line)) {
            showToast("没有日志");
        } else {
            showDialog();
            List<APosLog> aposLogs = new ArrayList<>();
            // Records are split on # and fields on commas. String.split drops trailing empty
            // pieces, so text such as a lone # gives no records and the list is posted empty.
            String[] arr = line.split("#");
            if (arr.length > 0) {
                for (int i = 0; i < arr.length; i++) {
                    try {
                        String str = arr[i];
                        // For the record 100,t1,00,B1 the fields become amount 100, createDate t1,
                        // resultCode 00 and billId B1, while code stays unset.
                        String[] split = str.split(",");
                        APosLog aPosLog = new APosLog();
                        // Customer, company and employee ids come from the logged-in user data and
                        // are the same for every record.
                        aPosLog.setCustId(AppGlobalData.userInfoData.custId);
                        aPosLog.setCompId(AppGlobalData.userInfoData.compId);
                        aPosLog.setEmpId(AppGlobalData.userInfoData.userId);
                        aPosLog.setAmount(split[0]);
                        // A record without a second field throws here, and the outer catch drops
                        // the whole record; so amount and date are required, while the last three
                        // fields are optional.
                        aPosLog.setCreateDate(split[1]);
                        try {
                            aPosLog.setResultCode(split[2]);
                        } catch (Exception e) {

                        }
                        try {
                            aPosLog.setBillId(split[3]);
                        } catch (Exception e) {

                        }
                        try {
                            aPosLog.setCode(split[4]);
                        } catch (Exception e) {

                        }
                        aposLogs.add(aPosLog);
                    } catch (Exception e) {

                    }
                }
            }
            // The dialog opened above is hidden in both the response and the error listener;
            // httpTag is inherited from BaseActivity.
            ApiClient.postJson("http://api.salon.example/s3captrue/POS/logs", GsonUtils.toJson2(aposLogs),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            hideDialog();
                            // The reply body goes to parseResponse, whose callback shows the
                            // success or failure toast.
                            ApiClient.parseResponse("登录接口", response, new TypeToken<BaseResponse<String>>() {
                            }.getType(), new ResultCallback<String>() {
                                @Override
                                public void success(String requestUrl, String s) {
                                    showToast("上传成功");
                                }

                                @Override
                                public void failed(String requestUrl, int errorCode, String erroMsg) {
                                    showToast("上传失败");
                                }
                            });
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            showToast("网络异常,请检查网络");
                            hideDialog();
                        }
                    }, httpTag);

        }
    }
}
