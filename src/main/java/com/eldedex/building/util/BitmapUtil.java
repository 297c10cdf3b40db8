package com.eldedex.building.util;

import android.graphics.Bitmap;

public class BitmapUtil {
	private static final int THUMB_SIZE = 120;

	/**
	 * Scales the bitmap to fit THUMB_SIZE px, small enough for a WeChat thumbnail (under 32 KB).
	 * With recycle set, the source is recycled once the copy is made. A null bitmap gives null.
	 */
	public static Bitmap createThumb(Bitmap bitmap, boolean recycle) {
		if (bitmap == null) {
			return null;
		}
		// The scale is capped at 1, so small images are never enlarged. Example: 480x360 gives
		// 0.25, so 120x90.
		float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, width, height, true);
		// createScaledBitmap may return the same bitmap when the size is unchanged, so the source
		// is recycled only when it differs.
		if (recycle && thumb != bitmap) {
			bitmap.recycle();
		}
		return thumb;
	}
}
