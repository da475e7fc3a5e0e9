/*
 * Stand-in for the multimedia SDK's sandbox file processor (not available here). decodeBitmap decodes the file at the
 * path directly, as the callers do themselves below Android P.
 */
package com.alipay.multimedia.adjuster.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class APMSandboxProcessor {

    public static Bitmap decodeBitmap(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }
}
