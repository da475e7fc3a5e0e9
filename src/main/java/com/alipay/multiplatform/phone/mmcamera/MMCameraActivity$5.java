/*
 * Camera event listener that setupMMCameraOpenParams sets on the open parameters. Open, close,
 * error and first-frame events are logged under MMCameraActivity.TAG, and per-frame detail maps
 * are received with no further action. No method changes the activity's state, so camera errors
 * reach only the log. Each method returns early when changeQuickRedirect is set and PatchProxy
 * reports isSupported.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraActivity$5 implements MMCameraEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final MMCameraActivity activity;

    public MMCameraActivity$5(MMCameraActivity mMCameraActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mMCameraActivity});
            if (code != null) {
                // The final field must be assigned on this return path as well, so it comes from
                // the ConstructorCode.
                this.activity = (MMCameraActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = mMCameraActivity;
    }

    @Override
    public void onCameraOpened() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        MMLogger.d(MMCameraActivity.TAG, "onCameraOpened called");
    }

    @Override
    public void onCameraClosed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        MMLogger.d(MMCameraActivity.TAG, "onCameraClosed called");
    }

    @Override
    public void onCameraErrorEvent(int code, String errMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{code, errMsg, int.class, String.class, void.class},
                this, redirect, "2").isSupported) {
            return;
        }
        // Code and message are logged as received, for example code 3 with message "busy" gives
        // "onCameraErrorEvent code: 3,msg: busy".
        MMLogger.d(MMCameraActivity.TAG, "onCameraErrorEvent code: " + code + ",msg: " + errMsg);
    }

    @Override
    public void onFirstFrameArrivedInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        MMLogger.d(MMCameraActivity.TAG, "onFirstFrameArrivedInfo called");
    }

    @Override
    public void onCameraFrameArrivedDetail(Map<String, String> map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(map, this, redirect, "3", Map.class, void.class).isSupported) {
            return;
        }
    }
}
