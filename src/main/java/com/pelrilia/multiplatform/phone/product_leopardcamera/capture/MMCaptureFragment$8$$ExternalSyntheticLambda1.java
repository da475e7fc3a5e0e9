/*
 * Holds only the layout listener. The mode and bounds arrive with each call, so one instance can
 * serve repeated preview-mode notifications.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.multiplatform.phone.mmcamera.capture.MMCameraPreviewLayout;
import com.alipay.multiplatform.phone.mmcamera.capture.PREVIEW_MODE;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Forwards the preview-mode result to the listener's second onGlobalLayout lambda. The mode, top and
 * bottom keep their order.
 */
public final class MMCaptureFragment$8$$ExternalSyntheticLambda1 implements MMCameraPreviewLayout.onPreviewModeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The callback dereferences this field on every notification.
     */
    public MMCaptureFragment$8 layoutListener;

    public MMCaptureFragment$8$$ExternalSyntheticLambda1(MMCaptureFragment$8 layoutListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layoutListener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onPreviewModeEnsure(PREVIEW_MODE mode, int top, int bottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 to 2 hold mode, top and bottom, with the two ints boxed. Slots 3 to 5 hold
            // their types, and slot 6 holds the void return type.
            Object[] args = new Object[7];
            args[0] = mode;
            args[3] = PREVIEW_MODE.class;
            args[1] = top;
            args[4] = int.class;
            args[2] = bottom;
            args[5] = int.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // No DexAOP check happens here. The call goes straight to the listener unless the redirect
        // takes it.
        this.layoutListener._lambda$onGlobalLayout$1$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment$8(mode,
                top, bottom);
    }
}
