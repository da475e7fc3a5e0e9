/*
 * Kotlin Function0 that returns the result of SearchHistoryComponent.invokeCollapseAll for the
 * component bound at construction. It can be passed wherever a no-argument Kotlin function is
 * expected.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class SearchHistoryInvoker implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchHistoryComponent component;

    public SearchHistoryInvoker(SearchHistoryComponent searchHistoryComponent) {
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode runs afterSuper and returns, leaving component unassigned
            // here.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{searchHistoryComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = searchHistoryComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (changeQuickRedirect != null) {
            // If PatchProxy supports the call, its result is returned instead of
            // invokeCollapseAll's. Otherwise the call falls through to the component.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        return SearchHistoryComponent.invokeCollapseAll(this.component);
    }
}
