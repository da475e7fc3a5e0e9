/*
 * Adapts a ClickTab UI event into a Kotlin Function1. The function maps a KnowledgeBubbleState to
 * whatever KnowledgeBubbleViewModel.selectClickedTab returns for that event and state, so the
 * event can be applied as a state reducer. The event is fixed at construction, and the hot-patch
 * hook may replace either the constructor or invoke.
 */
package com.pelrilia.leopard.knowledgebubble.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleState;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleUIEvent;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleViewModel;

import kotlin.jvm.functions.Function1;

/**
 *
 * 点击tab处理
 *
 */
public final class ClickTabInvoker implements Function1 {
    // Hot-patch hook: when set, a loaded patch may replace the method bodies.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Event passed to selectClickedTab on every invoke. It stays null when a constructor patch
     * handles construction.
     */
    public KnowledgeBubbleUIEvent.ClickTab clickTab;

    public ClickTabInvoker(
        KnowledgeBubbleUIEvent.ClickTab clickTab) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{clickTab});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.clickTab = clickTab;
    }

    /**
     * The argument is cast to KnowledgeBubbleState without a check, so any other type throws
     * ClassCastException. When a patch reports isSupported, its result is returned instead and
     * selectClickedTab is not called.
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
        return KnowledgeBubbleViewModel.selectClickedTab(this.clickTab, (KnowledgeBubbleState) obj);
    }
}
