/*
 * Binds an item and callback for ItemRenderer.addRemoveTask and takes the task as the invoke
 * argument. Unlike the combined-renderer adapters, it hands back the call's own return value
 * instead of Unit.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.ItemRenderer;
import com.pelrilia.leopard.chat.lui.api.LuiItem;
import com.pelrilia.leopard.chat.lui.api.RenderTask;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards the captured LuiItem and render callback, plus its RenderTask argument,
 * to ItemRenderer.addRemoveTask.
 */
public final class ItemRendererTaskAdapter implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read on each invoke, so a later reassignment of this public field is seen.
     */
    public LuiItem luiItem;
    public Function0 renderCallback;

    public ItemRendererTaskAdapter(LuiItem luiItem2, Function0 renderCallback2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0", new Object[]{luiItem2, renderCallback2});
            // When the hook yields a ConstructorCode, afterSuper runs and the early return skips
            // the assignments. Both fields then stay null unless that code assigns them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.luiItem = luiItem2;
        this.renderCallback = renderCallback2;
    }

    @Override
    public final Object invoke(Object p0) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            PatchProxyResult result = PatchProxy.proxy(p0, this, patchRedirect2, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Returns whatever addRemoveTask returns, including null. A non-RenderTask argument fails
        // the cast with ClassCastException before the call.
        return ItemRenderer.addRemoveTask(this.luiItem, this.renderCallback, (RenderTask) p0);
    }
}
