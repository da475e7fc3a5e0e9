/*
 * Adapts SearchRecommendComponent.onRecommendListResult into a one-argument Kotlin function that
 * delivers a recommendation list to the stored component. invoke casts its argument to List and
 * returns the component method's result. The static quickRedirect hook can take over both
 * construction and invoke through PatchProxy.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchRecommendComponent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RecommendListFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 父容器
     */
    public SearchRecommendComponent recommendComponent;

    /**
     * Stores the component whose list result this function will report.
     */
    public RecommendListFunction(SearchRecommendComponent recommendComponent) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // With a ConstructorCode from PatchProxy, only afterSuper runs and recommendComponent
            // is not assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recommendComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recommendComponent = recommendComponent;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            // A supported hook result is returned without calling the component.
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A null list passes the cast, but any non-List argument throws ClassCastException.
        return SearchRecommendComponent.onRecommendListResult(this.recommendComponent, (List) p1);
    }
}
