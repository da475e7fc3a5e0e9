/*
 * Turns a FlatToNormalAnimData into the result of FlatToNormalAnimation.resolveRuntime, packaged
 * as a Kotlin Function1. Both invoke and the constructor check the static changeQuickRedirect
 * first, and every instance shares it. A supported PatchProxy result replaces the direct call, and
 * a non-null ConstructorCode runs afterSuper and ends construction.
 */
package com.pelrilia.leopard.filter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.FlatToNormalAnimData;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.FlatToNormalAnimation;

import kotlin.jvm.functions.Function1;

public final class FlatNormalRuntimeProvider implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object flatToNormalAnimData) {
        ChangeQuickRedirect changeQuickRedirect = FlatNormalRuntimeProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // Single-argument form: the argument, then Object.class for its type and Object.class
            // for the return type, under key "1".
            PatchProxyResult result = PatchProxy.proxy(flatToNormalAnimData, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Used when changeQuickRedirect is null or the result is unsupported. An argument of another type throws
        // ClassCastException.
        return FlatToNormalAnimation.resolveRuntime((FlatToNormalAnimData) flatToNormalAnimData);
    }

    public FlatNormalRuntimeProvider() {
        ChangeQuickRedirect changeQuickRedirect = FlatNormalRuntimeProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // Key "0" identifies the constructor. A null ConstructorCode leaves the empty default
            // construction in place.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
