/*
 * Callback that takes a WeakReference and returns WebViewManager.matchesWebView for that reference
 * together with the WebViewCompat captured at construction. The redirect proxy, when it reports
 * support, can replace construction or the result of any invoke.
 */
package com.pelrilia.leopard.render.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewManager;
import com.pelrilia.leopard.webkit.WebViewCompat;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public final class WeakRefHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable; invoke reads it on each call, so reassigning it changes what later calls
     * match against.
     */
    public WebViewCompat compat;

    public WeakRefHandler(WebViewCompat webViewCompat) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webViewCompat});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when the constructor proxy takes over at key "0", because the early return above
        // leaves compat unassigned here.
        this.compat = webViewCompat;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Unlike the zero-argument suppliers, this proxy call also receives the argument, so a
            // replacement result can depend on it.
            PatchProxyResult proxyOnly = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (proxyOnly.isSupported) {
                return proxyOnly.result;
            }
        }
        // An argument that is not a WeakReference fails this cast with ClassCastException; a null
        // argument passes the cast and goes on to matchesWebView.
        return WebViewManager.matchesWebView(this.compat, (WeakReference) it);
    }
}
