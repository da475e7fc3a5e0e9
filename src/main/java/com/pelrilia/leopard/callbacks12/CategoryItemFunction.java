/*
 * Wraps CategoryFragment.buildItemComponent as a stateless one-argument callback. When
 * changeQuickRedirect is set, invoke lets PatchProxy handle the call first and returns the patch's
 * result if it is supported. Otherwise the argument is cast to ComponentBuilder and forwarded, and
 * the helper's return value is passed back.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.CategoryFragment;

import kotlin.jvm.functions.Function1;

public final class CategoryItemFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CategoryItemFunction() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object builder) {
        Object result;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(builder, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                result = proxyResult.result;
                return result;
            }
        }
        // A mismatched argument type raises ClassCastException here rather than inside the helper.
        result = CategoryFragment.buildItemComponent((ComponentBuilder) builder);
        return result;
    }
}
