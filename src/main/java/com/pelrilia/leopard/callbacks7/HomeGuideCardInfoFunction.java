/*
 * A Function0 that defers a call to HomeGuideCardLinkMonitor.insertStepEndLambda, using the
 * monitor and card id stored at construction, and returns what that call returns. Before
 * delegating, invoke checks the static changeQuickRedirect and returns proxy.result instead when
 * PatchProxy reports isSupported.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuideCardLinkMonitor;

import kotlin.jvm.functions.Function0;

public final class HomeGuideCardInfoFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeGuideCardLinkMonitor monitor;
    public String cardId;

    /**
     * If the redirect returns a ConstructorCode, afterSuper(this) runs and both fields keep their
     * null defaults.
     */
    public HomeGuideCardInfoFunction(HomeGuideCardLinkMonitor monitor, String cardId) {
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
        // Neither field is checked for null before it is handed to the monitor.
        return HomeGuideCardLinkMonitor.insertStepEndLambda(monitor, cardId);
    }
}
