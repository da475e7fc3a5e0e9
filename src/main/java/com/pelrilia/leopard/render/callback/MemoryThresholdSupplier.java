/*
 * Zero-argument callback that reports WebViewPoolPolicy.memoryThreshold() on every invoke. It
 * stores no state, so each call reads the current policy value. When the redirect proxy claims
 * support, it can replace construction or the returned value.
 */
package com.pelrilia.leopard.render.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewPoolPolicy;

import kotlin.jvm.functions.Function0;

public final class MemoryThresholdSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When the proxy yields a ConstructorCode for key "0", afterSuper runs on this instance;
     * otherwise the constructor does nothing further.
     */
    public MemoryThresholdSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // When changeQuickRedirect is set and the proxy reports support, its result replaces the policy value.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyOnly = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyOnly.isSupported) {
                return proxyOnly.result;
            }
        }
        // Handed back as Object exactly as the policy gives it, re-read on every call.
        return WebViewPoolPolicy.memoryThreshold();
    }
}
