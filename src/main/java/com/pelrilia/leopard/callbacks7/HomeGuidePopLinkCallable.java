/*
 * A Kotlin Function0 whose invoke returns HomeGuidePopLinkMonitor.invokeStart for the monitor held
 * since construction. When the shared static quickRedirect is set, PatchProxy can take over
 * construction and invoke before the local code runs.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopLinkMonitor;

import kotlin.jvm.functions.Function0;

public final class HomeGuidePopLinkCallable implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public HomeGuidePopLinkMonitor popLinkMonitor;

    public HomeGuidePopLinkCallable(final HomeGuidePopLinkMonitor popLinkMonitor) {
        final ChangeQuickRedirect quickRedirect = HomeGuidePopLinkCallable.quickRedirect;
        if (quickRedirect != null) {
            final ConstructorCode poseProxy = PatchProxy.proxy(quickRedirect, "0", new Object[] { popLinkMonitor });
            // A non-null ConstructorCode lets afterSuper complete the object, and popLinkMonitor
            // then stays null.
            if (poseProxy != null) {
                poseProxy.afterSuper((Object)this);
                return;
            }
        }
        this.popLinkMonitor = popLinkMonitor;
    }
    
    @Override
    public final Object invoke() {
        final ChangeQuickRedirect quickRedirect = HomeGuidePopLinkCallable.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy((Object)this, quickRedirect, "1", Object.class);
            // A handled redirect supplies the return value instead of invokeStart.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The result of invokeStart is passed back to the caller unchanged.
        return HomeGuidePopLinkMonitor.invokeStart(this.popLinkMonitor);
    }

}
