/*
 * Shows a web page passed in by intent extras inside an LJWebView and lets the page's scripts
 * check for WX and start WX payments. initData reads htmlUrl and title; initView sets the title
 * and calls loadData, which configures the web settings and installs the link-handling client and
 * the "boka" script bridge, and then fillUrl appends device, user and token parameters before
 * loading. strURL is shared state: fillUrl rewrites it, onResume reloads it and isSameHost
 * compares link hosts against it. The IWXAPI created in onCreate is used by the bridge both to
 * check for the WX app and to send pay requests.
 */
package com.rentelor.empclient.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.R;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.view.LJWebView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WebPageActivity extends BaseActivity {

    @Bind(R.id.wvDetail)
    LJWebView wvDetail;

    private String strURL;
    private String strTitle;

    private IWXAPI api;

    /**
     * Compares hosts case-insensitively against strURL and returns false if either URL is null or
     * strURL has no host; a link to another path on the same host returns true.
     */
    private boolean isSameHost(String url) {
        if (url == null || strURL == null) {
            return false;
        }
        String host = Uri.parse(strURL).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page);
        // api must be set before page scripts call the bridge, since getWXAPPStatus and toWXPay
        // both use it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void initData() {
        strURL = getIntent().getStringExtra("htmlUrl");
        strTitle = getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        super.initView();

        setLeftButtonIcon(R.mipmap.icon_return, 0);
        // A null or empty title falls back to the default; longer titles are cut to 10 characters,
        // so a 14-character title shows only its first 10.
        if (TextUtils.isEmpty(strTitle)) {
            setTitle("公告详情");
        } else {
            if (strTitle.length() > 10) {
                strTitle = strTitle.substring(0, 10);
            }
            setTitle(strTitle);
        }
        // Relies on initData having run first, since strTitle and strURL both come from it.
        loadData();
    }

    @Override
    public void onPause() {
        // On pause the view reloads and then replaces the page with about:blank while hidden;
        // onResume loads strURL again.
        wvDetail.reload();
        wvDetail.getWebView().loadUrl("about:blank");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once fillUrl has run, strURL already carries the appended parameters, because fillUrl
        // rewrote the field.
        wvDetail.loadUrl2(strURL);
    }

    private void loadData() {
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        boolean enableCache = true;
        wvDetail.configureCache(enableCache, appCacheDir);

        final WebSettings wSet = wvDetail.getWebView().getSettings();
        wSet.setJavaScriptEnabled(true);// 启用JavaScript
        wSet.setBuiltInZoomControls(true);// 用户可以用他们的手势缩放webview
        wSet.setSupportZoom(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        wSet.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        wSet.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        wSet.setSupportMultipleWindows(true);
        wSet.setLoadsImagesAutomatically(true);
        wSet.setLightTouchEnabled(true);
        wSet.setDomStorageEnabled(true);
        wvDetail.getWebView().setInitialScale(1);
        wvDetail.getWebView().clearHistory();
        wvDetail.getWebView().clearFormData();
        wvDetail.getWebView().clearCache(true);
        wvDetail.setSaveEnabled(false);
        wvDetail.setScrollbarFadingEnabled(false);
        wvDetail.setBarHeight(8);
        wvDetail.focusWebView();
        wvDetail.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // 需要使用自己的WebView参数；禁用第三方浏览器作为你应用程序的一个选择
        WebViewClient client = new HelloWebViewClient();
        wvDetail.setWebViewClient(client);
        // Page scripts reach JSNotify's annotated methods through the global name boka.
        wvDetail.addJavascriptInterface(new JSNotify(), "boka");
        fillUrl();
    }

    @SuppressWarnings("deprecation")
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links starting with http, which includes https, load in this view, with a Referer of
            // the current URL only for links on strURL's host; other schemes fall back to default
            // handling.
            if (url.startsWith("http")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                if (view.getUrl() != null && isSameHost(url)) {
                    extraHeaders.put("Referer", view.getUrl());
                }
                view.loadUrl(url, extraHeaders);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private void fillUrl() {
        // Stops with a toast when strURL is blank and leaves the view unloaded.
        if (ListUtils.isBlank(strURL)) {
            showToast("网址错误");
            return;
        }
        // Picks the separator so the parameters extend any existing query: a URL that already has
        // ? gets &deviceId=..., one without gets ?deviceId=....
        String lastString = strURL.contains("?") ? "&" : "?";
        // The same access_token is sent under both token and accessToken;
        // AppGlobalData.userInfoData must be non-null at this point.
        strURL = strURL + lastString + "deviceId=" + AppGlobalData.deviceId + "&userId=" + AppGlobalData.userInfoData.userId +
                "&token=" + AppGlobalData.userInfoData.access_token + "&accessToken=" + AppGlobalData.userInfoData.access_token
                + "&appType=android&product=staff";
        wvDetail.loadUrl2(strURL);
    }

    public class JSNotify {

        @JavascriptInterface
        public boolean checkOnlinePayStatus() {
            // Always reports online payment as available.
            return true;
        }

        @JavascriptInterface
        public int getWXAPPStatus() {
            // Returns 1 when ListUtils.isWxInstalled finds the WX app and 0 otherwise, giving the
            // script a number to test.
            return ListUtils.isWxInstalled(MainApp.appContext, api) ? 1 : 0;
        }

        @JavascriptInterface
        public void sendWXOnlinePay(String payObjStr) {
            // payObjStr is JSON whose keys match wxPayObj's field names, including packageValue,
            // since Gson fills fields by name.
            wxPayObj payObj = GsonUtils.fromJson(payObjStr, wxPayObj.class);
            toWXPay(payObj);
        }

        @JavascriptInterface
        public String getCurrentAppName() {
            return "staff";
        }
    }

    private class wxPayObj {
        String appid;
        String partnerid;
        String prepayid;
        String noncestr;
        String timestamp;
        String packageValue;
        String sign;
    }

    private void toWXPay(wxPayObj payObj) {
        // Copies each field one-to-one into a PayReq and hands it to api to send.
        PayReq request = new PayReq();
        request.appId = payObj.appid;
        request.partnerId = payObj.partnerid;
        request.prepayId = payObj.prepayid;
        request.nonceStr = payObj.noncestr;
        request.timeStamp = payObj.timestamp;
        request.packageValue = payObj.packageValue;
        request.sign = payObj.sign;
        api.sendReq(request);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is routed through onBackPressed and consumed; any other key returns false without
        // reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            result = true;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first and closes the screen only when no
        // history remains.
        if (wvDetail.canGoBack()) {
            wvDetail.goBack();
        } else {
            finish();
        }
    }

}
