/*
 * Forwards the camera's shutter event to the shutter callback inside an ACPictureCallbacks bundle
 * given at construction. The bundle's field is read when the shutter fires, so a callback set or
 * cleared later still takes effect. A null inner callback makes the event do nothing.
 */
package com.alipay.mobile.antcamera.service.manager;

import android.hardware.Camera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcamera.callbacks.ACPictureCallbacks;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class AntCameraManager$3 implements Camera.ShutterCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AntCameraManager this$0;
    final ACPictureCallbacks val$callbacks;

    /**
     * If PatchProxy returns a non-null ConstructorCode, it supplies both fields; otherwise the
     * manager and bundle arguments are kept.
     */
    public AntCameraManager$3(AntCameraManager this$0, ACPictureCallbacks callbacks) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, callbacks});
            if (code != null) {
                this.this$0 = (AntCameraManager) code.getFieldValue(0);
                this.val$callbacks = (ACPictureCallbacks) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$callbacks = callbacks;
    }

    @Override
    public void onShutter() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        // Only the inner callback is checked for null, so the bundle itself must be non-null when
        // the shutter fires.
        if (this.val$callbacks.shutterCallback != null) {
            this.val$callbacks.shutterCallback.onShutter();
        }
    }
}
