/*
 * Captures an item and an action, then waits for a RenderTask. When invoked with that task, it
 * returns whatever ItemRenderer.addUpdateTask produces for the three values. The constructor
 * supplies two arguments, and the call supplies the third. As with the other wrappers, a non-null
 * static $redirectTarget lets PatchProxy stand in for the constructor or for invoke.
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

public final class ItemRenderAction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public LuiItem item;

    /**
     * The action is not run here; it is only passed on to addUpdateTask.
     */
    public Function0 action;

    public ItemRenderAction(LuiItem item, Function0 action) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{item, action});
            if (code != null) {
                // If this early return is taken, item and action are never assigned by this
                // constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object renderTask) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // The task and this are both handed to the proxy, so a patch sees the same input the
            // body would.
            PatchProxyResult proxy = PatchProxy.proxy(renderTask, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Function1 types the parameter as Object, so the cast throws ClassCastException for any
        // non-null argument that is not a RenderTask.
        return ItemRenderer.addUpdateTask(this.item, this.action, (RenderTask) renderTask);
    }
}
