package com.pelrilia.leopard.instance;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.SearchActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless Kotlin no-argument function returning SearchActivity.createSuggestComponent(). Every
 * invoke calls it again, so any reuse depends on that method.
 */
public final class SearchActivityValueSupplier6 implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;

    public SearchActivityValueSupplier6() {
        // An installed hot patch may take over construction.
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported patch result is returned without any type check, since invoke returns
            // Object.
            if (result.isSupported) {
                return result.result;
            }
        }
        return SearchActivity.Companion.createSuggestComponent();
    }
}
