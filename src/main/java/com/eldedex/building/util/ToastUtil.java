/*
 * Keeps one shared Toast, made in init from the application context and centred on screen. Both
 * show methods replace its text and show it again, so a new message replaces the one on screen
 * instead of queuing behind it. init must run before show, and only the first init creates the
 * toast.
 */
package com.eldedex.building.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
	private static Toast toast;

	public static void init(Context ctx) {
		if(toast == null) {
			toast = Toast.makeText(ctx.getApplicationContext(), "", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	public static void show(String text) {
		toast.setText(text);
		toast.show();
	}
	/**
	 * The context argument is not used. The toast from init shows the text.
	 */
	public static void show(Context ctx, String text) {
		toast.setText(text);
		toast.show();
	}
}
