/*
 * Kotlin Function0 whose invoke returns EditAvatarHelper.provideDefault(), unless the static
 * redirectTarget is set and PatchProxy supports the call; in that case the proxy's result is
 * returned instead. It holds no instance state.
 */
package com.pelrilia.leopard.picture.tasks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.picture.EditAvatarHelper;

import kotlin.jvm.functions.Function0;

public final class DefaultAvatarProvider implements Function0 {
    public static ChangeQuickRedirect redirectTarget;

    public DefaultAvatarProvider() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Constructor index "0"; invoke uses "1".
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                // The redirected value replaces the default entirely, and provideDefault is not
                // called on this path.
                return proxy.result;
            }
        }
        return EditAvatarHelper.provideDefault();
    }
}
