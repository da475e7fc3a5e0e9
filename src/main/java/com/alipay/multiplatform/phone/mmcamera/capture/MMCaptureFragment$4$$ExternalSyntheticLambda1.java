/*
 * Preview-mode listener that forwards the mode and the top and bottom values from
 * MMCameraPreviewLayout to the held layout listener's onGlobalLayout handler numbered 1.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MMCaptureFragment$4$$ExternalSyntheticLambda1 implements MMCameraPreviewLayout.onPreviewModeListener {
    public static ChangeQuickRedirect patchRedirect;
    public MMCaptureFragment$4 globalLayoutListener;

    public MMCaptureFragment$4$$ExternalSyntheticLambda1(MMCaptureFragment$4 globalLayoutListener) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{globalLayoutListener});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.globalLayoutListener = globalLayoutListener;
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.capture.MMCameraPreviewLayout.onPreviewModeListener
    public final void onPreviewModeEnsure(PREVIEW_MODE mode, int top, int bottom) {
        // The array lists the three values, then their types PREVIEW_MODE, int, int, then the void
        // return type. When a redirect with id 1 reports support, nothing is forwarded.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{mode, Integer.valueOf(top), Integer.valueOf(bottom), PREVIEW_MODE.class, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            this.globalLayoutListener._lambda$onGlobalLayout$1$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment$4(mode, top, bottom);
        }
    }
}
