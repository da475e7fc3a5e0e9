/*
 * Adapts a ListComponent to a no-argument Kotlin function that returns
 * ListComponent.createShareBackComponent for the stored component. The constructor stores the
 * component and invoke uses it; a patch in redirectTarget can take over either step.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

import kotlin.jvm.functions.Function0;

public final class ListGetterFunction implements Function0 {
    /**
     * Static, so one patch target covers all instances; null skips every patch check.
     */
    public static ChangeQuickRedirect redirectTarget;
    public ListComponent listComponent;

    public ListGetterFunction(ListComponent listComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An installed hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                // A patch-supplied ConstructorCode ends construction before listComponent is
                // assigned.
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // A supported patch result replaces the delegate's return value.
                return result.result;
            }
        }
        // Nothing is cached in this class, so each invoke calls the delegate again and returns
        // whatever it yields that time.
        return ListComponent.createShareBackComponent(this.listComponent);
    }
}
