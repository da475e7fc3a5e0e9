/*
 * Wraps SurfaceTexture so that a change to the default buffer size takes effect only when
 * requested off the main looper's thread. A main-thread call is dropped apart from its log line.
 * When redirectTarget is set and its proxy reports the call as supported, that result replaces the
 * whole method.
 */
package com.alipay.multiplatform.phone.mmcamera.ui;

import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class APSurfaceTexture extends SurfaceTexture {
    private static final String TAG = "APSurfaceTexture";
    public static ChangeQuickRedirect redirectTarget;

    public APSurfaceTexture(boolean singleBufferMode) {
        super(singleBufferMode);
    }

    @Override
    public void setDefaultBufferSize(int width, int height) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = {width, height, int.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // 仅在非主线程设置缓冲区大小
        if (Looper.myLooper() != Looper.getMainLooper()) {
            super.setDefaultBufferSize(width, height);
        }
        // Logs every call that is not redirected, including main-thread calls whose size was not
        // applied, so this log line alone does not show that the buffer changed.
        Logger.d(TAG, "setDefaultBufferSize, size:", width, "x", height);
    }
}
