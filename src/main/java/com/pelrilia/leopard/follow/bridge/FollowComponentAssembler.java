/*
 * Adapts FollowFragment.registerComponents to a Kotlin one-argument function, so component
 * registration can be passed wherever a Function1 is expected. Each call first offers the argument
 * to the static redirect hook and falls back to that registration.
 */
package com.pelrilia.leopard.follow.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.user.relation.follow.FollowFragment;

import kotlin.jvm.functions.Function1;

public final class FollowComponentAssembler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FollowComponentAssembler() {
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
    public final Object invoke(Object componentCreator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only a hook result flagged isSupported replaces the normal path. Otherwise the cast
            // below runs, and any argument that is not a ComponentCreator throws
            // ClassCastException.
            PatchProxyResult result = PatchProxy.proxy(componentCreator, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FollowFragment.registerComponents((ComponentCreator) componentCreator);
    }
}
