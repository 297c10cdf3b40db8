/*
 * Draws the source through a clamped bitmap shader into a rounded rectangle the same size as the
 * source. The result keeps the source's size, with transparent corners of the given radius.
 */
package com.eldedex.building.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.eldedex.building.util.ScreenUtil;
import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the image's corners; the radius is given in dp.
 */
public class CornerTransform implements Transformation {
    /**
     * Radius in px, converted once from dp when the object is built.
     */
    private final float radius;

    public CornerTransform(Context context, int radiusDp) {
        radius = ScreenUtil.dpToPx(context, radiusDp);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // The source is recycled once it is drawn, as Picasso expects when a transformation
        // returns a new bitmap.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Includes the radius so Picasso caches results with different rounding separately. A px
        // radius of 16 gives the key corner16.0.
        return "corner" + radius;
    }
}
