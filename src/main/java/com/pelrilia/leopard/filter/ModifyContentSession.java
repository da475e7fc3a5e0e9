/*
 * Forwards an ExpandToFlatAnimData to ExpandToFlatAnimation.resolveRuntime and returns its result,
 * in the form of a Kotlin Function1. Before that, invoke asks PatchProxy whenever the static
 * changeQuickRedirect is non-null and returns the proxied result only when isSupported is true.
 * The constructor makes the same check with key "0".
 */
package com.pelrilia.leopard.filter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.ExpandToFlatAnimData;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.ExpandToFlatAnimation;

import kotlin.jvm.functions.Function1;

public final class ModifyContentSession implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object expandToFlatAnimData) {
        // Each call reads the static field anew, so a value set after construction still reaches
        // this instance.
        ChangeQuickRedirect changeQuickRedirect = ModifyContentSession.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(expandToFlatAnimData, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Runs when changeQuickRedirect is null or the result is unsupported. Any other argument type throws
        // ClassCastException.
        return ExpandToFlatAnimation.resolveRuntime((ExpandToFlatAnimData) expandToFlatAnimData);
    }

    public ModifyContentSession() {
        ChangeQuickRedirect changeQuickRedirect = ModifyContentSession.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            // afterSuper receives the newly built object. The early return skips nothing else,
            // since the body is otherwise empty.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
