/*
 * Callback attached to the VideoStreamPlugin that getVideoStreamPlugin builds. Init, error and
 * destroy events are only logged under MMCameraActivity.TAG. The per-frame YUV hook has no body
 * beyond the redirect check. Every method first offers the call to PatchProxy when
 * changeQuickRedirect is set and returns early when it reports isSupported.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.plugin.VideoStreamPlugin;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraActivity$4 implements VideoStreamPlugin.PluginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity this callback belongs to; the logging uses only its static TAG.
     */
    final MMCameraActivity activity;

    public MMCameraActivity$4(MMCameraActivity mMCameraActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mMCameraActivity});
            if (code != null) {
                // Set from the ConstructorCode because the final field must be assigned before
                // this branch returns.
                this.activity = (MMCameraActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = mMCameraActivity;
    }

    @Override
    public void onPluginInit() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        MMLogger.d(MMCameraActivity.TAG, "onPluginInit called");
    }

    @Override
    public void onPluginProcessYUVFrame(byte[] yuvData, int imageW, int imageH, int imageSize, int orientation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{yuvData, imageW, imageH, imageSize, orientation,
                byte[].class, int.class, int.class, int.class, int.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
    }

    @Override
    public void onPluginError(int errorCode, String errorMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{errorCode, errorMsg, int.class, String.class,
                void.class}, this, redirect, "2").isSupported) {
            return;
        }
        // errorCode and errorMsg are logged as given; the user sees nothing and the camera is not
        // stopped here.
        MMLogger.d(MMCameraActivity.TAG, "onPluginError called, errorCode: " + errorCode + ", msg: " + errorMsg);
    }

    @Override
    public void onPluginDestroy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        MMLogger.d(MMCameraActivity.TAG, "onPluginDestroy called");
    }
}
