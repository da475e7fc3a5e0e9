/*
 * Kotlin Function1 that turns a KnowledgeBubbleState into the value
 * KnowledgeBubbleViewModel.showBubble returns for it. It holds no fields, so the result depends
 * only on the state passed in. Construction and invoke each consult the hot-patch hook before
 * their own code.
 */
package com.pelrilia.leopard.knowledgebubble.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleState;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleViewModel;

import kotlin.jvm.functions.Function1;

public final class ShowBubbleInvoker implements Function1 {
    // Hot-patch hook: when set, a loaded patch may replace the method bodies.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing to store. The body only gives a constructor patch the chance to finish the object.
     */
    public ShowBubbleInvoker() {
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
     * The unchecked cast throws ClassCastException for a non-state argument. When isSupported is
     * true, the patch's result replaces the showBubble call.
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
        return KnowledgeBubbleViewModel.showBubble((KnowledgeBubbleState) obj);
    }
}
