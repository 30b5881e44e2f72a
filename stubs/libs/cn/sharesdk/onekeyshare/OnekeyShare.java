/*
 * Collects share parameters only. The image path, the view and the silent flag are dropped, and
 * the callback is kept but never called, unlike ShareSDK's OnekeyShare, which calls it for the
 * platform the user picks.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's OnekeyShare: it collects what is to be shared in {@link #params}; no
 * share platform is reachable here, so show only logs the text.
 */
public class OnekeyShare {
    public final Platform.ShareParams params = new Platform.ShareParams();
    public ShareContentCustomizeCallback callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setViewToShare(View view) {
    }

    public void setSilent(boolean silent) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Log.d("OnekeyShare", "share: " + params.text);
    }
}
