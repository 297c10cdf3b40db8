package com.eldedex.building.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class BitmapSaver {

    /**
     * Saves the bitmap as a JPEG in the gallery (the pictures collection of MediaStore) and
     * toasts the outcome.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        // insertImage returns null on failure. The timestamp gives each saved picture a distinct
        // title.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        ToastUtil.show(uri != null ? "图片已保存到相册" : "保存失败");
    }
}
