/*
 * Runs the splash screen's startup sequence: a new app version first goes to the guide, while
 * otherwise UMS and Minsheng terminals go straight to the login check and other terminals check
 * for an update and optionally sign in to the payment terminal first. When stored credentials
 * exist, a 30-second CountDownTimer ticking every 300 ms advances an integer stage. The
 * asynchronous ad, login, employee-info and shop-info callbacks move that stage forward, so each
 * request starts only after the previous one has reported back. Outcomes are posted as handler
 * message codes 0, 1, 2, 3 and 902, which handleMessageCallBack turns into the guide, login,
 * main-screen, ad-page or re-check step. Results are stored in AppGlobalData, MainApp static
 * fields and preferences for later screens.
 */
package com.rentelor.empclient.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalsalin.pay.sdk.PayClient;
import com.dalsalin.pay.sdk.config.AcquirerInfo;
import com.dalsalin.pay.sdk.config.MerchantConfig;
import com.flyco.dialog.d.a_2;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.apos.AposUtil;
import com.rentelor.empclient.bean.ADBean;
import com.rentelor.empclient.bean.APosLog;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Catalog;
import com.rentelor.empclient.bean.GetHeadIcon;
import com.rentelor.empclient.bean.SetInfo;
import com.rentelor.empclient.bean.ShopData;
import com.rentelor.empclient.bean.ShopImage;
import com.rentelor.empclient.bean.UpdateVersion;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.dialog.DialogUpdate;
import com.rentelor.empclient.dialog.DialogUpdate2;
import com.rentelor.empclient.util.FileUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.NetworkUtils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.util.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

    @Bind(R.id.ad_image)
    ImageView adImage;

    @Bind(R.id.ad_layout)
    RelativeLayout adLayout;

    @Bind(R.id.tv_pass)
    TextView tv_pass;

    /**
     * Created fresh by each checkLogin that has full credentials, and cancelled in onDestroy so no
     * tick or finish fires after the activity is gone.
     */
    private TimeCount timeCount;
    /**
     * skipPressed is set by the skip text, adClicked by tapping the shown ad, and adLoaded by the
     * ad callbacks. The stage-8 tick reads all three to choose between the main screen and the ad
     * page.
     */
    private boolean skipPressed = false, adClicked = false, adLoaded = false;

    /**
     * Acts as a once-only latch: gotoIndex and gotoAdv navigate only while it is 0, because the
     * timer keeps sending message 2 or 3 on every tick after stage 8.
     */
    int navigated = 0;
    /**
     * Set before leaving for the guide or an update so that the next onResume runs sign() exactly
     * once.
     */
    boolean signPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Makes sure poslog.txt exists under the storage root, because uploadPOS later reads it on
        // every timed start. Any failure to create it is ignored.
        File f = null;
        try {
            f = new File(FileUtils.getStorageRoot() + "poslog.txt");
            if (!f.exists()) {
                f.createNewFile();
            }

        } catch (Exception e) {

        }
        tv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipPressed = true;
            }
        });
        // Blanks the displayed user and shop identity before the sequence refills it from the
        // server. Exceptions, for example from an unset global, are ignored.
        try {
            AppGlobalData.userInfoData.userName = "";
            AppGlobalData.userInfoData.userHeadUrl = "";
            AppGlobalData.userInfoData.jobLevel = "";
            AppGlobalData.userInfoData.jobTitle = "";
            AppGlobalData.shopInfoData.setName("");
            AppGlobalData.shopInfoData.setId("");
        } catch (Exception e) {

        }
        // A stored versionCode of 0 (never saved) or one that differs from the installed build
        // sends message 0 to the guide and saves the current code. For example, stored 12 and
        // installed 13 shows the guide once, and the next launch with 13 stored skips it.
        if (PreferenceStore.getInstance().getInt("versionCode") == 0 ||
                PreferenceStore.getInstance().getInt("versionCode") != NetworkUtils.getCurrentVersionCode(this)) {
            handler.sendEmptyMessage(0);
            PreferenceStore.getInstance().putInt2("versionCode", NetworkUtils.getCurrentVersionCode(this));
        } else {
            // UMS and Minsheng terminals skip the update check and payment-terminal sign-in
            // entirely.
            if (AposUtil.getInstance().isUMS(this) || AposUtil.getInstance().isMinsheng(this)) {
                checkLogin();
            } else
                checkUpdate();
        }
    }

    /**
     * Only Huiyi terminals need the payment-side step: an already-activated terminal gets doLogin
     * and otherwise doActive. Any exception shows a toast and ends the process, while other
     * terminals continue straight to checkLogin.
     */
    private void sign() {
        if (AposUtil.getInstance().isHuiyi(this)) {
            try {
                boolean activated = PreferenceStore.getInstance().getBoolean("APOSActivation");
                if (activated){
                    AposUtil.getInstance().doLogin(this);
                }

                else {
                    AposUtil.getInstance().doActive(this);
                }

            } catch (Exception e) {
                showToast("支付服务的控件有错误，请升级后重试！");
                finish();
                System.exit(-1);
            }
        } else
            checkLogin();
    }


    /**
     * 依据登陆密钥判断是否需要登陆或开始一段倒数计时来确定欢迎页的广告
     */
    private void checkLogin() {
        // Missing any one of custId, compId or userId, or a pending logout flag, goes to the login
        // screen through message 1. The flag is cleared first so the next start is not forced out
        // again.
        if (AppGlobalData.userInfoData.logoutLogin
                || ListUtils.isEmptyString(AppGlobalData.userInfoData.custId)
                || ListUtils.isEmptyString(AppGlobalData.userInfoData.compId)
                || ListUtils.isEmptyString(AppGlobalData.userInfoData.userId)) {

            AppGlobalData.userInfoData.logoutLogin = false;
            handler.sendEmptyMessage(1);
        } else {
            // Resets every field the timer reads, since checkLogin can run again through message
            // 902 or the update dialog after an earlier attempt.
            stage = 0;
            navigated = 0;
            tickCount = 0;
            skipPressed = false;
            // 30000 ms at 300 ms per tick gives roughly 100 ticks for the ad, login, employee and
            // shop requests to reach stage 8 before onFinish gives up.
            timeCount = new TimeCount(30000, 300);
            timeCount.start();
        }
    }

    /**
     * Even stages (0, 2, 4, 6) mean the next request may start, and the tick moves the stage to
     * the following odd value. Callbacks then set the next even value on success, and 8 means the
     * shop data is loaded. tickCount counts ticks since the timer started.
     */
    private int stage = 0, tickCount = 0;

    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Reaching the end below stage 8 means some request never succeeded, for example the
         * employee call failing and leaving stage at 5, so the user is sent to login. At stage 8
         * the activity just finishes, because by then the ticks have already sent message 2 or 3.
         */
        @Override
        public void onFinish() {
            if (stage < 8) {
                handler.sendEmptyMessage(1);
            } else {
                WelcomeActivity.this.finish();

            }
        }


        @Override
        public void onTick(long millisUntilFinished) {
            //每300毫秒触发一次。先加载广告，加载成功并点击才跳转广告页
            tickCount++;

            // The ad request runs first. The POS log upload rides along only when checkFacility
            // approves this device, and it does not affect the stage.
            if (stage == 0) {
                stage = 1;
                getAdvertising();
                if (AposUtil.getInstance().checkFacility(context)) {
                    uploadPOS(); //提交POS日志
                }

            }
            // Each branch bumps the stage to the odd value before calling the request, so later
            // ticks do not start it again while the response is pending.
            if (stage == 2) {
                stage = 3;
                requestLogin();
            }
            if (stage == 4) {
                stage = 5;
                loadEmpInfo();
            }
            if (stage == 6) {
                stage = 7;
                loadShopInfo();
            }
            if (stage >= 8) { //门店信息加载成功，结束
                // Goes to the main screen when the user skipped, no ad was found or the image
                // failed, or 16 ticks (about 4.8 s at 300 ms) have passed. Otherwise it waits for
                // a tap on the ad and then goes to the ad page, checking again on every tick.
                if (skipPressed || !adLoaded || tickCount >= 16) {
                    handler.sendEmptyMessage(2);
                } else {
                    if (adClicked) {
                        handler.sendEmptyMessage(3);
                    }
                }
            }
        }
    }

    /**
     * 执行登陆接口，成功之后获取登陆信息
     */
    public void requestLogin() {
        // On success this moves the stage to 4 and stores the login data, the cleared logout flag
        // and the JPush registration ID globally. A parse failure, network error or thrown
        // exception each sends message 1, back to the login screen.
        try {
            ApiClient.showLoading();
            ApiClient.login(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ApiClient.parseResponse("请求登录接口", response, new TypeToken<BaseResponse<String>>() {
                    }.getType(), new ResultCallback<String>() {
                        @Override
                        public void success(String msg, String data) {
                            stage = 4;
                            AppGlobalData.initLogin(data);
                            AppGlobalData.userInfoData.logoutLogin = false;
                            AppGlobalData.userInfoData.pushToken = JPushInterface.getRegistrationID(MainApp.appContext);
                            try {
                                // An exception from the post-login hook is only printed, so the
                                // stage stays at 4 and the sequence continues.
                                ApiClient.onLoginSuccess();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failed(String msg, int code, String errorMsg) {
                            otherError(msg, code, errorMsg);
                            handler.sendEmptyMessage(1);
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    handler.sendEmptyMessage(1);
                }
            }, httpTag);
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onBackPressed() {
        clickBackExit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 607 with RESP_CD "00" records activation in preferences and moves on to checkLogin,
        // while any other response ends the process after a toast. Code 608 runs doLogin. Both
        // branches act only on RESULT_OK.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 607:
                    if (data != null && "00".equals(data.getStringExtra("RESP_CD"))) {
                        PreferenceStore.getInstance().putBoolean2("APOSActivation", true);
                        checkLogin();
                    } else {
                        showToast("签到失败");
                        finish();
                        System.exit(-1);
                    }
                    break;
                case 608:
                    AposUtil.getInstance().doLogin(this);
                    break;
            }
    }

    /**
     * 执行广告接口，获取广告图片并显示在欢迎页
     */
    private void getAdvertising() {
        // Every outcome sets stage 2, so the login request always follows the ad attempt. adLoaded
        // is set true as soon as the list is non-empty, before the image arrives, and only the
        // image error path turns it back off.
        ApiClient.fetchAd(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResponse("获取广告接口", response, new TypeToken<BaseResponse<List<ADBean>>>() {
                }.getType(), new ResultCallback<List<ADBean>>() {

                    @Override
                    public void success(String msg, final List<ADBean> list) {
                        stage = 2;
                        adLoaded = !ListUtils.isEmptyList(list);
                        if (!ListUtils.isEmptyList(list)) {
                            // Only the first ad is used. Its title and URL feed gotoAdv, and its
                            // cover is loaded at screen size.
                            adTitle = list.get(0).getTitle();
                            adUrl = list.get(0).getUrl();
                            RequestManager.loadImage(list.get(0).getCover()
                                    , new Response.Listener<Bitmap>() {
                                        @Override
                                        public void onResponse(Bitmap response) {
                                            LogUtils.logError("加载广告图成功!");
                                            adImage.setImageBitmap(response);
                                            adLayout.setVisibility(View.VISIBLE);
                                            // The layout becomes visible and clickable only after
                                            // the bitmap has loaded, so adClicked can only become
                                            // true for an ad that is actually on screen.
                                            adLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    com.d.a.b_2.a(WelcomeActivity.this, "1005");
                                                    adClicked = true; //点击广告跳转处理
                                                }
                                            });
                                        }
                                    }, AppGlobalData.screenWidth, AppGlobalData.screenHeight, ImageView.ScaleType.FIT_XY,
                                    Bitmap.Config.ARGB_8888,
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            // The stage is already 2 from the list callback, so
                                            // this guard never lowers a stage that the login flow
                                            // has since advanced.
                                            if (stage < 2)
                                                stage = 2;
                                            adLoaded = false;
                                        }
                                    }, httpTag, 26, true);
                        }
                    }

                    @Override
                    public void failed(String msg, int code, String errorMsg) {
                        stage = 2;
                        adLoaded = false;
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stage = 2;
                adLoaded = false;
            }
        }, httpTag);
    }


    /**
     * 执行获取员工头像和职位接口
     */
    private void loadEmpInfo() {
        // Only a non-null payload advances the stage to 6. A null payload, a parse failure or a
        // network error leaves the stage at 5, so the timer runs out and onFinish sends the user
        // to login.
        ApiClient.fetchEmpHeadIcon(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResponse("获取员工头像职位", response, new TypeToken<BaseResponse<GetHeadIcon>>() {
                }.getType(), new ResultCallback<GetHeadIcon>() {
                    @Override
                    public void success(String msg, GetHeadIcon data) {
                        if (data == null) {
                            showToast("获取员工信息失败");
                        } else {
                            stage = 6;
                            AppGlobalData.userInfoData.id = data.getId();
                            AppGlobalData.userInfoData.userName = data.getName();
                            AppGlobalData.userInfoData.userHeadUrl = data.getAvatar();
                            AppGlobalData.userInfoData.jobLevel = data.getJobLevel();
                            AppGlobalData.userInfoData.jobTitle = data.getJobTitle();
                            AppGlobalData.userInfoData.workCount = data.getTotalWorks();
                        }
                    }

                    @Override
                    public void failed(String msg, int code, String errorMsg) {
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }, httpTag);

    }

    /**
     * 执行获取门店信息接口
     */
    private void loadShopInfo() {
        // The three catalog flags are cleared before the request, so they reflect only the
        // catalogs returned now and stay false if the call fails.
        MainApp.serviceStarted = false;
        MainApp.inBackground = false;
        MainApp.printerReady = false;
        ApiClient.fetchShopInfo(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResponse("获取门店信息", response, new TypeToken<BaseResponse<ShopData>>() {
                }.getType(), new ResultCallback<ShopData>() {

                    @Override
                    public void success(String msg, ShopData data) {
                        if (data == null) {
                            showToast("获取门店信息失败");
                        } else {
                            // Stage 8 lets the next tick navigate away. The reserve start and end
                            // times are taken as epoch values for Date, and the interval is stored
                            // as text.
                            stage = 8;
                            AppGlobalData.shopInfoData = data;
                            AppGlobalData.userInfoData.startTime = new Date(data.getReserveInfo().getStartTime());
                            AppGlobalData.userInfoData.endTime = new Date(data.getReserveInfo().getEndTime());
                            AppGlobalData.userInfoData.appointmentInterval = data.getReserveInfo().getInterval().toString();
                            try {
                                // Saves the refreshed user info as JSON under user_data_2 in a
                                // private preferences file. A serialization or write error is only
                                // printed.
                                SharedPreferences sp = getSharedPreferences("com.rentelor.empclient.activity", Context.MODE_PRIVATE);
                                String json = GsonUtils.toJson2(AppGlobalData.userInfoData);
                                sp.edit().putString("user_data_2", json).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // processName takes the first shop image URL and falls back to the
                            // cover image. When both are absent it keeps its previous value.
                            if (!ListUtils.isEmptyList(data.getImages()) && data.getImages().size() > 0)
                                MainApp.processName = ((ShopImage) data.getImages().get(0)).getUrl();
                            else if (!TextUtils.isEmpty(data.getCoverImg()))
                                MainApp.processName = data.getCoverImg();

                            List<Catalog> catalogList = data
                                    .getCatalogs();
                            if (!ListUtils.isEmptyList(catalogList)) {
                                // Null catalog entries are skipped. Each of the three names,
                                // compared ignoring case, sets its own MainApp flag, and
                                // duplicates simply set it again.
                                for (Catalog i : catalogList) {
                                    if (i == null)
                                        continue;

                                    if ("美发".equalsIgnoreCase(i.getName())) {
                                        MainApp.serviceStarted = true;
                                    }
                                    if ("美甲".equalsIgnoreCase(i.getName())) {
                                        MainApp.inBackground = true;
                                    }
                                    if ("美容".equalsIgnoreCase(i.getName())) {
                                        MainApp.printerReady = true;
                                    }
                                }
                            }
                            if (data.getSetInfo() != null) {
                                SetInfo setting = data.getSetInfo();
                                // The two billing values are copied as given. For the flags below,
                                // a null setting counts as enabled for the three values set from 1
                                // to 1, as 0 for refuseReserveEnabled, which makes loggedIn true,
                                // and as off for takeOff. For example, displayMobile null gives
                                // maxRetries 1, while takeOff null gives errorState 0.
                                MainApp.pendingCode = setting.getBillingFlag();
                                MainApp.lastErrorCode = setting.getCardBillingFlag();
                                if (setting.getDisplayPerformance() == null ||
                                        setting.getDisplayPerformance() == 1)
                                    MainApp.retryIntervalSec = 1;
                                else
                                    MainApp.retryIntervalSec = 0;
                                if (setting.getIsManageCustomersEnabled() == null ||
                                        setting.getIsManageCustomersEnabled() == 1)
                                    MainApp.retryCount = 1;
                                else
                                    MainApp.retryCount = 0;

                                MainApp.loggedIn = setting.getRefuseReserveEnabled() == null ||
                                        setting.getRefuseReserveEnabled() == 0;

                                if (setting.getDisplayMobile() == null ||
                                        setting.getDisplayMobile() == 1)
                                    MainApp.maxRetries = 1;
                                else
                                    MainApp.maxRetries = 0;

                                if (setting.getIsManageCustomersTakeOff() != null &&
                                        setting.getIsManageCustomersTakeOff() == 1)
                                    MainApp.errorState = 1;
                                else
                                    MainApp.errorState = 0;
                            }

                        }
                    }

                    // This only shows a toast. The stage stays at 7, so the user reaches login
                    // when the timer finishes.
                    @Override
                    public void failed(String msg, int code, String errorMsg) {
                        showToast("获取门店信息失败");
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }, httpTag);
    }

    /**
     * Filled from the first ad returned and passed to the ad page.
     */
    private String adTitle = "", adUrl = "";

    /**
     * 处理Handler消息，根据消息类型跳转页面
     */
    @Override
    public void handleMessageCallBack(Message msg) {
        // Code 0 opens the guide without finishing, so returning from it resumes here and
        // signPending triggers sign(). Codes 1 and any unknown code open login and finish, 902
        // re-runs checkLogin, and 2 and 3 go to the guarded navigation helpers.
        super.handleMessageCallBack(msg);
        Intent intent = null;
        switch (msg.what) {
            case 0://第一次使用引导页
                signPending = true;
                intent = new Intent(this, GuideActivity.class);
                startActivity(intent);
                break;
            case 1://转入登陆
                // The failure toast shows only when all three IDs are present, meaning credentials
                // were stored but the login or data chain did not complete.
                if (!ListUtils.isEmptyString(AppGlobalData.userInfoData.custId)
                        && !ListUtils.isEmptyString(AppGlobalData.userInfoData.compId)
                        && !ListUtils.isEmptyString(AppGlobalData.userInfoData.userId)) {
                    showToast("登录失败！");
                }
                intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case 902: //重新检查登录
                checkLogin();
                break;
            case 2: //转入主页
                gotoIndex();
                break;
            case 3: //转入广告页
                gotoAdv();
                break;
            default:
                intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 转入主页
     */
    private void gotoIndex() {
        // Checking and setting navigated before starting the activity makes repeated message 2
        // posts from later ticks do nothing.
        if (navigated == 0) {
            navigated = 1;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * 转入广告页
     */
    private void gotoAdv() {
        if (navigated == 0) {
            navigated = 1;
            Intent intent = new Intent(this, H5Activity.class);
            intent.putExtra("title", adTitle);
            intent.putExtra("htmlUrl", adUrl);
            // isGoToMain is passed so the ad page can continue to the main screen. adTitle and
            // adUrl come from the first ad.
            intent.putExtra("isGoToMain", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 请求升级接口，根据返回的版本信息判断是否需要升级
     */
    private void checkUpdate() {
        // An empty result from isNeedUp means nothing to install, so the flow goes to sign(). A
        // parse failure or network error sends message 902, which goes straight to checkLogin and
        // skips sign().
        ApiClient.fetchUpdateVersion(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResponse("获取升级接口", response, new TypeToken<BaseResponse<UpdateVersion>>() {
                }.getType(), new ResultCallback<UpdateVersion>() {
                    @Override
                    public void success(String msg, final UpdateVersion data) {

                        String downloadUrl = isNeedUp(data);

                        if (ListUtils.isEmptyString(downloadUrl)) {
                            sign();
                        } else {

                            String description = "";
                            if (!ListUtils.isEmptyString(data.getDesc())) {
                                try {
                                    // Re-reads the description's bytes as ISO-8859-1 and decodes
                                    // them as GBK. If that throws, the description stays empty and
                                    // no description header is added.
                                    description = new String(data.getDesc().getBytes("iso-8859-1"), "gbk");
                                } catch (Exception e) {

                                }
                            }
                            if (!ListUtils.isEmptyString(description)) {
                                description = "版本描述：" + "\n" + description;
                            }
                            // For non-Huiyi terminals isNeedUp returns only the marker "true", so
                            // the real download URL is taken from data.getUrl() here. Huiyi
                            // terminals keep the joined list of component URLs.
                            if (!AposUtil.getInstance().isHuiyi(context)) {
                                description = "您当前版本号为" + AppGlobalData.versionNum + ",建议立即更新至"
                                        + data.getVerName() + "!\n" + description;
                                downloadUrl = data.getUrl();
                            }
                            showUpDialog(downloadUrl, description);
                        }
                    }

                    @Override
                    public void failed(String msg, int code, String errorMsg) {
                        handler.sendEmptyMessage(902);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast("网络异常");
                handler.sendEmptyMessage(902);
            }
        }, httpTag);
    }

    //升级对话框显示
    private void showUpDialog(final String url, String description) {
        // Without write permission this requests storage access, shows no update dialog in this
        // call and goes on to the login check.
        if (!hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            showToast("请开启[存储权限]");
            requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            handler.sendEmptyMessage(902);
        } else {
            if (AposUtil.getInstance().isHuiyi(this)) {
                // Choosing to update sets signPending, so once the update flow returns to this
                // activity onResume runs sign(). The second callback leaves the splash screen
                // waiting.
                new DialogUpdate2(context, url, description, new DualClickListener() {

                    @Override
                    public void click1() { //升级处理
                        signPending = true;
                    }

                    @Override
                    public void click2() {

                    }
                }).show();
            } else {
                // The first listener passed to dialog.a dismisses and continues with checkLogin,
                // and the second dismisses and opens DialogUpdate with the download URL.
                final String content = description + "您当前版本号为" + AppGlobalData.versionNum
                        + ",建议立即更新!";
                final a_2 dialog = new a_2(this);

                ((a_2) dialog.a("新版本升级").b(content).a("取消", "确定").showAnim(new com.flyco.a.a.a_2()).dismissAnim(null)).show();
                dialog.a(new com.flyco.dialog.b.a_2() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        checkLogin();
                    }
                }, new com.flyco.dialog.b.a_2() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();

                        new DialogUpdate(WelcomeActivity.this, url).show();
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On Minsheng terminals, registering the merchant listener also returns the current
        // config. The first enabled acquirer with an id below 65535 is stored as
        // ACQUIRER_UNIONPAY_ID. Later broadcasts are only logged.
        if (AposUtil.getInstance().isMinsheng(this)) {
            mConfig = PayClient.registerMerchantInfoListener(this, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null || !intent.hasExtra("merchantconfig"))
                        return;
                    Log.e("main", "收到商户信息更新:" + MerchantConfig.parse(intent.getStringExtra("merchantconfig"))
                            .toString());
                }
            });
            if (mConfig != null) {
                for (AcquirerInfo info :
                        mConfig.getPaymentConfig().getAcquirers()) {
                    int id = info.getAcquirerId();
                    if (info.getEnabled() && id < 65535) {
                        PreferenceStore.getInstance().putInt2("ACQUIRER_UNIONPAY_ID", id);
                        break;
                    }
                }
            }
        }

        // Clearing the flag before calling sign() keeps a later resume, for example after a dialog
        // or an activity result, from signing in twice.
        if (signPending) {
            signPending = false;
            sign();
        }
    }


    /**
     * Returns -1 when the package is not installed or the lookup throws, so any published version
     * code of 0 or more counts as newer.
     */
    public int getVersionCode(String pkgName) {
        int versionCode = -1;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 检查是否有需要升级的
     */
    private String isNeedUp(UpdateVersion data) {
        // Returns "" when no update is needed. Huiyi terminals split versionCode and versionUrl on
        // the literal @#$ and compare four positions against the param, pay and usdk packages and
        // this app. Each newer position appends its URL plus @#$, so published codes
        // 5@#$3@#$2@#$10 against installed 5, 2, -1, 10 give url1@#$url2@#$.
        String downloadUrl = "";
        if (data == null)
            return downloadUrl;
        if (AposUtil.getInstance().isHuiyi(this)) {
            int lparam = getVersionCode("com.huiyi.nypos.param");
            int llianlian = getVersionCode("com.huiyi.nypos.pay");
            int lapos = getVersionCode("com.huiyi.ypos.usdk");
            int lCurrentApp = NetworkUtils.getCurrentVersionCode(this);
            String[] value1 = data.getVersionCode().split("\\@\\#\\$");
            String[] value2 = data.getVersionUrl().split("\\@\\#\\$");
            if (Integer.parseInt(value1[0]) > lparam) {
                downloadUrl += value2[0] + "@#$";
            }
            if (Integer.parseInt(value1[1]) > llianlian) {
                downloadUrl += value2[1] + "@#$";
            }
            if (Integer.parseInt(value1[2]) > lapos) {
                downloadUrl += value2[2] + "@#$";
            }
            if (Integer.parseInt(value1[3]) > lCurrentApp) {
                downloadUrl += value2[3] + "@#$";
            }
        } else
            downloadUrl = Integer.parseInt(data.getVerCode()) > NetworkUtils.getCurrentVersionCode(this) ? "true" : "";
        return downloadUrl;
    }

    /**
     * Set by each Minsheng onResume and read only there.
     */
    MerchantConfig mConfig;

    @Override
    public void onPause() {
        // Undoes the merchant listener registered in onResume, so each resume registers a fresh
        // listener against a matching unregister.
        PayClient.unreisgerMerchantInfoListener(this);
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    /**
     * Records in poslog.txt are separated by # and fields by commas. Amount and date are required,
     * and a record missing either is dropped by the outer catch, while result code, bill id and
     * code are filled only if present. For example, 100,t1,00,b1,c1#200,t2 uploads one full record
     * and one with only amount and date.
     */
    private void uploadPOS() {
        try {
            String result = FileUtils.readFile(FileUtils.getStorageRoot() + "poslog.txt");
            if (!ListUtils.isEmptyString(result)) {
                showDialog();
                List<APosLog> list = new ArrayList<>();
                String[] ar = result.split("#");
                if (ar.length > 0) {
                    for (int i = 0; i < ar.length; i++) {
                        try {
                            String[] ts = ar[i].split(",");
                            APosLog log = new APosLog();
                            log.setCustId(AppGlobalData.userInfoData.custId);
                            log.setCompId(AppGlobalData.userInfoData.compId);
                            log.setEmpId(AppGlobalData.userInfoData.userId);
                            log.setAmount(ts[0]);
                            log.setCreateDate(ts[1]);
                            try {
                                log.setResultCode(ts[2]);
                            } catch (Exception e) {
                            }
                            try {
                                log.setBillId(ts[3]);
                            } catch (Exception e) {

                            }
                            try {
                                log.setCode(ts[4]);
                            } catch (Exception e) {
                            }
                            list.add(log);
                        } catch (Exception e) {

                        }
                    }
                }
                // The list is posted as JSON together with the current user's IDs. The progress
                // dialog shown above is hidden on either response or error, and the parsed result
                // is not used.
                ApiClient.postJson("http://api.example/s3captrue/POS/logs", GsonUtils.toJson2(list), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        ApiClient.parseResponse("登录接口", response, new TypeToken<BaseResponse<String>>() {
                        }.getType(), new ResultCallback<String>() {

                            @Override
                            public void success(String msg, String data) {

                            }

                            @Override
                            public void failed(String msg, int code, String errorMsg) {

                            }
                        });
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        hideDialog();
                    }
                }, httpTag);

            }
        } catch (Exception e) {

        }

    }

}
