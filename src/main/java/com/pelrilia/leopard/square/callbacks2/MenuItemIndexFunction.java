/*
 * One-argument Kotlin function that keeps a LinearLayout.LayoutParams. It passes those parameters
 * and its Integer argument to MenuItemViewDelegate.applyFavoriteSpaceWidth, returning that
 * method's result.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class MenuItemIndexFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, so the same LayoutParams object is handed to the delegate on every
     * invoke.
     */
    public LinearLayout.LayoutParams layoutParams;

    public MenuItemIndexFunction(LinearLayout.LayoutParams layoutParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layoutParams});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layoutParams = layoutParams;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            // A supported PatchProxy result is returned in place of the delegate's result.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be an Integer or null. Anything else, such as the Long 5L, fails the
        // cast with ClassCastException before the delegate runs. Null passes the cast unchanged.
        return MenuItemViewDelegate.applyFavoriteSpaceWidth(this.layoutParams, (Integer) o);
    }
}
