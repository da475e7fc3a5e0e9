package com.pelrilia.leopard.callbacks9;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.lens.LensManager;

import kotlin.jvm.functions.Function0;

/**
 * Function0 yielding LensManager.findLayoutLensContainer(lensManager) unless the hot-patch
 * redirect handles the call.
 */
public final class LayoutLensContainerSupplier implements Function0 {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public LensManager lensManager;

    public LayoutLensContainerSupplier(LensManager lensManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensManager});
            if (code != null) {
                code.afterSuper(this);
                // Patched construction skips assigning lensManager.
                return;
            }
        }
        this.lensManager = lensManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Read once into a local so a concurrent change to changeQuickRedirect cannot slip between the null check
        // and the proxy call.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return LensManager.findLayoutLensContainer(lensManager);
    }
}
