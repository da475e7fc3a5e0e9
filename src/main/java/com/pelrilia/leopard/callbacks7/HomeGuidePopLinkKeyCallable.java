/*
 * A Kotlin Function0 that, when invoked, returns HomeGuidePopLinkMonitor.invokeEndStep for the
 * monitor and key captured at construction. Construction and invoke both defer to PatchProxy first
 * when the shared static quickRedirect is set.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopLinkMonitor;

import kotlin.jvm.functions.Function0;

public final class HomeGuidePopLinkKeyCallable implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public HomeGuidePopLinkMonitor popLinkMonitor;
    /**
     * The key is stored as given and handed to invokeEndStep on every invoke.
     */
    public String key;

    public HomeGuidePopLinkKeyCallable(final HomeGuidePopLinkMonitor popLinkMonitor, final String key) {
        final ChangeQuickRedirect quickRedirect = HomeGuidePopLinkKeyCallable.quickRedirect;
        if (quickRedirect != null) {
            // Both arguments are passed to PatchProxy in declaration order.
            final ConstructorCode poseProxy = PatchProxy.proxy(quickRedirect, "0", new Object[] { popLinkMonitor, key });
            // A returned ConstructorCode finishes construction through afterSuper, and neither
            // popLinkMonitor nor key is assigned.
            if (poseProxy != null) {
                poseProxy.afterSuper((Object)this);
                return;
            }
        }
        this.popLinkMonitor = popLinkMonitor;
        this.key = key;
    }
    
    @Override
    public final Object invoke() {
        final ChangeQuickRedirect quickRedirect = HomeGuidePopLinkKeyCallable.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy((Object)this, quickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                // A handled redirect returns its result in place of invokeEndStep.
                return proxy.result;
            }
        }
        return HomeGuidePopLinkMonitor.invokeEndStep(this.popLinkMonitor, this.key);
    }

}
