/*
 * Wraps a call to AppKt.updateApp as a two-argument function object. The constructor keeps one
 * int, and invoke passes that int with the supplied Composer and flags, unless a patch redirect
 * answers first.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function2;

public final class AppContentLambda implements Function2 {
    /**
     * This field is static, so setting it affects the constructor and invoke of every instance at
     * once.
     */
    public static ChangeQuickRedirect patchRedirect;
    public int index;

    public AppContentLambda(int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(i)});
            // When the patch returns a ConstructorCode, index is never assigned and stays 0.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composer, flags, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The stored index is read at call time, so a later write to the public field changes what
        // updateApp receives.
        int i = this.index;
        return AppKt.updateApp(i, (Composer) composer, (Integer) flags);
    }
}
