/*
 * Captures the LuiItem to replace, a CombineItemRenderer and the new LuiItem, and on invoke passes
 * them to CombineItemRenderer.Companion.replaceNode in that order. The outcome of replaceNode is
 * dropped and Unit returned unless the static redirect answers first.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineItemRenderer;
import com.pelrilia.leopard.chat.lui.api.LuiItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplaceAction implements Function0 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * item and newItem share the LuiItem type, so swapping them at construction still compiles but
     * reverses which one replaceNode gets first.
     */
    public LuiItem item;
    public CombineItemRenderer renderer;
    public LuiItem newItem;

    public ReplaceAction(LuiItem item, CombineItemRenderer renderer, LuiItem newItem) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            // Arguments are listed in constructor order, old item, renderer, new item, so a
            // replacement sees them the same way.
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{item, renderer, newItem});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.renderer = renderer;
        this.newItem = newItem;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        CombineItemRenderer.Companion.replaceNode(item, renderer, newItem);
        return Unit.INSTANCE;
    }
}
