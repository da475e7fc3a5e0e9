/*
 * Adapts MainFragment.addTitleBarComponent to a one-argument Kotlin function bound to a single
 * MainFragment. That fragment is supplied as the first argument, and the invoke argument as the
 * second. invoke first offers the call to the changeQuickRedirect hook and returns the hook's
 * result whenever the hook reports the call as supported.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class FragmentBuilderMapper implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured by the constructor. If a redirect's ConstructorCode handled construction, the field
     * is never assigned and null is passed on to addTitleBarComponent.
     */
    public MainFragment fragment;

    public FragmentBuilderMapper(MainFragment mainFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = mainFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The invoke argument is forwarded to the proxy uncast, so a redirect can accept
            // values the fall-through cast would reject.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a ComponentBuilder raises ClassCastException, but only after the
        // redirect, if any, has declined the call.
        return MainFragment.addTitleBarComponent(this.fragment, (ComponentBuilder) obj);
    }
}
