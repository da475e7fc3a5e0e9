package com.pelrilia.leopard.instance;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapter that passes a ComponentBuilder to SearchActivity.addHotRankComponent and returns its result
 * unchanged.
 */
public final class SearchActivityHotRankFunction implements Function1<Object, Object> {
    /** Hot-patch redirect for this class. */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchActivityHotRankFunction() {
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
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            // A handled call returns the patch result as is, even null.
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-ComponentBuilder argument throws ClassCastException; null passes the cast.
        ComponentBuilder componentBuilder = (ComponentBuilder) obj;
        SearchActivity.Companion.addHotRankComponent(componentBuilder);
        return Unit.INSTANCE;
    }
}
