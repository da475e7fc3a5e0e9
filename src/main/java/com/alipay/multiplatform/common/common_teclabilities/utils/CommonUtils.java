package com.alipay.multiplatform.common.common_teclabilities.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.ariver.commonability.file.AOMPFileTinyAppUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.ByteArrayOutputStream;

/** Image helpers of the common abilities. */
public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /** The local id that pages use for a file, or "" when none can be made. */
    public static String pathToLocal(String path) {
        try {
            return AOMPFileTinyAppUtils.encodeToLocalId(path);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "pathToLocal", e);
            return "";
        }
    }

    /** Shrinks the bitmap to fit maxWidth x maxHeight, keeping its aspect ratio; it is never enlarged. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap as it comes back from JPEG at the given quality. */
    public static Bitmap imageQuality(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
