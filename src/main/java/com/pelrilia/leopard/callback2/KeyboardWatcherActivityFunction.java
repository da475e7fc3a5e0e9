/*
 * Kotlin one-argument callback with no captured state. It casts its argument to Activity and
 * returns the result of KeyboardWatcherController.handleActivity for it.
 */
package com.pelrilia.leopard.callback2;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.KeyboardWatcherController;

import kotlin.jvm.functions.Function1;

public final class KeyboardWatcherActivityFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KeyboardWatcherActivityFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The constructor has no arguments, so only the id is passed to the redirect. A
            // ConstructorCode triggers afterSuper.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                // A supported redirect's result replaces the static call's result.
                return proxy.result;
            }
        }
        // A non-Activity argument throws ClassCastException at the cast. Otherwise
        // handleActivity's return value is passed back unchanged.
        return KeyboardWatcherController.handleActivity((Activity) obj);
    }
}
