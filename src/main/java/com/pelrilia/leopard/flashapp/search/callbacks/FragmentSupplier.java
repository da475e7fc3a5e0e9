/*
 * A Kotlin no-argument function that returns FlashAppSearchFragment.supplyResult for the fragment
 * given at construction, unless a set static instantRunRedirect handles the call through
 * PatchProxy first.
 */
package com.pelrilia.leopard.flashApp.search.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.fragment.FlashAppSearchFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0 {
    /**
     * Assigned only when no constructor redirect takes over.
     */
    public FlashAppSearchFragment fragment;
    // Hot-patch hook; when set, calls are routed through PatchProxy first
    public static ChangeQuickRedirect instantRunRedirect;

    public FragmentSupplier(FlashAppSearchFragment flashAppSearchFragment) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppSearchFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = flashAppSearchFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Id "1" identifies invoke. A supported result is returned as is, so a redirect can
            // replace the fragment's result with any object, null included.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppSearchFragment.supplyResult(this.fragment);
    }
}
