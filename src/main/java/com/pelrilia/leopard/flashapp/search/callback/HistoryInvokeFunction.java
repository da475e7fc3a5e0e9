/*
 * Adapts SearchHistoryComponent.invokeExpandAll to a no-argument Kotlin Function0, so the
 * component captured at construction can be passed wherever a callback value is expected. invoke
 * returns the patch's result when the hook handles the call; otherwise it returns whatever the
 * static method returns, unchanged.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class HistoryInvokeFunction implements Function0 {
    // Hot-patch hook: when set, a loaded patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Argument for invokeExpandAll; it is not set when a patched constructor returns early.
     */
    public SearchHistoryComponent component;

    public HistoryInvokeFunction(SearchHistoryComponent searchHistoryComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{searchHistoryComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = searchHistoryComponent;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch result is returned as is, with no cast or check, so the caller gets
            // whatever object the patch produced.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return SearchHistoryComponent.invokeExpandAll(this.component);
    }
}
