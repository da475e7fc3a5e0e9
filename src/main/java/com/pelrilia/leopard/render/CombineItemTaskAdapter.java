/*
 * Adapts removal of a render task into a one-argument Kotlin function. The item and callback are
 * bound at construction, and the task arrives as the invoke argument.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineItemRenderer;
import com.pelrilia.leopard.chat.lui.api.LuiItem;
import com.pelrilia.leopard.chat.lui.api.RenderTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards the captured LuiItem and render callback, plus its RenderTask argument,
 * to CombineItemRenderer.removeTask.
 */
public final class CombineItemTaskAdapter implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public LuiItem luiItem;
    /**
     * Stored and passed on to removeTask untouched. This class never invokes it itself.
     */
    public Function0 renderCallback;

    public CombineItemTaskAdapter(LuiItem luiItem2, Function0 renderCallback2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0", new Object[]{luiItem2, renderCallback2});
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
            // The hook sees the raw argument before the cast below. A supported hook result is
            // therefore returned even for an argument that is not a RenderTask.
            PatchProxyResult result = PatchProxy.proxy(p0, this, patchRedirect2, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-RenderTask argument makes this cast throw ClassCastException. Null passes the cast
        // and reaches removeTask as null.
        CombineItemRenderer.Companion.removeTask(this.luiItem, this.renderCallback, (RenderTask) p0);
        return Unit.INSTANCE;
    }
}
