package com.ums;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the UMS POS SDK's AppHelper. callTrans asks the terminal's master-control app for
 * a transaction (request code 1000; MasterControlActivity plays that app and declines); its
 * answer arrives in onActivityResult, read through filterTransResult. callPrint hands a receipt
 * image to the terminal printer; the printed paths are kept in {@link #printed} for a test.
 */
public class AppHelper {
    private static final int TRANS_REQUEST_CODE = 1000;
    public static final List<String> printed = new ArrayList<>();

    public static void callTrans(Activity activity, String appName, String transId, JSONObject transData) {
        Intent intent = new Intent();
        intent.setClass(activity, MasterControlActivity.class);
        intent.putExtra("appName", appName);
        intent.putExtra("transId", transId);
        intent.putExtra("transData", transData.toString());
        try {
            activity.startActivityForResult(intent, TRANS_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Log.e("AppHelper", "no UMS master control: " + e.getMessage());
        }
    }

    public static void callPrint(Activity activity, String bitmapPath) {
        printed.add(bitmapPath);
    }

    /** The answer's "result" JSON as a map; a nested object (transData) stays a JSON string. */
    public static Map<String, String> filterTransResult(Intent data) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject result = new JSONObject(data.getStringExtra("result"));
            for (Iterator<String> keys = result.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, result.optString(key));
            }
        } catch (Exception e) {
            Log.e("AppHelper", "bad trans result: " + e.getMessage());
        }
        return map;
    }
}
