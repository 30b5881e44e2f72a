/*
 * Thin static helpers for older screens; two of them simply forward to ListUtils and UiUtils.
 */
package com.rentelor.empclient.service;

import android.app.Activity;
import android.content.Context;

import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.UiUtils;

/**
 * 旧版页面共用：客户标识、应用是否安装、短提示
 */
public class CommonTools {

	/** 登录时保存在 EmpClient 偏好中的客户标识 */
	public static String getServerCode(Context context) {
		// Reads a private preferences file and returns an empty string when nothing was saved
		// under serverCode.
		return context.getSharedPreferences("EmpClient", Context.MODE_PRIVATE).getString("serverCode", "");
	}

	public static boolean checkApkExist(Activity activity, String packageName) {
		return ListUtils.isAppInstalled(activity, packageName);
	}

	public static void showShortToast(Activity activity, String msg) {
		UiUtils.showShortToast(activity, msg);
	}
}
