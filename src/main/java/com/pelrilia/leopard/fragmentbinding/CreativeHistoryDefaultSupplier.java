/*
 * Function0 that returns the result of CreativeHistoryFragment.createComponent each time it is
 * invoked, with no caching in this class. When PatchProxy reports the call supported, the patch
 * result is returned instead. The instance keeps no state.
 */
package com.pelrilia.leopard.fragmentbinding;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.CreativeHistoryFragment;

import kotlin.jvm.functions.Function0;

public final class CreativeHistoryDefaultSupplier implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public CreativeHistoryDefaultSupplier() {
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
            // A supported patch result replaces the fragment call entirely.
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each invocation calls the fragment method again.
        return CreativeHistoryFragment.createComponent();
    }
}
