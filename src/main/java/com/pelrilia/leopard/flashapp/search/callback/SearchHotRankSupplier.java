/*
 * Acts as a Function0 that returns whatever SearchHotRankComponent.provideHotRankList gives for
 * the stored component. The constructor stores the component. invoke first checks the shared
 * static redirectTarget and, when PatchProxy reports the call as supported, returns that result in
 * place of the component call.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchHotRankComponent;

import kotlin.jvm.functions.Function0;

public final class SearchHotRankSupplier
implements Function0 {
    /**
     * Static and shared by every instance; while it is null, invoke always reaches the component
     * call.
     */
    public static ChangeQuickRedirect redirectTarget;
    public SearchHotRankComponent component;

    public SearchHotRankSupplier(SearchHotRankComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                // This path skips the assignment, leaving component null.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The component is read on each invoke, so reassigning the public field changes later
        // results.
        return SearchHotRankComponent.provideHotRankList(this.component);
    }
}
