/*
 * Relays a crosser change notification to the static MMCameraManager.handleOpenCameraRet, together
 * with the MMOpenCameraRet captured when it was built; no manager instance is held. When the
 * static changeQuickRedirect is set, PatchProxy gets the first chance to run in both the
 * constructor and onChanged.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.android.crosser.OnChangeCallback;
import com.alipay.crosser.product_multimodalcamera.crossercodegen.MMOpenCameraRet;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCameraManager$$ExternalSyntheticLambda3 implements OnChangeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MMOpenCameraRet ret;

    public /* synthetic */ MMCameraManager$$ExternalSyntheticLambda3(MMOpenCameraRet mMOpenCameraRet) {
        if (changeQuickRedirect != null) {
            ConstructorCode applyOneRefs = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{mMOpenCameraRet});
            // A returned ConstructorCode ends construction early and ret stays unassigned.
            if (applyOneRefs != null) {
                applyOneRefs.afterSuper(this);
                return;
            }
        }
        this.ret = mMOpenCameraRet;
    }

    @Override // com.alipay.android.crosser.OnChangeCallback
    public final void onChanged(Object obj) {
        // Without a supported redirect, ret and the new value go to the static handler.
        if (changeQuickRedirect == null || !PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Void.TYPE).isSupported) {
            MMCameraManager.handleOpenCameraRet(this.ret, obj);
        }
    }
}
