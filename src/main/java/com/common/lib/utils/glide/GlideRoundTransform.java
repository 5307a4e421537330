/*
 * A Glide transformation that center-crops the image to the requested size when Glide supplies
 * one, then draws it as a rounded rectangle onto a bitmap taken from the pool.
 */
package com.common.lib.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide变换：居中裁剪后切圆角，圆角半径以dp计
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;
    private final int dp;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        this.dp = dp;
        // The corner radius is converted to pixels once: 8dp on a density 3 screen is 24px.
        this.radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = toTransform;
        if (outWidth > 0 && outHeight > 0) {
            // Without a positive target size the source is used uncropped. The null argument
            // offers no reusable bitmap to centerCrop.
            source = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
        }
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // The intermediate crop goes back to the pool, or is freed if the pool rejects it; the
        // input bitmap is left to Glide.
        if (source != toTransform && !pool.put(source)) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The cache key includes the dp value, so different corner sizes are cached separately.
        return getClass().getName() + dp;
    }
}
