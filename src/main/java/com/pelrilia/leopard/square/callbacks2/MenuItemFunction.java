/*
 * Exposes MenuItemViewDelegate.checkLayoutOptimizeEnabled as a no-argument Kotlin function that
 * holds no state, so every instance behaves the same. Construction and invoke each let PatchProxy
 * take the call first when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class MenuItemFunction implements Function0 {
    // When set, PatchProxy may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public MenuItemFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No arguments are forwarded, since this constructor captures nothing.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported result short-circuits and checkLayoutOptimizeEnabled is not called.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The static result goes out through the Function0 signature as Object, boxed if it is a
        // primitive.
        return MenuItemViewDelegate.checkLayoutOptimizeEnabled();
    }
}
