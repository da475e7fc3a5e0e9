/*
 * A Function0 holding one HomeGuidePopLinkMonitor and, on invoke, returning
 * HomeGuidePopLinkMonitor.invokeEnd for it. As in the other classes here, a set static
 * changeQuickRedirect whose proxy reports isSupported makes invoke return proxy.result and skip
 * invokeEnd.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopLinkMonitor;

import kotlin.jvm.functions.Function0;

public final class HomeGuidePopLinkFunction2 implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeGuidePopLinkMonitor monitor;

    /**
     * A ConstructorCode from the redirect ends construction early through afterSuper(this), so
     * monitor is never assigned and stays null.
     */
    public HomeGuidePopLinkFunction2(HomeGuidePopLinkMonitor monitor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{monitor});
            if (code != null) {
                code.afterSuper(this);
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
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // monitor is passed as stored, with no null check here.
        return HomeGuidePopLinkMonitor.invokeEnd(monitor);
    }
}
