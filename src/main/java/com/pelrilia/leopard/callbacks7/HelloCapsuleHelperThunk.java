/*
 * Stateless Kotlin no-argument function that returns
 * HomeHelloCapsuleViewV2Manager.isMainChatListAutoResizeEnabled(). When the static patch redirect
 * supports the call, it returns the redirect's own result instead. Because the function has no
 * captured fields, one instance gives the same behaviour to every caller.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;

import kotlin.jvm.functions.Function0;

public final class HelloCapsuleHelperThunk implements Function0 {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelloCapsuleHelperThunk() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only the redirect id is passed, since the constructor takes no arguments and there
            // are no fields for a non-null ConstructorCode to bypass.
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
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Whatever isMainChatListAutoResizeEnabled returns is handed back as Object under the
        // Function0 signature, so callers cast it themselves.
        return HomeHelloCapsuleViewV2Manager.isMainChatListAutoResizeEnabled();
    }
}
