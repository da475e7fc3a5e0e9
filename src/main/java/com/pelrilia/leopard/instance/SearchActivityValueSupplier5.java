package com.pelrilia.leopard.instance;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.SearchActivity;

import kotlin.jvm.functions.Function0;

/**
 * Stateless Kotlin no-argument function returning SearchActivity.createEditorPickComponent(). Each
 * invoke calls it anew, so any caching is up to that method.
 */
public final class SearchActivityValueSupplier5 implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;

    public SearchActivityValueSupplier5() {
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
            // A supported patch result replaces the component and is returned unchecked, since
            // invoke returns Object.
            if (result.isSupported) {
                return result.result;
            }
        }
        return SearchActivity.Companion.createEditorPickComponent();
    }
}
