/*
 * Relays an autofocus result to an ACCallbacks.FocusCallback, then cancels autofocus when the
 * manager is in a continuous focus mode. The enclosing CameraHandler and the callback are fixed at
 * construction, and the manager is reached through this$1.this$0. onAutoFocus first reports
 * success with camera info, then reads the focus mode via access$400.
 */
package com.alipay.mobile.antcamera.service.manager;

import android.hardware.Camera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcamera.AntCameraInfoWrapper;
import com.alipay.mobile.antcamera.callbacks.ACCallbacks;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class AntCameraManager$CameraHandler$1 implements Camera.AutoFocusCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AntCameraManager.CameraHandler this$1;
    final ACCallbacks.FocusCallback val$autoFocusCallback;

    public AntCameraManager$CameraHandler$1(AntCameraManager.CameraHandler this$1, ACCallbacks.FocusCallback focusCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, focusCallback});
            if (code != null) {
                this.this$1 = (AntCameraManager.CameraHandler) code.getFieldValue(0);
                this.val$autoFocusCallback = (ACCallbacks.FocusCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$autoFocusCallback = focusCallback;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{Boolean.valueOf(success), camera, boolean.class, Camera.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            return;
        }
        // The listener is told before any cancel happens, and it is not null-checked, so the
        // callback given at construction must be non-null.
        this.val$autoFocusCallback.onFocused(success, AntCameraInfoWrapper.fromInfo(AntCameraManager.access$000(this.this$1.this$0)));
        // The mode is compared against two literals. "continuous-video" matches the second test
        // and leads to cancelAutoFocus, while a mode such as "auto" matches neither and leaves
        // autofocus alone. A null mode would throw here.
        if (AntCameraManager.access$400(this.this$1.this$0).getFocusMode().equals("continuous-picture") || AntCameraManager.access$400(this.this$1.this$0).getFocusMode().equals("continuous-video")) {
            this.this$1.this$0.cancelAutoFocus();
        }
    }
}
