/*
 * Holds a LuiItem and a no-argument callback and, when invoked with a RenderTask, forwards all
 * three to CombineItemRenderer.Companion.appendTask. Unlike the section wrappers, it ignores that
 * call's outcome and returns Unit whenever it is not redirected.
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

public final class AppendTask implements Function1 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public LuiItem item;
    /**
     * Kept as given and passed along without being called here; whether or when it runs is decided
     * by appendTask.
     */
    public Function0 callback;

    public AppendTask(LuiItem item, Function0 callback) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{item, callback});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object task) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(task, this, redirectTarget, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast to RenderTask throws ClassCastException for a non-null argument of another
        // type.
        CombineItemRenderer.Companion.appendTask(item, callback, (RenderTask) task);
        // Returning Unit.INSTANCE gives Kotlin callers the non-null result a Unit-returning
        // function type expects.
        return Unit.INSTANCE;
    }
}
