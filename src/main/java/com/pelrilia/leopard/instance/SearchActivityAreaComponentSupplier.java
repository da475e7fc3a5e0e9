package com.pelrilia.leopard.instance;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.SearchActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that returns whatever SearchActivity.createSearchAreaComponent yields on each call.
 */
public final class SearchActivityAreaComponentSupplier implements Function0<Object> {
    /** Hot-patch redirect for this class. */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchActivityAreaComponentSupplier() {
        // When changeQuickRedirect is set and the proxy yields constructor code, that code runs on this instance
        // instead of the default body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A handled call returns the patch result and skips createSearchAreaComponent.
            if (result.isSupported) {
                return result.result;
            }
        }
        return SearchActivity.Companion.createSearchAreaComponent();
    }
}
