/*
 * Stateless Function1 whose invoke casts its argument to a Map and returns
 * SelectMyCreativeFlashAppActivity.putInitialTab applied to it, unless a patch on the static
 * redirect handles the call first.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FlashAppMapMapper implements Function1 {
    // Hot-patch redirect; when set, calls are routed to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlashAppMapMapper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                // There are no fields, so this early return skips nothing beyond the end of the
                // constructor.
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // The patch's result replaces the putInitialTab call entirely.
                return result.result;
            }
        }
        // A non-Map argument throws ClassCastException at this cast; null is not rejected here and
        // reaches putInitialTab.
        return SelectMyCreativeFlashAppActivity.putInitialTab((Map) obj);
    }
}
