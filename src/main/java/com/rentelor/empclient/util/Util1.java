/*
 * Parses a JSON array into a list of string-keyed maps with Gson, whose default policy returns
 * numbers in these maps as Double.
 */
package com.rentelor.empclient.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * JSON 数组转为 Map 列表
 */
public class Util1 {

	public static List<Map<String, Object>> getList(String json) {
		return new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
		}.getType());
	}
}
