/*
 * A Function0 that calls HomeGuideCardLinkMonitor.startStepLambda with the monitor and card id
 * captured at construction and returns the result. A set static changeQuickRedirect whose
 * PatchProxy result reports isSupported short-circuits invoke with proxy.result, so the monitor
 * call is skipped.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuideCardLinkMonitor;

import kotlin.jvm.functions.Function0;

public final class HomeGuideCardStateFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeGuideCardLinkMonitor monitor;
    public String cardId;

    /**
     * On a ConstructorCode from the redirect, only afterSuper(this) runs, and monitor and cardId
     * remain null for later invokes.
     */
    public HomeGuideCardStateFunction(HomeGuideCardLinkMonitor monitor, String cardId) {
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
        // The stored fields are passed as they stand at call time, since both are public and can
        // be reassigned.
        return HomeGuideCardLinkMonitor.startStepLambda(monitor, cardId);
    }
}
