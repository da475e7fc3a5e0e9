/*
 * Exposes PreviewImageLayout.getDrawableSize for one captured layout as a no-argument Kotlin
 * function, computing the value when invoked rather than when constructed. invoke() returns the
 * patch's result if the patch supports the call.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

import kotlin.jvm.functions.Function0;

public final class PreviewImageFunction implements Function0 {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public PreviewImageLayout layout;

    public PreviewImageFunction(PreviewImageLayout layout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Not assigned when the patch supplies constructor code, so getDrawableSize would receive
        // null.
        this.layout = layout;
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
        // Called again on each invoke(); nothing is cached in this class.
        return PreviewImageLayout.getDrawableSize(this.layout);
    }
}
