package com.alipay.android.phone.mobilecommon.multimedia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import java.util.concurrent.atomic.AtomicInteger;

/** Base64 image data as pages send it: plain or as a data URL ("data:image/png;base64,..."). */
public class Base64Utils {
    private static final String MARKER = "base64,";

    /**
     * Whether the first scan.get() characters hold the data URL's "base64," marker; if so, scan is
     * set to where the data begins.
     */
    public static boolean hasBase64Prefix(String data, AtomicInteger scan) {
        if (data == null) {
            return false;
        }
        int index = data.substring(0, Math.min(data.length(), scan.get())).indexOf(MARKER);
        if (index < 0) {
            return false;
        }
        scan.set(index + MARKER.length());
        return true;
    }

    /** The data after the data URL's marker, or the whole text without one. */
    public static String extractBase64(String data) {
        int index = data.indexOf(MARKER);
        return index < 0 ? data : data.substring(index + MARKER.length());
    }

    /** The image in the base64 text, or null when it holds none. */
    public static Bitmap decodeBase64(String data) {
        try {
            byte[] bytes = Base64.decode(extractBase64(data), Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String encodeToBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The image as PNG data in base64, or null when there is no image. */
    public static String encodeToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return encodeToBase64(out.toByteArray());
    }
}
