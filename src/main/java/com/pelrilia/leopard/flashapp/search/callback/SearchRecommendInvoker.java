/*
 * Kotlin Function0 that returns the result of SearchRecommendComponent.invokeRecommendAction for
 * the component bound at construction. It can be passed wherever a no-argument Kotlin function is
 * expected.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchRecommendComponent;

import kotlin.jvm.functions.Function0;

public final class SearchRecommendInvoker implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchRecommendComponent component;

    public SearchRecommendInvoker(SearchRecommendComponent searchRecommendComponent) {
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode runs afterSuper and returns, so component is not assigned
            // by this constructor.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{searchRecommendComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = searchRecommendComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (changeQuickRedirect != null) {
            // A supported PatchProxy result is returned in place of invokeRecommendAction's.
            // Otherwise the component call below runs.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        return SearchRecommendComponent.invokeRecommendAction(this.component);
    }
}
