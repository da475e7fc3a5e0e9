/*
 * Kotlin Function1 that maps a KnowledgeBubbleState to the value of
 * KnowledgeBubbleViewModel.hideBubble for it. It carries no state of its own, so one instance can
 * serve any number of calls. The constructor and invoke both defer to the hot-patch hook first.
 */
package com.pelrilia.leopard.knowledgebubble.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleState;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleViewModel;

import kotlin.jvm.functions.Function1;

public final class HideBubbleInvoker implements Function1 {
    // Hot-patch hook: when set, a loaded patch may replace the method bodies.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captures nothing. The only work is letting a constructor patch run through afterSuper.
     */
    public HideBubbleInvoker() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * An argument that is not a KnowledgeBubbleState fails the cast with ClassCastException. A
     * supported patch result is returned in place of hideBubble's.
     */
    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return KnowledgeBubbleViewModel.hideBubble((KnowledgeBubbleState) obj);
    }
}
