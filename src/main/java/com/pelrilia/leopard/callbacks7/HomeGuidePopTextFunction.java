/*
 * A Function0 that, on invoke, calls HomeGuidePopLinkMonitor.invokeInsertStart with the monitor
 * and text captured at construction and returns its result. If the static changeQuickRedirect is
 * set and PatchProxy reports isSupported, proxy.result is returned instead and the monitor is not
 * called.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopLinkMonitor;

import kotlin.jvm.functions.Function0;

public final class HomeGuidePopTextFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeGuidePopLinkMonitor monitor;
    public String text;

    /**
     * When the redirect supplies a ConstructorCode, afterSuper(this) runs and the constructor
     * returns, leaving monitor and text null.
     */
    public HomeGuidePopTextFunction(HomeGuidePopLinkMonitor monitor, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{monitor, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.monitor = monitor;
        this.text = text;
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
        // text is passed exactly as stored, whether empty or null.
        return HomeGuidePopLinkMonitor.invokeInsertStart(monitor, text);
    }
}
