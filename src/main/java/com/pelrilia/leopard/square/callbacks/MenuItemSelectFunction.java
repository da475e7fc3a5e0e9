/*
 * Function1 that checks a MenuItem against a fixed position by calling
 * PagerSnapSquareListComponent.isMenuAtPosition. PatchProxy can supply the result first when
 * changeQuickRedirect is set.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem;

import kotlin.jvm.functions.Function1;

public final class MenuItemSelectFunction implements Function1 {
    /**
     * Position captured at construction and passed first to every isMenuAtPosition call.
     */
    public int position;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MenuItemSelectFunction(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // The int is boxed with Integer.valueOf because PatchProxy takes arguments as an
            // Object array; on an early return, position stays 0.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{Integer.valueOf(i)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect2, "1", Object.class, Object.class);
            // A supported result is returned directly and isMenuAtPosition is skipped.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to MenuItem, so any other type throws ClassCastException before the
        // check runs.
        return PagerSnapSquareListComponent.isMenuAtPosition(this.position, (MenuItem) obj);
    }
}
