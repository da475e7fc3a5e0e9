/*
 * Adapts a URI and a flag, both fixed at construction, into a one-argument Kotlin function whose
 * argument must be a Map. Each call hands the URI, the flag and that map to
 * DefaultUrlHandler.buildTrustParams and returns its result, unless an installed redirect answers
 * first.
 */
package com.pelrilia.leopard.callbacks2;

import android.net.Uri;

/**
 * Passes the captured URI and flag, together with the map given to {@link #invoke(java.lang.Object)},
 * to {@link com.pelrilia.leopard.candyjar.view.web.handler.DefaultUrlHandler}.
 * <p>
 * Each member first asks the hot-patch redirect whether a patched implementation replaces it.
 */
public final class DefaultUrlCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Static, so it starts out null; until something assigns it, every member skips the redirect
     * and runs its own body.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect changeQuickRedirect;
    public Uri uri;
    public boolean flag;

    public DefaultUrlCallback(Uri uri, boolean flag) {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = DefaultUrlCallback.changeQuickRedirect;
        if (quickRedirect != null) {
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(quickRedirect, "0", new java.lang.Object[]{uri, java.lang.Boolean.valueOf(flag)});
            // A non-null result means the redirect took over construction, and returning here
            // skips the assignments below. In that case uri stays null and flag stays false unless
            // the patched code sets them.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.uri = uri;
        this.flag = flag;
    }

    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object map) {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = DefaultUrlCallback.changeQuickRedirect;
        if (quickRedirect != null) {
            com.alipay.instantrun.PatchProxyResult result = com.alipay.instantrun.PatchProxy.proxy(map, this, quickRedirect, "1", java.lang.Object.class, java.lang.Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Map argument fails this cast with ClassCastException, while a null argument passes
        // through it unchanged.
        return com.pelrilia.leopard.candyjar.view.web.handler.DefaultUrlHandler.buildTrustParams(uri, flag, (java.util.Map) map);
    }
}
