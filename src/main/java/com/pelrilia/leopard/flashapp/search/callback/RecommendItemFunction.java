/*
 * Adapts SearchRecommendComponent.onRecommendItemClick into a two-argument Kotlin function bound
 * to one component, for handling a tapped recommendation. invoke receives the item and its
 * position, casts them to SearchRecommendEntity and Integer, and returns what the component method
 * returns. When the static quickRedirect hook is set, both the constructor and invoke check it
 * through PatchProxy first.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchRecommendComponent;
import com.pelrilia.leopard.flashApp.search.entity.SearchRecommendEntity;

import kotlin.jvm.functions.Function2;

/**
 * The function's first argument must be a SearchRecommendEntity and its second an Integer, because
 * invoke casts them to those types.
 */
public final class RecommendItemFunction implements Function2 {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 父容器
     */
    public SearchRecommendComponent recommendComponent;

    /**
     * 初始化
     *
     * @param recommendComponent recommendComponent
     */
    public RecommendItemFunction(SearchRecommendComponent recommendComponent) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode ends the constructor after afterSuper, so
            // recommendComponent stays unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recommendComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recommendComponent = recommendComponent;
    }

    @Override
    public final Object invoke(Object entity, Object position) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The two arguments go in slots 0 and 1, their types in slots 2 and 3, and the return
            // type in slot 4.
            Object[] args = new Object[5];
            args[0] = entity;
            args[2] = Object.class;
            args[1] = position;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Both casts accept null. The position stays a boxed Integer here, so any unboxing happens
        // inside onRecommendItemClick.
        return SearchRecommendComponent.onRecommendItemClick(this.recommendComponent, (SearchRecommendEntity) entity, (Integer) position);
    }
}
