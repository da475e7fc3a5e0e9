/*
 * One-argument callback that carries a StreamContext and four strings from construction. When
 * invoked with a Map, it returns ContextMenuPlugin.handleMenuResult(context, title, subtitle, url,
 * action, map). The five captured values are fixed per instance, and each call supplies only the
 * map. The constructor and invoke each first defer to a hot patch, under ids "0" and "1".
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ContextMenuInvoker implements Function1 {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public StreamContext context;
    public String title;
    public String subtitle;
    public String url;
    public String action;

    public ContextMenuInvoker(StreamContext context, String title, String subtitle, String url, String action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, title, subtitle, url, action});
            if (code != null) {
                code.afterSuper(this);
                // A patched constructor returns before the five assignments, so every captured
                // field stays null unless the patch fills it.
                return;
            }
        }
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a Map fails the cast with ClassCastException, while null passes
        // through to handleMenuResult.
        return ContextMenuPlugin.handleMenuResult(context, title, subtitle, url, action, (Map) obj);
    }
}
