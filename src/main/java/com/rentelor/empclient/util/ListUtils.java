/*
 * Static checks and conversions used across the client: null-or-blank tests for strings,
 * collections and objects, many of them aliases of one another; GBK byte lengths for printed
 * layout; dp to pixel conversion; mobile and landline patterns and middle masking; and device
 * queries for installed packages and the active network type. None of these methods hold state.
 */
package com.rentelor.empclient.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.rentelor.empclient.types.NetworkType;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.nio.charset.Charset;
import java.util.Collection;

/**
 * 字符串、列表、尺寸、手机号、网络等常用判断
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(String str) {
        // Trimming first makes whitespace-only text count as empty, unlike TextUtils.isEmpty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return isEmpty(str);
    }

    public static boolean isEmptyString(String str) {
        return isEmpty(str);
    }

    public static boolean isStringEmpty(String str) {
        return isEmpty(str);
    }

    public static boolean isTextEmpty(String str) {
        return isEmpty(str);
    }

    public static boolean isEmptyText(Object o) {
        // Any object is judged by its toString text, so a value whose text is blank counts as
        // empty.
        return o == null || isEmpty(o.toString());
    }

    public static boolean isEmptyValue(Object o) {
        return isEmptyText(o);
    }

    /** null 转为空串 */
    public static String nullToEmpty(Object o) {
        return o == null ? "" : o.toString();
    }

    public static String toText(Object o) {
        return nullToEmpty(o);
    }

    /** 按GBK计算字节数（汉字两个字节），用于打印排版 */
    public static int getByteLength(String str) {
        // For example "ab中" measures 4: one byte for each ASCII letter and two for the Chinese
        // character.
        return str == null ? 0 : str.getBytes(Charset.forName("GBK")).length;
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** 手机号：1开头的11位数字 */
    public static boolean isValidMobile(String mobile) {
        // trim lets surrounding spaces pass, and the pattern must match the whole trimmed string.
        return mobile != null && mobile.trim().matches("1\\d{10}");
    }

    public static boolean isMobile(String mobile) {
        return isValidMobile(mobile);
    }

    /** 手机或固话（区号可带横线） */
    public static boolean isValidPhone(String phone) {
        // The landline form is a leading 0, two or three more area digits, an optional dash and
        // seven or eight digits, as in 010-12345678.
        return isValidMobile(phone) || (phone != null && phone.trim().matches("0\\d{2,3}-?\\d{7,8}"));
    }

    /** 隐去手机号中间四位，如 138****5678；不足7位的原样返回 */
    public static String mask(String mobile, String maskChar) {
        if (mobile == null || mobile.length() < 7) return mobile;
        StringBuilder sb = new StringBuilder(mobile.substring(0, 3));
        // Masks every character between the first three and the last four, so an eleven-digit
        // number gets four mask characters and a seven-character one gets none.
        for (int i = 3; i < mobile.length() - 4; i++) sb.append(maskChar);
        return sb.append(mobile.substring(mobile.length() - 4)).toString();
    }

    public static String maskMobile(String mobile, String maskChar) {
        return mask(mobile, maskChar);
    }

    public static String maskText(String mobile, String maskChar) {
        return mask(mobile, maskChar);
    }

    /** 已上传到服务器的图片是网址，本地图片是文件路径 */
    public static boolean isUploadedImage(String path) {
        // The prefix test also accepts https addresses.
        return path != null && path.startsWith("http");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 微信是否安装 */
    public static boolean isWXAppInstalled(Context context, IWXAPI api) {
        // Decided by the package name alone through isAppInstalled.
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isWxInstalled(Context context, IWXAPI api) {
        return isWXAppInstalled(context, api);
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Checks run in order: no connected network, then Wi-Fi, then a set proxy host marks WAP
        // before the mobile subtype is looked at.
        if (info == null || !info.isConnected()) return NetworkType.NETWORKTYPE_INVALID;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetworkType.NETWORKTYPE_WIFI;
        if (!TextUtils.isEmpty(Proxy.getDefaultHost())) return NetworkType.NETWORKTYPE_WAP;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORKTYPE_2G;
            default:
                // Any subtype not listed as 2G, including newer ones such as LTE and unknown
                // values, is reported as 3G.
                return NetworkType.NETWORKTYPE_3G;
        }
    }
}
