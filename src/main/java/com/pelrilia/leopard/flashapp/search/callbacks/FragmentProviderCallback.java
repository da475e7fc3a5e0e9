/*
 * A Kotlin no-argument function that holds a fragment and another Function0. invoke passes both to
 * FlashAppSearchFragment.invokeWithProvider and returns its result. If the static
 * instantRunRedirect is set and PatchProxy reports the call as handled, the proxy's result is
 * returned instead and the fragment method is never called.
 */
package com.pelrilia.leopard.flashApp.search.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.fragment.FlashAppSearchFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentProviderCallback implements Function0 {

    /**
     * Handed on as is; invoke never calls it here.
     */
    public Function0 provider;
    public FlashAppSearchFragment fragment;
    // Hot-patch hook; when set, calls are routed through PatchProxy first
    public static ChangeQuickRedirect instantRunRedirect;

    public FragmentProviderCallback(FlashAppSearchFragment flashAppSearchFragment, Function0 function0) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Both constructor arguments go to the redirect, and when it returns code, neither
            // field below is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppSearchFragment, function0});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = flashAppSearchFragment;
        this.provider = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppSearchFragment.invokeWithProvider(this.fragment, this.provider);
    }
}
