/*
 * A stateless Function1 that casts its argument to kotlin.Pair and returns
 * HomeGuidePopLinkMonitor.formatPair of it. When the static changeQuickRedirect is set and
 * PatchProxy reports isSupported, proxy.result is returned without the cast.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopLinkMonitor;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class HomeGuidePopPairFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeGuidePopPairFunction() {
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
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast fails with ClassCastException for a non-Pair argument, while null passes
        // through to formatPair.
        return HomeGuidePopLinkMonitor.formatPair((Pair) it);
    }
}
