/*
 * A Function0 that returns HomeGuidePopLinkMonitor.invokeInsertEnd for the monitor and url
 * captured at construction. Before that, invoke consults the static changeQuickRedirect and
 * returns proxy.result when PatchProxy reports isSupported.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopLinkMonitor;

import kotlin.jvm.functions.Function0;

public final class HomeGuidePopUrlFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeGuidePopLinkMonitor monitor;
    public String url;

    /**
     * A ConstructorCode from the redirect makes the constructor stop after afterSuper(this), so
     * neither field is assigned and both remain null.
     */
    public HomeGuidePopUrlFunction(HomeGuidePopLinkMonitor monitor, String url) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{monitor, url});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.monitor = monitor;
        this.url = url;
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
        // Both values go to the monitor as stored, with no check of url here.
        return HomeGuidePopLinkMonitor.invokeInsertEnd(monitor, url);
    }
}
