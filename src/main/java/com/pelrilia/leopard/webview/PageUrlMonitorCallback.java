/*
 * Captures a JSON payload as a Kotlin one-argument function. When the function is later invoked
 * with an EventBuilder, it reports that event together with the captured JSON through
 * PageUrlMonitor. The constructor stores the JSON and invoke reads it, so the object carries the
 * payload until the caller applies it. Before doing its own work, each of the two members lets the
 * static redirect take over: the constructor through a ConstructorCode and invoke through a
 * PatchProxyResult.
 */
package com.pelrilia.leopard.webview;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.PageUrlMonitor;
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder;

import kotlin.jvm.functions.Function1;

public final class PageUrlMonitorCallback implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSONObject json;

    public PageUrlMonitorCallback(JSONObject jSONObject) {
        ChangeQuickRedirect changeQuickRedirect = PageUrlMonitorCallback.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{jSONObject});
            // A returned ConstructorCode runs after the implicit super call, and then the
            // constructor returns, so json is not assigned on this path.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.json = jSONObject;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = PageUrlMonitorCallback.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The argument must be an EventBuilder or the cast throws ClassCastException; whatever
        // reportEvent returns becomes invoke's result.
        return PageUrlMonitor.reportEvent(this.json, (EventBuilder) obj);
    }
}
