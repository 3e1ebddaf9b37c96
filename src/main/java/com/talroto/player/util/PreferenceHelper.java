/*
 * Static typed get and put wrappers over one SharedPreferences file named "config", opened in
 * private mode. Every method opens the file on first use and keeps it in a static field, so no
 * init call is needed once AppContextHolder holds a context. Writes use apply(), which updates the
 * in-memory values at once and writes to disk in the background. A read right after a put
 * therefore sees the new value.
 */
package com.talroto.player.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.utilslibrary.AppContextHolder;

public class PreferenceHelper {

	/**
	 * Filled lazily by whichever accessor runs first and shared by all of them afterwards.
	 */
	private static SharedPreferences preferences;

	public static final String PREFS_NAME = "config";

	public static boolean getBoolean(String key, boolean defValue) {
		if (preferences == null) {
			preferences = AppContextHolder.getContext().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		// A key stored with a different type makes SharedPreferences throw ClassCastException
		// rather than return defValue; defValue is used only when the key is absent.
		return preferences.getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		if (preferences == null) {
			preferences = AppContextHolder.getContext().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		preferences.edit().putBoolean(key, value).apply();
	}

	public static String getString(String key, String defValue) {
		if (preferences == null) {
			preferences = AppContextHolder.getContext().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		return preferences.getString(key, defValue);
	}

	public static void putString(String key, String value) {
		if (preferences == null) {
			preferences = AppContextHolder.getContext().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		preferences.edit().putString(key, value).apply();
	}

	public static float getFloat(String key, float defValue) {
		if (preferences == null) {
			preferences = AppContextHolder.getContext().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		return preferences.getFloat(key, defValue);
	}

	public static void putInt(String key, int value) {
		if (preferences == null) {
			preferences = AppContextHolder.getContext().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		preferences.edit().putInt(key, value).apply();
	}

	/**
	 * Removing a key that is not present changes nothing.
	 */
	public static void remove(String key) {
		if (preferences == null) {
			preferences = AppContextHolder.getContext().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		preferences.edit().remove(key).apply();
	}


	public static void putFloat(String key, float value) {
		if (preferences == null) {
			preferences = AppContextHolder.getContext().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		preferences.edit().putFloat(key, value).apply();
	}

	public static int getInt(String key, int defValue) {
		if (preferences == null) {
			preferences = AppContextHolder.getContext().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		return preferences.getInt(key, defValue);
	}

	public static void putLong(String key, long value) {
		if (preferences == null) {
			preferences = AppContextHolder.getContext().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		preferences.edit().putLong(key, value).apply();
	}

	public static long getLong(String key, long defValue) {
		if (preferences == null) {
			preferences = AppContextHolder.getContext().getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
		}
		return preferences.getLong(key, defValue);
	}
}
