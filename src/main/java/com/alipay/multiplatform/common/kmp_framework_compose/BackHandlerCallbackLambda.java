/*
 * Wraps a back-handler callback and an enabled flag as a no-argument Kotlin function, so invoking
 * it hands both to LocalOnBackPressedDispatcherOwnerKt.updateCallbackEnabled and returns that
 * call's result. The constructor stores the pair once. Each invoke reads the current public field
 * values, so writes to those fields between calls change what the next call passes.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.navigation.backhandler.LocalOnBackPressedDispatcherOwnerKt;
import com.alipay.multiplatform.kmp.navigation.backhandler.LocalOnBackPressedDispatcherOwnerKt$BackHandler$backCallback$1$1;

import kotlin.jvm.functions.Function0;

public final class BackHandlerCallbackLambda implements Function0 {
    public LocalOnBackPressedDispatcherOwnerKt$BackHandler$backCallback$1$1 callback;
    public boolean enabled;
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public BackHandlerCallbackLambda(LocalOnBackPressedDispatcherOwnerKt$BackHandler$backCallback$1$1 callback, boolean enabled) {
        // When a redirect is installed and the proxy returns constructor code, only afterSuper
        // runs, and both fields keep their defaults of null and false.
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{callback, enabled});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
        this.enabled = enabled;
    }
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget$;
        // A supported proxy result replaces the delegated call entirely.
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        return LocalOnBackPressedDispatcherOwnerKt.updateCallbackEnabled(this.callback, this.enabled);
    }
}
