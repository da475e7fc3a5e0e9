/*
 * Provides NormalToFlatAnimation.resolveRuntime as a Kotlin Function1 over NormalToFlatAnimData.
 * Each call passes the static changeQuickRedirect check first. If the field is set, PatchProxy may
 * supply invoke's result or take over construction; otherwise the class just forwards its
 * argument.
 */
package com.pelrilia.leopard.filter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.NormalToFlatAnimData;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.NormalToFlatAnimation;

import kotlin.jvm.functions.Function1;

public final class FlatNormalSpecSource implements Function1 {
    /**
     * Static and mutable, so setting it affects calls on instances that already exist, because
     * each call reads it afresh.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object normalToFlatAnimData) {
        ChangeQuickRedirect changeQuickRedirect = FlatNormalSpecSource.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(normalToFlatAnimData, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Reached when changeQuickRedirect is null or the result is unsupported. An argument of another type fails
        // the cast.
        return NormalToFlatAnimation.resolveRuntime((NormalToFlatAnimData) normalToFlatAnimData);
    }

    public FlatNormalSpecSource() {
        ChangeQuickRedirect changeQuickRedirect = FlatNormalSpecSource.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // When a ConstructorCode comes back, afterSuper(this) runs on the new object and the
            // constructor returns at once.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
