/*
 * Kotlin one-argument function bound to a navigation target that treats its argument as a Map and
 * passes both to the static copyTargetParams on FlashAppMyCreationNavigator, returning that
 * result. When the shared static quickRedirect is non-null, the constructor and invoke each try
 * PatchProxy first and return early if it handles the call.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigationTarget;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigator;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class NavigatorMapFunction implements Function1 {

    public static ChangeQuickRedirect quickRedirect;
    public FlashAppMyCreationNavigationTarget target;

    public NavigatorMapFunction(FlashAppMyCreationNavigationTarget target) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves target unassigned.
                return;
            }
        }
        this.target = target;
    }

    @Override
    public final Object invoke(Object map) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(map, this, redirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The raw Map cast throws ClassCastException for a non-Map argument, while null passes
        // through.
        return FlashAppMyCreationNavigator.copyTargetParams(target, (Map) map);
    }
}
