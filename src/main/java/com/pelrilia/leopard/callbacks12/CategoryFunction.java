/*
 * Exposes CategoryFragment.createCategoryComponent as a stateless no-argument callback. invoke
 * consults PatchProxy only while the static changeQuickRedirect is non-null, and returns the
 * patch's result when it is marked supported. In every other case it returns exactly what the
 * factory returns.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.CategoryFragment;

import kotlin.jvm.functions.Function0;

public final class CategoryFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CategoryFunction() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Object result;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            // Only a supported result short-circuits the call; otherwise the factory below runs.
            if (proxyResult.isSupported) {
                result = proxyResult.result;
                return result;
            }
        }
        result = CategoryFragment.createCategoryComponent();
        return result;
    }
}
