/*
 * A SurfaceTexture whose default buffer size change is skipped when called on the main thread; the
 * requested size is logged in both cases.
 */
package com.alipay.mobile.scan.lens;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@TargetApi(26)
@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class APSurfaceTexture extends SurfaceTexture {

    private static final String TAG = "APSurfaceTexture";

    public APSurfaceTexture(boolean singleBufferMode) {
        super(singleBufferMode);
    }

    @Override
    public void setDefaultBufferSize(int width, int height) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // only applied off the main thread
            super.setDefaultBufferSize(width, height);
        }
        // Logged whether or not the size was applied, so the log line alone does not show that the
        // buffer changed.
        Logger.d(TAG, "setDefaultBufferSize, size:", Integer.valueOf(width), "x", Integer.valueOf(height));
    }
}
