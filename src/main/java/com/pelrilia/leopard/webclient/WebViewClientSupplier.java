/*
 * Adapts a zero-argument Kotlin function: each call to invoke returns whatever
 * CJWebViewClient.getWebViewInfoOf yields for the client held by this instance. The result is
 * computed again on every call and is not cached. The static changeQuickRedirect is checked first
 * in the constructor and in invoke, so an installed patch can replace either one.
 */
package com.pelrilia.leopard.webclient;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.web.CJWebViewClient;

import kotlin.jvm.functions.Function0;

public final class WebViewClientSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CJWebViewClient client;

    public WebViewClientSupplier(CJWebViewClient client) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may take over construction.
        if (redirect != null) {
            // A non-null ConstructorCode means the patch has initialized this object, so the
            // client field is not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{client});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.client = client;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This form of the proxy call takes no argument array because invoke has no
            // parameters.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A supported patch result is returned above, so this lookup runs only when no patch
        // handles the call.
        return CJWebViewClient.getWebViewInfoOf(client);
    }
}
