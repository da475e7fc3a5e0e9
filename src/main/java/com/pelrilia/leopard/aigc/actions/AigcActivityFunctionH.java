/*
 * Captures a ListComponent rather than an activity and acts as a one-argument Kotlin function. Its
 * invoke hands that component, with the given ComponentBuilder, to the static
 * AigcCreativeActivity.addListBuilderWrapper and returns the result. The constructor and invoke
 * both consult the static redirectTarget first. A supported PatchProxy result replaces the default
 * call.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function1;

public final class AigcActivityFunctionH implements Function1 {
    /**
     * Static and shared. When null, both methods skip PatchProxy.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The list component passed to addListBuilderWrapper on every default invoke.
     */
    public ListComponent listComponent;

    public AigcActivityFunctionH(ListComponent listComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                // A non-null ConstructorCode completes construction via afterSuper, so
                // listComponent is not set by this constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke(Object componentBuilder) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(componentBuilder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a ComponentBuilder or null. Anything else fails the cast with
        // ClassCastException.
        return AigcCreativeActivity.addListBuilderWrapper(this.listComponent, (ComponentBuilder) componentBuilder);
    }
}
