/*
 * Carries a bridge context and an HTML item into a one-argument function over a Map. Invoking it
 * calls ContextMenuPlugin.putChatShareTrackParams with both and the map, then returns that result.
 * The static changeQuickRedirect is consulted first in the constructor and in invoke, and a
 * supported patch result is returned instead.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ContextMenuMapInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The unpatched constructor sets this and htmlItem together, and each invoke reads both.
     */
    public BridgeContext bridgeContext;

    public HtmlItem htmlItem;

    public ContextMenuMapInvoker(BridgeContext bridgeContext, HtmlItem htmlItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bridgeContext, htmlItem});
            if (code != null) {
                // On the patched path neither field is assigned here, so both stay null unless the
                // patch sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.bridgeContext = bridgeContext;
        this.htmlItem = htmlItem;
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
        // The raw Map cast accepts any Map implementation or null, and any other argument throws
        // ClassCastException. The map is passed through, not copied.
        return ContextMenuPlugin.putChatShareTrackParams(this.bridgeContext, this.htmlItem, (Map) obj);
    }
}
