/*
 * A one-argument Kotlin function that casts its argument to Boolean. It returns
 * MenuItemViewDelegate.onNamedToggle for the captured delegate, the captured name and that value.
 * A supported patch in changeQuickRedirect replaces construction or invoke.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class MenuItemNamedToggleFunction implements Function1<Object, Object> {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuItemViewDelegate delegate;
    public String name;

    /**
     * With a patched constructor, delegate and name keep null unless afterSuper sets them.
     */
    public MenuItemNamedToggleFunction(MenuItemViewDelegate delegate, String name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, name});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.name = name;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object unboxBoolean) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(unboxBoolean, this, redirect, "1", Object.class, Object.class);
            // A supported patch's result is returned as is, with no cast applied.
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Boolean argument throws ClassCastException here, while null passes the cast and is
        // forwarded as null.
        return MenuItemViewDelegate.onNamedToggle(this.delegate, this.name, (Boolean) unboxBoolean);
    }
}
