/*
 * Captures a CombineSectionRenderer, a flag, an int position and a List of items, and on invoke
 * hands them in that order to CombineSectionRenderer.appendBatchByPositionAction, returning that
 * method's result. It is the positional counterpart of CombineAppendBatchAction; each invoke
 * reuses the same captured values, and the static redirect may replace construction or invocation.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineSectionRenderer;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CombineAppendBatchByPositionAction implements Function0 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public CombineSectionRenderer renderer;
    public boolean flag;
    /**
     * No range check happens here; any int, negative included, reaches appendBatchByPositionAction
     * unchanged.
     */
    public int position;
    public List items;

    public CombineAppendBatchByPositionAction(
        CombineSectionRenderer renderer,
        boolean flag,
        int position,
        List items
    ) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0",
                    new Object[]{renderer, Boolean.valueOf(flag), Integer.valueOf(position), items});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.renderer = renderer;
        this.flag = flag;
        this.position = position;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return CombineSectionRenderer.appendBatchByPositionAction(renderer, flag, position, items);
    }
}
