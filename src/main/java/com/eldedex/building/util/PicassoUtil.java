/*
 * Loads images into ImageViews with Picasso on the application context. Each variant shows
 * R.mipmap.default_avatar when loading fails. The URL variants return at once on a null or empty
 * URL and turn relative paths into full addresses through resolveUrl. The circle and corner
 * variants differ only in the transform they apply.
 */
package com.eldedex.building.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.eldedex.building.R;
import com.eldedex.building.ui.views.CircleTransform;
import com.eldedex.building.ui.views.CornerTransform;

public class PicassoUtil {

	public static void loadImage(Context context, String url, ImageView target) {
		// String.valueOf writes "null" for a null URL, so the log call can't throw before the
		// emptiness check.
		LogUtil.logError(String.valueOf(url));
		if(TextUtils.isEmpty(url)) {
			return;
		}
		Picasso.with(context.getApplicationContext())
				.load(resolveUrl(url)).error(R.mipmap.default_avatar).into(target);
	}

	public static void loadCircleImage(Context context, String url, ImageView target) {
		if(TextUtils.isEmpty(url)) {
			return;
		}
		Picasso.with(context.getApplicationContext())
				.load(resolveUrl(url))
				.transform(new CircleTransform(context))
				.error(R.mipmap.default_avatar)
				.into(target);
	}

	public static void loadCornerImage(Context context, String url, ImageView target, int cornerRadius) {
		if(TextUtils.isEmpty(url)) {
			return;
		}
		Picasso.with(context.getApplicationContext())
				.load(resolveUrl(url))
				.transform(new CornerTransform(context, cornerRadius))
				.error(R.mipmap.default_avatar)
				.into(target);
	}

	/**
	 * Takes a drawable resource id instead of a URL, so it has no empty check. It still applies
	 * the corner transform and the error image.
	 */
	public static void loadResourceImage(Context context, int resId, ImageView target, int cornerRadius) {
		Picasso.with(context.getApplicationContext())
				.load(resId)
				.transform(new CornerTransform(context, cornerRadius))
				.error(R.mipmap.default_avatar)
				.into(target);
	}

	private static String resolveUrl(String originalUrl) {
		if (originalUrl.startsWith("http")) {
			return originalUrl;
		}
		StringBuilder imgPath = new StringBuilder();
		imgPath.append("https://");
		imgPath.append("images.example");
		imgPath.append("/");
		imgPath.append(originalUrl);
		return imgPath.toString();
	}
}
