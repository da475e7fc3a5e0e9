/*
 * Tracks the SurfaceHolder surface for MMCameraManager. It stores the holder when the surface is
 * created and clears it when the surface is destroyed. It asks the manager to reconfigure preview
 * and recognition when sizes match the rules below. Because it writes mSurfaceHolder directly, the
 * manager sees null after surfaceDestroyed until the next surfaceCreated.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraManager$5 implements SurfaceHolder.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MMCameraManager cameraManager;

    public MMCameraManager$5(MMCameraManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field value instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                this.cameraManager = (MMCameraManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.cameraManager = manager;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(holder, this, changeQuickRedirect, "2", SurfaceHolder.class, void.class).isSupported) {
            MMLogger.d(MMCameraManager.TAG, "surfaceCreated surface frame");
            // Stored first, because the size check below reads the holder back through this
            // manager field.
            this.cameraManager.mSurfaceHolder = holder;
            Rect frame = this.cameraManager.mSurfaceHolder.getSurfaceFrame();
            // Reconfigures only when the surface frame differs from the preview size in either
            // dimension. With a 1080x1920 preview, a 1080x1920 frame skips it and a 1080x2160
            // frame triggers it.
            if (this.cameraManager.getPreviewWidth() != frame.width() || this.cameraManager.getPreviewHeight() != frame.height()) {
                this.cameraManager.configPreviewAndRecognitionEngine();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder s, int f, int w, int h) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{s, f, w, h, SurfaceHolder.class, int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            MMLogger.d(MMCameraManager.TAG, "surfaceChanged size: w=" + w + ",h=" + h);
            // The reverse of the test in surfaceCreated: reconfigure only when the new size equals
            // the preview size in both dimensions. With a 1080x1920 preview, w=1080 and h=1920
            // reconfigures, and any other size is only logged.
            if (w == this.cameraManager.getPreviewWidth() && h == this.cameraManager.getPreviewHeight()) {
                this.cameraManager.configPreviewAndRecognitionEngine();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(holder, this, changeQuickRedirect, "3", SurfaceHolder.class, void.class).isSupported) {
            MMLogger.d(MMCameraManager.TAG, "surfaceDestroyed called");
            // Only the reference is cleared; the holder is not released here.
            this.cameraManager.mSurfaceHolder = null;
        }
    }
}
