/*
 * Sends one activity log entry to the server as a form POST on a new background thread, so addLog
 * returns at once and the caller never sees the outcome. User id, position and app version are
 * read from ServiceConstants when the thread runs, not when addLog is called.
 */
package com.rentelor.empclient.service;

import android.util.Log;

import com.rentelor.empclient.constant.ServiceConstants;

import java.util.HashMap;
import java.util.Map;

public class LogService {
    public static void addLog(final String strLogDesc) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String strURL = String.format("http://%s%s", "app-server.example:22009/F-ZoneService", "/log");

                    Map<String, String> params = new HashMap<>();

                    params.put("logUserId", String.valueOf(ServiceConstants.loginUser.userId));
                    params.put("logLongitude", String.valueOf(ServiceConstants.longitude));
                    params.put("logLatitude", String.valueOf(ServiceConstants.latitude));
                    params.put("logDesc", strLogDesc);
                    params.put("appVersion", ServiceConstants.version);
                    params.put("terminal", "Android");

                    String result = HttpClientService.executeHttpPost(strURL, params);

                    // Boolean.valueOf is true only for a reply of "true", ignoring case. Any other
                    // body goes to the second branch.
                    if (Boolean.valueOf(result)) {
                        Log.d("LogService", "\u5a23\u8bf2\u59de\u93c3\u30e5\u7e54\u93b4\u612c\u59db");
                    } else {
                        Log.d("LogService", "\u5a23\u8bf2\u59de\u93c3\u30e5\u7e54\u6fb6\u8fab\u89e6");
                    }
                } catch (Exception e) {
                    // Network failures end up here, as does a NullPointerException when loginUser
                    // is unset; both are only logged.
                    Log.e("LogService", "\u5a23\u8bf2\u59de\u93c3\u30e5\u7e54\u95bf\u6b12\ue1e4", e);
                }
            }
        }).start();
    }
}
