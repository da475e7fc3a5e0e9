/*
 * Exposes ListComponent.onViewCreatedIntent as a Kotlin Function1 over an Intent, bound to the
 * ListComponent given at construction. invoke returns a hot patch's result whenever the patch
 * reports it as supported under key "1". Otherwise it casts its argument to Intent and returns the
 * static method's result.
 */
package com.pelrilia.leopard.chat.list.task;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

import kotlin.jvm.functions.Function1;

public final class ViewCreatedIntentFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent component;

    public ViewCreatedIntentFunction(ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patched constructor returns right after afterSuper, so component is never assigned
            // and stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = listComponent;
    }

    @Override
    public final Object invoke(Object intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(intent, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A null argument passes the cast as null. Any other non-Intent object throws
        // ClassCastException before onViewCreatedIntent is called.
        return ListComponent.onViewCreatedIntent(component, (Intent) intent);
    }
}
