package com.pelrilia.leopard.render.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.WebContentsView;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback reporting WebContentsView.isOverlayCornerAllowed(); it holds no state,
 * so every invoke re-queries.
 */
public final class ContentsViewSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ContentsViewSupplier() {
        // When the proxy hands back a ConstructorCode, afterSuper runs on this and the constructor
        // ends there.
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
        // If changeQuickRedirect is set and the proxy marks the call supported, its result replaces the overlay
        // check entirely.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyOnly = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyOnly.isSupported) {
                return proxyOnly.result;
            }
        }
        return WebContentsView.isOverlayCornerAllowed();
    }
}
