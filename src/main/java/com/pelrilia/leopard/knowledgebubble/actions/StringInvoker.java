/*
 * Kotlin Function1 that binds a tab name at construction. Each invoke returns
 * KnowledgeBubbleViewModel.selectTab for that name and the given KnowledgeBubbleState. The same
 * instance yields results for any number of states with the one name. Both the constructor and
 * invoke let the hot-patch hook act first.
 */
package com.pelrilia.leopard.knowledgebubble.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleState;
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleViewModel;

import kotlin.jvm.functions.Function1;

/**
 *
 * 选择tab
 *
 */
public final class StringInvoker implements Function1 {
    // Hot-patch hook: when set, a loaded patch may replace the method bodies.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to selectTab on every invoke. It is not checked here, so a null or empty name reaches
     * selectTab as-is. It is never assigned when a constructor patch takes over.
     */
    public String tabName;

    public StringInvoker(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tabName = str;
    }

    /**
     * The state argument is cast without a check and throws ClassCastException for other types. A
     * supported patch result is returned instead of selectTab's.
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
        return KnowledgeBubbleViewModel.selectTab(this.tabName, (KnowledgeBubbleState) obj);
    }
}
