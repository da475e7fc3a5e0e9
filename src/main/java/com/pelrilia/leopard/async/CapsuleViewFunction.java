/*
 * Wraps CapsuleView.onArrowSizeCheckFailed for one captured CapsuleView as a no-argument Kotlin
 * function, so it can be handed to code that expects a Function0. invoke() returns the patch's
 * result when the patch supports the call, otherwise the static call's result.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.CapsuleView;

import kotlin.jvm.functions.Function0;

public final class CapsuleViewFunction implements Function0 {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public CapsuleView capsuleView;

    public CapsuleViewFunction(CapsuleView capsuleView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{capsuleView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when the patch supplies constructor code, leaving capsuleView null for invoke().
        this.capsuleView = capsuleView;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // isSupported alone decides; result.result is returned as is, even when it is null.
            if (result.isSupported) {
                return result.result;
            }
        }
        return CapsuleView.onArrowSizeCheckFailed(this.capsuleView);
    }
}
