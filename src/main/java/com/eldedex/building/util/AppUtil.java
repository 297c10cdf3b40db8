/*
 * Helpers for the app's setup work: package name and permission checks, a storage-permission flow,
 * storage paths, and dp/px conversion. checkStoragePermission is the only method with state: it
 * keeps an "already asked" flag in the "permissions" preferences. When the user has refused for
 * good, it falls back to showSettingsDialog. getPictureTempDir builds its path on getStorageDir,
 * which takes the application context from BuildingApplication.
 */
package com.eldedex.building.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.eldedex.building.BuildingApplication;
import com.eldedex.building.R;

import java.io.File;

public class AppUtil {

	/**
	 * Any result other than PERMISSION_DENIED counts as granted. An exception also yields
	 * false.
	 */
	public static boolean hasPermission(Context context, String permission) {
		boolean hasPermission = false;
		try {
			PackageManager pm =context.getPackageManager();
			int permissionResult = pm.checkPermission(permission, getPackageName(context));
			if (permissionResult != PackageManager.PERMISSION_DENIED) {
				hasPermission = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasPermission;
	}

	/**
	 * Asks the package manager for this context's own package info and returns its packageName. If
	 * the lookup throws NameNotFoundException, the trace is printed and "" is returned instead.
	 */
	public static String getPackageName(Context ctx) {
		String packageName = "";
		PackageManager pm = ctx.getApplicationContext().getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					0);
			packageName = pi.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageName;
	}

	/**
	 * Returns true only when storage can already be written. On API 23 and above, a denied
	 * permission is asked for when it was never asked before or a rationale should be shown;
	 * otherwise (denied for good) a dialog leads to settings. Both return false.
	 */
	public static boolean checkStoragePermission(final Activity context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// shouldShowRequestPermissionRationale is false both before the first request and
			// after a permanent refusal. This stored flag tells those two cases apart, so the
			// first call always requests the permission.
			SharedPreferences asked = context.getSharedPreferences("permissions", Context.MODE_PRIVATE);
			if (!asked.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)
					|| ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// The flag is set before requesting, so a later denial with no rationale is
				// treated as permanent and takes the settings-dialog path.
				asked.edit().putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true).apply();
				// Read and write are requested together under request code 1. The user's answer
				// arrives later in the activity's permission callback, so this call returns false
				// right away.
				context.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return false;
			}
			// Otherwise send the user to the app's settings page
			showSettingsDialog(context, "请到设置页面授权存储权限");
			return false;
		}
		//permission is automatically granted on sdk<23 upon installation
		return true;
	}

	/**
	 * The positive button opens this app's system details page, built from a "package" URI of
	 * getPackageName. The negative button only dismisses the dialog.
	 */
	private static void showSettingsDialog(final Activity context, String msg) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.theme(Theme.LIGHT)
				.title("温馨提示")
				.content(msg)
				.positiveText("确认")
				.positiveColorRes(R.color.colorAccent)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog d, @NonNull DialogAction a) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.fromParts("package", AppUtil.getPackageName(context), null);
						intent.setData(uri);
						context.startActivity(intent);
					}
				})
				.negativeText("取消")
				.negativeColorRes(R.color.colorAccent)
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog cancelDialog, @NonNull DialogAction cancelAction) {

					}
				});
		MaterialDialog dlg = builder.build();
		// The dialog can't be dismissed by tapping outside it, so the user has to choose one of
		// the two buttons.
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}

	/**
	 * Builds "<storage>/building/pictmp/" and appends "<packageName>/" when one is given, then
	 * creates any missing directories. For example, storage "/s" and package "p" give
	 * "/s/building/pictmp/p/". If getStorageDir returns "", the path starts at
	 * "/building/pictmp/".
	 */
	public static String getPictureTempDir(String packageName) {
		StringBuilder pathBuilder = new StringBuilder();
		pathBuilder.append(getStorageDir());
		pathBuilder.append("/");
		pathBuilder.append("building/pictmp/");
		if (!TextUtils.isEmpty(packageName)) {
			pathBuilder.append(packageName);
			pathBuilder.append("/");
		}

		String fullPath = pathBuilder.toString();
		File defaultFile = new File(fullPath);
		if (!defaultFile.exists()) {
			defaultFile.mkdirs();
		}

		return fullPath;
	}

	/**
	 * Prefers the app's external files directory and falls back to the internal files directory
	 * when the external one is unavailable (null). Any exception yields "".
	 */
	public static String getStorageDir() {
		try {
			File ef = BuildingApplication.getAppContext().getExternalFilesDir("");
			if (ef != null) {
				return ef.getPath();
			} else {
				return BuildingApplication.getAppContext().getFilesDir().getPath();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}

	public static int dpToPx(Context context, float dp) {
		final float densityScale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density
		// 1.5, 3dp gives 4.5 + 0.5 = 5.0, so 5.
		return (int) (dp * densityScale + 0.5f);
	}

	public static int pxToDp(Context context, float px) {
		final float densityScale = context.getResources().getDisplayMetrics().density;
		// Same rounding in the other direction. At density 1.5, 5px gives 3.33 + 0.5 = 3.83, which
		// truncates to 3.
		return (int) (px / densityScale + 0.5f);
	}
}
