/*
 * Loads a saved id if one exists; otherwise derives or generates one and saves it, so later
 * instances return the same value.
 */
package com.rentelor.empclient.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentelor.empclient.util.DeviceUtil;

import java.util.UUID;

/**
 * 设备唯一标识：由 ANDROID_ID 得出，取不到时生成一个并保存
 */
public class DeviceUuid {

	private final UUID uuid;

	public DeviceUuid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
		String saved = prefs.getString("device_id", null);
		if (saved != null) {
			// A malformed saved string makes fromString throw.
			uuid = UUID.fromString(saved);
			return;
		}
		String androidId = DeviceUtil.getDeviceId(context);
		// A name-based UUID, so the same input string always maps to the same id.
		uuid = androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes()) : UUID.randomUUID();
		prefs.edit().putString("device_id", uuid.toString()).apply();
	}

	public UUID getDeviceUuid() {
		return uuid;
	}
}
