/*
 * Thin Gson wrappers that create a new default Gson for each call to serialize an object or parse
 * a string into a given class.
 */
package com.eldedex.building.util;

import com.google.gson.Gson;

public class JsonUtil {

	public static String toJson(Object dataSource) {
		Gson gson = new Gson();
		return gson.toJson(dataSource);
	}

	public static <T> T fromJson(String jsonString, Class<T> dataType) {
		Gson gson = new Gson();
		return gson.fromJson(jsonString, dataType);
	}
}
