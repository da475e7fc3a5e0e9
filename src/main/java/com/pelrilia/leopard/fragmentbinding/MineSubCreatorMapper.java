/*
 * Function1 adapter that casts its argument to ComponentCreator and returns the result of
 * MineSubFragment.assembleComponents. When PatchProxy reports the call supported, the patch result
 * is returned instead and the fragment method is not called. The instance keeps no state, so it
 * can be reused freely.
 */
package com.pelrilia.leopard.fragmentbinding;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.fragment.record.MineSubFragment;

import kotlin.jvm.functions.Function1;

public final class MineSubCreatorMapper implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public MineSubCreatorMapper() {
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
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            // Only a supported result short-circuits; otherwise the normal path runs.
            if (result.isSupported) {
                return result.result;
            }
        }
        // A null argument passes the cast; any other argument that is not a ComponentCreator
        // throws ClassCastException here.
        return MineSubFragment.assembleComponents((ComponentCreator) o);
    }
}
