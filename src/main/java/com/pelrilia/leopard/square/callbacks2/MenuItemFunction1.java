/*
 * Wraps a MenuItemViewDelegate and a content id as a one-argument Kotlin function. Its invoke
 * forwards to MenuItemViewDelegate.dispatchNotifyContentUnfavorited and returns that result. The
 * static redirectTarget, shared by all instances, lets PatchProxy supply the result in its place.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class MenuItemFunction1 implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public String contentId;
    public MenuItemViewDelegate delegate;

    /**
     * When the redirect yields a ConstructorCode, this constructor assigns neither field.
     */
    public MenuItemFunction1(MenuItemViewDelegate menuItemViewDelegate, String str) {
        if (redirectTarget != null) {
            ConstructorCode redirect = PatchProxy.proxy(redirectTarget, "0", new Object[]{menuItemViewDelegate, str});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.delegate = menuItemViewDelegate;
        this.contentId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        if (redirectTarget != null) {
            // A supported proxy result is returned as is, and the delegate method is not called.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirectTarget, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to Boolean, so any other type throws ClassCastException here. A
        // null argument passes the cast and reaches the delegate method.
        return MenuItemViewDelegate.dispatchNotifyContentUnfavorited(this.delegate, this.contentId, (Boolean) obj);
    }
}
