/*
 * Defers appending an item's node to a combined renderer. Construction fixes the renderer and
 * item, and invoke forwards them to the companion's appendNode and reports Unit.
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

/**
 * Function0 that passes the combine renderer first and then the LuiItem to CombineItemRenderer.appendNode.
 * This is the reverse of the order used by the h and i suppliers.
 */
public final class CombineItemSupplier implements Function0 {
    /**
     * Static hook common to all instances. When it is null, no call is intercepted.
     */
    public static ChangeQuickRedirect patchRedirect;
    public CombineItemRenderer combineRenderer;
    public LuiItem luiItem;

    public CombineItemSupplier(CombineItemRenderer combineRenderer2, LuiItem luiItem2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // The proxy argument array keeps the constructor's own parameter order, renderer first
            // and item second.
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0", new Object[]{combineRenderer2, luiItem2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.combineRenderer = combineRenderer2;
        this.luiItem = luiItem2;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // Only a supported result short-circuits. An unsupported one lets appendNode run as
            // usual.
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect2, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The result is Unit unless the hook supplied one, so callers cannot read anything back
        // from appendNode.
        CombineItemRenderer.Companion.appendNode(this.combineRenderer, this.luiItem);
        return Unit.INSTANCE;
    }
}
