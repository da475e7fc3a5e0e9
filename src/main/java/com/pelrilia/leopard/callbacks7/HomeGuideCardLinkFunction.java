/*
 * Kotlin no-argument function that, on invoke, calls HomeGuideCardLinkMonitor.access$endStepLambda
 * with the captured monitor and link string and returns its result. A hot-patch redirect that
 * reports isSupported replaces that result with its own.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuideCardLinkMonitor;

import kotlin.jvm.functions.Function0;

public final class HomeGuideCardLinkFunction implements Function0 {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeGuideCardLinkMonitor monitor;
    /**
     * String forwarded unchanged as the second argument of endStepLambda.
     */
    public String linkUrl;

    public HomeGuideCardLinkFunction(HomeGuideCardLinkMonitor monitor, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch builds the object, afterSuper runs and neither field is set.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{monitor, str});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.monitor = monitor;
        this.linkUrl = str;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            // Only a supporting patch short-circuits. Otherwise the monitor call below runs.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return HomeGuideCardLinkMonitor.access$endStepLambda(this.monitor, this.linkUrl);
    }
}
