/*
 * A stateless Function1 that casts its argument to DataItem and returns
 * PagerSnapSquareListComponent.isLoadingItemCheck for it. A supported patch result replaces that
 * call.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem;

import kotlin.jvm.functions.Function1;

public final class DataItemMapper implements Function1 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;

    public DataItemMapper() {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // No constructor arguments exist, so PatchProxy gets only the id.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object object) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(object, this, redirect, "1", Object.class, Object.class);
            if (patch.isSupported) {
                // Returning here skips both the cast and the check.
                return patch.result;
            }
        }
        // Any non-DataItem argument throws ClassCastException at the cast. A null argument is
        // passed through as null.
        return PagerSnapSquareListComponent.isLoadingItemCheck((DataItem) object);
    }
}
