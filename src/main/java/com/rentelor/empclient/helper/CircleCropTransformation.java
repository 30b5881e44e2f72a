/*
 * Glide bitmap transformation that crops an image to a circle: it cuts out the centred square of
 * the shorter side, then paints that square through a clamped BitmapShader as an anti-aliased disc
 * onto an ARGB_8888 bitmap taken from Glide's pool or newly created.
 */
package com.rentelor.empclient.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆形图片
 *
 */
public class CircleCropTransformation extends BitmapTransformation {
    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropToCircle(pool, toTransform);
    }

    @Override
    public String getId() {
        // The class name is this transformation's cache key part, so all instances share cached
        // results.
        return getClass().getName();
    }

    private static Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;
        // The output is size×size whatever outWidth and outHeight ask for; e.g. a 400×300 source
        // gives size 300, cut from x 50, y 0, drawn with radius 150.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap squared = Bitmap
                .createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null)
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }
}
