/*
 * Reads and writes values in one private shared preferences file named by PREFERENCE_NAME, the
 * same file that PreferenceEntity.clearData opens to wipe it.
 */
package com.oblario.modou.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地偏好设置（SharedPreferences）读写工具
 */
public class PreferencesUtils {

	public static final String PREFERENCE_NAME = "modou";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	/** 没有该键时返回 null */
	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String defaultValue) {
		return sp(context).getString(key, defaultValue);
	}

	public static boolean putString(Context context, String key, String value) {
		// commit writes synchronously and returns whether it succeeded, so the value is stored by
		// the time the call returns.
		return sp(context).edit().putString(key, value).commit();
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		return sp(context).edit().putBoolean(key, value).commit();
	}
}
