package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK 2.x's ShareSDK: no share platform is reachable here, so start and stop
 * do nothing.
 */
public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
