/*
 * Kotlin Function0 that returns what LensManager.findLensCircularMaskView gives for the
 * LensManager captured at construction; the lookup runs again on every invoke rather than being
 * cached.
 */
package com.pelrilia.leopard.callbacks9;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.lens.LensManager;

import kotlin.jvm.functions.Function0;

public final class LensCircularMaskViewSupplier implements Function0 {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public LensManager lensManager;

    /**
     * If the redirect returns a ConstructorCode, lensManager is not assigned here, and invoke
     * passes on whatever value the field then holds.
     */
    public LensCircularMaskViewSupplier(LensManager lensManager) {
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
     * When the redirect reports isSupported, its result is returned instead of the lookup.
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
        return LensManager.findLensCircularMaskView(lensManager);
    }
}
