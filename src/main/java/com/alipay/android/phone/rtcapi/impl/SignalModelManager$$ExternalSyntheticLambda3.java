/*
 * Function that captures one boolean and, when applied, passes it with the value cast to String to
 * the static SignalModelManager._lambda$preloadService$0, returning that method's result. No
 * manager instance is held, because the target method is static.
 */
package com.alipay.android.phone.rtcapi.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.function.Function;

public final /* synthetic */ class SignalModelManager$$ExternalSyntheticLambda3 implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean flag;

    public SignalModelManager$$ExternalSyntheticLambda3(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code =
                PatchProxy.proxy(redirect, "0", new Object[] { Boolean.valueOf(flag) });

            // With constructor code present, flag stays false whatever argument was given.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.flag = flag;
    }

    @Override
    // java.util.function.Function
    public final java.lang.Object apply(java.lang.Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy =
                PatchProxy.proxy(value, this, redirect, "1", java.lang.Object.class, java.lang.Object.class);

            if (proxy.isSupported) {
                return proxy.result;
            }
        }

        // A supported hook result above bypasses this call; a non-String value throws
        // ClassCastException on the cast.
        return SignalModelManager._lambda$preloadService$0(this.flag, (java.lang.String) value);
    }
}
