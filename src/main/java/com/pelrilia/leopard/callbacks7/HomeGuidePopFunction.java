/*
 * Kotlin no-argument function that, on invoke, returns
 * HomeGuidePopLinkMonitor.access$costMonitorDelegate applied to the captured monitor. A hot-patch
 * redirect that reports isSupported supplies the result instead.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopLinkMonitor;

import kotlin.jvm.functions.Function0;

public final class HomeGuidePopFunction implements Function0 {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Monitor passed to costMonitorDelegate. It stays null if a patch handles construction.
     */
    public HomeGuidePopLinkMonitor monitor;

    public HomeGuidePopFunction(HomeGuidePopLinkMonitor monitor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode completes construction through afterSuper and skips the
            // assignment.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{monitor});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.monitor = monitor;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            // If the patch declines, the delegate call below runs.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return HomeGuidePopLinkMonitor.access$costMonitorDelegate(this.monitor);
    }
}
