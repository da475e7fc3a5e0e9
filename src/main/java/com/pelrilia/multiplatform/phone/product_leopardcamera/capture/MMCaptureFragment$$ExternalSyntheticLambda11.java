package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Swipe listener that passes the swipe int unchanged, with the captured fragment, to a static
 * fragment method.
 */
public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda11 implements TouchControlContainer.CategorySwipeListener {
    public static ChangeQuickRedirect patchRedirect;
    public /* synthetic */ MMCaptureFragment f$0;

    public /* synthetic */ MMCaptureFragment$$ExternalSyntheticLambda11(MMCaptureFragment mMCaptureFragment) {
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{mMCaptureFragment});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = mMCaptureFragment;
    }

    @Override
    public final void onCategorySwipe(int i) {
        // The int is boxed for the patch call, and Integer.TYPE records its primitive type.
        if (patchRedirect == null || !PatchProxy.proxy(Integer.valueOf(i), this, patchRedirect, "1", Integer.TYPE, Void.TYPE).isSupported) {
            MMCaptureFragment.$r8$lambda$QgbrSZpPDglHLe8LS3JSbChZVxc(this.f$0, i);
        }
    }
}
