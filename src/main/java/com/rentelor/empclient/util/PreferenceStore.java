/*
 * Lazily created single wrapper around one private SharedPreferences file named by
 * NetworkUtils.getPreferenceFileName. getInstance builds it from MainApp.appContext on first use,
 * so that context has to be set before then. Reads fall back to "", 0 or false when a key is
 * missing or the read throws. Writes go through apply.
 */
package com.rentelor.empclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentelor.empclient.MainApp;

/**
 * Sharepreference工具
 */
public class PreferenceStore {
    private volatile static PreferenceStore instance;
    /**
     * Set once by the constructor and shared by every getter and setter.
     */
    private volatile SharedPreferences preferences;

    private PreferenceStore(Context ctx) {
        if (preferences == null) {
            synchronized (this) {
                String name = NetworkUtils.getPreferenceFileName(ctx);
                this.preferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
        }
    }

    /**
     * 初始化和获取SharePreference对象
     */
    public synchronized static PreferenceStore getInstance() {
        // Synchronizing the static method means concurrent first calls still create one instance.
        if (instance == null) {
            instance = new PreferenceStore(MainApp.appContext);
        }
        return instance;
    }

    /**
     * 获取字符串
     */
    public String getString(String key) {
        String value = "";
        try {
            // A key stored with another type makes SharedPreferences throw ClassCastException,
            // which is printed and replaced by the default.
            value = preferences.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取整数
     */
    public int getInt(String key) {
        int value = 0;
        try {
            value = preferences.getInt(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 保存Int型数据，不用于commit提交
     *
     * @param key   保存Key
     * @param value 整型数据
     */
    public void putInt2(String key, int value) {
        try {
            // apply updates the in-memory values at once, so a later get sees them, and writes to
            // disk in the background without reporting failure.
            preferences.edit().putInt(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存String型数据，不用于commit提交
     *
     * @param key   保存Key
     * @param value 字符串数据
     */
    public void putString2(String key, String value) {
        try {
            preferences.edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取Boolean值
     */
    public boolean getBoolean(String key) {
        boolean value = false;
        try {
            value = preferences.getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 保存Boolean型数据，不用于commit提交
     *
     * @param key   保存Key
     * @param value Boolean
     */
    public void putBoolean2(String key, boolean value) {
        try {
            preferences.edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
