/*
 * Kotlin Function0 whose invoke looks up LensManager.findLensContainerView for the LensManager it
 * was built with, repeating the lookup on each call so it reflects the view at that moment.
 */
package com.pelrilia.leopard.callbacks9;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.lens.LensManager;

import kotlin.jvm.functions.Function0;

public final class LensContainerViewSupplier implements Function0 {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public LensManager lensManager;

    /**
     * A ConstructorCode from the redirect takes over construction; lensManager then stays
     * unassigned by this constructor.
     */
    public LensContainerViewSupplier(LensManager lensManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.lensManager = lensManager;
    }

    /**
     * A supported redirect result short-circuits the lookup and is returned as is.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return LensManager.findLensContainerView(lensManager);
    }
}
