/*
 * Uses reflection to clear three private view fields on the input method manager, so that it no
 * longer holds views from a screen that has gone away. Setting the fields accessible lets it write
 * them. Any failure, such as a field absent on the running platform, is caught and printed, and
 * the method returns without clearing anything.
 */
package com.eldedex.building.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodLeakFixer {

	public static void clearImeReferences(Context context) {
		if (context == null) {
			return;
		}
		try {
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (null == imm) {
				return;
			}
			// All three fields are looked up before any is cleared. If any one is missing,
			// NoSuchFieldException jumps to the catch and none of them is cleared.
			Field curRootView = imm.getClass().getDeclaredField("mCurRootView");
			Field servedView = imm.getClass().getDeclaredField("mServedView");
			Field nextServedView = imm.getClass().getDeclaredField("mNextServedView");
			if (!curRootView.isAccessible()) {
				curRootView.setAccessible(true);
			}
			if (null != curRootView.get(imm)) {
				curRootView.set(imm, null);
			}
			if (!servedView.isAccessible()) {
				servedView.setAccessible(true);
			}
			if (null != servedView.get(imm)) {
				servedView.set(imm, null);
			}
			if (!nextServedView.isAccessible()) {
				nextServedView.setAccessible(true);
			}
			if (null != nextServedView.get(imm)) {
				nextServedView.set(imm, null);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
