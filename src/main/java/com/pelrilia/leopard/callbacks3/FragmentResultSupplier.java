/*
 * Wraps MainFragment.getFragmentResult as a zero-argument Kotlin function over one captured
 * MainFragment. invoke asks the changeQuickRedirect hook first and otherwise returns the
 * delegate's result unchanged.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentResultSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured in the constructor. It stays null when a redirect's ConstructorCode returns early,
     * and null is what getFragmentResult then receives.
     */
    public MainFragment fragment;

    public FragmentResultSupplier(MainFragment mainFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = mainFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no argument to forward, only this, the key and the Object return type go to the
            // proxy.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The return value is the delegate's own, with no cast or null check added.
        return MainFragment.getFragmentResult(this.fragment);
    }
}
