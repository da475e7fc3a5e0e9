/*
 * Wraps one ListComponent as a one-argument Kotlin function. invoke casts its argument to
 * ComponentBuilder and hands it, with the captured list, to
 * ListComponent.assembleDataSubComponent, returning whatever that gives back.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class ComponentBuilderMapper implements Function1 {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent list;

    public ComponentBuilderMapper(ListComponent list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the redirect returns ConstructorCode, afterSuper runs and the constructor
            // returns before list is assigned, so list stays null unless that code sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{list});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.list = list;
    }

    @Override
    public final Object invoke(Object builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(builder, this, redirect, "1", Object.class, Object.class);
            // A supported patch result is returned as is, and the default delegation below is
            // skipped.
            if (result.isSupported) {
                return result.result;
            }
        }
        // A null argument passes the cast; any argument that is not a ComponentBuilder throws
        // ClassCastException here.
        return ListComponent.assembleDataSubComponent(list, (ComponentBuilder) builder);
    }
}
