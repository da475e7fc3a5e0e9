/*
 * Wraps FansFragment.configureListComponent as a Kotlin Function1, so code that expects a
 * one-argument function can be handed a ComponentBuilder and get back whatever that method
 * returns. The constructor and invoke both check the static changeQuickRedirect first. They run
 * their own bodies only when it is null or the proxy declines.
 */
package com.pelrilia.leopard.fans.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.user.relation.fans.FansFragment;

import kotlin.jvm.functions.Function1;

public final class FansBuilderAltFunction implements Function1 {
    /**
     * Shared by all instances; while it is null, every call skips PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FansBuilderAltFunction() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(builder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast is unchecked, so an argument that is not a ComponentBuilder throws
        // ClassCastException here.
        return FansFragment.configureListComponent((ComponentBuilder) builder);
    }
}
