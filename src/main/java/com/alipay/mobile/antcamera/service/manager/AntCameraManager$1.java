/*
 * Restores a focus mode once an autofocus pass ends. The manager and a focus-mode string are fixed
 * at construction. When the camera reports the end of autofocus, onAutoFocus reads the camera's
 * parameters, sets that mode and writes them back. The success flag is never read, so the mode is
 * restored whether or not focusing worked.
 */
package com.alipay.mobile.antcamera.service.manager;

import android.hardware.Camera;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class AntCameraManager$1 implements Camera.AutoFocusCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AntCameraManager this$0;
    final String val$currentFocusMode;

    /**
     * If a redirect is installed and PatchProxy returns a ConstructorCode, both fields are taken
     * from that code and the constructor returns early; otherwise the arguments are stored as
     * given.
     */
    public AntCameraManager$1(AntCameraManager this$0, String focusMode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, focusMode});
            if (code != null) {
                this.this$0 = (AntCameraManager) code.getFieldValue(0);
                this.val$currentFocusMode = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$currentFocusMode = focusMode;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{Boolean.valueOf(success), camera, boolean.class, Camera.class, void.class}, this, redirect, "1").isSupported) {
                return;
            }
            // The parameters are read fresh from the camera, so the write below keeps every other
            // setting and changes only the focus mode.
            Camera.Parameters parameters = DexAOPEntry.android_hardware_Camera_getParameters_proxy(camera);
            parameters.setFocusMode(this.val$currentFocusMode);
            camera.setParameters(parameters);
        } catch (Throwable thrown) {
            // Any throwable from reading or writing the parameters, including a RuntimeException
            // from setParameters, reaches the caller of this callback unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
