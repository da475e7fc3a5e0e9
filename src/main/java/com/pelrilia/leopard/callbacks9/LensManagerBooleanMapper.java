/*
 * Kotlin Function1 that passes its Boolean argument to the static LensManager.ignoreLensAnimation
 * and returns that result; it holds no state, so one instance can serve any caller.
 */
package com.pelrilia.leopard.callbacks9;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.lens.LensManager;

import kotlin.jvm.functions.Function1;

public final class LensManagerBooleanMapper implements Function1 {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the redirect check runs here; with no fields there is nothing to assign, and key "0" is
     * sent with no argument array.
     */
    public LensManagerBooleanMapper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * A non-Boolean argument fails the cast with ClassCastException, but only when no redirect has
     * handled the call first.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return LensManager.ignoreLensAnimation((Boolean) obj);
    }
}
