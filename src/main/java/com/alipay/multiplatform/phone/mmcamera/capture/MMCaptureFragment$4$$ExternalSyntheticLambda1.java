package com.alipay.multiplatform.phone.mmcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Preview mode listener that forwards the settled mode and both ints to the outer global layout
 * handler.
 */
public final class MMCaptureFragment$4$$ExternalSyntheticLambda1 implements MMCameraPreviewLayout.onPreviewModeListener {
    public static ChangeQuickRedirect patchRedirect;
    public MMCaptureFragment$4 f$0;

    public MMCaptureFragment$4$$ExternalSyntheticLambda1(MMCaptureFragment$4 outer) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{outer});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.f$0 = outer;
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.capture.MMCameraPreviewLayout.onPreviewModeListener
    public final void onPreviewModeEnsure(PREVIEW_MODE preview_mode, int i, int i2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{preview_mode, Integer.valueOf(i), Integer.valueOf(i2), PREVIEW_MODE.class, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            // Arguments are passed on in the same order they arrive: mode, then the two ints.
            this.f$0._lambda$onGlobalLayout$1$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment$4(preview_mode, i, i2);
        }
    }
}
