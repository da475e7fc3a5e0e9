/*
 * Callback that takes a WebViewManager.WebViewEntry and returns WebViewManager.isEntryAttached for
 * it. It keeps no state, so each invoke re-queries. When the redirect proxy reports support, it
 * supplies the result instead.
 */
package com.pelrilia.leopard.render.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewManager;

import kotlin.jvm.functions.Function1;

public final class WebViewEntryHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With a ConstructorCode for key "0", afterSuper runs on this instance and construction stops;
     * otherwise nothing is done.
     */
    public WebViewEntryHandler() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyOnly = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (proxyOnly.isSupported) {
                return proxyOnly.result;
            }
        }
        // Any argument that is not a WebViewEntry fails this cast with ClassCastException; a null
        // argument is passed on to isEntryAttached.
        return WebViewManager.isEntryAttached((WebViewManager.WebViewEntry) it);
    }
}
