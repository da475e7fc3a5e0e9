/*
 * Defers a node update on a combined renderer. The constructor captures an item and a renderer,
 * and a later invoke hands both to the companion's updateNode and yields Unit.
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
 * Function0 that passes the LuiItem and then the combine renderer to CombineItemRenderer.updateNode. Its
 * shape matches CombineItemRendererSupplier, but the target is i.
 */
public final class CombineItemRenderSupplier implements Function0 {
    /**
     * Static hook for all instances. Null disables interception.
     */
    public static ChangeQuickRedirect patchRedirect;
    public CombineItemRenderer combineRenderer;
    public LuiItem luiItem;

    public CombineItemRenderSupplier(LuiItem luiItem2, CombineItemRenderer combineRenderer2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // If the hook returns a ConstructorCode, afterSuper runs on this instance and the
            // early return skips the assignments below. Both fields then stay null unless that
            // code sets them.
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
        // The public fields are read at call time, so changing them after construction changes
        // what updateNode receives.
        CombineItemRenderer.Companion.updateNode(this.luiItem, this.combineRenderer);
        return Unit.INSTANCE;
    }
}
