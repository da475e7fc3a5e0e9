/*
 * Kotlin Function1 that casts its single argument to String and forwards it, with the plugin
 * captured at construction, to DefaultCandyJarPlugin.invokeJsCallback. An installed hot patch may
 * handle the call and return its own result instead.
 */
package com.pelrilia.leopard.candyjarlisteners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.impl.DefaultCandyJarPlugin;

import kotlin.jvm.functions.Function1;

public final class CandyJarQueryFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The plugin instance that every call is routed to; it is set only on the normal constructor
     * path.
     */
    public DefaultCandyJarPlugin candyJarPlugin;

    public CandyJarQueryFunction(DefaultCandyJarPlugin candyJarPlugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A loaded hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{candyJarPlugin});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.candyJarPlugin = candyJarPlugin;
    }

    @Override
    public final Object invoke(Object input) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(input, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An input that is not a String fails the cast with ClassCastException before the plugin
        // is reached; null passes the cast.
        return DefaultCandyJarPlugin.invokeJsCallback(
            candyJarPlugin, (String) input);
    }
}
