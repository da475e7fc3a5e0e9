/*
 * Kotlin one-argument function that forwards a String result to
 * WebPluginInvocationHandler.invokeEvaluateCallback, together with the JS callback, handler and
 * callback name captured at construction. It then returns Unit. A non-null changeQuickRedirect
 * lets the patch proxy take over construction or invocation first. When the patch takes the
 * invocation, proxy.result is returned in place of Unit.
 */
package com.pelrilia.leopard.webcallback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.JSCallback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.WebPluginInvocationHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JsCallbackFunction implements Function1 {
    // Set by the hot-patch framework; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSCallback callback;
    public WebPluginInvocationHandler handler;
    public String name;

    public JsCallbackFunction(JSCallback jsCallback, WebPluginInvocationHandler webPluginInvocationHandler, String callbackName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{jsCallback, webPluginInvocationHandler, callbackName});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = jsCallback;
        this.handler = webPluginInvocationHandler;
        this.name = callbackName;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be a String or null; any other type fails this cast before the handler
        // is called.
        WebPluginInvocationHandler.invokeEvaluateCallback(this.callback, this.handler, this.name, (String) obj);
        // Returns Unit.INSTANCE so the call still yields a value to Function1 callers, even though
        // the handler call produces none here.
        return Unit.INSTANCE;
    }
}
