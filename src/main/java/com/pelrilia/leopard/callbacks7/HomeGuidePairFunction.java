/*
 * Stateless Kotlin one-argument function that passes a kotlin Pair to
 * HomeGuidePopComponent.formatPair and returns its result. When the static patch redirect supports
 * the call, it returns the redirect's own value instead.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class HomeGuidePairFunction implements Function1 {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeGuidePairFunction() {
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
            // The argument reaches the redirect uncast, so a patch sees it even when it is not a
            // Pair.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Pair argument fails the cast with ClassCastException and null passes through; the
        // raw Pair type leaves the element types unchecked here.
        return HomeGuidePopComponent.formatPair((Pair) obj);
    }
}
