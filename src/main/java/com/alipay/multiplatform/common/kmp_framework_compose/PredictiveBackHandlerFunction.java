/*
 * One-argument function that registers a back callback. invoke casts its argument to x.b1.m0 and
 * returns NavBackHandler_androidKt.registerBackCallback for the owner, state and back callback
 * captured at construction. Whatever registerBackCallback returns becomes invoke's result
 * unchanged, unless a patch redirect supplies its own.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.navigation.backhandler.NavBackHandler_androidKt;
import com.alipay.multiplatform.kmp.navigation.backhandler.NavBackHandler_androidKt$PredictiveBackHandler$backCallBack$1$1;

import kotlin.jvm.functions.Function1;

import x.q4.r;

public final class PredictiveBackHandlerFunction implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public x.v.s owner;
    public r state;
    /**
     * Stored by reference and handed to registerBackCallback on every invoke that a redirect does
     * not intercept.
     */
    public NavBackHandler_androidKt$PredictiveBackHandler$backCallBack$1$1 backCallback;

    public PredictiveBackHandlerFunction(x.v.s owner, r state,
            NavBackHandler_androidKt$PredictiveBackHandler$backCallBack$1$1 backCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner, state, backCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
        this.state = state;
        this.backCallback = backCallback;
    }

    @Override
    public final Object invoke(Object disposableEffectScope) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Single-argument proxy form: the argument, then Object.class for its parameter type
            // and Object.class for the return type.
            PatchProxyResult result = PatchProxy.proxy(disposableEffectScope, this, redirect, "1", Object.class,
                    Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each call that reaches this line registers again, and an argument that is not an x.b1.m0
        // throws ClassCastException before registration.
        return NavBackHandler_androidKt.registerBackCallback(owner, state, backCallback, (x.b1.m0) disposableEffectScope);

    }
}
