/*
 * Adapts a Kotlin one-argument function for building web monitoring events. Each instance holds a
 * tag string and a web view client. When it is invoked with an EventBuilder, it passes all three
 * to CJWebViewClient.buildWebEvent and returns that result. The static changeQuickRedirect is
 * checked first in the constructor and in invoke, so an installed patch can replace either one.
 */
package com.pelrilia.leopard.webclient;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.web.CJWebViewClient;
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder;

import kotlin.jvm.functions.Function1;

public final class WebEventCallback implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as given and passed to buildWebEvent unchanged each time this function is invoked.
     */
    public String tag;
    public CJWebViewClient client;

    public WebEventCallback(String tag, CJWebViewClient client) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{tag, client});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tag = tag;
        this.client = client;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            // A supported patch result is returned in place of building the event.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be an EventBuilder or null; any other type throws ClassCastException
        // here.
        return CJWebViewClient.buildWebEvent(tag, client, (EventBuilder) o);
    }
}
