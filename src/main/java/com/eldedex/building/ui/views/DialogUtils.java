package com.eldedex.building.ui.views;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 对话框的工具类
 */

public class DialogUtils {

    /**
     * Builds a confirm dialog from a title, a message and a click listener, and returns it to the
     * caller.
     */
    public static MaterialDialog showConfirmDialog(Context context, String title, String message, MaterialDialog.j listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.a(title).b(message).c("确定").a(listener).e("取消");

        MaterialDialog dialog = builder.d();

        return dialog;
    }

    /**
     * Builds an indeterminate progress dialog and returns it to the caller.
     */
    public static MaterialDialog showLoadingDialog(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.b("加载中...").progress(true, 100);
        MaterialDialog dialog = builder.d();

        return dialog;
    }
}
