/*
 * Wraps NormalToExpandAnimation.resolveRuntime as a Kotlin Function1 over NormalToExpandAnimData
 * and returns its result unchanged. A static changeQuickRedirect shared by all instances decides
 * whether invoke and the constructor first offer the call to PatchProxy. With it null, both run
 * their plain bodies.
 */
package com.pelrilia.leopard.filter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.NormalToExpandAnimData;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.NormalToExpandAnimation;

import kotlin.jvm.functions.Function1;

public final class BackMiniCapsuleSpecSource implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object normalToExpandAnimData) {
        // Read into a local once, so the null test and the PatchProxy call use the same reference.
        ChangeQuickRedirect changeQuickRedirect = BackMiniCapsuleSpecSource.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // Key "1" marks invoke, while the constructor uses "0". A result with isSupported
            // false falls through to the direct call below.
            PatchProxyResult result = PatchProxy.proxy(normalToExpandAnimData, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Used when changeQuickRedirect is null or the result is unsupported. A non-NormalToExpandAnimData argument
        // throws ClassCastException.
        return NormalToExpandAnimation.resolveRuntime((NormalToExpandAnimData) normalToExpandAnimData);
    }

    public BackMiniCapsuleSpecSource() {
        ChangeQuickRedirect changeQuickRedirect = BackMiniCapsuleSpecSource.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
