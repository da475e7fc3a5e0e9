/*
 * Exposes MainFragment.addBackgroundComponent as a Kotlin one-argument function. The MainFragment
 * is stored by the constructor, and invoke forwards it together with the ComponentBuilder
 * argument, returning whatever the static call returns. Both steps yield to PatchProxy whenever
 * changeQuickRedirect is set.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class FragmentBuilderAction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MainFragment mainFragment;

    public FragmentBuilderAction(MainFragment mainFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainFragment});
            // Returning here after afterSuper skips the field assignment, so mainFragment is left
            // null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mainFragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Casting to ComponentBuilder throws for any other type; null is passed on as is.
        return MainFragment.addBackgroundComponent(this.mainFragment, (ComponentBuilder) obj);
    }
}
