/*
 * A Kotlin Function0 whose invoke returns HomeGuideCardLinkMonitor.endLambda for the monitor
 * stored at construction. Both the constructor and invoke first let PatchProxy take over when the
 * shared static quickRedirect is non-null.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuideCardLinkMonitor;

import kotlin.jvm.functions.Function0;

public final class HomeGuideCardLinkInfoCallable implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public HomeGuideCardLinkMonitor cardLinkMonitor;

    public HomeGuideCardLinkInfoCallable(final HomeGuideCardLinkMonitor cardLinkMonitor) {
        final ChangeQuickRedirect quickRedirect = HomeGuideCardLinkInfoCallable.quickRedirect;
        if (quickRedirect != null) {
            final ConstructorCode poseProxy = PatchProxy.proxy(quickRedirect, "0", new Object[] { cardLinkMonitor });
            // A returned ConstructorCode completes construction via afterSuper, and the early
            // return leaves cardLinkMonitor null.
            if (poseProxy != null) {
                poseProxy.afterSuper((Object)this);
                return;
            }
        }
        this.cardLinkMonitor = cardLinkMonitor;
    }
    
    @Override
    public final Object invoke() {
        final ChangeQuickRedirect quickRedirect = HomeGuideCardLinkInfoCallable.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy((Object)this, quickRedirect, "1", Object.class);
            // When the redirect handles invoke, its result replaces the endLambda call.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The helper's return value is handed back as the Function0 result without change.
        return HomeGuideCardLinkMonitor.endLambda(this.cardLinkMonitor);
    }

}
