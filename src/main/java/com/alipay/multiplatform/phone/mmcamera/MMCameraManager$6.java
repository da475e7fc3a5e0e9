/*
 * Follows a TextureView's SurfaceTexture for MMCameraManager, copying the view size into
 * mViewWidth and mViewHeight and refreshing the preview. When the texture first becomes available,
 * the manager configures preview and recognition and then updates the transform. A size change
 * updates only the transform. Destruction and per-frame updates do no work of their own unless a
 * patch handles them.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraManager$6 implements TextureView.SurfaceTextureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MMCameraManager cameraManager;

    public MMCameraManager$6(MMCameraManager manager) {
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
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{surface, width, height, SurfaceTexture.class, int.class, int.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            MMLogger.d(MMCameraManager.TAG, "ourListener.onSurfaceTextureAvailable fired w=" + width + ",h=" + height);
            // The size is stored before either call below runs.
            this.cameraManager.mViewWidth = width;
            this.cameraManager.mViewHeight = height;
            // Configuration runs before the transform update, in that order.
            this.cameraManager.configPreviewAndRecognitionEngine();
            this.cameraManager.updatePreviewTransform();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{surface, width, height, SurfaceTexture.class, int.class, int.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
            MMLogger.d(MMCameraManager.TAG, "ourListener.onSurfaceTextureSizeChanged fired w=" + width + ",h=" + height);
            this.cameraManager.mViewWidth = width;
            this.cameraManager.mViewHeight = height;
            // No reconfiguration on resize; only the transform follows the new size, for example a
            // change from 1080x1920 to 1080x1200.
            this.cameraManager.updatePreviewTransform();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(surfaceTexture, this, changeQuickRedirect, "2", SurfaceTexture.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Returning true tells TextureView it may release the SurfaceTexture, so the texture must
        // not be used after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Called for each new frame. Without a patch it does nothing.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(surface, this, changeQuickRedirect, "4", SurfaceTexture.class, void.class);
        }
    }
}
