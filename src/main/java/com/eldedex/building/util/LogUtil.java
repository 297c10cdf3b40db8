/*
 * Logs every message at error level under the fixed tag "LogUtil".
 */
package com.eldedex.building.util;

import android.util.Log;

public class LogUtil {

	public static void logError(String msg) {
		Log.e("LogUtil", msg);
	}
}
