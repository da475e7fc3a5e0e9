/*
 * Adapts SearchAreaComponent.dispatchSuggestFail into a no-argument Kotlin function. It binds the
 * component and the keyword whose request this failure belongs to. invoke takes no input, so the
 * two stored values are all it passes on, and it returns the dispatch method's result. As in the
 * success function, the static quickRedirect hook may take over the constructor or invoke through
 * PatchProxy.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchAreaComponent;

import kotlin.jvm.functions.Function0;

/**
 * 输入
 *
 */
public final class SearchAreaSupplier implements Function0 {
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
    public SearchAreaSupplier(SearchAreaComponent component, String keyword) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode from PatchProxy ends construction after afterSuper,
            // leaving areaComponent and keyword unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, keyword});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.areaComponent = component;
        // Keeping the keyword lets the failure be reported for the input that caused it, not for
        // the current text.
        this.keyword = keyword;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported hook result is returned without calling dispatchSuggestFail.
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The component and keyword are passed exactly as captured; neither is checked for null
        // here.
        return SearchAreaComponent.dispatchSuggestFail(areaComponent, keyword);
    }
}
