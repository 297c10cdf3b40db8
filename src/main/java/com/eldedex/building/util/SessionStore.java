/*
 * A static key-value store over the "session" shared preferences holding the token, search
 * history, a stored login user, VIP state, and free string and int entries. init must run before
 * any other method, because every method reads the static prefs field. Only the first init opens
 * the file and later calls are ignored. Writes use commit, which is synchronous, except setVip,
 * which uses apply.
 */
package com.eldedex.building.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.eldedex.building.model.net.bean.LoginBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SessionStore {
	private static SharedPreferences prefs;

	public static void init(Context ctx) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
		}
	}

	/**
	 * Removes every key, including the token, so isLoggedIn returns false afterwards.
	 */
	public static void clear() {
		prefs.edit().clear().commit();
	}

	public static void saveToken(String token) {
		prefs.edit().putString("token", token).commit();
	}

	public static String getToken() {
		return prefs.getString("token", null);
	}

	/**
	 * Only the presence of a token counts as logged in. Its value is not checked.
	 */
	public static boolean isLoggedIn() {
		return getToken() != null;
	}

	/**
	 * Stores the list as one JSON array string under "history" and replaces whatever was stored
	 * before.
	 */
	public static void saveHistory(List<String> keywords) {
		Gson gson = new Gson();
		String json = gson.toJson(keywords);
		prefs.edit().putString("history", json).commit();
	}

	public static List<String> getHistory() {
		String json = prefs.getString("history", "");
		// An empty store gives a new ArrayList. Stored data gives an Arrays.asList view, which is
		// fixed-size, so callers must copy it before adding or removing.
		return json.isEmpty() ? new ArrayList<>() : Arrays.asList(new Gson().fromJson(json, String[].class));
	}

	public static LoginBean getLoginUser(){
		// Parses the JSON kept under "user_data". A missing key reads as "".
		return JsonUtil.fromJson(getString("user_data"), LoginBean.class);
	}

	public static void remove(String dataKey) {
		prefs.edit().remove(dataKey).commit();
	}
	public static void putString(String dataKey, String dataValue) {
		prefs.edit().putString(dataKey, dataValue).commit();
	}
	/**
	 * Missing keys read as "", and getInt reads a missing key as 0.
	 */
	public static String getString(String dataKey) {
		return prefs.getString(dataKey, "");
	}
	public static void putInt(String dataKey, int dataValue) {
		prefs.edit().putInt(dataKey, dataValue).commit();
	}
	public static int getInt(String dataKey) {
		return prefs.getInt(dataKey, 0);
	}

	public static void setVip(boolean isVip) {
		prefs.edit().putBoolean("isVip", isVip).apply();
	}

	public static boolean isVip() {
		return prefs.getBoolean("isVip", false);
	}
}
