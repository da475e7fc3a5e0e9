/*
 * Adapts a one-argument function call into ContextMenuPlugin.putImageMenuTrackParams, pairing the
 * argument with a bridge context and HTML item fixed at construction. Before doing its own work,
 * the constructor and invoke each let a set patch hook take over.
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

public final class ContextMenuInvoker2 implements Function1 {
    // Hot-patch hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BridgeContext $context;
    public HtmlItem $item;

    public ContextMenuInvoker2(BridgeContext context, HtmlItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patch that supplies constructor code runs it instead of the assignments below, so
            // both fields stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$context = context;
        this.$item = item;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The raw argument is cast to Map unchecked; another type throws ClassCastException, while
        // null reaches the plugin as is.
        return ContextMenuPlugin.putImageMenuTrackParams($context, $item, (Map) o);
    }
}
