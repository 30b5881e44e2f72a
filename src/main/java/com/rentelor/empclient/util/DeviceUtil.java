/*
 * Reads the device's ANDROID_ID from secure settings through the given context's content resolver.
 */
package com.rentelor.empclient.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
