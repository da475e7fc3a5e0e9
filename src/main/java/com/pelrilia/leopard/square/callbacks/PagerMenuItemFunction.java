/*
 * Carries one boolean into a Kotlin one-argument function over menu items. Each invoke passes the
 * stored flag and the item, cast to MenuItem, to
 * PagerSnapSquareListComponent.updateMenuFollowState and returns its result, so every menu item it
 * is applied to gets the same flag.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem;

import kotlin.jvm.functions.Function1;

public final class PagerMenuItemFunction implements Function1 {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false if the constructor exits through the proxy branch, since the assignment is
     * then skipped.
     */
    public boolean visible;

    public PagerMenuItemFunction(boolean visible) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The primitive flag is boxed with Boolean.valueOf so it can sit in the Object array
            // handed to the proxy.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(visible)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object menuItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported proxy result is returned in place of the local call.
            PatchProxyResult result = PatchProxy.proxy(menuItem, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-MenuItem argument throws ClassCastException; null reaches the static method
        // unchanged.
        return PagerSnapSquareListComponent.updateMenuFollowState(visible, (MenuItem) menuItem);
    }
}
