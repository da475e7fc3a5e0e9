/*
 * Adapts SearchAreaComponent.dispatchSuggestSuccess into a one-argument Kotlin function. It binds
 * the component and the keyword that produced a result, so a suggestion list can be matched to the
 * input it answers. invoke casts its argument to List and returns what the dispatch method
 * returns. The constructor and invoke both check the static quickRedirect hook through PatchProxy
 * first.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchAreaComponent;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 输入
 *
 */
public final class SearchAreaListFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 父容器
     */
    public SearchAreaComponent areaComponent;
    /**
     * 用户输入
     */
    public String keyword;

    /**
     * 构造方法
     *
     * @param component 父容器
     * @param keyword   用户输入
     */
    public SearchAreaListFunction(SearchAreaComponent component, String keyword) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // Component and keyword go to PatchProxy in parameter order. A returned
            // ConstructorCode skips both assignments after afterSuper.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, keyword});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.areaComponent = component;
        // The keyword is fixed at construction, so a result for one input stays paired with that
        // input even if the user types more.
        this.keyword = keyword;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Null passes the List cast, but a value of any other type throws ClassCastException.
        return SearchAreaComponent.dispatchSuggestSuccess(areaComponent, keyword, (List) p1);
    }
}
