/*
 * Wraps FollowFragment.configureListComponent as a one-argument Kotlin function taking a
 * ComponentBuilder, so list-component setup can be handed around as a Function1 value.
 */
package com.pelrilia.leopard.follow.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.user.relation.follow.FollowFragment;

import kotlin.jvm.functions.Function1;

public final class FollowFooterComponent implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FollowFooterComponent() {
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
    public final Object invoke(Object component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(component, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Without a supported hook result, the argument is cast to ComponentBuilder, so any other
        // type fails here with ClassCastException. Whatever configureListComponent returns goes
        // back to the caller as an Object.
        return FollowFragment.configureListComponent((ComponentBuilder) component);
    }
}
