package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for UMeng's MobclickAgent (page and session statistics). The served
 * com.umeng.sdk:analytics 7.5.3 with common 1.5.3 fails under Robolectric: its classes carry no
 * stack map frames, so the instrumented UMConfigure is refused (VerifyError). No statistics are
 * sent from here.
 */
public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
