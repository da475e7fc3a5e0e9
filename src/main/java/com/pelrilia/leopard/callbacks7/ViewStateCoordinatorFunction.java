/*
 * Kotlin no-argument function that returns ViewStateCoordinator.findLensCircularMaskView for the
 * coordinator captured at construction. invoke consults the static patch redirect first and
 * returns the redirect's result when supported. Otherwise the lookup runs on each call, so it sees
 * the coordinator as it is at that moment, not as it was at construction.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ViewStateCoordinator;

import kotlin.jvm.functions.Function0;

public final class ViewStateCoordinatorFunction implements Function0 {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Coordinator passed to the lookup; it is assigned only on the constructor's plain path.
     */
    public ViewStateCoordinator /* com.pelrilia.leopard.chat.element.ViewStateCoordinator */ viewStateCoordinator;

    public ViewStateCoordinatorFunction(ViewStateCoordinator /* com.pelrilia.leopard.chat.element.ViewStateCoordinator */ viewStateCoordinator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode lets the patch finish construction, and the field
            // assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewStateCoordinator});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewStateCoordinator = viewStateCoordinator;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Whatever findLensCircularMaskView returns, null included if it returns null, becomes the
        // function's result without a check.
        return ViewStateCoordinator.findLensCircularMaskView(this.viewStateCoordinator);
    }
}
