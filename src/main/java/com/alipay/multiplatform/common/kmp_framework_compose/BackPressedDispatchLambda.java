/*
 * Binds a dispatcher, an owner of type r and a back callback into a one-argument Kotlin function.
 * Invoking it with a scope forwards all four to
 * LocalOnBackPressedDispatcherOwnerKt.registerBackCallback and returns that result. The three
 * stored references are read from public fields on every call, so one instance can be invoked
 * repeatedly with different scope arguments.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.navigation.backhandler.LocalOnBackPressedDispatcherOwnerKt;
import com.alipay.multiplatform.kmp.navigation.backhandler.LocalOnBackPressedDispatcherOwnerKt$BackHandler$backCallback$1$1;
import com.alipay.multiplatform.kmp.navigation.backhandler.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function1;

import x.q4.r;

public final class BackPressedDispatchLambda implements Function1 {
    public OnBackPressedDispatcher dispatcher;
    public r owner;
    public LocalOnBackPressedDispatcherOwnerKt$BackHandler$backCallback$1$1 callback;
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public BackPressedDispatchLambda(OnBackPressedDispatcher dispatcher, r owner, LocalOnBackPressedDispatcherOwnerKt$BackHandler$backCallback$1$1 callback) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        // A non-null constructor code from the proxy skips the assignments, leaving all three
        // fields null.
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{dispatcher, owner, callback});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.dispatcher = dispatcher;
        this.owner = owner;
        this.callback = callback;
    }
    @Override
    public final Object invoke(Object scope) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // The proxy receives the scope plus its parameter type and return type, both given as
            // Object.
            PatchProxyResult war = PatchProxy.proxy(scope, this, redirect, "1", Object.class, Object.class);
            if (war.isSupported) {
                return war.result;
            }
        }
        // The scope must be an x.b1.m0 instance or null; any other type makes this cast throw
        // ClassCastException.
        return LocalOnBackPressedDispatcherOwnerKt.registerBackCallback(this.dispatcher, this.owner, this.callback, (x.b1.m0)scope);
    }
}
