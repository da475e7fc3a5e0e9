/*
 * Exposes FlashAppPostActivity.createContentComponent as a no-argument Kotlin Function0. The
 * content component is produced only when a caller invokes the supplier, not when the supplier is
 * created.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

import kotlin.jvm.functions.Function0;

public final class FlashAppDefaultSupplier implements Function0 {
    /**
     * Class-wide hook. When it is set, PatchProxy is asked first by both the constructor and
     * invoke.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlashAppDefaultSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
            // A supporting patch supplies the returned object itself, and createContentComponent
            // is then not called.
            if (result.isSupported) {
                return result.result;
            }
        }

        // Nothing is cached here, so every invoke calls createContentComponent again.
        return FlashAppPostActivity.createContentComponent();
    }
}
