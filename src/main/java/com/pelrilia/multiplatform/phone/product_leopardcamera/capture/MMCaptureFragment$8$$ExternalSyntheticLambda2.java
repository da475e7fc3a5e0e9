/*
 * Adapts OrientationDetector's orientation callback to the layout listener's third onGlobalLayout
 * lambda, passing the orientation value through unchanged.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MMCaptureFragment$8$$ExternalSyntheticLambda2
        implements OrientationDetector.OnOrientationChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MMCaptureFragment$8 layoutListener;

    public MMCaptureFragment$8$$ExternalSyntheticLambda2(MMCaptureFragment$8 layoutListener) {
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
    public final void onOrientationChanged(int orientation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(orientation), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        // No range or change check is made here. Every value the detector reports reaches the
        // lambda.
        this.layoutListener._lambda$onGlobalLayout$2$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment$8(orientation);
    }
}
