/*
 * Holds a renderer and an item so that invoking the function later calls
 * ItemRenderer.Companion.updateItemOnRender on them and yields Unit. Nothing happens at
 * construction beyond storing the pair. If the static $redirectTarget is set, PatchProxy is
 * consulted first in both the constructor and invoke.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.ItemRenderer;
import com.pelrilia.leopard.chat.lui.api.LuiItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemRenderCall implements Function0 {
    /**
     * One static slot is shared by all instances; null means no redirect is attempted.
     */
    public static ChangeQuickRedirect $redirectTarget;

    public ItemRenderer renderer;

    public LuiItem item;

    public ItemRenderCall(ItemRenderer renderer, LuiItem item) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{renderer, item});
            if (code != null) {
                // afterSuper applies the proxy's constructor code, and returning here skips the
                // field stores below.
                code.afterSuper(this);
                return;
            }
        }
        this.renderer = renderer;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            // A supported proxy result short-circuits the call, so updateItemOnRender does not
            // run.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        ItemRenderer.Companion.updateItemOnRender(this.renderer, this.item);
        // Function0 must return an Object, and Unit.INSTANCE is returned because the update call
        // itself yields nothing here.
        return Unit.INSTANCE;
    }
}
