/*
 * Turns a task update into a one-argument Kotlin function. The item and callback are bound once;
 * each invoke supplies a RenderTask, forwards all three to the companion's updateTask, then yields
 * Unit.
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
 * Function1 that forwards the captured LuiItem and callback, plus its RenderTask argument, to
 * CombineItemRenderer.updateTask.
 */
public final class CombineItemTaskListener implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Handed to updateTask unchanged and never called from this class.
     */
    public Function0 callback;
    public LuiItem luiItem;

    public CombineItemTaskListener(LuiItem luiItem2, Function0 callback2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0", new Object[]{luiItem2, callback2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.luiItem = luiItem2;
        this.callback = callback2;
    }

    @Override
    public final Object invoke(Object p0) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // Unlike the constructor, invoke forwards its argument to the hook, so a patch sees
            // the task before it is cast.
            PatchProxyResult result = PatchProxy.proxy(p0, this, patchRedirect2, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a RenderTask, while null
        // is passed through.
        CombineItemRenderer.Companion.updateTask(this.luiItem, this.callback, (RenderTask) p0);
        return Unit.INSTANCE;
    }
}
