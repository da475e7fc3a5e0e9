/*
 * Wraps MainFragment.toDrawerComponent as a zero-argument Kotlin function over one UIComponent
 * captured at construction. Each invoke consults changeQuickRedirect first and otherwise returns
 * the delegate's result for the stored component unchanged.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.component.api.UIComponent;

import kotlin.jvm.functions.Function0;

public final class UIComponentSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written at the end of the constructor. It is left null when a redirect's ConstructorCode
     * handles construction, and null is then what toDrawerComponent receives.
     */
    public UIComponent component;

    public UIComponentSupplier(UIComponent uIComponent) {
        // Reading the static into a local keeps the null check and the proxy call on one value.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uIComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = uIComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only this and the Object return type are passed, because invoke takes no argument.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // No cast is applied, so the caller gets exactly what toDrawerComponent returns.
        return MainFragment.toDrawerComponent(this.component);
    }
}
