/*
 * Adapts a ListComponent to a one-argument Kotlin function: the constructor stores the component,
 * and each invoke casts its argument to ComponentBuilder and hands both to
 * ListComponent.assembleMultiImageSubComponent, returning that result unchanged. A patch set in
 * redirectTarget can take over either the constructor or invoke.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class ListBuilderFunction implements Function1 {
    /**
     * Shared by every instance; while it is null neither the constructor nor invoke consults a
     * patch.
     */
    public static ChangeQuickRedirect redirectTarget;
    public ListComponent listComponent;

    public ListBuilderFunction(ListComponent listComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An installed hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            // A non-null ConstructorCode ends construction after afterSuper, so listComponent is
            // not assigned by this constructor in that case.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            // A supported result is returned as is and the delegate below is skipped.
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument of another type throws ClassCastException at this cast; null passes the cast
        // and reaches the delegate.
        return ListComponent.assembleMultiImageSubComponent(this.listComponent, (ComponentBuilder) obj);
    }
}
