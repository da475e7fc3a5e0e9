/*
 * Defers removal of a node from a combined renderer. The item and renderer captured at
 * construction are passed on each invoke to the companion's removeNode, and Unit is returned.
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
 * Function0 that passes the LuiItem and then the combine renderer to CombineItemRenderer.removeNode, in the
 * same order the constructor takes them.
 */
public final class CombineItemRendererSupplier implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public CombineItemRenderer combineRenderer;
    public LuiItem luiItem;

    public CombineItemRendererSupplier(LuiItem luiItem2, CombineItemRenderer combineRenderer2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // A non-null ConstructorCode from the hook ends the constructor after afterSuper. The
            // two assignments below are then skipped, and the fields keep their default null
            // unless afterSuper sets them.
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0", new Object[]{luiItem2, combineRenderer2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.luiItem = luiItem2;
        this.combineRenderer = combineRenderer2;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect2, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each invoke repeats the removeNode call with whatever the fields hold at that moment, so
        // invoking twice asks for removal twice.
        CombineItemRenderer.Companion.removeNode(this.luiItem, this.combineRenderer);
        return Unit.INSTANCE;
    }
}
