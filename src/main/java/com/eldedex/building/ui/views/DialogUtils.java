/*
 * Static helpers that build MaterialDialog instances without showing them: a confirm dialog whose
 * positive button runs the given callback, and an indeterminate loading dialog.
 */
package com.eldedex.building.ui.views;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 对话框的工具类
 */

public class DialogUtils {

    public static MaterialDialog buildConfirmDialog(Context context, String title, String message, MaterialDialog.SingleButtonCallback listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // Only the positive button gets a callback; the negative button just closes the dialog.
        builder.title(title).content(message).positiveText("确定").onPositive(listener).negativeText("取消");

        return builder.build();
    }

    public static MaterialDialog buildLoadingDialog(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content("加载中...").progress(true, 100);
        return builder.build();
    }
}
