/*
 * One-argument function that registers a lifecycle observer through
 * EmbedLottieService.Companion.registerLifecycleObserver. It uses a scope, Lottie params and four
 * MutableState holders captured at construction. invoke casts its argument to x.b1.m0 and returns
 * whatever the registration call returns. The four states are forwarded in the order the
 * constructor received them, so swapping two constructor arguments also swaps what the observer
 * receives in those positions.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieParams;
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieService;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class EmbedLottieCompanionFunction implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmbedLottieCompanionFunction(x.q4.k scope, EmbedLottieParams params, MutableState firstState, MutableState secondState,
            MutableState thirdState, MutableState fourthState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{scope, params, firstState, secondState, thirdState, fourthState});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Reached only when no patched constructor code ran; otherwise all six fields stay null.
        this.scope = scope;
        this.params = params;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    public EmbedLottieParams params;
    public MutableState firstState;
    public MutableState secondState;
    public MutableState thirdState;
    public MutableState fourthState;
    /**
     * Declared last but passed first to registerLifecycleObserver.
     */
    public x.q4.k scope;

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Single-argument proxy form: the argument, then Object.class for its parameter type
            // and Object.class for the return type.
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not an x.b1.m0 makes the cast throw ClassCastException before
        // anything is registered.
        return EmbedLottieService.Companion.registerLifecycleObserver(
                scope,
                params,
                firstState,
                secondState,
                thirdState,
                fourthState,
                (x.b1.m0) p1);

    }
}
