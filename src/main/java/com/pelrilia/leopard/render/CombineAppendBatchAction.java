/*
 * Bundles a CombineSectionRenderer, a boolean flag and a List of items into a no-argument Kotlin
 * function that forwards them to CombineSectionRenderer.appendBatchAction and returns its result.
 * The values are captured once at construction and read on each invoke, unless the redirect in the
 * static field takes over either step.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineSectionRenderer;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CombineAppendBatchAction implements Function0 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public CombineSectionRenderer renderer;
    public boolean flag;
    /**
     * Stored by reference, so changes made to the list after construction are visible when invoke
     * runs.
     */
    public List items;

    public CombineAppendBatchAction(
        CombineSectionRenderer renderer,
        boolean flag,
        List items
    ) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0",
                    new Object[]{renderer, Boolean.valueOf(flag), items});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.renderer = renderer;
        this.flag = flag;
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
        return CombineSectionRenderer.appendBatchAction(renderer, flag, items);
    }
}
