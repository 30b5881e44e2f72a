/*
 * Shows the web page given by the htmlUrl extra in an embedded WebView and adds device and user
 * identification parameters to its query. initData reads the URL, title and isGoToMain extras,
 * which initView needs when it sets the title, configures the WebView and loads the page.
 * Lifecycle overrides pause, resume and tear down the WebView, and back navigation can route to
 * the main screen.
 */
package com.rentelor.empclient.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.rentelor.empclient.constant.AppGlobalData;

public class H5Activity extends BaseActivity {
    @Bind(R.id.user_agreement_web_page)
    WebView userAgreementWebPage;
    private String loadUrl;
    private boolean isGoToMain = false;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement_layout);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    @Override
    public void initView() {
        super.initView();
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        // A missing title falls back to a fixed heading; longer titles are cut to their first 10
        // characters.
        if(TextUtils.isEmpty(title)) {
            setTitle("公告详情");
        } else {
            if(title.length() > 10) {
                title = title.substring(0, 10);

            }
            setTitle(title);
        }
        WebSettings settings = userAgreementWebPage.getSettings();
        // 让WebView能够执行javaScript
        settings.setJavaScriptEnabled(true);

        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        // Sets the initial scale to 25 percent, which applies together with the wide viewport and
        // overview mode set above.
        userAgreementWebPage.setInitialScale(25);
        settings.setBuiltInZoomControls(true);
        //启用数据库
        settings.setDatabaseEnabled(true);
        // 设置可以使用localStorage
        settings.setDomStorageEnabled(true);

        settings.setSaveFormData(false);

        // 应用可以有缓存
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Parameters are joined with & when the URL already has a query and with ? otherwise, e.g.
        // "page" becomes "page?deviceId=..." and "page?id=1" becomes "page?id=1&deviceId=..."; the
        // access token is sent under both token and accessToken.
        String urlParamSplit = "?";
        if(loadUrl.contains("?")) {
            urlParamSplit = "&";
        }
        loadUrl = loadUrl + urlParamSplit + "deviceId=" + AppGlobalData.deviceId + "&userId=" + AppGlobalData.userInfoData.userId
                + "&token=" + AppGlobalData.userInfoData.access_token + "&accessToken=" + AppGlobalData.userInfoData.access_token
                + "&appType=android&product=staff";
        userAgreementWebPage.loadUrl(loadUrl);
        // 接管点击链接
        userAgreementWebPage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); // 根据传入的参数再去加载新的网页
                return true; // 表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadUrl = getIntent().getStringExtra("htmlUrl");
        title = getIntent().getStringExtra("title");
        isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
    }

    @Override
    public void onBackPressed() {
        // When the caller asked for it, back opens the main screen and closes this one instead of
        // returning to the previous screen.
        if(isGoToMain) {
            startActivity(new Intent(context, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        //唤醒H5页面
        userAgreementWebPage.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        //休眠H5页面
        userAgreementWebPage.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and detached from its parent before destroy, so it is no longer in
        // the view tree when released.
        userAgreementWebPage.setVisibility(View.GONE);
        if(userAgreementWebPage.getParent() instanceof ViewGroup) {
            ((ViewGroup) userAgreementWebPage.getParent()).removeView(userAgreementWebPage);
        }
        userAgreementWebPage.destroy();
        super.onDestroy();
    }
}
