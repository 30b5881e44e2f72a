/*
 * Reports whether a network is connected and reads values derived from the app's own package
 * through a Context. The version code and name come from the package's PackageInfo. The preference
 * and process names are built from the package name. Each alias method delegates to its
 * counterpart, and nothing is cached, so every call queries the system again.
 */
package com.rentelor.empclient.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态、版本号、进程名与偏好文件名
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and the absence of an active network yield false
        // instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty PackageInfo, so the version code comes back as 0
            // and the version name as null, with no exception.
            return new PackageInfo();
        }
    }

    public static int getCurrentVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /** 主进程名即包名 */
    public static String getMainProcessName(Context context) {
        return context.getPackageName();
    }

    /** 默认偏好文件名 */
    public static String getPreferenceFileName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static String getPreferencesName(Context context) {
        return getPreferenceFileName(context);
    }
}
