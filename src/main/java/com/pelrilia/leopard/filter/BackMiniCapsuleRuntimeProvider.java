/*
 * Adapts FlatToExpandAnimation.resolveRuntime into a Kotlin Function1 that takes a
 * FlatToExpandAnimData. Both invoke and the constructor read the static changeQuickRedirect first.
 * When it is set, PatchProxy gets the call, and only a supported result or a non-null
 * ConstructorCode cuts the normal path short.
 */
package com.pelrilia.leopard.filter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.FlatToExpandAnimData;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.FlatToExpandAnimation;

import kotlin.jvm.functions.Function1;

public final class BackMiniCapsuleRuntimeProvider implements Function1 {
    /**
     * Static, so one value covers every instance. While it is null, invoke goes straight to
     * resolveRuntime and the constructor does nothing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object flatToExpandAnimData) {
        ChangeQuickRedirect changeQuickRedirect = BackMiniCapsuleRuntimeProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // The constructor passes key "0" and invoke passes "1", so PatchProxy can tell the two
            // apart. The two Object.class values give the parameter type and the return type.
            PatchProxyResult result = PatchProxy.proxy(flatToExpandAnimData, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Used when changeQuickRedirect is null or the result is unsupported. A non-FlatToExpandAnimData argument
        // throws ClassCastException.
        return FlatToExpandAnimation.resolveRuntime((FlatToExpandAnimData) flatToExpandAnimData);
    }

    public BackMiniCapsuleRuntimeProvider() {
        ChangeQuickRedirect changeQuickRedirect = BackMiniCapsuleRuntimeProvider.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
