/*
 * A Glide transformation that shrinks the image to a quarter of its width and height, then runs
 * three rounds of a horizontal box blur followed by a vertical one, which approximates a Gaussian
 * blur. Each pass reads one int array and writes the other, so after every round the result is
 * back in pixels. The returned bitmap keeps the shrunken size.
 */
package com.common.lib.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide变换：高斯近似模糊（缩小后三次盒式模糊），半径以原图像素计
 */
public class FastBlur extends BitmapTransformation {
    private static final int SAMPLING = 4;
    private final float radius;

    public FastBlur(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        // The radius is scaled down with the image and split over three passes, with a floor of 1:
        // radius 25 gives 25/4/3 ≈ 2.08, which rounds to 2, so each window spans 5 pixels.
        int r = Math.max(1, Math.round(radius / SAMPLING / 3));
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, r, true);
            boxBlur(tmp, pixels, w, h, r, false);
        }
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        // createScaledBitmap can return the source itself when no resize is needed, and that
        // bitmap belongs to Glide, so it must not be recycled.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /**
     * 一维盒式模糊：沿行（horizontal）或列求 2r+1 个像素的平均，边缘像素重复
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, len), w, horizontal)];
                // The unsigned shift keeps the alpha byte positive.
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                int pOut = in[index(line, clamp(i - r, len), w, horizontal)];
                int pIn = in[index(line, clamp(i + r + 1, len), w, horizontal)];
                // The window slides one step: the pixel at i-r is dropped and the one at i+r+1 is
                // added, so each output costs one update per channel instead of a full 2r+1 sum.
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    public String getId() {
        // The radius is part of the cache key, so blurs with different radii are cached
        // separately.
        return getClass().getName() + radius;
    }
}
