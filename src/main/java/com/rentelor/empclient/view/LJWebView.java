/*
 * Wraps a WebView that fills this RelativeLayout, sets it up for zoomable, script-enabled pages,
 * and lays a progress indicator over it while a page loads. The Chrome client creates the
 * indicator on the first progress below 100: a horizontal bar barHeight pixels high, or a
 * full-size circle layout, per progressStyle. After that it shows and updates the indicator on
 * each change and hides it at 100. progressShown marks that the indicator exists, so style and bar
 * height count only if set before then. Other methods forward to the WebView or its settings.
 */
package com.rentelor.empclient.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rentelor.empclient.activity.R;

public class LJWebView extends RelativeLayout {

    public static int STYLE_CIRCLE = 1;
    public static int STYLE_HORIZONTAL = 2;

    /**
     * Read on each progress change; setProgressStyle ignores changes once the indicator exists, so
     * the branch taken always matches the view that was created.
     */
    private int progressStyle = STYLE_HORIZONTAL;

    private WebView webView = null;
    private ProgressBar progressBar = null;
    private RelativeLayout circleProgress = null;

    private int barHeight = 8;
    private boolean progressShown = false;

    private Context context;

    public LJWebView(Context context) {
        super(context);
        this.context = context;
        this.initWebView();
    }

    public LJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initWebView();
    }

    public LJWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initWebView();
    }

    public WebView getWebView() {
        return webView;
    }


    private void initWebView() {
        // Subclass whose loadUrl and postUrl only call through to WebView.
        webView = new WebView(this.context) {
            @Override
            public void loadUrl(String url) {
                super.loadUrl(url);
            }

            @Override
            public void postUrl(String url, byte[] postData) {
                super.postUrl(url, postData);
            }
        };
        LayoutParams params = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        addView(webView, params);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//开启javascript设置
        webSettings.setBuiltInZoomControls(true);//显示放大缩小按钮（启用内置缩放）
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setSavePassword(false);//关闭密码保存提醒功能
        webSettings.setLoadWithOverviewMode(true);//将页面调整到适合webview的大小
        webSettings.setUseWideViewPort(true);//缩放至屏幕的大小
        webSettings.setSupportMultipleWindows(true);//支援多窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setLightTouchEnabled(true);
        webSettings.setDomStorageEnabled(true);//开启DOM Storage
        // The value is a percentage, so 1 asks for the smallest zoom the WebView allows rather
        // than 100 percent.
        webView.setInitialScale(1);//100代表不缩放

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // Each instance starts with no history, form data or cache, disk cache files included.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    // At 100 the indicator is hidden only if it was ever created; a load whose
                    // first report is 100 never creates one.
                    if (newProgress == 100) {
                        if (progressShown) {
                            if (progressStyle == STYLE_HORIZONTAL) {
                                progressBar.setVisibility(View.GONE);
                            } else {
                                circleProgress.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (!progressShown) {
                            if (progressStyle == STYLE_HORIZONTAL) {
                                LayoutInflater inflater = LayoutInflater
                                        .from(context);
                                progressBar = (ProgressBar) inflater.inflate(
                                        R.layout.progress_horizontal,
                                        null);
                                progressBar.setMax(100);
                                progressBar.setProgress(0);
                                // Added after the WebView, so the indicator is drawn over the
                                // page.
                                LJWebView.this
                                        .addView(progressBar,
                                                LayoutParams.FILL_PARENT,
                                                barHeight);
                            } else {

                                LayoutInflater inflater = LayoutInflater
                                        .from(context);
                                circleProgress = (RelativeLayout) inflater
                                        .inflate(R.layout.progress_circle,
                                                null);
                                LJWebView.this
                                        .addView(
                                                circleProgress,
                                                LayoutParams.FILL_PARENT,
                                                LayoutParams.FILL_PARENT);
                            }
                            progressShown = true;
                        }
                        // Shown again on each new load, since the previous load's 100 hid it.
                        if (progressStyle == STYLE_HORIZONTAL) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        } else {
                            circleProgress.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.setDownloadListener(new WebDownloadListener());
    }

    /**
     * Takes effect only before the horizontal bar is first added.
     */
    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
    }

    public void setProgressStyle(int progressStyle) {
        if (!progressShown) {
            this.progressStyle = progressStyle;
        }
    }

    /**
     * Forwards to the WebView only; this layout's own clickable flag is left as it was.
     */
    public void setClickable(boolean clickable) {
        webView.setClickable(clickable);
    }

    public void setUseWideViewPort(boolean useWideViewPort) {
        WebSettings ws = webView.getSettings();
        ws.setUseWideViewPort(useWideViewPort);
    }

    /**
     * @param canShowImage 图片显示
     */
    public void setNetworkImage(boolean canShowImage) {
        WebSettings settings = webView.getSettings();
        settings.setBlockNetworkImage(!canShowImage);
    }

    /**
     * @param supportZoom 是否支持缩放
     */
    public void setSupportZoom(boolean supportZoom) {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(supportZoom);
    }

    public void setBuiltInZoomControls(boolean b) {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(b);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(enabled);
    }

    /**
     * @param cacheableOrNot
     * @param cache_path     文件存储的路径
     */
    public void configureCache(boolean cacheableOrNot, String cache_path) {
        // 启用DOM Storage
        webView.getSettings().setDomStorageEnabled(cacheableOrNot);
        // 8 * 1024 * 1024 = 8,388,608 bytes; the size and path are set whatever cacheableOrNot is,
        // while DOM storage, file access and the app cache follow the flag.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 设置缓冲大小，我设的是8M
        webView.getSettings().setAppCachePath(cache_path);
        webView.getSettings().setAllowFileAccess(cacheableOrNot);
        webView.getSettings().setAppCacheEnabled(cacheableOrNot);
    }

    public void setCacheMode(int mode) {
        webView.getSettings().setCacheMode(mode);
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    /**
     * 是否可以后退
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * 后退网页
     */
    public void goBack() {
        webView.goBack();
    }

    /**
     * 获得焦点
     */
    public boolean focusWebView() {
        return webView.requestFocus();
    }

    /**
     * 注册供js调用的Java对象
     */
    @JavascriptInterface
    public void addJavascriptInterface(Object object, String name) {
        // Registers the object on the inner WebView, where page scripts reach its annotated
        // methods under name.
        webView.addJavascriptInterface(object, name);
    }

    /**
     * 重新加载
     */
    public void reload() {
        webView.reload();
    }

    public void loadUrl2(final String url) {
        webView.loadUrl(url);
    }

    /**
     * Logs each download's details, then hands its URL to the system as ACTION_VIEW; if no app can
     * handle it, only a warning is logged.
     */
    private class WebDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            Log.i("tag", "url=" + url);
            Log.i("tag", "userAgent=" + userAgent);
            Log.i("tag", "contentDisposition=" + contentDisposition);
            Log.i("tag", "mimetype=" + mimetype);
            Log.i("tag", "contentLength=" + contentLength);

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("tag", "no activity to view url=" + url, e);
            }
        }

    }

}
