/*
 * Kotlin one-argument function bound to a SearchActivity. It forwards that activity and a
 * ComponentCreator to SearchActivity.Companion.assembleComponents and returns Unit. The
 * constructor and invoke first check the static $redirectTarget and let an answering hot patch
 * replace their body.
 */
package com.pelrilia.leopard.instance;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchActivityCreatorFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Set by the constructor and passed to assembleComponents as its first argument. It is left
     * null when a patch handles construction without setting it.
     */
    public SearchActivity activity;

    public SearchActivityCreatorFunction(SearchActivity searchActivity) {
        // An installed hot patch may take over construction.
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{searchActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Key "1" with Object parameter and return types. A supported result is returned in
            // place of Unit, and assembleComponents is not called.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // obj must be a ComponentCreator or the cast throws ClassCastException; null passes the
        // cast and reaches assembleComponents.
        SearchActivity.Companion.assembleComponents(this.activity, (ComponentCreator) obj);
        return Unit.INSTANCE;
    }
}
