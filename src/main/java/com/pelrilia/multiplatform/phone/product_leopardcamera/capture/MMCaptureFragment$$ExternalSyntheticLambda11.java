/*
 * Turns a swipe reported through TouchControlContainer.CategorySwipeListener into a call on the
 * captured MMCaptureFragment, passing the direction through as given.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda11 implements TouchControlContainer.CategorySwipeListener {
    public static ChangeQuickRedirect patchRedirect;
    public /* synthetic */ MMCaptureFragment fragment;

    public /* synthetic */ MMCaptureFragment$$ExternalSyntheticLambda11(MMCaptureFragment fragment) {
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{fragment});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public final void onCategorySwipe(int direction) {
        // The direction is boxed to Integer for the patch check, with int and void as the declared
        // types; unpatched, it reaches the fragment's static helper together with the fragment
        // itself.
        if (patchRedirect == null || !PatchProxy.proxy(Integer.valueOf(direction), this, patchRedirect, "1", Integer.TYPE, Void.TYPE).isSupported) {
            MMCaptureFragment.selectAdjacentCategoryOnSwipeLambda(this.fragment, direction);
        }
    }
}
