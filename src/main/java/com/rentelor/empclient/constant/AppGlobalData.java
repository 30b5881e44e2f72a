/*
 * Keeps app-wide state in static fields: device id, version name, screen size, the user's info,
 * and flags and values such as the stores data, the last search text and the temporary appointment
 * interval and times. init must run once with a Context before anything else, because it stores
 * that context for the device, screen and version lookups and loads each persisted value from
 * PreferenceStore under its TypeTag key. Each public setter assigns the static field and then
 * writes it through to PreferenceStore, so the next init reads back the same value. shopInfoData
 * has no load or save path here.
 */
package com.rentelor.empclient.constant;

import android.content.Context;
import android.text.TextUtils;

import com.rentelor.empclient.bean.ShopData;
import com.rentelor.empclient.bean.UserInfoData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DeviceUtil;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.NetworkUtils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.util.UiUtils;

import java.util.Date;

public class AppGlobalData {
	public static String deviceId;
	public static String versionNum;
	public static UserInfoData userInfoData;
	private static Context appContext;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean needRefresh2;
	public static boolean haveNewPush;
	public static String storesData;
	public static String lastSearchKey;
	public static String tempAppointmentInterval;
	public static Date tempStartTime;
	public static Date tempEndTime;
	public static ShopData shopInfoData;


	/**
	 * The context is stored first because the device id, screen size and version lookups below all
	 * pass appContext. The stored push flag is read and then at once set to false, so after init
	 * both the field and the stored flag are false.
	 */
	public static void init(Context context) {
		appContext = context;
		getDeviceId();
		getScreenHeight();
		getScreenWidth();
		getUserInfoData();
		getLastSearchKey();
		getStoresData();
		getTempAppointmentInterval();
		getTempEndTime();
		getTempStartTime();
		isHaveNewPush();
		isNeedRefresh();
		setHaveNewPush(false);
		getVersionInfo();
	}

	/**
	 * Reads userInfoData without a null check, so init must have run first. The token is saved
	 * before ApiClient.reset() is called.
	 */
	public static void initLogin(String access_token) {
		userInfoData.access_token = access_token;
		userInfoData.logoutLogin = false;
		AppGlobalData.saveUserInfoData();
		ApiClient.reset();
	}

	/**
	 * Any exception is printed and swallowed, which leaves versionNum at its earlier value, null
	 * on the first run.
	 */
	private static void getVersionInfo() {
		try {
			versionNum = NetworkUtils.getVersionName(appContext);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private static String getDeviceId() {
		deviceId = DeviceUtil.getDeviceId(appContext);
		return deviceId;
	}

	/**
	 * TextUtils.isEmpty is true for both null and an empty string, so a missing entry yields a new
	 * UserInfoData instead of leaving the field null.
	 */
	private static UserInfoData getUserInfoData() {
		String userInfo = PreferenceStore.getInstance().getString(
				TypeTag.USER_DATA_KEY);
		if (!TextUtils.isEmpty(userInfo)) {
			userInfoData = GsonUtils.fromJson(userInfo, UserInfoData.class);
		} else {
			userInfoData = new UserInfoData();
		}
		return userInfoData;
	}

	public static void setUserInfoData(UserInfoData userInfoData) {
		AppGlobalData.userInfoData = userInfoData;
		saveUserInfoData();
	}

	/**
	 * Serializes the whole object to JSON and stores it under USER_DATA_KEY, the same key that
	 * getUserInfoData parses on the next init.
	 */
	public static void saveUserInfoData() {
		String userInfoDataJson = GsonUtils.toJson2(userInfoData);
		PreferenceStore.getInstance().putString2(TypeTag.USER_DATA_KEY,
				userInfoDataJson);
	}

	private static int getScreenWidth() {
		screenWidth = UiUtils.getScreenSize(appContext)[0];
		return screenWidth;
	}

	private static int getScreenHeight() {
		screenHeight = UiUtils.getScreenSize(appContext)[1];
		return screenHeight;
	}

	private static boolean isNeedRefresh() {
		needRefresh2 = PreferenceStore.getInstance().getBoolean(
				TypeTag.NEED_REFRESH_KEY);
		return needRefresh2;
	}

	/**
	 * Write-through setter: it updates memory first and then preferences, the same pattern every
	 * public setter here follows.
	 */
	public static void setIsNeedRefresh(boolean needRefresh) {
		needRefresh2 = needRefresh;
		saveIsNeedRefresh();
	}

	private static void saveIsNeedRefresh() {
		PreferenceStore.getInstance().putBoolean2(TypeTag.NEED_REFRESH_KEY,
				needRefresh2);
	}

	private static boolean isHaveNewPush() {
		haveNewPush = PreferenceStore.getInstance().getBoolean(
				TypeTag.HAVE_PUSH_KEY);
		return haveNewPush;
	}

	public static void setHaveNewPush(boolean haveNewPush) {
		AppGlobalData.haveNewPush = haveNewPush;
		saveHaveNewPush();
	}

	private static void saveHaveNewPush() {
		PreferenceStore.getInstance().putBoolean2(TypeTag.HAVE_PUSH_KEY,
				haveNewPush);
	}

	private static String getStoresData() {
		storesData = PreferenceStore.getInstance().getString(
				TypeTag.STORES_DATA_KEY);
		return storesData;
	}

	public static void setStoresData(String storesData) {
		AppGlobalData.storesData = storesData;
		saveStoresData();
	}

	private static void saveStoresData() {
		PreferenceStore.getInstance().putString2(TypeTag.STORES_DATA_KEY,
				storesData);
	}

	private static String getLastSearchKey() {
		lastSearchKey = PreferenceStore.getInstance().getString(
				TypeTag.LAST_SEARCH_KEY);
		return lastSearchKey;
	}

	public static void setLastSearchKey(String lastSearchKey) {
		AppGlobalData.lastSearchKey = lastSearchKey;
		saveLastSearchKey();
	}

	private static void saveLastSearchKey() {
		PreferenceStore.getInstance().putString2(TypeTag.LAST_SEARCH_KEY,
				lastSearchKey);
	}

	private static String getTempAppointmentInterval() {
		tempAppointmentInterval = PreferenceStore.getInstance().getString(
				TypeTag.TEMP_APPOINTMENT_INTERVAL_KEY);
		return tempAppointmentInterval;
	}

	public static void setTempAppointmentInterval(
			String tempAppointmentInterval) {
		AppGlobalData.tempAppointmentInterval = tempAppointmentInterval;
		saveTempAppointmentInterval();
	}

	public static void saveTempAppointmentInterval() {
		PreferenceStore.getInstance().putString2(
				TypeTag.TEMP_APPOINTMENT_INTERVAL_KEY,
				tempAppointmentInterval);
	}

	/**
	 * When the stored string is empty, tempStartTime keeps its current value, which is null if
	 * nothing has set it yet. The Date makes a round trip as the JSON string written by
	 * saveTempStartTime.
	 */
	private static Date getTempStartTime() {
		if (!TextUtils.isEmpty(PreferenceStore.getInstance().getString(
				TypeTag.TEMP_START_TIME_KEY))) {
			tempStartTime = GsonUtils.fromJson(PreferenceStore.getInstance()
					.getString(TypeTag.TEMP_START_TIME_KEY), Date.class);
		}
		return tempStartTime;
	}

	public static void setTempStartTime(Date tempStartTime) {
		AppGlobalData.tempStartTime = tempStartTime;
		saveTempStartTime();
	}

	public static void saveTempStartTime() {
		PreferenceStore.getInstance().putString2(
				TypeTag.TEMP_START_TIME_KEY,
				GsonUtils.toJson2(tempStartTime));
	}

	/**
	 * Same rule as getTempStartTime: an empty stored string leaves tempEndTime unchanged.
	 */
	private static Date getTempEndTime() {
		if (!TextUtils.isEmpty(PreferenceStore.getInstance().getString(
				TypeTag.TEMP_END_TIME_KEY))) {
			tempEndTime = GsonUtils.fromJson(PreferenceStore.getInstance()
					.getString(TypeTag.TEMP_END_TIME_KEY), Date.class);
		}
		return tempEndTime;
	}

	public static void setTempEndTime(Date tempEndTime) {
		AppGlobalData.tempEndTime = tempEndTime;
		saveTempEndTime();
	}

	public static void saveTempEndTime() {
		PreferenceStore.getInstance().putString2(
				TypeTag.TEMP_END_TIME_KEY,
				GsonUtils.toJson2(tempEndTime));
	}
}
