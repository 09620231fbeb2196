package com.fentevio.gt.qhstudent.widget;

import org.json.JSONObject;

/**
 * Null-safe reads from a JSONObject: a missing key or JSON null gives the default (or null).
 */
public class JsonHelper {

	public static String getString(JSONObject json, String key, String defaultValue) {
		return json.isNull(key) ? defaultValue : json.optString(key, defaultValue);
	}

	public static int getInt(JSONObject json, String key, int defaultValue) {
		return json.optInt(key, defaultValue);
	}

	public static JSONObject getObject(JSONObject json, String key) {
		return json.optJSONObject(key);
	}

	public static Object getValue(JSONObject json, String key) {
		return json.isNull(key) ? null : json.opt(key);
	}
}
