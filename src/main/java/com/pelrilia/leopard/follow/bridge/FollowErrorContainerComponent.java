/*
 * Exposes FollowFragment.getErrorComponent as a no-argument Kotlin function, so the error
 * component can be fetched on demand through a Function0 value.
 */
package com.pelrilia.leopard.follow.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.user.relation.follow.FollowFragment;

import kotlin.jvm.functions.Function0;

public final class FollowErrorContainerComponent implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FollowErrorContainerComponent() {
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
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A null redirect skips the hook entirely. With a redirect set, PatchProxy's result is
            // returned only when isSupported is true; otherwise the fragment's error component is
            // fetched.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FollowFragment.getErrorComponent();
    }
}
