/*
 * Stateless Function1 that returns MineTitleBarLayoutV2.isPraiseTabItem for a MineTabItem
 * argument, boxed as Object. A hot patch reached through the static redirectTarget may take over
 * construction or return its own value from invoke.
 */
package com.pelrilia.leopard.minetab;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.model.MineTabItem;
import com.pelrilia.leopard.flashApp.fragment.record.view.MineTitleBarLayoutV2;

import kotlin.jvm.functions.Function1;

public final class MineTitleBarTabMapper implements Function1 {
    public static ChangeQuickRedirect redirectTarget;

    public MineTitleBarTabMapper() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object t) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(t, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // Returned without the cast below, so a patched value bypasses the MineTabItem
                // check.
                return result.result;
            }
        }
        // The cast comes before the call: a non-MineTabItem argument throws ClassCastException,
        // and null is passed to isPraiseTabItem as is.
        return MineTitleBarLayoutV2.isPraiseTabItem((MineTabItem) t);
    }
}
