/*
 * Recycles one Bitmap when run. Null or already-recycled bitmaps are skipped. SaveToCacheTask
 * schedules this task only after the bitmap's compressed bytes have been copied out.
 */
package com.alipay.multimedia.js.cache;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimedia.js.utils.Logger;

@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public class RecycleBitmapTask implements Runnable {
    private final Bitmap bitmap;

    public RecycleBitmapTask(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Throwable e) {
            Logger.debug("H5SaveCachePlugin", "asyncRecycle exp: " + e.toString());
        }
    }
}
