/*
 * Supplies the result of CapsuleView.alwaysReport() as a no-argument Kotlin function and holds no
 * state of its own. invoke() returns the patch's result when the patch supports the call and the
 * static method's result otherwise.
 */
package com.pelrilia.leopard.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.widget.CapsuleView;

import kotlin.jvm.functions.Function0;

public final class CapsuleViewSupplier implements Function0 {
    // When set, calls may be handled by the patch instead of the code below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public CapsuleViewSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no fields to set, the constructor has no work of its own to skip; only the
            // patch's constructor code can add any.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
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
        // Called without arguments; this instance contributes nothing beyond the patch check
        // above.
        return CapsuleView.alwaysReport();
    }
}
