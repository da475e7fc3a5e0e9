package com.alipay.xmedia.common.biz.utils;

import android.graphics.Bitmap;

import java.io.OutputStream;

/** Bitmap helpers of the media modules. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Writes the bitmap to the stream, as PNG when {@code keepAlpha} and it has an alpha channel,
     * else as JPEG; recycles it afterwards when {@code recycle}. False when nothing was written.
     */
    public static boolean compressBitmap(Bitmap bitmap, OutputStream out, int quality, boolean recycle, boolean keepAlpha) {
        if (bitmap == null || bitmap.isRecycled() || out == null) {
            return false;
        }
        Bitmap.CompressFormat format = keepAlpha && bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        boolean done = bitmap.compress(format, quality, out);
        if (recycle) {
            bitmap.recycle();
        }
        return done;
    }
}
