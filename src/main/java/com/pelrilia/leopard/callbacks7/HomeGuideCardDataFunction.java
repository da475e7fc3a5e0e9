/*
 * A Function0 that, when invoked, calls HomeGuideCardLinkMonitor.insertStepStartLambda with the
 * monitor and card id captured at construction and returns its result. If the static
 * changeQuickRedirect is set and its proxy reports isSupported, invoke returns proxy.result and
 * the monitor is not called.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuideCardLinkMonitor;

import kotlin.jvm.functions.Function0;

public final class HomeGuideCardDataFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeGuideCardLinkMonitor monitor;
    public String cardId;

    /**
     * A ConstructorCode from the redirect ends construction after afterSuper(this), so monitor and
     * cardId stay null.
     */
    public HomeGuideCardDataFunction(HomeGuideCardLinkMonitor monitor, String cardId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{monitor, cardId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.monitor = monitor;
        this.cardId = cardId;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Both values are passed exactly as stored, with no null check at this point.
        return HomeGuideCardLinkMonitor.insertStepStartLambda(monitor, cardId);
    }
}
