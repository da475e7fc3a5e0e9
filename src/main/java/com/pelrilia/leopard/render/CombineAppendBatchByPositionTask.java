/*
 * Holds a List of items, a CombineSectionRenderer, a flag and a position, and when invoked with a
 * RenderTask passes all five to CombineSectionRenderer.appendBatchByPositionTask, returning what
 * it gives back. The items-first field order differs from CombineAppendBatchByPositionAction and
 * matches the order of the call in invoke.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineSectionRenderer;
import com.pelrilia.leopard.chat.lui.api.RenderTask;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CombineAppendBatchByPositionTask implements Function1 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public List items;
    public CombineSectionRenderer renderer;
    public boolean flag;
    public int position;

    public CombineAppendBatchByPositionTask(
        List items,
        CombineSectionRenderer renderer,
        boolean flag,
        int position
    ) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0",
                    new Object[]{items, renderer, Boolean.valueOf(flag), Integer.valueOf(position)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.renderer = renderer;
        this.flag = flag;
        this.position = position;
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
        // Because the captured values live in fields, the same instance can be invoked with
        // several RenderTasks, each run using identical items, renderer, flag and position.
        return CombineSectionRenderer.appendBatchByPositionTask(items, renderer, flag, position, (RenderTask) task);
    }
}
