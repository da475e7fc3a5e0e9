/*
 * Kotlin no-argument function that returns HomeHelloCapsuleViewV2Manager.getHelloCapsuleManager
 * applied to the manager captured at construction. The constructor and invoke each consult the
 * static patch redirect first. invoke returns the patched result when the redirect reports
 * support, and otherwise returns the static call's result as an Object.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;

import kotlin.jvm.functions.Function0;

public final class HelloCapsuleManagerThunk implements Function0 {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Instance handed to the static getter on each invoke; it is read at call time.
     */
    public HomeHelloCapsuleViewV2Manager /* com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager */ helloCapsuleManager;

    public HelloCapsuleManagerThunk(HomeHelloCapsuleViewV2Manager /* com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager */ helloCapsuleManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode takes over construction, and the assignment below does
            // not run.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helloCapsuleManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helloCapsuleManager = helloCapsuleManager;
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
        // Nothing is fetched until invoke runs, and each call fetches again; the thunk keeps no
        // cached value.
        return HomeHelloCapsuleViewV2Manager.getHelloCapsuleManager(this.helloCapsuleManager);
    }
}
